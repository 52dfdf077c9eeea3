/*
 * Declares the interstitial events an adapter reports back: load failure or success, click, close
 * and impression.
 */
package com.calledex.openad.base.interstitial;

import com.calledex.openad.para.AdLoadError;

/**
 * Interstitial events.
 */
public interface AdCallback {

    void onLoadFailed(AdLoadError error);

    void onAdLoaded();

    void onAdClick();

    void onAdClosed();

    void onAdImpression();
}
