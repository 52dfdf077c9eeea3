/*
 * Runs a daily fruit-claiming screen: a grid of nine fruit cards, a remaining-chances counter and
 * a button that plays a rewarded video ad. FruitListLoader fetches the list and reports claims,
 * calling back through FruitActionCallback. The grid adapter marks claimed cards and picks the
 * first unclaimed card as the next prize, storing it in nextFruitsModel and nextPos. When the ad
 * grants its reward, that card is reported. On success the card is marked claimed, the counter
 * drops and the claim time is saved, which enforces a two-minute gap before the next attempt.
 * Leaving with a successful claim posts an event so other screens can reload their fruit cards.
 */
package com.calvofen.tomatotime.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.model.GetFruitsModel;
import com.calvofen.tomatotime.presenter.FruitActionCallback;
import com.calvofen.tomatotime.presenter.FruitListLoader;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.DeviceUtil;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.GlideUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.utils.ToastUtil;
import com.calvofen.tomatotime.utils.UIUtils;
import com.calledex.openad.listener.base.FullScreenAdListener;
import com.calledex.openad.manager.FullScreenAdManager;
import com.calledex.openad.para.AdContext;
import com.calledex.openad.para.AdLoadError;

import java.util.List;
import java.util.Map;

public class GetFruitActivity extends ToolBarActivity implements FruitActionCallback {

    @BindView(R.id.gv_fruits)
    GridView mGridView;

    @BindView(R.id.tv_have_count)
    TextView tvHaveCount;

    @BindView(R.id.iv_get_fruit)
    ImageView ivGetfruit;

    private CommonAdapter mAdapter;
    /**
     * Static, so it outlives this activity; it is released and nulled when the ad closes or fails
     * to load, when another claim replaces it, and when the activity is destroyed.
     */
    public static FullScreenAdManager rewardVideoAd;

    /**
     * Releases and clears the shared ad slot. Calling it when the slot is already empty does
     * nothing.
     */
    private static void releaseRewardVideoAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.release();
            rewardVideoAd = null;
        }
    }

    /**
     * The card to be claimed next and its adapter position. Both are set during the adapter's
     * first bind of an unclaimed card and reset after a successful claim.
     */
    private GetFruitsModel nextFruitsModel;
    private int nextPos;
    /**
     * Set after any successful claim and read on back press to decide whether to post the
     * re-request event.
     */
    private boolean isGetFruit; //是否有领取水果成功
    private FruitListLoader mPresenter;

    private void onGotoRewardAd(){
        // Returns at once if the activity can no longer be used, so no ad is created for a
        // finishing screen.
        if (!ContextUtils.checkContext(this)) {
            return;
        }
        AdContext.Builder builder = new AdContext.Builder();
        builder.setActivity(this);
        builder.setAdPosition("fruit_rewardvideo");
        builder.setSize(new int[]{UIUtils.getScreenWidth(this), (int)UIUtils.getHeight(this)});
        AdContext adContext = builder.build();
        // Any ad left from an earlier attempt is released before the static slot is overwritten,
        // so only one manager is held at a time.
        releaseRewardVideoAd();
        rewardVideoAd = new FullScreenAdManager(adContext);
        rewardVideoAd.setListener(new FullScreenAdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                releaseRewardVideoAd();
            }

            @Override
            public void onLoadFailed(AdLoadError error) {
                super.onLoadFailed(error);
                releaseRewardVideoAd();
            }

            @Override
            public void onAdLoaded() {
                // The show call is posted to the main looper and the context is checked again when
                // it runs, so the ad is shown on the UI thread and only while the activity is
                // still usable.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ContextUtils.checkContext(GetFruitActivity.this)) {
                            return;
                        }
                        rewardVideoAd.show(GetFruitActivity.this);
                    }
                }, 0);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (nextFruitsModel != null) {
                    mPresenter.reportFruit(nextFruitsModel.getFruits_product_id());
                }
            }
        });
        rewardVideoAd.load();
    }

    public static void startActivity(FragmentActivity activity) {
        if (ContextUtils.checkContext(activity)) {
            Intent intent = new Intent(activity, GetFruitActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected boolean isAppBarLayoutTransparent() {
        return true;
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_get_fruit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mPresenter = new FruitListLoader(mContext, this);
        setTitle("");
        ivGetfruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim flow runs only when DeviceUtil.isFastClick() returns true.
                if (DeviceUtil.isFastClick()) {
                    long lastTime = SPUtil.getValue("lastGetFruit", (long)0);
                    long cur = System.currentTimeMillis();
                    // The gap is 1000 * 60 * 2 = 120000 ms. If the last claim was saved 90 seconds
                    // ago, 90000 is below that limit, so a wait toast is shown and no ad is
                    // loaded.
                    if (cur - lastTime < 1000 * 60 * 2) {
                        ToastUtil.showToast("领取水果后有2分钟间隔，请稍后再来领取");
                        return;
                    }
                    // The remaining count is read back from the counter text, so that text must
                    // hold a plain integer, either from the layout or from the adapter and claim
                    // callbacks.
                    int count = Integer.parseInt(tvHaveCount.getText().toString());
                    if (count > 0) {
                        AnalyticsTracker.trackEvent(mContext, "click_look_reward_video");
                        onGotoRewardAd();
                    } else {
                        ToastUtil.showToast("没有机会了，请明天再来");
                    }
                }
            }
        });
        mAdapter = new CommonAdapter<GetFruitsModel>(mContext, R.layout.item_fruit_list, null) {
            @Override
            protected void convert(ViewHolder holder, GetFruitsModel item) {
                RelativeLayout rlBg = holder.getView(R.id.rl_bg);
                FrameLayout frameMask = holder.getView(R.id.fr_mask);
                ImageView ivFruit = holder.getView(R.id.iv_fruit);
                GlideUtil.loadImage(mContext, item.getIcon_url(), ivFruit, GlideUtil.getNoDefaultOptions());
                TextView tv = holder.getView(R.id.tv_name);
                // A claimed card gets the claimed background and the mask. If the claimed card is
                // the last cell (position 8 of the nine), the counter is forced to 0.
                if (item.getReceived() == 1) {
                    tv.setTextColor(Color.parseColor("#7E3E3F"));
                    tv.setText(item.getFruits_product_name() + "X1");
                    rlBg.setBackgroundResource(R.drawable.bg_fruit_have);
                    frameMask.setVisibility(View.VISIBLE);
                    if (holder.getCurrentPosition() == 8) { //最后一个也领取完了
                        tvHaveCount.setText("0");
                    }
                } else if (nextFruitsModel == null) {
                    nextFruitsModel = item;
                    nextPos = holder.getCurrentPosition();
                    tvHaveCount.setText((9 - nextPos) + "");
                    tv.setTextColor(Color.parseColor("#7E3E3F"));
                    tv.setText(nextFruitsModel.getFruits_product_name() + "X1");
                    rlBg.setBackgroundResource(R.drawable.bg_fruit_next);
                }
            }
        };
        mGridView.setAdapter(mAdapter);
        // The list is requested and the loading dialog shown. onFetchFruitsListSuccess hides the
        // dialog and fills the adapter, and the adapter starts with null data until then.
        mPresenter.loadFruitList();
        showLoadingDialog();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after the base class has set up the toolbar, so it replaces the navigation
        // icon with a white close icon and re-registers the toolbar as the action bar.
        Drawable icon = getResources().getDrawable(R.drawable.ic_close_filter_white);
        mToolbar.setNavigationIcon(icon);
        setSupportActionBar(mToolbar);
    }

    @Override
    public void onFetchFruitsListSuccess(List<GetFruitsModel> data) {
        hideLoadingDialog();
        mAdapter.setData(data);
    }

    @Override
    public void onGetFruitSuccess() {
        // Saving the claim time here is what the two-minute check in the button handler compares
        // against.
        SPUtil.setValue("lastGetFruit", System.currentTimeMillis());
        isGetFruit = true;
        if (nextFruitsModel !=null) {
            ToastUtil.showToast("成功获得" + nextFruitsModel.getFruits_product_name() + "卡片");
        }
        // Clearing nextFruitsModel lets the next rebind pick the following unclaimed card. The
        // counter becomes 8 - nextPos, so with nextPos 3 it shows 5.
        nextFruitsModel = null;
        ((GetFruitsModel)mAdapter.getData().get(nextPos)).setReceived(1);
        tvHaveCount.setText((8 - nextPos) + "");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFruitFail() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static ad so it does not keep running after this screen is gone.
        releaseRewardVideoAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event goes out only if at least one claim succeeded during this visit.
        if (isGetFruit) {
            EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_REREQUEST_FRUITCARD));
        }
    }
}
