// Stand-in for Baidu's ad SDK (com.baidu.mobads) SplashAd: the SDK is not served; it shows a
// placeholder splash in the container.
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

import adstub.PlaceholderAd;

public class SplashAd {

    /**
     * Loads at once and shows in the container; the placeholder's countdown then runs out.
     */
    public SplashAd(Context context, final ViewGroup container, final SplashLpCloseListener listener,
                    String placementId, boolean canClick) {
        PlaceholderAd.post(listener::onADLoaded, () -> {
            container.removeAllViews();
            container.addView(PlaceholderAd.view(context));
            listener.onAdPresent();
        }, listener::onAdDismissed);
    }
}
