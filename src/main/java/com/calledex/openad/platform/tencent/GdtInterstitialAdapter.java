/*
 * Adapts the Tencent unified interstitial SDK to the library's InterstitialAd base. load() creates
 * the SDK ad for placementId with a listener that forwards load, failure, exposure, click and
 * close events, applies video options, then loads either the full-screen or the regular form
 * depending on adType. show() must branch on adType the same way, so the form shown matches the
 * form loaded.
 */
package com.calledex.openad.platform.tencent;

import android.app.Activity;
import android.text.TextUtils;

import com.calledex.openad.base.interstitial.InterstitialAd;
import com.calledex.openad.para.AdLoadError;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialAdapter extends InterstitialAd {

    private UnifiedInterstitialAD interstitialAD;

    @Override
    public void load() {
        super.load();
        // The SDK ad is recreated on every load(), replacing the previous instance without
        // destroying it.
        interstitialAD = new UnifiedInterstitialAD(adContext.getContext(), placementId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                listener.onAdLoaded();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // The SDK's error code and message are carried over unchanged into AdLoadError.
                listener.onLoadFailed(new AdLoadError(adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                listener.onAdImpression();
            }

            @Override
            public void onADClicked() {
                listener.onAdClick();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                listener.onAdClosed();
            }
        });

        // Options are applied after the SDK object exists and before either load call, so they
        // take effect for that load.
        configureVideo();

        // adType "1" selects the full-screen load; any other value, null included, falls back to
        // the regular interstitial.
        if (TextUtils.equals(adType, "1")) {
            interstitialAD.loadFullScreenAD();
        } else {
            interstitialAD.loadAD();
        }
    }

    private void configureVideo() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();
        interstitialAD.setVideoOption(videoOption);

        interstitialAD.setVideoPlayPolicy(1);
    }

    @Override
    public void show(Activity activity) {
        // Mirrors the branch in load(): an ad loaded with loadFullScreenAD must be shown with
        // showFullScreenAD.
        if (TextUtils.equals(adType, "1")) {
            interstitialAD.showFullScreenAD(activity);
        } else {
            interstitialAD.show();
        }
    }

    @Override
    public void destroy() {
        // Releases the SDK ad but keeps the reference.
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }
}
