// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) TTFullScreenVideoAd: the SDK is not served.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.PlaceholderAd;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The scene arguments are ignored: a placeholder is shown instead of a Pangle video, and skip
     * or bar-click callbacks never fire.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        PlaceholderAd.show(activity, listener::onAdShow, listener::onVideoComplete, listener::onAdClose);
    }
}
