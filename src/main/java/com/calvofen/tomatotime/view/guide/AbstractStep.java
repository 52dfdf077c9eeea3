/*
 * Base for one guide step: the constructor inflates the step's layout, the controller then injects
 * itself and a view provider, and only after that is initViews called to build the overlay.
 * release drops any pending Handler work when the step is torn down.
 */
package com.calvofen.tomatotime.view.guide;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public abstract class AbstractStep
{

    /** Layout ID */
    protected abstract int getLayoutId();

    /** Initialize the view */
    protected abstract void initViews();

    protected Context mContext;
    protected View mView;
    protected Handler mHandler = new Handler();

    protected IStepController mStepController;
    protected IViewProvider mViewProvider;

    public AbstractStep(Context context)
    {
        mContext = context;
        // getLayoutId runs here, inside the base constructor and before subclass fields are
        // initialised, so implementations must return a constant.
        mView = View.inflate(context, getLayoutId(), null);
    }

    public View getRootView()
    {
        return mView;
    }

    /** Clear the pending Handler callbacks and messages */
    public void release()
    {
        mHandler.removeCallbacksAndMessages(null);

    }

    public void setStepControl(IStepController controller)
    {
        mStepController = controller;
    }

    public void setViewProvider(IViewProvider viewProvider) {
        mViewProvider = viewProvider;
    }
}
