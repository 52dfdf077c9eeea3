// Stand-in for Tencent GDT's (com.qq.e) ExpressRewardVideoAdListener: the SDK is not served.
package com.qq.e.ads.rewardvideo2;

import com.qq.e.comm.util.AdError;

public interface ExpressRewardVideoAdListener {
    void onAdLoaded();

    void onVideoCached();

    void onShow();

    void onExpose();

    void onReward();

    void onClick();

    void onVideoComplete();

    void onClose();

    void onError(AdError error);
}
