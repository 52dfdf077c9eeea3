/*
 * Binds the sign-in detail screen's close icon and container layout into the activity's icCancel
 * and rlContainer fields. The root is the window decor view unless another view is given. The
 * activity attaches its click handlers to these fields in initViews, so binding has to be done
 * before that. unbind nulls both fields and then the parent's bindings; a second call throws
 * IllegalStateException.
 */
package com.calvofen.tomatotime.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;

public class SignInRecordDetailActivity_ViewBinding extends ToolBarActivity_ViewBinding {
    private SignInRecordDetailActivity target;

    @UiThread
    public SignInRecordDetailActivity_ViewBinding(SignInRecordDetailActivity signInRecordDetailActivity) {
        this(signInRecordDetailActivity, signInRecordDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public SignInRecordDetailActivity_ViewBinding(SignInRecordDetailActivity signInRecordDetailActivity, View view) {
        super(signInRecordDetailActivity, view);
        this.target = signInRecordDetailActivity;
        // Both lookups are required and fail if the layout lacks ic_cancel or rl_container.
        signInRecordDetailActivity.icCancel = Utils.findRequiredViewAsType(view, R.id.ic_cancel, "field 'icCancel'", ImageView.class);
        signInRecordDetailActivity.rlContainer = Utils.findRequiredViewAsType(view, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SignInRecordDetailActivity signInRecordDetailActivity = this.target;
        if (signInRecordDetailActivity != null) {
            this.target = null;
            signInRecordDetailActivity.icCancel = null;
            signInRecordDetailActivity.rlContainer = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
