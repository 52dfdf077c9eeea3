// Stand-in for Baidu's ad SDK (com.baidu.mobads) InterstitialAd: the SDK is not served; a load
// answers with a placeholder ad.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

import adstub.PlaceholderAd;

public class InterstitialAd {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAd.post(listener::onAdReady);
    }

    public void showAd(Activity activity) {
        PlaceholderAd.show(activity, listener::onAdPresent, listener::onAdDismissed);
    }

    public void destroy() {
    }
}
