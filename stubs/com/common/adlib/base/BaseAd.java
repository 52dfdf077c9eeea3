// Stand-in for the old common ad library (not served): an ad that loads into a container.
package com.common.adlib.base;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class BaseAd {

    protected Activity activity;
    protected ViewGroup container;

    public interface AdListener {
        void onLoaded();

        void onAdShow();

        void onAdSkip();

        void onAdClick();

        void onAdTimeOver();

        void onAdError(int code, String message);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public abstract void load(AdListener listener, int timeoutMillis);
}
