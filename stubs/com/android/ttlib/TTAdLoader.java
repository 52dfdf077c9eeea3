// Stand-in for the old Pangle splash library com.android.ttlib (TTAdLoader): not served; it shows a
// placeholder splash in the container.
package com.android.ttlib;

import com.common.adlib.base.BaseAd;
import com.common.adlib.bean.AdBean;

import adstub.PlaceholderAd;

public class TTAdLoader extends BaseAd {

    public TTAdLoader(AdBean adBean) {
    }

    @Override
    public void load(final AdListener listener, int timeout) {
        PlaceholderAd.post(() -> {
            container.removeAllViews();
            container.addView(PlaceholderAd.view(activity));
            listener.onLoaded();
        }, listener::onAdShow, listener::onAdTimeOver);
    }
}
