// Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api) KsFullScreenVideoAd: the SDK is not served.
package com.kwad.sdk.api;

import android.app.Activity;

import adstub.PlaceholderAd;

public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    /**
     * Always true here, where Kuaishou's SDK answers whether the loaded ad can still be shown.
     */
    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, Object videoPlayConfig) {
        PlaceholderAd.show(activity, listener::onVideoPlayStart, listener::onVideoPlayEnd, listener::onPageDismiss);
    }
}
