/*
 * Gives every subclass the same start order and one loading dialog. The dialog is created on first
 * use and reused by both show and hide. mContext is set before the layout and init, so subclasses
 * may use it there. At destroy, the dialog is hidden and the views are unbound before the platform
 * teardown.
 */
package com.calvofen.tomatotime.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calvofen.tomatotime.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity base: sets the content view, binds the views with ButterKnife, then calls init.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    protected abstract int getContentViewId();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        init(savedInstanceState);
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.create(this);
        }
        // No dialog is shown on a finishing activity, and a dialog that is already showing is left
        // alone, so repeated calls are harmless.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        hideLoadingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
