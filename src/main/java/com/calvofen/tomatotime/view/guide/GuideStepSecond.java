/*
 * Second guide step: like the first, it highlights the progress bar inside a Guide on the step's
 * root. It then places a plain tip text below the bar and a tappable shaking present over the
 * hidden real one. Tapping that present logs an analytics event and calls the controller's
 * onPresentClick, which ends the guide rather than advancing it.
 */
package com.calvofen.tomatotime.view.guide;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.utils.AnimationUtil;
import com.calvofen.tomatotime.utils.UIUtils;
import com.calvofen.tomatotime.view.guide.guideview.Guide;
import com.calvofen.tomatotime.view.guide.guideview.HoleBean;

/**
 * 点击餐盒引导
 */
public class GuideStepSecond extends AbstractStep implements View.OnClickListener {
    private Guide mGuide;

    public GuideStepSecond(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_step_empty;
    }

    @Override
    protected void initViews() {
        // Runs only after the controller has injected the provider; without it, or without either
        // target view, nothing is drawn.
        if(mViewProvider != null){
            View boxView = mViewProvider.getMagicProgressBarView();
            View presentView = mViewProvider.getPresentView();
            if (boxView != null && presentView != null) {
                showGuideView((ViewGroup) mView,boxView,presentView,this);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // present_layout is the only view given this listener, in showGuideView.
        if (v.getId() == R.id.present_layout) {
            AnalyticsTracker.trackEvent(mContext,"click_fj_xinshouyindao_rych");
            //餐盒抖动到点击取表扬是第2步，完成，关闭所有的引导页
            if (mStepController != null) {
                mStepController.onPresentClick();
            }
        }
    }

    /**
     * 显示蒙层引导页
     * @param parent
     * @param boxTargetView 参照目标
     * @param presentTargetView
     * @param listener
     */
    private void showGuideView(ViewGroup parent, View boxTargetView, View presentTargetView, View.OnClickListener listener) {
        //防止重复展示
        if (mGuide != null) {
            mGuide.remove();
        }

        mGuide = new Guide(parent);
        mGuide.addHighLightView(boxTargetView, HoleBean.TYPE_ROUNDRECT, 0, 0, 0,0);

        //1.提示文字展示
        int[] boxLoc = new int[2];
        boxTargetView.getLocationInWindow(boxLoc);
        // Uses the same placement rule as step one, but with a 49 dp gap. For example, y 500,
        // height 120 and a gap of 98 px put the text at 718.
        int realTop = boxLoc[1] + boxTargetView.getHeight() + UIUtils.dip2px(mContext,49f);
        TextView tipTextView = new TextView(mContext);
        tipTextView.setTextColor(mContext.getResources().getColor(R.color.gray_text));
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tipTextView.setText("点击，领取你的专注荣耀！");

        mGuide.addView(tipTextView, 0, realTop);

        //2.餐盒抖动提示,餐盒隐藏显示
        presentTargetView.setVisibility(View.INVISIBLE);
        // The present is made INVISIBLE rather than GONE, so it keeps its place and the location
        // read next is still valid.
        int[] loc = new int[2];
        presentTargetView.getLocationInWindow(loc);

        View alertView = View.inflate(mContext, R.layout.view_new_user_lead_2_box_shake, null);
        // The overlay is shifted left by 14 dp and up by 21 dp from the present's window position.
        // With the present at (300, 800) and offsets of 28 and 42 px, it lands at (272, 758).
        mGuide.addView(alertView, loc[0] - UIUtils.dip2px(mContext, 14f), loc[1] - UIUtils.dip2px(mContext, 21f));

        alertView.findViewById(R.id.present_layout).setOnClickListener(this);
        LottieAnimationView animationView = alertView.findViewById(R.id.present_image_view);
        animationView.setImageResource(R.mipmap.skin_normal);
        AnimationUtil.startShakeAnimation(animationView);

        mGuide.setEveryWhereTouchable(false);
        mGuide.show();
    }
}
