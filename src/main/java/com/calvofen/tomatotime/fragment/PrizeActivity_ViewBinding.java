/*
 * ButterKnife view binding for PrizeActivity that wires the three @OnClick handlers to debounced
 * click listeners. Each view is kept in a field so unbind can detach its listener. A lookup throws
 * if the layout lacks the id, and the description string goes into the error message.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;

public class PrizeActivity_ViewBinding extends ToolBarActivity_ViewBinding {
    private PrizeActivity target;

    private View okView;
    private View chooseGiftView;
    private View shareView;

    @UiThread
    public PrizeActivity_ViewBinding(PrizeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws at bind time when the layout lacks this id, which stops a
        // missing button from failing silently.
        view = Utils.findRequiredView(source, R.id.button_ok, "method 'onOkClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_choose_gift0, "method 'onChooseGiftClick'");
        chooseGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseGiftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_share, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first, so a second unbind call throws instead of touching views that
        // are already null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        okView.setOnClickListener(null);
        okView = null;
        chooseGiftView.setOnClickListener(null);
        chooseGiftView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        // The base binding is released last, after this class has detached its own listeners.
        super.unbind();
    }
}
