/*
 * Shows the details of one prize run: an image carousel, its dates, whether it has shipped,
 * courier details and the delivery address. The run id arrives as an intent extra, and init passes
 * it to PrizeDetailPresenter, which answers through the PrizeDetailView2 callbacks; the success
 * callback calls refreshUi to fill the views. With no address on file, the add button opens
 * AddAddressActivity for a result, onActivityResult hands the returned AddressModel to the
 * presenter, and a successful save calls loadData again so the screen redraws. Every callback
 * returns early when ContextUtils.checkContext rejects the context.
 */
package com.calvofen.tomatotime.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.adapter.BannerPicAdapter;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.presenter.PrizeDetailPresenter;
import com.calvofen.tomatotime.presenter.PrizeDetailView2;
import com.calvofen.tomatotime.model.AddressModel;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.ToastUtil;
import com.calvofen.tomatotime.utils.UIUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

public class PrizeDetailActivity extends ToolBarActivity implements PrizeDetailView2 {

    @BindView(R.id.picBanner)
    Banner picBanner;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvContinueDays)
    TextView tvContinueDays;
    @BindView(R.id.tvValidTime)
    TextView tvValidTime;
    @BindView(R.id.tvSendOutStatus)
    TextView tvSendOutStatus;
    @BindView(R.id.tvExpressCompany)
    TextView tvExpressCompany;
    @BindView(R.id.tvTrackingNumber)
    TextView tvTrackingNumber;
    @BindView(R.id.llShippingAddressContainer)
    View llShippingAddressContainer;
    @BindView(R.id.tvShippingAddressName)
    TextView tvShippingAddressName;
    @BindView(R.id.tvShippingAddress)
    TextView tvShippingAddress;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.tvPrizeName)
    TextView tvPrizeName;

    /**
     * Built in init with this activity as both the context and the callback target; every request
     * on this screen goes through it.
     */
    private PrizeDetailPresenter mPresenter;
    /**
     * Read from the "prizeRunId" extra, and null when the extra is absent. The same id is sent
     * with the detail request and with the address save.
     */
    private String mPrizeRunId;

    /**
     * Does nothing when checkContext rejects the activity, so a caller may pass a host that is
     * null. The extra key must match the one parseBundle reads.
     */
    public static void startActivity(@Nullable FragmentActivity activity, String prizeRunId) {
        if (ContextUtils.checkContext(activity)) {
            Intent intent = new Intent(activity, PrizeDetailActivity.class);
            intent.putExtra("prizeRunId", prizeRunId);
            activity.startActivity(intent);
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_prize_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must come before loadData, which calls straight into the presenter.
        mPresenter = new PrizeDetailPresenter(this, this);
        setTitle(R.string.prize_detail);
        // Runs before loadData so the request carries the run id.
        parseBundle();
        initViews();
        loadData();
        // With a null model this returns at once; the views keep their layout defaults until
        // onRequestPrizeDetailSuccess supplies a model.
        refreshUi(null);
    }

    private void parseBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            mPrizeRunId = intent.getStringExtra("prizeRunId");
        }
    }

    private void initViews() {

    }

    private void loadData() {
        mPresenter.requestPrizeDetail(mPrizeRunId);
    }

    /**
     * Writes every field from the model. It can run more than once, first on the initial load and
     * again after an address is saved, so each branch below sets visibility both ways.
     */
    private void refreshUi(@Nullable PrizeModel model) {
        if (model == null) {
            return;
        }

        initBanner(model);
        tvStartTime.setText(getString(R.string.start_time_x, model.getStartTime()));
        tvEndTime.setText(getString(R.string.endTimeX, model.getEndTime()));
        tvContinueDays.setText(getString(R.string.prize_continue_month_x, model.getContinueDays()));
        // The valid period runs from the start time to the deadline, not to the end time shown
        // above it.
        tvValidTime.setText(getString(R.string.valid_time_x_to_x, model.getStartTime(), model.getDeadline()));

        // The hasSendOut flag picks the shipped or not-shipped label here and also decides below
        // whether the courier rows show.
        tvSendOutStatus.setText(getString(R.string.sendOutStatusX, model.hasSendOut() ? "已发货" : "未发货"));
        tvPrizeName.setText(model.getPrizeName());

        // Hiding both rows in the else branch keeps a redraw from leaving courier text visible
        // when the model says nothing has shipped.
        if (model.hasSendOut()) {
            tvExpressCompany.setText(getString(R.string.express_company_x, model.getExpressCompany()));
            tvTrackingNumber.setText(getString(R.string.trackingNumberX, model.getTrackingNumber()));
            tvExpressCompany.setVisibility(View.VISIBLE);
            tvTrackingNumber.setVisibility(View.VISIBLE);
        } else {
            tvExpressCompany.setVisibility(View.GONE);
            tvTrackingNumber.setVisibility(View.GONE);
        }

        // Shown whenever a model exists, whether or not it has an address.
        llShippingAddressContainer.setVisibility(View.VISIBLE);
        // A null or empty address shows the placeholder line and the add button. The name row gets
        // a minimum height of 28 dp, converted to pixels by UIUtils.dip2px.
        if (TextUtils.isEmpty(model.getAddress())) {
            tvShippingAddressName.setMinHeight(UIUtils.dip2px(mContext, 28));
            tvShippingAddress.setText("暂无收货地址");
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            // Contact name and phone on the first line and the address on the second; for example
            // linkman "A", phone "123" and address "Street 1" give "A 123\nStreet 1".
            tvShippingAddress.setText(model.getLinkman() + " " + model.getPhoneNumber() + "\n" + model.getAddress());
            btnAdd.setVisibility(View.GONE);
        }

    }

    /**
     * Called on every refreshUi, so each reload replaces the adapter and restarts the banner with
     * the model's current images.
     */
    private void initBanner(PrizeModel model) {
        picBanner.setAdapter(new BannerPicAdapter(mContext, model.getImages()));
        circleIndicator.getIndicatorConfig()
                .setSelectedColor(ContextCompat.getColor(mContext, R.color.theme_color))
                .setNormalColor(ContextCompat.getColor(mContext, R.color.grey_400));
        // The false flag keeps the indicator in its own place in the layout instead of attaching
        // it inside the banner.
        picBanner.setIndicator(circleIndicator, false);
        picBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        picBanner.start();
    }

    @Override
    public void onRequestPrizeDetailStart() {

    }

    @Override
    public void onRequestPrizeDetailSuccess(PrizeModel model) {
        // The response can arrive after the screen is gone; in that case the guard skips all UI
        // work.
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }

        refreshUi(model);
    }

    @Override
    public void onRequestPrizeDetailFailed(int code, String msg) {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }

        ToastUtil.showToast(mContext, msg);
    }

    @OnClick(R.id.btnAdd)
    public void onAddClick() {
        // Opens the address picker for a result; the chosen address comes back through
        // onActivityResult.
        AddAddressActivity.startActivityForResult(this);
    }

    @Override
    public void onRequestAddPrizeRunAddressStart() {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }

        // The success and failed callbacks below hide this dialog.
        showLoadingDialog();
    }

    @Override
    public void onRequestAddPrizeRunAddressSuccess() {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }

        hideLoadingDialog();
        // Requests the detail again so refreshUi draws the saved address and hides the add button.
        loadData();
    }

    @Override
    public void onRequestAddPrizeRunAddressFailed(int code, String msg) {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }

        hideLoadingDialog();
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled picker or a missing intent leaves the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == AddAddressActivity.REQUEST_CODE && data != null) {
            // The "addressModel" key must match what AddAddressActivity puts in the result. A
            // missing extra yields null, and that null is passed on to the presenter as it is.
            AddressModel addressModel = (AddressModel) data.getSerializableExtra("addressModel");
            mPresenter.addPrizeRunAddress(mPrizeRunId,addressModel);
        }
    }
}
