// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) TTRewardVideoAd: the SDK is not served.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.PlaceholderAd;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();
    }

    private final int rewardAmount;
    private final String rewardName;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The placeholder plays to its end, so the reward the slot asked for is verified.
     */
    public void showRewardVideoAd(Activity activity) {
        PlaceholderAd.show(activity, listener::onAdShow, listener::onVideoComplete,
                () -> listener.onRewardVerify(true, rewardAmount, rewardName, 0, ""), listener::onAdClose);
    }
}
