/*
 * Holds an interstitial adapter's callback, context, placement and style, which are set before
 * loading, and routes load, show and destroy to hooks that do nothing by default. Each setter
 * writes both names of its value, so a subclass may read either one. A subclass that overrides the
 * public entry point instead of its hook bypasses the hook entirely.
 */
package com.calledex.openad.base.interstitial;

import android.app.Activity;

import com.calledex.openad.para.AdContext;

/**
 * Base of the interstitial adapters. Adapters override either loadAd/showAd/release or
 * load/show/destroy; posId and placementId, adParams and adContext name the same values.
 */
public abstract class InterstitialAd {

    protected AdCallback listener;
    protected String posId;
    protected String placementId;
    protected AdContext adParams;
    protected AdContext adContext;
    protected String adType;

    public void setCallback(AdCallback callback) {
        this.listener = callback;
    }

    public void setContext(AdContext context) {
        this.adParams = context;
        this.adContext = context;
    }

    public void setPlacement(String placement) {
        this.posId = placement;
        this.placementId = placement;
    }

    public void setStyle(String style) {
        this.adType = style;
    }

    /**
     * Delegates to loadAd, so an adapter that overrides only loadAd is still reached through load.
     */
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

    public void destroy() {
        release();
    }

    public void release() {
    }
}
