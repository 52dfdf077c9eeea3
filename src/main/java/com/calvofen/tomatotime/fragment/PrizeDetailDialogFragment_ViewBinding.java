/*
 * ButterKnife binding that fills four view fields of PrizeDetailDialogFragment and wires the
 * cancel button to a debounced onCancelClick. unbind nulls those fields and detaches the listener,
 * and a second call throws.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class PrizeDetailDialogFragment_ViewBinding implements Unbinder {
    private PrizeDetailDialogFragment target;

    private View cancelView;

    @UiThread
    public PrizeDetailDialogFragment_ViewBinding(PrizeDetailDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the stated class. The
        // field name in the description appears in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.picBanner = Utils.findRequiredViewAsType(source, R.id.picBanner, "field 'picBanner'", Banner.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_min, "field 'tvTime'", TextView.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrizeDetailDialogFragment target = this.target;
        // Clearing target before the views means a repeated unbind fails fast rather than running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.picBanner = null;
        target.tvTime = null;
        target.circleIndicator = null;

        // Detaching the listener stops a late click from reaching a fragment whose fields are now
        // null.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
