/*
 * Shows the user's farm: a nine-cell grid of fruit trees, card and player counts, and a one-key
 * charge button that unlocks once all nine fruits are acquired. init creates a FarmPresenter,
 * builds the views and grid adapter, asks the presenter to load and starts the scenery animations.
 * The presenter answers through the FarmView callbacks, and showFarmData hands the result to
 * bindFarmData, which lays fruits into grid slots by their sort value. Received PrizeStatusEvent
 * posts trigger a reload, and a successful charge posts one itself. farmModel keeps the last bound
 * data for the market button.
 */
package com.calvofen.tomatotime.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.ExchangeCardActivity;
import com.calvofen.tomatotime.activity.GetFruitActivity;
import com.calvofen.tomatotime.activity.PlayingMethodActivity;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.base.BaseFragment;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.config.AppConfig;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.manager.LoginUserManager;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.FarmModel;
import com.calvofen.tomatotime.model.FarmModel.FarmFruitModel;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.presenter.FarmPresenter;
import com.calvofen.tomatotime.presenter.FarmView;
import com.calvofen.tomatotime.utils.AnimationUtil;
import com.calvofen.tomatotime.utils.CommonUtil;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.GlideUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.utils.ToastUtil;
import com.calvofen.tomatotime.utils.ToolUtil;
import com.calvofen.tomatotime.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FarmView so FarmPresenter can push loading, data and error states back; every
 * callback first checks the context and returns silently once it is gone.
 */
public class FarmFragment extends BaseFragment implements FarmView {

    @BindView(R.id.iv_cloud)
    ImageView ivCloud;
    @BindView(R.id.iv_farm_windmill_leaf)
    ImageView ivFarmWindmillLeaf;

    @BindView(R.id.tv_exchange_card_num)
    TextView tvRetroactiveCardNum;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_short_fruit_num)
    TextView tvShortFruitNum;
    @BindView(R.id.grid_view)
    GridView mGridView; // 9宫格果树
    @BindView(R.id.iv_one_key_charge)
    ImageView ivOneKeyCharge;
    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.iv_market)
    ImageView ivMarket;
    @BindView(R.id.iv_get_fruit)
    ImageView ivGetFruit;

    /**
     * Created afresh in each init; loads the farm data and performs the one-key charge request
     * whose results come back through the retroactive callbacks.
     */
    private FarmPresenter presenter;
    private CommonAdapter<FarmFruitModel> adapter;
    /**
     * Last farm data that reached bindFarmData; stays null until the first successful load, and
     * onMarketClick then shows a toast instead of opening the exchange screen.
     */
    private FarmModel farmModel;

    public static FarmFragment newInstance() {
        FarmFragment fragment = new FarmFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void prepareState() {
        
    }

    private void setupViews() {
        // Pairs with the unregister in onDestroy; PrizeStatusEvent posts reach this fragment only
        // between those two calls.
        EventUtil.register(this);
        // The "ad_switch" preference, default false, both reveals the get-fruit button and decides
        // whether empty grid cells react to taps.
        if (SPUtil.getValue("ad_switch", false)) {
            ivGetFruit.setVisibility(View.VISIBLE);
        }
        // The default user icon serves as placeholder and error image; with no logged-in user the
        // avatar view keeps its layout state.
        RequestOptions options = GlideUtil.getDynamicOptions(true, R.mipmap.default_user_icon, R.mipmap.default_user_icon);
        boolean hasLogin = LoginUserManager.getInstance().hasLogin();
        if (hasLogin) {
            ivHeadIcon.setVisibility(View.VISIBLE);
            User user = UserManager.getInstance().getUser();
            GlideUtil.loadImage(mContext, user.getUserImg(), ivHeadIcon, options);
        }

        // Adapter starts with null data; cells appear only after bindFarmData supplies a padded
        // list of nine.
        adapter = new CommonAdapter<FarmModel.FarmFruitModel>(mContext, R.layout.item_farm_fruit, null) {
            @Override
            protected void convert(ViewHolder holder, FarmModel.FarmFruitModel farmFruit) {
                ImageView ivFarmTree = holder.getView(R.id.iv_farm_tree);
                TextView tvFruitNum = holder.getView(R.id.tv_fruit_num);

                // A cell counts as acquired only with a positive product number, the same test
                // bindFarmData uses for total, so the grid and the shortage text agree.
                boolean acquired = farmFruit.getProductNumber() > 0;
                if (acquired) {
                    GlideUtil.loadImage(mContext, farmFruit.getIconUrl(), ivFarmTree, GlideUtil.getNoDefaultOptions());
                    tvFruitNum.setText(getString(R.string.farm_tree_num, farmFruit.getProductNumber()));
                    ivFarmTree.setOnClickListener(null);
                } else {
                    ivFarmTree.setImageResource(R.mipmap.default_tree_icon);
                    tvFruitNum.setText("");
                    // The listener is set only on unacquired cells; an acquired cell clears it,
                    // so a recycled view does not keep it. Clickability gates it here.
                    ivFarmTree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GetFruitActivity.startActivity(getActivity());
                        }
                    });
                    if (SPUtil.getValue("ad_switch", false)) {
                        ivFarmTree.setClickable(true);
                    } else {
                        ivFarmTree.setClickable(false);
                    }
                }

            }
        };
        mGridView.setAdapter(adapter);
    }

    private void startAnimations() {
        // The cloud drifts from 0 to 100 dp along X and the windmill leaf rotates, both given
        // AppConfig.minIntervalMillis; onDestroy stops both.
        AnimationUtil.startTranslationXObjectAnimator(ivCloud, AppConfig.minIntervalMillis, 0, UIUtils.dip2px(mContext, 100));
        AnimationUtil.rotateView(mContext, ivFarmWindmillLeaf, AppConfig.minIntervalMillis);

        // Disabled until farm data arrives; bindFarmData enables it only when total reaches 9.
        ivOneKeyCharge.setEnabled(false);
    }

    /**
     * Applies one presenter result to the header texts, the nine-cell grid and the charge button.
     * Returns early when the context is gone or the data is null, leaving earlier texts and
     * farmModel untouched.
     */
    private void bindFarmData(FarmModel farmData) {
        if (!ContextUtils.checkContext(getContext())) {
            return;
        }
        if (farmData == null) {
            return;
        }
        farmModel = farmData;
        tvRetroactiveCardNum.setText(getString(R.string.retroactive_card_num, farmData.getSignInCount()));
        tvRetroactiveCardNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the sign-in count from the data captured by this bind; each later bind
                // replaces the listener, so it follows the newest data.
                ExchangeCardActivity.startActivity(getActivity(), farmData.getSignInCount());
            }
        });
        // A positive server count wins and is stored under "UserNum"; zero or negative falls back
        // to the last stored count, or 22945 if none was ever stored.
        int tomatoUserNum = SPUtil.getValue("UserNum", 22945);
        if (farmData.getTomatoUserNum() > 0) {
            tomatoUserNum = farmData.getTomatoUserNum();
            SPUtil.setValue("UserNum", farmData.getTomatoUserNum());
        }
        tvPeople.setText(getString(R.string.farm_total_people, tomatoUserNum));

        List<FarmFruitModel> fruits = farmData.getUserFruitsRunResponses();
        // total starts at the number of entries and loses one for each entry without product, so
        // it ends as the number of acquired fruits.
        int total = 0;
        List<FarmFruitModel> dataList = new ArrayList<>(9);

        if (!ToolUtil.isEmptyCollects(fruits)) {
            total = fruits.size();
            for (int i = 0; i < fruits.size(); i++) {
                FarmFruitModel farmFruit = fruits.get(i);

                int sort = farmFruit.getSort(); // 从1开始

                if (farmFruit.getProductNumber() <= 0) {
                    total--;
                }

                // Blanks fill the gap so each fruit lands at index sort - 1. Example: sorts 1 and
                // 3 give [fruit1, blank, fruit3]. A sort at or below the current size adds no
                // blank, and the fruit is simply appended.
                while (dataList.size() < sort - 1) {
                    dataList.add(new FarmFruitModel());
                }
                dataList.add(farmFruit);
            }
        }
        // Pads to nine so the grid always shows nine cells; padding only adds, so a list already
        // nine or longer passes through as is.
        while (dataList.size() < 9) {
            dataList.add(new FarmFruitModel());
        }

        adapter.setData(dataList);

        // Example: four acquired fruits show a shortage of 9 - 4 = 5.
        tvShortFruitNum.setText(getString(R.string.short_fruit_num, 9 - total));

        ivOneKeyCharge.setEnabled(total >= 9);

    }

    @Override
    public void showFarmLoading() {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }
        showLoadingDialog();
    }

    @Override
    public void showFarmData(FarmModel farmData) {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }
        // Hides the dialog opened by showFarmLoading before binding; bindFarmData repeats its own
        // context check.
        hideLoadingDialog();
        bindFarmData(farmData);
    }

    @Override
    public void showFarmError(int code, String message) {
        if (!ContextUtils.checkContext(getContext())) {
            return;
        }
        hideLoadingDialog();
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public void showRetroactiveLoading() {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }
        showLoadingDialog();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_farm;
    }

    /**
     * Presenter, views, the network load and animations are set up on every view creation: a view
     * made again after a replace starts with an empty adapter.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        presenter = new FarmPresenter(CommonUtil.getApplication(), this);

        prepareState();

        setupViews();

        presenter.loadFarmData();
        startAnimations();
    }

    @Override
    public void showRetroactiveSuccess() {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }
        hideLoadingDialog();
        // The charge dialog is shown first, then a farm-card event is posted; this fragment's own
        // subscriber receives it and reloads, so the grid reflects the charge.
        ChargeDialogFragment.newInstance().show(getFragmentManager(), "ChargeDialogFragment");
        EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_REREQUEST_FARMCARD));
    }

    @Override
    public void showRetroactiveError(int code, String message) {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }
        hideLoadingDialog();
        ToastUtil.showToast(mContext, message);
    }

    /**
     * Reloads the farm when a fruit is earned or the fruit or farm cards change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFarmDataChanged(PrizeStatusEvent event) {
        // Events arriving while canUpdateUi is false are dropped, not queued; the next init loads
        // fresh data anyway.
        if (!canUpdateUi()) {
            return;
        }
        if (event == null) {
            return;
        }
        int type = event.type;
        switch (type) {
            case PrizeStatusEvent.TYPE_GET_FRIUTE:
            case PrizeStatusEvent.TYPE_REREQUEST_FRUITCARD:
            case PrizeStatusEvent.TYPE_REREQUEST_FARMCARD:
                presenter.loadFarmData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Animations are stopped only while the views are still bound; the unregister always runs,
        // matching the register in setupViews.
        super.onDestroy();
        if (ivCloud != null) {
            AnimationUtil.stopAnimation(ivCloud);
        }
        if (ivFarmWindmillLeaf != null) {
            AnimationUtil.stopAnimation(ivFarmWindmillLeaf);
        }
        EventUtil.unregister(this);
    }

    @OnClick(R.id.iv_get_fruit)
    public void onFruitGet() {
        GetFruitActivity.startActivity(getActivity());
        AnalyticsTracker.trackEvent(mContext, "click_get_fruit");
    }

    @OnClick(R.id.iv_market)
    public void onMarketClick() {
        if (farmModel == null) {
            ToastUtil.showToast("当前无农场卡");
            return;
        }
        ExchangeCardActivity.startActivity(getActivity(), farmModel.getSignInCount());
        AnalyticsTracker.trackEvent(mContext, "click_market");
    }

    @OnClick(R.id.iv_one_key_charge)
    public void onOneKeyChargeClick() {
        AnalyticsTracker.trackEvent(mContext, "click_fj_nongchang_yjhc");
        presenter.requestRetroactive();
    }

    @OnClick(R.id.tv_playing_method)
    public void onPlayingMethodClick() {
        AnalyticsTracker.trackEvent(mContext, "click_fj_nongchang_hdgz");
        PlayingMethodActivity.startActivity(getActivity());
    }
}
