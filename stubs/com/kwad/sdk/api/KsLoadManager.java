// Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api) KsLoadManager: the SDK is not served; each load
// answers with a placeholder ad.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import adstub.PlaceholderAd;

public class KsLoadManager {

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    /**
     * The scene is ignored and onError is never called: each load answers on a post with one new
     * ad instead of asking Kuaishou's server.
     */
    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        final KsFullScreenVideoAd ad = new KsFullScreenVideoAd();
        PlaceholderAd.post(() -> listener.onFullScreenVideoAdLoad(Collections.singletonList(ad)));
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        final KsRewardVideoAd ad = new KsRewardVideoAd();
        PlaceholderAd.post(() -> listener.onRewardVideoAdLoad(Collections.singletonList(ad)));
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        final KsSplashScreenAd ad = new KsSplashScreenAd();
        PlaceholderAd.post(() -> listener.onSplashScreenAdLoad(ad));
    }
}
