// Stand-in for Baidu's ad SDK (com.baidu.mobads.rewardvideo) RewardVideoAd: the SDK is not served;
// a load answers with a placeholder video.
package com.baidu.mobads.rewardvideo;

import android.content.Context;

import adstub.PlaceholderAd;

public class RewardVideoAd {

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdFailed(String reason);
    }

    private final Context context;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String placementId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(listener::onVideoDownloadSuccess);
    }

    /**
     * The placeholder plays to its end.
     */
    public void show() {
        PlaceholderAd.show(context, listener::onAdShow, listener::playCompletion, () -> listener.onAdClose(1f));
    }
}
