/*
 * Binds the sign-in record screen's tip text view into the activity's tvTip field on top of the
 * parent binding. By default the root is the window decor view. unbind clears tvTip and then the
 * parent's bindings. A second call throws IllegalStateException because target is already null.
 */
package com.calvofen.tomatotime.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;

public class SignInRecordActivity_ViewBinding extends ToolBarActivity_ViewBinding {
    private SignInRecordActivity target;

    @UiThread
    public SignInRecordActivity_ViewBinding(SignInRecordActivity signInRecordActivity) {
        this(signInRecordActivity, signInRecordActivity.getWindow().getDecorView());
    }

    @UiThread
    public SignInRecordActivity_ViewBinding(SignInRecordActivity signInRecordActivity, View view) {
        super(signInRecordActivity, view);
        this.target = signInRecordActivity;
        // The lookup fails if the layout has no tv_tip view, so the list screen's layout must
        // provide it.
        signInRecordActivity.tvTip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        SignInRecordActivity signInRecordActivity = this.target;
        if (signInRecordActivity != null) {
            this.target = null;
            signInRecordActivity.tvTip = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
