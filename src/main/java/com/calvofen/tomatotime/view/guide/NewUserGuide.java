/*
 * Runs the new-user guide by step number. showGuide adds a clickable full-screen container to the
 * parent and calls nextStep, which swaps the current AbstractStep for the one numbered mStep + 1.
 * Steps report back through IStepController, and the host hears of progress through
 * IGuideCallback. mShowing gates nextStep; removal clears it, releases the current step and
 * detaches the container.
 */
package com.calvofen.tomatotime.view.guide;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.utils.SPUtil;

public class NewUserGuide implements IStepController, View.OnClickListener {
    private final String TAG = "NewUserGuide";
    public final int STEP_1 = 1;
    public final int STEP_2 = 2;

    private Context mContext;
    private ViewGroup mParentView;
    private RelativeLayout mContainer;

    private IViewProvider mViewProvider;
    private IGuideCallback mGuideCallback;

    private int bgColorDefault = 0xcc000000;

    /**
     * 当前引导步骤
     */
    private int mStep = 0;

    /**标记当前是不是处于强制引导页 和 页面的显示状态*/
    private boolean mShowing;

    private AbstractStep mCurrentStep;

    /**
     * A null parent leaves mContext null, which makes showGuide return without doing anything.
     * lastStep is the step number the guide resumes after.
     */
    public NewUserGuide(ViewGroup parentView, int lastStep) {
        if (parentView == null) {
            return;
        }
        mContext = parentView.getContext();
        mParentView = parentView;
        mStep = lastStep;
    }

    /**
     * Step numbers other than 1 and 2 give null. Each created step gets this controller and the
     * current view provider before the caller runs initViews.
     */
    private AbstractStep createStep(int stepNum) {
        AbstractStep step = null;
        switch (stepNum) {
            case STEP_1:
                step = new GuideStepFirst(mContext);
                break;
            case STEP_2:
                step = new GuideStepSecond(mContext);
                break;
            default:
                break;
        }
        if (step != null) {
            step.setStepControl(this);
            step.setViewProvider(mViewProvider);
        }
        return step;
    }

    public void destroy() {
        if (mCurrentStep != null) {
            mCurrentStep.release();
        }
    }

    @Override
    public int getStepLevel() {
        return mStep;
    }

    @Override
    public void nextStep() {
        if (!mShowing) {
            return;
        }

        // The outgoing step is released and its root detached before the next one is built, so
        // only one step view lives in the container.
        if (mStep != 0) {
            if (mCurrentStep != null) {
                mCurrentStep.release();
                mContainer.removeView(mCurrentStep.getRootView());
                mCurrentStep = null;
            }
        }

        // The value saved is mStep before incrementing, i.e. the step being left. With lastStep 0
        // it stores 0 and builds step 1; with lastStep 1 it builds step 2; with 2 or more,
        // createStep returns null and no step is shown.
        SPUtil.setValue("last_show_guide_step",mStep);
        mStep++;
        mCurrentStep = createStep(mStep);
        if (mCurrentStep != null) {
            mCurrentStep.initViews();
            Logger.t(TAG).d((Object) ("url: mStep=" + mStep));
            mContainer.setBackgroundColor(Color.TRANSPARENT); // disable guide view' background color
            // Index 0 puts the step's root beneath any children the wrapper layout already has.
            mContainer.addView(mCurrentStep.getRootView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mGuideCallback != null) {
                mGuideCallback.enterStep(mStep);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPresentClick() {
        // removeAll fires finishGuide before the host's onPresentClick is called.
        removeAll();
        if (mGuideCallback != null) {
            mGuideCallback.onPresentClick();
        }
    }

    public void removeAll() {
        removeViewsWithNoCallback();
        if (mGuideCallback != null) {
            mGuideCallback.finishGuide();
        }
    }

    @Override
    public void removeSelf() {
        removeAll();
    }

    public void removeViewsWithNoCallback() {
        // Clearing mShowing first makes any later nextStep call a no-op.
        mShowing = false;
        destroy();
        if (mParentView != null) {
            mParentView.removeView(mContainer);
        }
    }

    @Override
    public void setBackgroundTransparent() {
        mContainer.setBackgroundColor(Color.TRANSPARENT); // disable guide container's background color
    }

    public void setGuideCallback(IGuideCallback guideCallback) {
        mGuideCallback = guideCallback;
    }

    public void setViewProvider(IViewProvider viewProvider) {
        mViewProvider = viewProvider;
    }

    /**
     * 显示引导页
     */
    public void showGuide() {
        if (mContext == null) return;

        /**标记为处于强制引导页状态*/
        mShowing = true;

        mContainer = (RelativeLayout) View.inflate(mContext, R.layout.guide_main_wrapper, null);
        // Clickable, so touches on the container are consumed and do not reach the views
        // underneath.
        mContainer.setClickable(true); // avoid 穿透
        mParentView.addView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nextStep();
    }

}
