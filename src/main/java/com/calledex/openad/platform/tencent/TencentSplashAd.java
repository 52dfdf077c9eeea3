/*
 * Shows a Tencent splash ad and forwards its events to the shared splash listener. load() builds
 * the SDK SplashAD from the strategy's placement and immediately fetches and shows it in
 * adContext's container, so loading and display happen in one step.
 */
package com.calledex.openad.platform.tencent;

import com.calledex.openad.base.splash.SplashAd;
import com.calledex.openad.para.AdLoadError;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class TencentSplashAd extends SplashAd {

    private SplashAD splashAD;

    @Override
    public void load() {
        super.load();

        // Placement comes from the strategy, not the placementId field.
        splashAD = new SplashAD(adContext.getContext(), strategy.getPlacement(), new SplashADListener() {
            @Override
            public void onADDismissed() { // 展示结束
                // The end of the display is reported as the timer running out.
                listener.onAdTimeOver();
            }

            @Override
            public void onNoAD(AdError adError) {
                listener.onError(new AdLoadError(adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADPresent() { // 展现
                // Presentation is reported as onLoaded, while exposure below is reported as
                // onAdShow.
                listener.onLoaded(null);
            }

            @Override
            public void onADClicked() {
                listener.onAdClick();
            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onADExposure() {
                listener.onAdShow();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        }, 3500);
        // Needs adContext's container to be ready when load() runs, since the ad is fetched and
        // displayed there right away.
        splashAD.fetchAndShowIn(adContext.getContainer());
    }
}
