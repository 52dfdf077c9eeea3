package com.calledex.openad.base.splash;

import android.view.View;
import android.view.ViewGroup;

import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.listener.splash.SplashAdListener;
import com.calledex.openad.para.AdContext;

/**
 * Base of the splash adapters. Adapters override loadAd or load; adParams and adContext name the
 * same value, strategy is the one being tried.
 */
public abstract class SplashAd {

    protected SplashAdListener listener;
    protected AdContext adParams;
    protected AdContext adContext;
    protected AdStrategy strategy;

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setContext(AdContext context) {
        this.adParams = context;
        this.adContext = context;
    }

    public void setStrategy(AdStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * load only forwards to loadAd, so an adapter overrides one of them and must not call load
     * from loadAd.
     */
    public void load() {
        loadAd();
    }

    public void loadAd() {
    }

    /**
     * Puts the partner's splash view in the context's container.
     */
    protected void showSplashView(View view) {
        // Needs setContext first, with a context built with a container; a null context or
        // container throws NullPointerException here.
        ViewGroup container = adContext.getContainer();
        // Whatever the container held before is dropped, so only the splash view is shown.
        container.removeAllViews();
        container.addView(view);
    }
}
