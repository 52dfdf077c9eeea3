/*
 * Each show call builds a loader for the "prize_interstitial" slot, sized to the full screen, and
 * the load callback shows the ad on the activity passed to show. Only the most recent loader is
 * kept in the field, and release destroys that one. If show has never run, release does nothing.
 */
package com.calvofen.tomatotime.ad;

import android.app.Activity;

import com.calledex.openad.base.interstitial.InterstitialLoadListener;
import com.calledex.openad.manager.InterstitialLoader;
import com.calledex.openad.para.AdContext;
import com.calledex.openad.util.ScreenUtils;

/**
 * The interstitial of the prize screens: shown as soon as it has loaded.
 */
public class AdDisplayer {

    private InterstitialLoader loader;

    public void show(final Activity activity) {
        AdContext.Builder builder = new AdContext.Builder();
        builder.setActivity(activity);
        builder.setSize(new int[]{ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()});
        builder.setSlotId("prize_interstitial");
        loader = new InterstitialLoader(builder.build());
        loader.setListener(new InterstitialLoadListener() {
            @Override
            public void onAdLoaded() {
                loader.show(activity);
            }
        });
        loader.checkAndLoad();
    }

    public void release() {
        if (loader != null) {
            loader.destroy();
        }
    }
}
