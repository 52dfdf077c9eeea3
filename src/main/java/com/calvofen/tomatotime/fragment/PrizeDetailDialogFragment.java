/*
 * A dialog that shows one prize's title, a time or limit line and an image carousel. It takes its
 * data from a PrizeModel or, when that is null, from a CardExchangePrizeModel. newInstance puts
 * both models in the arguments, getExtraArguments reads them back, and bindView fills the texts
 * and then calls initBanner. Tapping cancel dismisses the dialog and notifies the listener at most
 * once.
 */
package com.calvofen.tomatotime.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.adapter.BannerPicAdapter;
import com.calvofen.tomatotime.base.BaseDialogFragment;
import com.calvofen.tomatotime.model.CardExchangePrizeModel;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.utils.UIUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

public class PrizeDetailDialogFragment extends BaseDialogFragment {

    @BindView(R.id.picBanner)
    Banner picBanner;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;

    @BindView(R.id.tv_time_min)
    TextView tvTime;
    /**
     * When prizeModel is null this must be non-null, because bindView and initBanner call its
     * getters without a check.
     */
    private CardExchangePrizeModel cardExchangePrizeModel;

    private PrizeModel prizeModel;
    private DismissListener listener;

    /**
     * The null test on prizeModel matches the one in bindView, so the images always come from the
     * same model as the texts. start begins the carousel once the adapter and indicator are set.
     */
    private void initBanner() {
        if (prizeModel == null) {
            picBanner.setAdapter(new BannerPicAdapter(mContext, cardExchangePrizeModel.getProduct_images()));
        } else {
            picBanner.setAdapter(new BannerPicAdapter(mContext, prizeModel.getImages()));
        }
        circleIndicator.getIndicatorConfig().setSelectedColor(ContextCompat.getColor(mContext, R.color.theme_color))
                .setNormalColor(ContextCompat.getColor(mContext, R.color.grey_400));
        picBanner.setIndicator(circleIndicator, false);
        picBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        picBanner.start();
    }

    public static PrizeDetailDialogFragment newInstance(PrizeModel prizeModel, CardExchangePrizeModel cardExchangePrizeModel) {
        PrizeDetailDialogFragment prizeDetailDialogFragment = new PrizeDetailDialogFragment();
        Bundle bundle = new Bundle();
        // The key "imgString" holds the PrizeModel, and getExtraArguments must read it with the
        // same key. Either model may be null.
        bundle.putSerializable("imgString", prizeModel);
        bundle.putSerializable("key_cardexchangeprizemodel", cardExchangePrizeModel);
        prizeDetailDialogFragment.setArguments(bundle);
        return prizeDetailDialogFragment;
    }

    @Override
    public void bindView(View rootView) {
        if (prizeModel == null) {
            // Card-exchange prizes show the exchange limit, while regular prizes show the total
            // focus minutes, each formatted through its own string resource.
            tvTitle.setText(cardExchangePrizeModel.getProduct_name());
            tvTime.setText(mContext.getString(R.string.label_exchange_limit, cardExchangePrizeModel.getLimit()));
        } else {
            tvTitle.setText(prizeModel.getPrizeName());
            tvTime.setText(mContext.getString(R.string.tv_choose_gift_time, prizeModel.getTotalFocusMinute()));
        }
        initBanner();
    }

    @Override
    public boolean getCancelOutside() {
        // Touches outside the dialog do not close it, so only the cancel button dismisses it.
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_fragment_details_prizes;
    }

    @Override
    protected int getCustomTheme() {
        return R.style.Dialog_Fullscreen1;
    }

    @Override
    protected void getExtraArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            prizeModel = (PrizeModel) bundle.getSerializable("imgString");
            cardExchangePrizeModel = (CardExchangePrizeModel) bundle.getSerializable("key_cardexchangeprizemodel");
        }
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWidth() {
        // The fixed width of 353 dp is converted to pixels for the current screen density.
        return UIUtils.dip2px(getContext(),353f);
    }

    @Override
    protected void initPresenter() {

    }

    public interface DismissListener {
        void onDismiss();
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        // dismissAllowingStateLoss also works after the host has saved its state. The listener is
        // cleared after it is called, so onDismiss fires at most once.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
    }
}
