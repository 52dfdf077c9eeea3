// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) TTSplashAd: the SDK is not served.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import adstub.PlaceholderAd;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;

    TTSplashAd(Context context) {
        view = PlaceholderAd.view(context);
    }

    public View getSplashView() {
        return view;
    }

    /**
     * The placeholder is shown and its countdown runs out.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        PlaceholderAd.post(() -> listener.onAdShow(view, 0), listener::onAdTimeOver);
    }
}
