/*
 * Holds a reward or full-screen video adapter's listener, placement and context, and routes load
 * and show to hooks that do nothing by default. Unlike InterstitialAd, here release calls destroy,
 * so destroy is the hook and release is the entry point.
 */
package com.calledex.openad.base.reward;

import android.app.Activity;

import com.calledex.openad.listener.base.FullScreenAdListener;
import com.calledex.openad.para.AdContext;

/**
 * Base of the reward/full-screen video adapters. Adapters override either loadAd/showAd/release
 * or load/show/destroy; posId and placementId, adParams and adContext name the same values.
 */
public abstract class RewardAd {

    protected FullScreenAdListener listener;
    protected String posId;
    protected String placementId;
    protected AdContext adParams;
    protected AdContext adContext;

    public void setListener(FullScreenAdListener listener) {
        this.listener = listener;
    }

    public void setPlacement(String placement) {
        this.posId = placement;
        this.placementId = placement;
    }

    public void setContext(AdContext context) {
        this.adParams = context;
        this.adContext = context;
    }

    public void load() {
        loadAd();
    }

    public void loadAd() {
    }

    public void show(Activity activity) {
        showAd(activity);
    }

    public void showAd(Activity activity) {
    }

    /**
     * Overriding release skips destroy; an adapter that overrides only destroy is still reached
     * through release.
     */
    public void release() {
        destroy();
    }

    public void destroy() {
    }
}
