/*
 * Adapts the Baidu reward video SDK to the library's RewardAd base. load() creates the SDK ad for
 * placementId with a listener that maps SDK events onto the shared listener, then starts the load;
 * show() plays that loaded instance. Finishing playback is what triggers the reward callback.
 */
package com.calledex.openad.platform.baidu;

import android.app.Activity;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.calledex.openad.base.reward.RewardAd;
import com.calledex.openad.para.AdLoadError;

public class BaiduRewardVideoAd extends RewardAd {

    private RewardVideoAd rewardVideoAd;

    @Override
    public void load() {
        super.load();
        rewardVideoAd = new RewardVideoAd(adContext.getContext(), placementId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                listener.onAdImpression();
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdClose(float playScale) {
                // The play fraction passed in is not forwarded; every close is reported the same
                // way.
                listener.onAdClosed();
            }

            @Override
            public void onVideoDownloadSuccess() {
                listener.onVideoCached();
            }

            // Download failures are not forwarded, so the listener gets neither onVideoCached nor
            // an error in this case.
            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void playCompletion() {
                // Reward is signalled with a null map, unlike the Tencent adapters, which pass an
                // empty HashMap; listeners must accept both.
                listener.onReward(null);
            }

            @Override
            public void onAdFailed(String reason) {
                listener.onLoadFailed(new AdLoadError("loadBdRewardVideoFailed: " + reason));
            }
        }, true);

        rewardVideoAd.load();
    }

    @Override
    public void show(Activity activity) {
        rewardVideoAd.show();
    }

    /**
     * Only drops the reference; no SDK teardown is called here.
     */
    @Override
    public void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

}
