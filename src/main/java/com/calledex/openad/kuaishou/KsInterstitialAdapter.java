/*
 * Loads a full-screen video ad through the ad SDK's load manager and plays it as an interstitial.
 * loadAd parses the position id, requests ads and keeps the first result in fullScreenVideoAd.
 * showAd later reads that field, so it has an effect only after a successful load. The SDK's
 * click, dismiss and play-start events become the listener's click, closed and impression calls.
 */
package com.calledex.openad.kuaishou;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.calledex.openad.base.interstitial.InterstitialAd;
import com.calledex.openad.para.AdLoadError;

import java.util.List;

public class KsInterstitialAdapter extends InterstitialAd {

    /**
     * Set by the load callback to the first returned ad; stays null until a load succeeds.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    @Override
    public void loadAd() {
        super.loadAd();
        long posId = PosIdUtils.parsePosId(this.posId);
        // A parsed id of 0 is taken as invalid, so no request is sent and failure is reported at
        // once.
        if (posId == 0L) {
            listener.onLoadFailed(new AdLoadError("KuaishouVideoInter failed: posId error--"));
            return;
        }

        final KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                listener.onLoadFailed(new AdLoadError(code, msg));
            }


            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                // Only the first ad of the list is kept; a null or empty list is reported as a
                // load failure.
                if (list != null && list.size() > 0) {
                    fullScreenVideoAd = list.get(0);
                    listener.onAdLoaded();
                } else {
                    listener.onLoadFailed(new AdLoadError("KuaishouVideoInter load error----"));
                }
            }
        });
    }

    @Override
    public void release() {
    }

    @Override
    public void showAd(Activity activity) {
        // Playback starts only if an ad was loaded and the SDK still reports it usable; otherwise
        // the call does nothing and no listener event fires.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
            // The interaction listener is attached on each show, just before playing, so this
            // playback's events reach the adapter's listener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    listener.onAdClick();
                }

                @Override
                public void onPageDismiss() {
                    listener.onAdClosed();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {

                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onVideoPlayStart() {
                    listener.onAdImpression();
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, null);
        }
    }
}
