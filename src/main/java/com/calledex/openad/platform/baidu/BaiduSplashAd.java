/*
 * Shows a Baidu splash ad in the container supplied by adContext and forwards its events to the
 * shared splash listener. Constructing the SDK SplashAd is the whole load step: no reference is
 * kept, and there is no separate show.
 */
package com.calledex.openad.platform.baidu;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.calledex.openad.para.AdLoadError;
import com.calledex.openad.util.Logger;

public class BaiduSplashAd extends com.calledex.openad.base.splash.SplashAd {

    @Override
    public void load() {
        super.load();
        // Placement comes from the strategy, not from the placementId field the other adapters use.
        new SplashAd(adContext.getContext(), adContext.getContainer(), new SplashLpCloseListener() {
            @Override
            public void onAdPresent() {
                Logger.log("onAdPresent");
                // Presentation of the ad is reported as onAdShow.
                listener.onAdShow();
            }

            @Override
            public void onLpClosed() {
                // A closed landing page is reported to the listener as a skip, not as a click or a
                // close.
                listener.onAdSkip();
            }

            @Override
            public void onAdDismissed() {
                Logger.log("onAdDismissed");
                // A normal dismissal is reported as the timer running out.
                listener.onAdTimeOver();
            }

            @Override
            public void onAdFailed(String reason) {
                listener.onError(new AdLoadError("loadBdSplash failed: " + reason));
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onADLoaded() {
                Logger.log("onADLoaded");
                // No load data is forwarded; the listener receives null.
                listener.onLoaded(null);
            }
        }, strategy.getPlacement(), true);
    }
}
