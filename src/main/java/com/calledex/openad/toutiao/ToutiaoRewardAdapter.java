/*
 * Loads a reward video through the ad SDK and passes its lifecycle on to the reward listener.
 * loadAd builds a one-ad slot with reward name, amount, orientation and extra media data. On load
 * it stores the ad, attaches interaction callbacks and reports loaded. The SDK's cached callback
 * is relayed separately as onVideoCached. showAd plays the stored ad, and the reward callback
 * hands the listener a map holding the verification flag, amount and name.
 */
package com.calledex.openad.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.calledex.openad.base.reward.RewardAd;
import com.calledex.openad.para.AdLoadError;

import java.util.HashMap;
import java.util.Map;

public class ToutiaoRewardAdapter extends RewardAd {
    private TTAdNative adNative;

    private TTRewardVideoAd rewardVideoAd;

    @Override
    public void loadAd() {
        super.loadAd();

        adNative = TTAdSdk.getAdManager().createAdNative(adParams.getContext());

        // Express size is fixed at 300 by 300, while the image size comes from adParams.getSize(),
        // width at index 0 and height at index 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .setImageAcceptedSize(adParams.getSize()[0], adParams.getSize()[1])
                //rewardName 奖励的名称
                .setRewardName("生命")
                //rewardAmount对应奖励的数量
                .setRewardAmount(1)
                //用户id
                .setUserID("")
                .setOrientation(1)
                //附加参数
                .setMediaExtra("media_extra")
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                AdLoadError error = new AdLoadError(code, message);
                listener.onLoadFailed(error);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String rewardCode) {
                        // A new map with three keys is built on each verify callback; the code and
                        // rewardCode arguments are not forwarded.
                        Map<String, Object> stringMap = new HashMap<>();
                        stringMap.put("rewardVerify", rewardVerify);
                        stringMap.put("rewardAmount", rewardAmount);
                        stringMap.put("rewardName", rewardName);
                        listener.onReward(stringMap);
                    }

                    // Skips and video errors are ignored, so the listener hears of neither.
                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onAdShow() {
                        listener.onAdImpression();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        listener.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion is forwarded separately from the reward, so a listener may
                        // see one without the other.
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                    }
                });

                // Loaded fires once callbacks are attached, and cached has its own callback, so
                // the listener should not take one as implying the other.
                listener.onAdLoaded();
            }

            @Override
            public void onRewardVideoCached() {
                listener.onVideoCached();
            }
        });
    }

    @Override
    public void release() {

    }

    @Override
    public void showAd(Activity activity) {
        // Plays the ad kept by the load callback, whose interaction listener is already in place.
        rewardVideoAd.showRewardVideoAd(activity);
    }
}
