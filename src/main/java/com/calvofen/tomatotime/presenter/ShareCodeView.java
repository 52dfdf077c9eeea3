package com.calvofen.tomatotime.presenter;

/**
 * Callbacks for generating the share code image.
 */
public interface ShareCodeView {
    void onShareCodeStart();
    void onShareCodeLoaded(String imgPath);
}
