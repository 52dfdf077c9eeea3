/*
 * Loads a splash ad through the ad SDK and shows its view in the splash container. loadAd builds a
 * slot from the strategy's placement and the size in adParams. On load it passes the SDK's view to
 * showSplashView and then maps click, show, skip and time-over events to the splash listener.
 * Errors and timeouts go to separate listener calls. No loaded event is sent from this adapter.
 */
package com.calledex.openad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.calledex.openad.base.splash.SplashAd;
import com.calledex.openad.para.AdLoadError;
import com.calledex.openad.util.Logger;

public class ToutiaoSplashAdapter extends SplashAd {
    private TTAdNative adNative;

    @Override
    public void loadAd() {
        super.loadAd();
        adNative = TTAdSdk.getAdManager().createAdNative(adParams.getContext());

        // The placement string is used as the code id as is, and the image size takes width from
        // index 0 and height from index 1 of adParams.getSize().
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(strategy.getPlacement())
                .setImageAcceptedSize(adParams.getSize()[0], adParams.getSize()[1])
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug("toutiao splash onError:" + code + ";str:" + message);
                AdLoadError error = new AdLoadError(code, message);
                listener.onError(error);
            }

            @Override
            public void onTimeout() {
                // A timeout takes its own listener path, separate from onError.
                listener.onTimeOut();
                Logger.debug("toutiao splash onTimeout-----------");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                //获取SplashView
                View view = ad.getSplashView();
                showSplashView(view);
                // Each SDK interaction event maps to exactly one splash listener call of the same
                // meaning.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        listener.onAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        listener.onAdShow();
                    }

                    @Override
                    public void onAdSkip() {
                        listener.onAdSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        listener.onAdTimeOver();
                    }
                });
            }
        });
    }
}
