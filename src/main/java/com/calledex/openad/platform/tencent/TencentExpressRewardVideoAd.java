/*
 * Adapts the Tencent express reward video SDK to the library's RewardAd base. load() clears the
 * loaded flag, creates the SDK ad for placementId with a listener that sets flags and forwards
 * events, then starts loading. show() refuses to play unless the flag is set and the SDK reports
 * the ad as still valid, reporting each refusal through onImpressionError.
 */
package com.calledex.openad.platform.tencent;

import android.app.Activity;

import com.calledex.openad.base.reward.RewardAd;
import com.calledex.openad.para.AdLoadError;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

public class TencentExpressRewardVideoAd extends RewardAd {

    private ExpressRewardVideoAD expressRewardVideoAD;

    /**
     * Set by onAdLoaded and cleared when load() runs again.
     */
    private boolean adLoaded;

    /**
     * Set on onVideoCached and never cleared or read in this class.
     */
    private boolean videoCached;

    @Override
    public void load() {
        super.load();
        // Cleared before the new SDK object exists, so show() between this load() and its
        // onAdLoaded reports "still loading" instead of using the previous ad.
        adLoaded = false;
        expressRewardVideoAD = new ExpressRewardVideoAD(adContext.getContext(), placementId, new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded = true;
                listener.onAdLoaded();
            }

            @Override
            public void onVideoCached() {
                videoCached = true;
                listener.onVideoCached();
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onExpose() {
                listener.onAdImpression();
            }

            @Override
            public void onReward() {
                // Reward is signalled with an empty map, never null.
                listener.onReward(new HashMap<String, Object>());
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onClose() {
                listener.onAdClosed();
            }

            @Override
            public void onError(AdError adError) {
                AdLoadError adLoadError = new AdLoadError(adError.getErrorCode(), adError.getErrorMsg());
                listener.onLoadFailed(adLoadError);
            }
        });
        expressRewardVideoAD.loadAD();
    }

    @Override
    public void show(Activity activity) {
        // Checked before checkValidity so the SDK ad is never queried while no load has completed.
        if (!isAdLoaded()) {
            listener.onImpressionError("广告正在加载中,请稍候再试");
            return;
        }

        // adLoaded stays true after a show, so a second show() is rejected here by the SHOWED
        // result, and an expired ad by OVERDUE; any other result plays the ad.
        VideoAdValidity validity = expressRewardVideoAD.checkValidity();
        if (validity == VideoAdValidity.OVERDUE) {
            listener.onImpressionError("激励视频广告已过期，请再次请求广告后进行广告展示！");
            return;
        } else if (validity == VideoAdValidity.SHOWED) {
            listener.onImpressionError("广告已经展示过，请再次请求广告后进行广告展示！");
            return;
        }
        expressRewardVideoAD.showAD(activity);
    }

    /**
     * Intentionally empty: no SDK resource is released here.
     */
    @Override
    public void destroy() {

    }

    /**
     * Public so callers can test readiness before calling show().
     */
    public boolean isAdLoaded() {
        return adLoaded;
    }
}
