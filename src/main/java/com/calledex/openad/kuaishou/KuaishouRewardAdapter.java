/*
 * Loads a reward video through the ad SDK's load manager and passes its lifecycle on to the reward
 * listener. loadAd checks the parsed position id, requests the ad and stores the first result.
 * showAd attaches interaction callbacks to that stored ad and plays it. A verified reward is
 * passed on with a null payload, and a play error becomes an impression error.
 */
package com.calledex.openad.kuaishou;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.calledex.openad.base.reward.RewardAd;
import com.calledex.openad.para.AdLoadError;

import java.util.List;

/**
 * Reward video adapter. showAd uses the ad kept by the load callback; before a successful load it
 * reports an impression error instead.
 */
public class KuaishouRewardAdapter extends RewardAd {
    private KsRewardVideoAd rewardVideoAd;

    @Override
    public void loadAd() {
        super.loadAd();
        long posId = PosIdUtils.parsePosId(this.posId);
        // A parsed value of 0 means the id cannot be used, so the load is reported failed without
        // calling the SDK.
        if (posId == 0L) {
            listener.onLoadFailed(new AdLoadError("load KuaishouReward failed: posId error--"));
            return;
        }

        final KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                listener.onLoadFailed(new AdLoadError(code, msg));
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // On success, loaded and then cached are both reported from this one callback,
                // back to back.
                if (list != null && list.size() > 0) {
                    rewardVideoAd = list.get(0);
                    listener.onAdLoaded();
                    listener.onVideoCached();
                } else {
                    listener.onLoadFailed(new AdLoadError("KuaishouVideoInter load error----"));
                }
            }
        });
    }

    @Override
    public void release() {

    }

    @Override
    public void showAd(Activity activity) {
        if (rewardVideoAd == null) {
            listener.onImpressionError("KuaishouReward not loaded---");
            return;
        }
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClick();
            }

            @Override
            public void onPageDismiss() {
                listener.onAdClosed();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // Play errors during showing become impression errors, not load failures, because
                // the ad was already loaded.
                listener.onImpressionError("KuaishouReward render error---");
            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayStart() {
                listener.onAdImpression();
            }

            // The reward is forwarded with a null payload, so a listener cannot read any amount or
            // name from this adapter.
            @Override
            public void onRewardVerify() {
                listener.onReward(null);
            }
        });

        // Callbacks were set just above, so start, click and reward events of this playback go to
        // the listener.
        rewardVideoAd.showRewardVideoAd(activity, null);
    }
}
