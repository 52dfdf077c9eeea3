// Stand-in for Tencent GDT's (com.qq.e) RewardVideoAD: the SDK is not served; a load answers with a
// placeholder video, valid for 30 minutes.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import adstub.PlaceholderAd;

public class RewardVideoAD {

    private final Context context;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String placementId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Never calls onError, unlike GDT, whose load can fail.
     */
    public void loadAD() {
        expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
        shown = false;
        PlaceholderAd.post(listener::onADLoad, listener::onVideoCached);
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    /**
     * The placeholder plays to its end, so the reward is given.
     */
    public void showAD() {
        shown = true;
        PlaceholderAd.show(context, listener::onADShow, listener::onADExpose, listener::onVideoComplete,
                listener::onReward, listener::onADClose);
    }
}
