// Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api) KsSplashScreenAd: the SDK is not served.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

import adstub.PlaceholderAd;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }

    /**
     * The splash's fragment (a blank one); the placeholder is shown and its countdown runs out.
     */
    public Fragment getFragment(final SplashScreenAdInteractionListener listener) {
        PlaceholderAd.post(listener::onAdShowStart, listener::onAdShowEnd);
        return new Fragment();
    }
}
