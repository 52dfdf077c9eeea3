/*
 * Loads an express interstitial ad through the ad SDK and reports it loaded only after it has
 * rendered. loadAd builds a one-ad slot sized from adParams and keeps the first returned ad. It
 * then binds that ad's interaction listener and starts rendering. Render success or failure then
 * decides between onAdLoaded and onLoadFailed. showAd and release act on the ad kept in expressAd.
 */
package com.calledex.openad.toutiao;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calledex.openad.base.interstitial.InterstitialAd;
import com.calledex.openad.para.AdLoadError;

import java.util.List;

public class ToutiaoInterstitialAdapter extends InterstitialAd {
    private TTAdNative adNative;

    private TTNativeExpressAd expressAd;

    /**
     * Maps SDK interaction events to the listener. Render results arrive through this same
     * listener, so it must be bound before render() is called.
     */
    private void bindExpressListener(TTNativeExpressAd nativeExpressAd) {
        nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                listener.onAdClick();
            }

            @Override
            public void onAdDismiss() {
                listener.onAdClosed();
            }

            @Override
            public void onAdShow(View view, int type) {
                listener.onAdImpression();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure counts as a failed load, with the SDK message appended to a
                // fixed prefix and the code kept.
                listener.onLoadFailed(new AdLoadError(code, "onRenderFail" + msg));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Loaded is signalled here rather than when the ad arrives, so the caller learns
                // of it only once the ad has rendered.
                listener.onAdLoaded();
            }
        });
    }

    @Override
    public void loadAd() {
        super.loadAd();
        adNative = TTAdSdk.getAdManager().createAdNative(adParams.getContext());

        // Express view size comes from adParams.getSize(), read as width at index 0 and height at
        // index 1; the image size is fixed at 640 by 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adParams.getSize()[0], adParams.getSize()[1])
                .setImageAcceptedSize(640, 320)
                .build();

        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                listener.onLoadFailed(new AdLoadError(code, message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is reported as a load failure, and expressAd keeps its
                // previous value.
                if (ads == null || ads.size() == 0) {
                    listener.onLoadFailed(new AdLoadError("ToutiaoInterstitial load error----"));
                    return;
                }
                expressAd = ads.get(0);
                // Binding comes before render() so that the render outcome reaches the listener.
                bindExpressListener(expressAd);
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        expressAd.showInteractionExpressAd(activity);
    }

    @Override
    public void release() {
        // Destroys the loaded ad if there is one; expressAd itself still refers to it afterwards.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
