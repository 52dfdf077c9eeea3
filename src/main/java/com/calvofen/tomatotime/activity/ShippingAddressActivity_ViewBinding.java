/*
 * Binds the shipping address screen's views. The constructor looks up the required address list
 * and add button in the given root view, stores the list in the activity's mListView field, and
 * sends add-button taps to onAddAddressClick through ButterKnife's debouncing listener, which
 * ignores rapid repeat clicks. unbind undoes this, clearing the field and the listener before it
 * hands off to the parent binding.
 */
package com.calvofen.tomatotime.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;

public class ShippingAddressActivity_ViewBinding extends ToolBarActivity_ViewBinding {
    private ShippingAddressActivity target;
    private View viewAdd;

    @UiThread
    public ShippingAddressActivity_ViewBinding(ShippingAddressActivity shippingAddressActivity) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(shippingAddressActivity, shippingAddressActivity.getWindow().getDecorView());
    }

    @UiThread
    public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity shippingAddressActivity, View view) {
        super(shippingAddressActivity, view);
        this.target = shippingAddressActivity;
        shippingAddressActivity.mListView = Utils.findRequiredViewAsType(view, R.id.lv_address, "field 'mListView'", ListView.class);
        View tvAdd = Utils.findRequiredView(view, R.id.tv_add, "method 'onAddAddressClick'");
        this.viewAdd = tvAdd;
        tvAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shippingAddressActivity.onAddAddressClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShippingAddressActivity shippingAddressActivity = this.target;
        if (shippingAddressActivity != null) {
            this.target = null;
            shippingAddressActivity.mListView = null;
            // Removing the listener drops the anonymous listener's reference to the activity. A
            // second unbind finds target null and throws.
            this.viewAdd.setOnClickListener(null);
            this.viewAdd = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
