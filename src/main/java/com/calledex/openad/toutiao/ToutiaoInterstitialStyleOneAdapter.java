/*
 * Loads a full-screen video ad through the ad SDK and shows it as an interstitial. loadAd
 * initialises ScreenUtils and builds a slot whose image size is the screen size. On load it stores
 * the ad, attaches interaction callbacks and reports loaded. showAd plays the stored ad, and
 * release drops the reference. Show, bar click and close map to impression, click and closed.
 * Completion, skip and caching are only logged with the tag from adParams.
 */
package com.calledex.openad.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.calledex.openad.base.interstitial.InterstitialAd;
import com.calledex.openad.para.AdLoadError;
import com.calledex.openad.util.Logger;
import com.calledex.openad.util.ScreenUtils;

public class ToutiaoInterstitialStyleOneAdapter extends InterstitialAd {
    private TTAdNative adNative;

    private TTFullScreenVideoAd fullScreenVideoAd;

    @Override
    public void loadAd() {
        super.loadAd();
        adNative = TTAdSdk.getAdManager().createAdNative(adParams.getContext());

        adNative = TTAdSdk.getAdManager().createAdNative(adParams.getContext());
        // Initialised before the slot is built, because the slot reads the screen width and height
        // from it.
        ScreenUtils.init();

        // Express size is fixed at 300 by 300, while the image size follows the screen dimensions.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(300, 300)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                .setOrientation(1)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLoadError error = new AdLoadError(code, message);
                listener.onLoadFailed(error);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is stored and its callbacks attached before onAdLoaded fires, so a
                // listener that shows it right away still receives every event.
                fullScreenVideoAd = ad;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        listener.onAdImpression();
                        Logger.debug(adParams.getTag() + "----TouVideoInterstitial onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        listener.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.debug(adParams.getTag() + "----TouVideoInterstitial onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.debug(adParams.getTag() + "----TouVideoInterstitial onSkippedVideo");
                    }
                });

                listener.onAdLoaded();
            }

            // The listener is not told about caching; loaded is reported from the load callback
            // instead.
            @Override
            public void onFullScreenVideoCached() {
                Logger.debug(adParams.getTag() + "----TouVideoInterstitial onFullScreenVideoCached");
            }
        });
    }

    @Override
    public void release() {
        // Only the reference is dropped; no SDK destroy call is made.
        fullScreenVideoAd = null;
    }

    @Override
    public void showAd(Activity activity) {
        // Plays the stored ad in the given activity, passing the SDK's custom-scene constant and
        // null as the last argument.
        fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
    }
}
