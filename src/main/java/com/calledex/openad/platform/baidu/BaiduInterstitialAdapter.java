/*
 * Wraps the Baidu SDK interstitial behind the library's own InterstitialAd base. load() builds a
 * fresh SDK ad for placementId, installs a listener that forwards SDK events to the shared
 * listener, and starts loading; show() and destroy() then act on that same SDK instance. A string
 * status records the last lifecycle event and is used to drop repeated dismiss callbacks.
 */
package com.calledex.openad.platform.baidu;

import android.app.Activity;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.calledex.openad.para.AdLoadError;

public class BaiduInterstitialAdapter extends com.calledex.openad.base.interstitial.InterstitialAd {

    private InterstitialAd interstitialAd;

    /**
     * Only read in onAdDismissed; every other callback just overwrites it.
     */
    private String status = "idle"; // idle loading loaded impression dismissed failed

    @Override
    public void load() {
        super.load();

        interstitialAd = new InterstitialAd(adContext.getContext(), placementId);
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                status = "loaded";
                listener.onAdLoaded();
            }

            @Override
            public void onAdPresent() {
                status = "impression";
                listener.onAdImpression();
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                listener.onAdClick();
            }

            @Override
            public void onAdDismissed() {
				// Once a dismissal has been forwarded, later dismiss callbacks return early, so
				// listener.onAdClosed fires at most once until another callback changes the
				// status.
				if (status.equals("dismissed")) {
				    return;
                }
                status = "dismissed";
                listener.onAdClosed();
            }

            @Override
            public void onAdFailed(String errReason) {
                status = "failed";
                listener.onLoadFailed(new AdLoadError("loadBdInterstitial failed: " + errReason));
            }
        });

        interstitialAd.loadAd();

        // Set after loadAd() returns, so it reflects only that a load was started.
        status = "loading";
    }

    @Override
    public void show(Activity activity) {
        // Relies on load() having run, because the SDK ad is created only there.
        interstitialAd.showAd(activity);
    }

    @Override
    public void destroy() {
        // The null check and the reset to null make a second destroy() a no-op; a later show()
        // needs a new load() first.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
