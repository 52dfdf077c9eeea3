/*
 * Binds HomeActivity's tabLayout and rippleView from the source view; findRequiredViewAsType fails
 * when the id is missing or has the wrong type. unbind clears both fields, then the parent's
 * bindings.
 */
package com.calvofen.tomatotime;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;
import com.flyco.tablayout.CommonTabLayout;

public class HomeActivity_ViewBinding extends ToolBarActivity_ViewBinding {
    private HomeActivity activity;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
        activity.rippleView = Utils.findRequiredViewAsType(source, R.id.rippleView, "field 'rippleView'", RippleView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = activity;
        // A second unbind throws, because the first one set activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.tabLayout = null;
        target.rippleView = null;

        super.unbind();
    }
}
