package com.calvofen.tomatotime.pk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calledex.openad.g.b.c_2;
import com.calledex.openad.h.j;
import com.calledex.openad.para.d_2;

import java.util.Map;

public class RewardVideoLoader {
    /**
     * A single static slot: starting a new load replaces any ad still in progress.
     */
    private static com.calledex.openad.c.b_2 rewardAd;
    public static void loadRewardVideo(final Activity activity, String posId, final RewardVideoCallback callback) {
        d_2.a_2 builder = new d_2.a_2();
        builder.a(activity);
        builder.a(posId);
        // Passes the two values from j.c() and j.b(), in that order, as the ad size array.
        builder.a(new int[]{j.c(), j.b()});
        d_2 adContext = builder.a();
        rewardAd = new com.calledex.openad.c.b_2(adContext);
        rewardAd.a(new c_2(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Releases the ad and clears the slot before notifying, so callback.onClose runs
                // with no ad held.
                if(rewardAd != null) {
                    rewardAd.b();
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
                        rewardAd.a(activity);
                    }
                });
            }

            @Override
            public void onReward(Map<String, Object> rewardInfo) {
                callback.onRewarded(true);
            }

            @Override
            public void onLoadFailed(com.calledex.openad.para.c_2 adLoadError) {
                super.onLoadFailed(adLoadError);
                callback.onRewardFailed();
            }
        });
        // Starts loading only after the listener is set, so no early event is missed.
        rewardAd.a();
    }
}
