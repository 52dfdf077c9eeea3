// Stand-in for the old splash library com.common.adlib (BaseAd): not served.
package com.common.adlib.base;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class BaseAd {

    public interface AdListener {
        void onLoaded();

        void onAdShow();

        void onAdSkip();

        void onAdClick();

        void onAdTimeOver();

        void onAdError(int code, String message);
    }

    protected Activity activity;
    protected ViewGroup container;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public abstract void load(AdListener listener, int timeout);
}
