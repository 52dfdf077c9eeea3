package com.calvofen.tomatotime.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog base that keeps the context it was made with.
 */
public class BaseDialog extends Dialog {

    /**
     * The context the caller passed in. getContext() returns a theme-wrapped one instead.
     */
    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
}
