// Stand-in for the old Pangle splash loader (not served): a plain placeholder ad, a blank view that
// reports loaded, shown and time over, so the caller's flow runs to its end.
package com.android.ttlib;

import android.view.View;

import com.common.adlib.base.BaseAd;
import com.common.adlib.bean.AdBean;

public class TTAdLoader extends BaseAd {

    public TTAdLoader(AdBean adBean) {
    }

    @Override
    public void load(AdListener listener, int timeoutMillis) {
        container.addView(new View(activity));
        listener.onLoaded();
        listener.onAdShow();
        container.post(listener::onAdTimeOver);
    }
}
