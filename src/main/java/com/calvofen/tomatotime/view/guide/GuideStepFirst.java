/*
 * First guide step: it highlights the host's progress bar, places a tip panel beneath it, and
 * hides the real present view while a shaking copy is shown on top, all inside a Guide attached to
 * the step's root. initViews builds this only when a view provider is set and both target views
 * exist. Tapping the panel's start button logs an analytics event and asks the controller to
 * advance to the next step.
 */
package com.calvofen.tomatotime.view.guide;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

public class GuideStepFirst extends AbstractStep implements View.OnClickListener {
    private Guide mGuide;

    public GuideStepFirst(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_step_empty;
    }

    @Override
    protected void initViews() {
        // mViewProvider is injected by the controller after construction, so initViews must run
        // after setViewProvider. With no provider or a missing target view, the step stays an
        // empty layout.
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
        // Only the start button is given this listener, in showGuideView; clicks from other ids
        // are ignored.
        if (v.getId() == R.id.start_focus_tv) {
            AnalyticsTracker.trackEvent(mContext,"click_fj_xinshouyindao_wzdl");
            if (mStepController != null) {
                mStepController.nextStep();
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

        //1.列表信息展示
        int[] location = new int[2];
        boxTargetView.getLocationInWindow(location);
        // Top edge of the tip panel is the box's window y plus its height plus the 38 dp gap. For
        // example, y 500, height 120 and a gap of 76 px give 696.
        int realTop = location[1] + boxTargetView.getHeight() + UIUtils.dip2px(mContext,38f);
        View view = View.inflate(mContext, R.layout.view_new_user_lead_2, null);

        TextView titleView = view.findViewById(R.id.tv_title);
        TextView contentView = view.findViewById(R.id.tv_content);

        String firstLine = "1.连续专注100%就能领奖品";
        SpannableString spannableString = new SpannableString(firstLine);
        // Offsets 4 to 10 colour "专注100%" in the highlight colour; the end index is exclusive.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB616")),
                4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString);

        spannableString = new SpannableString("2.每天上限90分钟，中断无效，可补签1次");
        // Spans 6–10, 11–15 and 17–21 colour "90分钟", "中断无效" and "补签1次". Because 21 is the string's
        // length, changing the text means recounting these offsets.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB616")),
                6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB616")),
                11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB616")),
                17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);

        int screenW = UIUtils.getScreenWidth();
        // The panel gets the full screen width, left edge 0 and top realTop.
        mGuide.addView(view, screenW, 0, realTop);
        view.findViewById(R.id.start_focus_tv).setOnClickListener(listener);

        //2.餐盒隐藏，显示抖动提示
        presentTargetView.setVisibility(View.INVISIBLE);

        int[] location_box = new int[2];
        // INVISIBLE keeps the present's layout slot, so the window location read here still marks
        // where the shaking copy must sit over it.
        presentTargetView.getLocationInWindow(location_box);

        //餐盒抖动
        View guideView = View.inflate(mContext, R.layout.view_new_user_lead_1_box_shake, null);
        // The copy takes the present's width and its window x and y.
        mGuide.addView(guideView, presentTargetView.getWidth(), location_box[0], location_box[1]);
        LottieAnimationView animationView = guideView.findViewById(R.id.present_image_view);
        animationView.setImageResource(R.mipmap.skin_normal);
        AnimationUtil.startShakeAnimation(animationView);

        mGuide.setEveryWhereTouchable(false);
        mGuide.show();
    }
}
