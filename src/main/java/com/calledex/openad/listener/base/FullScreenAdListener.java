/*
 * Every event, from load and caching through impression, click, completion, close and reward, has
 * an empty default body, so a subclass overrides only the events it cares about.
 */
package com.calledex.openad.listener.base;

import com.calledex.openad.para.AdLoadError;

import java.util.Map;

/**
 * Full-screen and reward video events; override the ones wanted.
 */
public abstract class FullScreenAdListener {

    public void onAdLoaded() {
    }

    public void onLoadFailed(AdLoadError error) {
    }

    public void onVideoCached() {
    }

    public void onAdImpression() {
    }

    public void onImpressionError(String msg) {
    }

    public void onAdClick() {
    }

    public void onVideoComplete() {
    }

    public void onAdClosed() {
    }

    public void onReward(Map<String, Object> map) {
    }
}
