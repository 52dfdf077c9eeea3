// Stand-in for Baidu's ad SDK (com.baidu.mobads) SplashLpCloseListener: the SDK is not served.
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onAdPresent();

    void onLpClosed();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();

    void onADLoaded();
}
