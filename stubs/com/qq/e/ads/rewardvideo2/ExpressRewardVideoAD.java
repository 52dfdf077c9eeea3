// Stand-in for Tencent GDT's (com.qq.e) ExpressRewardVideoAD: the SDK is not served; a load answers
// with a placeholder video.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.VideoAdValidity;

import adstub.PlaceholderAd;

public class ExpressRewardVideoAD {

    private final ExpressRewardVideoAdListener listener;
    private boolean shown;

    public ExpressRewardVideoAD(Context context, String placementId, ExpressRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        shown = false;
        PlaceholderAd.post(listener::onAdLoaded, listener::onVideoCached);
    }

    public VideoAdValidity checkValidity() {
        // Never OVERDUE or NONE_CACHE, unlike GDT's expiry and cache checks.
        return shown ? VideoAdValidity.SHOWED : VideoAdValidity.VALID;
    }

    /**
     * The placeholder plays to its end, so the reward is given.
     */
    public void showAD(Activity activity) {
        shown = true;
        PlaceholderAd.show(activity, listener::onShow, listener::onExpose, listener::onVideoComplete,
                listener::onReward, listener::onClose);
    }
}
