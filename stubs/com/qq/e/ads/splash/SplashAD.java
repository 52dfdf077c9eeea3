// Stand-in for Tencent GDT's (com.qq.e) SplashAD: the SDK is not served; it shows a placeholder
// splash in the container.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import adstub.PlaceholderAd;

public class SplashAD {

    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String placementId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Loads and shows in the container; the placeholder's countdown then runs out.
     */
    public void fetchAndShowIn(final ViewGroup container) {
        // Never calls onNoAD or onADTick, unlike GDT's splash.
        PlaceholderAd.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000), () -> {
            container.removeAllViews();
            container.addView(PlaceholderAd.view(context));
            listener.onADPresent();
        }, listener::onADExposure, listener::onADDismissed);
    }
}
