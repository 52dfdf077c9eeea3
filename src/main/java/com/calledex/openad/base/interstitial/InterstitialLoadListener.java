/*
 * Gives every AdCallback event an empty body, so app code can subclass it and override only the
 * events it handles; the other events are dropped.
 */
package com.calledex.openad.base.interstitial;

import com.calledex.openad.para.AdLoadError;

/**
 * AdCallback for the app: override the events wanted.
 */
public abstract class InterstitialLoadListener implements AdCallback {

    @Override
    public void onLoadFailed(AdLoadError error) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdImpression() {
    }
}
