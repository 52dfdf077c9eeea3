/*
 * Subclasses supply the layout and bindView, and may override the theme, gravity, size and
 * outside-tap rule. The context is taken in onAttach. The theme is applied in onCreate before the
 * arguments and presenter are read. The window attributes are applied in every onStart. The view
 * binding is released in onDestroyView. canUpdateUi is the check for work that reaches the views
 * after an asynchronous wait.
 */
package com.calvofen.tomatotime.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog fragment base: reads its arguments and presenter in onCreate, inflates
 * getContentViewId(), binds the views with ButterKnife and hands the root to bindView. The window
 * takes the theme, gravity, size and outside-touch rule that the subclass gives.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Context mContext;
    private Unbinder mUnbinder;

    public abstract int getContentViewId();

    public abstract void bindView(View view);

    protected abstract void initPresenter();

    protected void getExtraArguments() {
    }

    /**
     * 0 keeps DialogFragment's default style; any nonzero style resource also switches the dialog
     * to STYLE_NO_TITLE.
     */
    protected int getCustomTheme() {
        return 0;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * With the default true, a tap outside the window dismisses the dialog.
     */
    public boolean getCancelOutside() {
        return true;
    }

    /**
     * True only while the fragment is added, not being removed or detached, and has both an
     * activity and a context; callbacks that can arrive after the dialog is gone should check it
     * before touching views.
     */
    public boolean canUpdateUi() {
        return isAdded() && !isRemoving() && !isDetached() && getActivity() != null && getContext() != null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before DialogFragment builds its dialog; a later call would
        // not affect a dialog already created.
        if (getCustomTheme() != 0) {
            setStyle(STYLE_NO_TITLE, getCustomTheme());
        }
        // Arguments are read before initPresenter, so the presenter setup can already use them.
        getExtraArguments();
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown embedded rather than as a dialog, and
        // then these window settings are skipped.
        if (getDialog() != null) {
            // The title feature is requested here, before DialogFragment sets this view as the
            // dialog content, because a window feature must be requested before content is added.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(getCancelOutside());
        }
        View view = inflater.inflate(getContentViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on each start, once the dialog exists; for example, a subclass returning
        // MATCH_PARENT from getWidth gets a full-width window anchored by its gravity.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = getGravity();
            params.width = getWidth();
            params.height = getHeight();
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released when the view is destroyed, since the fragment may outlive it
        // and get a new view in a later onCreateView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
