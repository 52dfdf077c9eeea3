/*
 * Holds one theme's metadata: detail image, download link, category, id, music icon, name,
 * wallpaper, an int state and a flag marking a local theme. It is a plain holder with no logic.
 */
package com.calvofen.tomatotime.model;

public class ThemeDetailModel {

    private String detailsImg;
    /**
     * Stored as given. Nothing here links it to isLocal or requires it to be set.
     */
    private String downloadLink;
    private String themeCategory;
    private String themeId;
    private boolean isLocal;//是否本地主题
    /**
     * The field name is used as it stands. Its getter and setter share the same spelling.
     */
    private String themeMuicIcon;
    private String themeName;
    /**
     * An int with no constants defined in this class, so callers read the raw value.
     */
    private int themeState;
    private String themeWallpaper;

    public String getDetailsImg() {
        return detailsImg;
    }

    public String getDownloadLink() {
        return downloadLink;
    }


    public String getThemeCategory() {
        return themeCategory;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getThemeMuicIcon() {
        return themeMuicIcon;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getThemeState() {
        return themeState;
    }

    public String getThemeWallpaper() {
        return themeWallpaper;
    }


    /**
     * The boolean pair is isLocal() and setLocal(). The setter assigns the field without using
     * "this."
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setDetailsImg(String detailsImg) {
        this.detailsImg = detailsImg;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setThemeCategory(String themeCategory) {
        this.themeCategory = themeCategory;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setThemeMuicIcon(String themeMuicIcon) {
        this.themeMuicIcon = themeMuicIcon;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setThemeState(int themeState) {
        this.themeState = themeState;
    }

    public void setThemeWallpaper(String themeWallpaper) {
        this.themeWallpaper = themeWallpaper;
    }
}
