/*
 * Describes one theme that can be got by card exchange: product id, name, images and limit, plus
 * whether the user has it, a theme state code, a download URL, a local flag and a download state
 * code. Every field goes through a plain accessor, so no state change is enforced here; the order
 * of updates is up to the callers.
 */
package com.calvofen.tomatotime.model;

import java.io.Serializable;
import java.util.List;

public class CardExchangeThemeModel implements Serializable {
    private boolean is_have;
    private int limit;
    private int product_id;
    private List<String> product_images;
    private String product_name;
    /**
     * Plain int code; this class gives none of its values a meaning and does no range check.
     */
    private int themeState;
    private String download_resource_url;
    private boolean isLocal;//是否是本地主题
    /**
     * Like themeState, an unchecked int code that stays 0 until it is set.
     */
    private int downloadState;

    public int getDownloadState() {
        return downloadState;
    }

    public String getDownload_resource_url() {
        return download_resource_url;
    }

    public int getLimit() {
        return limit;
    }

    public int getProduct_id() {
        return product_id;
    }

    public List<String> getProduct_images() {
        return product_images;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getThemeState() {
        return themeState;
    }

    public boolean isIs_have() {
        return is_have;
    }

    /**
     * Paired with setLocal below rather than a setIsLocal method.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setDownload_resource_url(String download_resource_url) {
        this.download_resource_url = download_resource_url;
    }

    public void setIs_have(boolean is_have) {
        this.is_have = is_have;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setProduct_images(List<String> product_images) {
        this.product_images = product_images;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setThemeState(int themeState) {
        this.themeState = themeState;
    }
}
