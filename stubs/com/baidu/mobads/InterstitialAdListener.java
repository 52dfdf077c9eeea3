// Stand-in for Baidu's ad SDK (com.baidu.mobads) InterstitialAdListener: the SDK is not served.
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
