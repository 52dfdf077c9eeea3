package com.calvofen.tomatotime.pk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calledex.openad.listener.base.FullScreenAdListener;
import com.calledex.openad.manager.FullScreenAdManager;
import com.calledex.openad.para.AdContext;
import com.calledex.openad.para.AdLoadError;
import com.calledex.openad.util.ScreenUtils;

import java.util.Map;

public class RewardVideoLoader {
    /**
     * A single static slot holding the latest attempt's ad; each attempt shows and releases its own.
     */
    private static FullScreenAdManager rewardAd;
    public static void loadRewardVideo(final Activity activity, String posId, final RewardVideoCallback callback) {
        AdContext.Builder builder = new AdContext.Builder();
        builder.setActivity(activity);
        builder.setAdPosition(posId);
        // The screen width and height, in that order, as the ad size array.
        builder.setSize(new int[]{ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()});
        AdContext adContext = builder.build();
        rewardAd = new FullScreenAdManager(adContext);
        final FullScreenAdManager ad = rewardAd;
        rewardAd.setListener(new FullScreenAdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Releases this attempt's ad, and clears the slot if it still holds it, before
                // notifying, so callback.onClose runs with this ad no longer held.
                ad.release();
                if (rewardAd == ad) {
                    rewardAd = null;
                }
                callback.onClose();
            }

            @Override
            public void onAdLoaded() {
                // Showing needs the main thread, and the load callback may arrive elsewhere. The
                // attempt's own ad is shown, whatever the slot holds by then.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ad.show(activity);
                    }
                });
            }

            @Override
            public void onReward(Map<String, Object> rewardInfo) {
                callback.onRewarded(true);
            }

            @Override
            public void onLoadFailed(AdLoadError adLoadError) {
                super.onLoadFailed(adLoadError);
                ad.release();
                if (rewardAd == ad) {
                    rewardAd = null;
                }
                callback.onRewardFailed();
            }
        });
        // Starts loading only after the listener is set, so no early event is missed.
        rewardAd.load();
    }
}
