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
     * A single static slot: starting a new load replaces any ad still in progress.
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
        rewardAd.setListener(new FullScreenAdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Releases the ad and clears the slot before notifying, so callback.onClose runs
                // with no ad held.
                if(rewardAd != null) {
                    rewardAd.release();
                    rewardAd = null;
                }
                callback.onClose();
            }

            @Override
            public void onAdLoaded() {
                // Showing needs the main thread, and the load callback may arrive elsewhere. If
                // the slot was cleared before this runs, rewardAd is null here.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        rewardAd.show(activity);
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
                callback.onRewardFailed();
            }
        });
        // Starts loading only after the listener is set, so no early event is missed.
        rewardAd.load();
    }
}
