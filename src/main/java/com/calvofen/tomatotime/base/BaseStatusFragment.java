/*
 * Gives the parent class's status views no loading or network-error view, and a no-content view
 * whose text click is passed to an optional Callback.
 */
package com.calvofen.tomatotime.base;

import android.view.View;
import android.widget.TextView;

import com.calvofen.tomatotime.R;

public abstract class BaseStatusFragment extends BaseFragment {
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onNoContentClick();
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected View getNoContentView() {
        // A new view is inflated on each call, and its click does nothing while no callback is
        // set.
        View view = View.inflate(getActivity(), R.layout.view_no_content, null);
        TextView textView = view.findViewById(R.id.txt_go_first_give);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onNoContentClick();
                }
            }
        });
        return view;
    }

    @Override
    protected View getNetworkErrorView() {
        return null;
    }

    protected boolean setNetworkErrorButtonVisiblity() {
        return false;
    }


}
