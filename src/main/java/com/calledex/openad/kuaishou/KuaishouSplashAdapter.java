/*
 * Loads a splash screen ad and shows it as a fragment inside the container from the ad context.
 * loadAd parses the placement from the strategy and requests the ad. On success it hands the ad to
 * renderSplashAd, which wires SDK events to the splash listener and inserts the fragment. The
 * context is cast to FragmentActivity, so the splash must be hosted in one. A show error is
 * reported as a timeout, and the end of display as time over.
 */
package com.calledex.openad.kuaishou;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.calledex.openad.base.splash.SplashAd;
import com.calledex.openad.para.AdLoadError;
import com.calledex.openad.util.Logger;

public class KuaishouSplashAdapter extends SplashAd {

    @Override
    public void loadAd() {
        super.loadAd();

        long posId = PosIdUtils.parsePosId(strategy.getPlacement());
        // A parsed id of 0 aborts the load with an error, and the SDK is never called.
        if (posId == 0L) {
            listener.onError(new AdLoadError("loadKsSplash failed: posId error--"));
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The SDK code is kept as is, and its message gets a prefix naming the load step.
                listener.onError(new AdLoadError(code, "loadKsSplash failed: " + msg));
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                Logger.info("onADLoaded");
                renderSplashAd(ksSplashScreenAd);
            }
        });
    }

    /**
     * Registers the interaction callbacks first, puts the splash fragment in the container, then
     * reports loaded with a null payload.
     */
    private void renderSplashAd(KsSplashScreenAd ksSplashScreenAd) {
        // 获取SplashFragment
        Fragment fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClick();
            }

            @Override
            public void onAdShowError(int code, String msg) {
                // Show failures go out as a timeout, not as an error, so the caller handles both
                // on the same path.
                listener.onTimeOut();
            }

            @Override
            public void onAdShowStart() {
                listener.onAdShow();
            }

            @Override
            public void onAdShowEnd() {
                Logger.info("onADLoaded");
                listener.onAdTimeOver();
            }

            @Override
            public void onSkippedAd() {
                listener.onAdSkip();
            }
        });
        ((FragmentActivity) adContext.getContext()).getSupportFragmentManager().beginTransaction()
                .replace(adContext.getContainer().getId(), fragment).commitAllowingStateLoss();
        // Runs after the fragment transaction, which replaces any fragment already in the
        // container; commitAllowingStateLoss lets the commit go through even after the activity
        // state was saved. No ad object is passed with the event.
        listener.onLoaded(null);
    }
}
