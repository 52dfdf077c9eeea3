/*
 * Runs a guide over this screen's layout before a focus run, then passes on the fruit the screen
 * was started with. The fruit travels as the serializable "fruitModel" extra: startActivity writes
 * it and init reads it back. The guide gets its anchor views through the IViewProvider methods and
 * reports its end through finishGuide, which opens TomatoTimeActivity with that fruit. The guide
 * object lives from init until onDestroy, where it is destroyed.
 */
package com.calvofen.tomatotime.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseActivity;
import com.calvofen.tomatotime.model.FruitModel;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.view.guide.IGuideCallback;
import com.calvofen.tomatotime.view.guide.IViewProvider;
import com.calvofen.tomatotime.view.guide.NewUserGuide;

/**
 * 首次专注前的新手引导（NewUserGuide 的两步），引导结束后开始专注
 */
public class TomatoGuideActivity extends BaseActivity implements IViewProvider, IGuideCallback {

    private FruitModel mFruit;
    private NewUserGuide mGuide;

    public static void startActivity(FragmentActivity activity, FruitModel fruitModel) {
        // When checkContext rejects the activity, the call does nothing and no screen opens.
        if (ContextUtils.checkContext(activity)) {
            Intent intent = new Intent(activity, TomatoGuideActivity.class);
            intent.putExtra("fruitModel", fruitModel);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tomato_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mFruit = (FruitModel) getIntent().getSerializableExtra("fruitModel");
        ViewGroup root = findViewById(R.id.fl_guide_root);
        mGuide = new NewUserGuide(root, 0);
        mGuide.setViewProvider(this);
        mGuide.setGuideCallback(this);
        // 步骤按控件在窗口中的位置摆放，等布局完成再显示
        root.post(() -> mGuide.showGuide());
    }

    @Override
    public View getMagicProgressBarView() {
        return findViewById(R.id.mpbl_guide_progress);
    }

    @Override
    public View getPresentView() {
        return findViewById(R.id.lav_guide_present);
    }

    @Override
    public void enterStep(int step) {
    }

    @Override
    public void onPresentClick() {
    }

    @Override
    public void finishGuide() {
        TomatoTimeActivity.startActivity(this, mFruit);
        // Finishing after the timer screen starts takes the guide off the back stack, so Back from
        // the timer does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGuide.destroy();
    }
}
