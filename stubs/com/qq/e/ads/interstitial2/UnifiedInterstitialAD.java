// Stand-in for Tencent GDT's (com.qq.e) UnifiedInterstitialAD: the SDK is not served; a load answers
// with a placeholder ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;

import adstub.PlaceholderAd;

public class UnifiedInterstitialAD {

    private final Activity activity;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String placementId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    /**
     * Only receive and cached callbacks here; the GDT SDK fetches over the network and can call
     * onNoAD.
     */
    public void loadAD() {
        PlaceholderAd.post(listener::onADReceive, listener::onVideoCached);
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        PlaceholderAd.show(activity, listener::onADOpened, listener::onADExposure, listener::onADClosed);
    }

    public void destroy() {
    }
}
