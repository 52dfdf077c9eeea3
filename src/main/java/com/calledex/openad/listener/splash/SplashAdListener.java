/*
 * Every splash event, from load with the partner's view through show, click, skip and both timeout
 * events, has an empty default body to override selectively.
 */
package com.calledex.openad.listener.splash;

import android.view.View;

import com.calledex.openad.para.AdLoadError;

/**
 * Splash events; override the ones wanted.
 */
public abstract class SplashAdListener {

    public void onLoaded(View view) {
    }

    public void onError(AdLoadError error) {
    }

    public void onAdShow() {
    }

    public void onAdClick() {
    }

    public void onAdSkip() {
    }

    public void onTimeOut() {
    }

    public void onAdTimeOver() {
    }
}
