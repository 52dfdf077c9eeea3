/*
 * A loading dialog, built through static factories, that inflates a wrap-content layout with one
 * text view, optionally raises its window type, and applies the text settings held in fields.
 * Settings from setLoadingText are only stored on the instance and are read by init during
 * onCreate, so they must be set before the dialog is first created or shown.
 */
package com.calvofen.tomatotime.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvofen.tomatotime.R;

/**
 * 说明 : 自定义个登陆的Dialog,
 */

public class LoadingDialog extends BaseDialog {

    private String mLoadingString;
    private TextView mLoadingTextView;
    private boolean mShowLoadingText = true;
    /**
     * Window type to apply in onCreate; values outside the application window range are ignored
     * there.
     */
    private int windowType = WindowManager.LayoutParams.TYPE_APPLICATION;

    private LoadingDialog(Context context) {
        this(context, R.style.loadingDialog);
        mContext = context;
    }

    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private LoadingDialog(Context context, int themeResId, int windowType) {
        super(context, themeResId);
        mContext = context;
        this.windowType = windowType;
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public static LoadingDialog create(Context context, int windowType) {
        return new LoadingDialog(context, R.style.loadingDialog, windowType);
    }

    /**
     * Runs after setContentView, since tv_login only exists once the layout is inflated. A null or
     * empty loading string keeps whatever text the layout supplies.
     */
    private void init() {
        mLoadingTextView = findViewById(R.id.tv_login);
        if (!mShowLoadingText) {
            mLoadingTextView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mLoadingString)) {
                mLoadingTextView.setText(mLoadingString);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_login, null), params);
        Window window = getWindow();
        if (window != null) {
            try {
                // Only application-level types are set; any other value leaves the window's own
                // type as it is. Exceptions from setType are printed, not thrown, so the dialog
                // still gets built.
                if (this.windowType >= WindowManager.LayoutParams.TYPE_APPLICATION &&
                        this.windowType <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW) {
                    window.setType(this.windowType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        init();
    }

    /**
     * 是否显示Loading内容,若显示，设置显示内容
     *
     * @param loadingText 传入的显示文字
     * @param isShow      是否显示文字
     */
    public LoadingDialog setLoadingText(String loadingText, boolean isShow) {
        // Returns this for chaining, e.g. create(context).setLoadingText(text, true).
        this.mLoadingString = loadingText;
        this.mShowLoadingText = isShow;
        return this;
    }
}
