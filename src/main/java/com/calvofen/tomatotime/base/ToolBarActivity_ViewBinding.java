/*
 * Wires an activity's toolbar and toolbar title view into its fields, and nulls those fields again
 * on unbind. The lookups throw if either id is absent from the layout or names a view of another
 * type.
 */
package com.calvofen.tomatotime.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

/**
 * Binds the toolbar and its title view for every ToolBarActivity.
 */
public class ToolBarActivity_ViewBinding implements Unbinder {
    private ToolBarActivity target;

    @UiThread
    public ToolBarActivity_ViewBinding(ToolBarActivity target) {
        // Searches from the window's decor view, so both ids may sit anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToolBarActivity_ViewBinding(ToolBarActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolBarActivity target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mToolbar = null;
        target.titleView = null;
    }
}
