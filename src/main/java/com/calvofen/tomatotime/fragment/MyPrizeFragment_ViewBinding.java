/*
 * Binds the single FrameLayout field of MyPrizeFragment and clears it again on unbind; no click
 * listeners are involved.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

public class MyPrizeFragment_ViewBinding implements Unbinder {
    private MyPrizeFragment target;

    @UiThread
    public MyPrizeFragment_ViewBinding(MyPrizeFragment target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPrizeFragment target = this.target;
        // target becomes null after the first unbind, so calling unbind a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.frameLayout = null;
    }
}
