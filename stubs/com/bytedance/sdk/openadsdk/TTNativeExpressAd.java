// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) TTNativeExpressAd: the SDK is not served.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstub.PlaceholderAd;

public class TTNativeExpressAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdDismiss();

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final View view;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = PlaceholderAd.view(context);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        // Always reports success, with width and height 0, on a later post, where Pangle's SDK
        // renders the ad and passes its real size.
        PlaceholderAd.post(() -> listener.onRenderSuccess(view, 0, 0));
    }

    public void showInteractionExpressAd(Activity activity) {
        PlaceholderAd.show(activity, () -> listener.onAdShow(view, 0), listener::onAdDismiss);
    }

    public void destroy() {
        listener = null;
    }
}
