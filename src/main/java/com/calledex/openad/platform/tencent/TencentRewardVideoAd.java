/*
 * Adapts the older Tencent reward video SDK to the library's RewardAd base. load() creates the SDK
 * ad for placementId, records loaded and cached flags from its callbacks and forwards events to
 * the shared listener. show() plays the ad only after a successful load, if it has not been shown,
 * and while at least one second remains before its expiry; otherwise it reports the reason through
 * onImpressionError.
 */
package com.calledex.openad.platform.tencent;

import android.app.Activity;
import android.os.SystemClock;

import com.calledex.openad.base.reward.RewardAd;
import com.calledex.openad.para.AdLoadError;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class TencentRewardVideoAd extends RewardAd {

    private RewardVideoAD rewardVideoAD;

    /**
     * Set by onADLoad and never cleared in this class; once true, show() relies on hasShown and
     * the expiry check to reject a used or stale ad.
     */
    private boolean adLoaded;

    /**
     * Written on onVideoCached but not read in this class.
     */
    private boolean videoCached;

    @Override
    public void load() {
        super.load();
        rewardVideoAD = new RewardVideoAD(adContext.getContext(), placementId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                adLoaded = true;
                listener.onAdLoaded();
            }

            @Override
            public void onVideoCached() {
                videoCached = true;
                listener.onVideoCached();
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                listener.onAdImpression();
            }

            @Override
            public void onReward() {
                listener.onReward(new HashMap<String, Object>());
            }

            @Override
            public void onADClick() {
                listener.onAdClick();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onADClose() {
                listener.onAdClosed();
            }

            @Override
            public void onError(AdError adError) {
                AdLoadError adLoadError = new AdLoadError(adError.getErrorCode(), adError.getErrorMsg());
                listener.onLoadFailed(adLoadError);
            }
        });
        rewardVideoAD.loadAD();
    }

    @Override
    public void show(Activity activity) {
        // Checks run in order: loaded, then not yet shown, then not expired, each failure giving
        // its own message.
        if (adLoaded) {
                if (!rewardVideoAD.hasShown()) {
                    // Safety margin in milliseconds: with an expiry of 60000 and elapsedRealtime
                    // 59500, 59500 < 59000 is false, so the ad is reported expired although 500 ms
                    // remain.
                    long delta = 1000;
                    //查看激励视频广告是否过期
                    if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - delta) {
                        rewardVideoAD.showAD();
                    } else {
                        listener.onImpressionError("激励视频广告已过期，请再次请求广告后进行广告展示！");
                    }
                } else {
                    listener.onImpressionError("广告已经展示过，请再次请求广告后进行广告展示！");
                }
        } else {
            listener.onImpressionError("广告正在加载中,请稍候再试");
        }
    }

    /**
     * Intentionally empty: no SDK resource is released here.
     */
    @Override
    public void destroy() {

    }
}
