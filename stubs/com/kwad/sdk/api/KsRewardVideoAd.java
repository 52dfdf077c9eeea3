// Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api) KsRewardVideoAd: the SDK is not served.
package com.kwad.sdk.api;

import android.app.Activity;

import adstub.PlaceholderAd;

public class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The placeholder plays to its end, so the reward is verified.
     */
    public void showRewardVideoAd(Activity activity, Object videoPlayConfig) {
        PlaceholderAd.show(activity, listener::onVideoPlayStart, listener::onVideoPlayEnd,
                listener::onRewardVerify, listener::onPageDismiss);
    }
}
