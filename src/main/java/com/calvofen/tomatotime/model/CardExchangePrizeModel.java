/*
 * Carries one prize item offered in a card exchange: its product id and name, a list of image
 * strings and a limit count, each read and written through a plain accessor with no checks.
 */
package com.calvofen.tomatotime.model;

import java.io.Serializable;
import java.util.List;

public class CardExchangePrizeModel implements Serializable {
    private int limit;
    private int product_id;
    private List<String> product_images;
    private String product_name;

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

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and accepts null, which the getter
     * then returns unchanged.
     */
    public void setProduct_images(List<String> product_images) {
        this.product_images = product_images;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
}
