/*
 * Shows a swipeable guide built from three drawable images and closes when the start button is
 * tapped. onCreate wires the button, then initViewPager builds one full-size ImageView per image
 * and hands the list to GuidePageAdapter. The activity listens for page changes itself and reveals
 * the start button only on the last page. Whenever the activity is destroyed, it stores a flag
 * through SPUtil marking the guide as shown.
 */
package com.calvofen.tomatotime.view.guideviewpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    private List<View> viewList;

    private int[] imageIdArray;

    private ViewGroup pointContainer;

    private ImageView iv_point;

    private ImageView[] ivPointArray;

    private ImageButton ib_start;

    /**
     * Launches the guide from the given activity with no extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which is why this call
        // comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);
        ib_start = findViewById(R.id.ib_guide_start);
        ib_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which saves the shown flag.
                finish();
            }
        });
        initViewPager();
    }

    /*
     * 初始化ViewPager
     **/
    private void initViewPager() {
        viewPager = findViewById(R.id.viewpager);
        // The page count and the last-page check in onPageSelected both come from this array's
        // length.
        imageIdArray = new int[]{R.drawable.meau7, R.drawable.meau8, R.drawable.menu9};
        viewList = new ArrayList<>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int len = imageIdArray.length;
        for (int i = 0; i < len; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            // Each image is set as the background, so it stretches to fill the full-size page.
            imageView.setBackgroundResource(imageIdArray[i]);
            viewList.add(imageView);
        }
        viewPager.setAdapter(new GuidePageAdapter(viewList));//设置适配器
        viewPager.setOnPageChangeListener(this);//监听滑动事件

    }

    /*
     * 初始化指示器
     **/
    private void initPoint() {
        pointContainer = findViewById(R.id.ll_container);
        ivPointArray = new ImageView[viewList.size()];
        int len = viewList.size();
        for (int i = 0; i < len; i++) {
            iv_point = new ImageView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(20, 20);
            iv_point.setLayoutParams(params);
            iv_point.setPadding(30, 0, 30, 0);
            ivPointArray[i] = iv_point;
            pointContainer.addView(ivPointArray[i]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With three images the start button appears only at position 2 and is hidden at positions
        // 0 and 1.
        if (position == imageIdArray.length - 1) {
            ib_start.setVisibility(View.VISIBLE);
        } else {
            ib_start.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, so leaving the guide with back also marks it as shown, not
        // just tapping the start button.
        SPUtil.setValue("has_show_guide_complete", true);
    }
}
