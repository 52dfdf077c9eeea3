/*
 * Shows a grid of prizes bought with farm cards. It loads the list through CardExchangePresenter
 * and runs each exchange from a row's button through a confirmation dialog. The fragment reads its
 * starting card count from its arguments, and PrizeAdapter decides for each row whether that count
 * covers the prize's limit. The presenter answers through onExchangeListLoaded, onExchangeSuccess
 * and onExchangeFailed. On success the local count drops by exchangeCost, which the confirm
 * listener stores before the request, and the new count is broadcast as a PrizeStatusEvent so
 * other subscribers stay in step.
 */
package com.calvofen.tomatotime.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.AddAddressActivity;
import com.calvofen.tomatotime.activity.ExchangeCardActivity;
import com.calvofen.tomatotime.base.BaseFragment;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.manager.AddressManager;
import com.calvofen.tomatotime.model.CardExchangePrizeModel;
import com.calvofen.tomatotime.presenter.CardExchangePresenter;
import com.calvofen.tomatotime.presenter.CardExchangeView;
import com.calvofen.tomatotime.utils.EventUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FarmCardExchangePrizeFragment extends BaseFragment implements CardExchangeView {
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;

    /**
     * Created in init before initViews, because initViews at once asks it for the list.
     */
    CardExchangePresenter presenter;
    private CommonAdapter adapter;
    /**
     * Cards the user holds, which each row compares with a prize's limit. It changes only from the
     * arguments, an incoming count event or a successful exchange.
     */
    int cardCount;
    /**
     * Price of the exchange in flight. The confirm listener writes it and onExchangeSuccess
     * subtracts it.
     */
    int exchangeCost;

    /**
     * Stores the card count under the key that init reads back. A fragment created without
     * arguments starts with zero cards.
     */
    public static FarmCardExchangePrizeFragment newInstance(int num) {
        FarmCardExchangePrizeFragment fragment = new FarmCardExchangePrizeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cardNum", num);
        fragment.setArguments(bundle);
        return fragment;
    }


    public void initViews() {
        tvCardNum.setText(getString(R.string.label_my_cards, cardCount));
        // The adapter starts with no data, and rows appear once onExchangeListLoaded passes the
        // list to setData.
        adapter = new PrizeAdapter(this, mContext, R.layout.item_card_exchange_prize, null);
        mGridView.setAdapter(adapter);

        loadPrizes();
        showLoadingDialog();
    }

    public void loadPrizes() {
        presenter.requestCardExchangeList();
    }

    @Override
    public void onExchangeListLoaded(List<CardExchangePrizeModel> list) {
        // Returns early when canUpdateUi() is false, so a late response leaves both the views and
        // the loading dialog untouched.
        if (!canUpdateUi()) {
            return;
        }
        hideLoadingDialog();
        if (adapter != null) {
            adapter.setData(list);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_card_exchange_prize;
    }

    @Override
    protected void init(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            cardCount = arguments.getInt("cardNum");
        }
        // Registered here and unregistered in onDestroy, so count events arrive for the whole life
        // of the fragment.
        EventUtil.register(this);
        // Order matters: initViews calls loadPrizes, which needs the presenter to exist already.
        initPresenter();
        initViews();
    }

    protected void initPresenter() {
        presenter = new CardExchangePresenter(mContext, this);
    }


    @Override
    public void onExchangeFailed() {
        hideLoadingDialog();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardCountChanged(PrizeStatusEvent event) {
        if (!canUpdateUi()) {
            return;
        }
        // Only the count event is used, and the farm-card refresh event is ignored here. The
        // fragment also receives the count event it posts itself, which sets the same value again.
        if (event != null && event.type == PrizeStatusEvent.TYPE_REREQUEST_CARDCOUNT) {
            cardCount = event.cardNum;
            tvCardNum.setText(getString(R.string.label_my_cards, cardCount));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    @Override
    public void onExchangeSuccess() {
        // Rows rebind on the next layout pass, after cardCount is lowered below, so their enable
        // checks see the new count.
        adapter.notifyDataSetChanged();
        hideLoadingDialog();
        // Example: with 10 cards and a confirmed prize whose limit is 3, the count becomes 7, and
        // that value is shown and broadcast.
        cardCount = cardCount - exchangeCost;
        tvCardNum.setText(getString(R.string.label_my_cards, cardCount));
        EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_REREQUEST_CARDCOUNT, cardCount));
        EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_REREQUEST_FARMCARD));
    }


    static class PrizeAdapter extends CommonAdapter<CardExchangePrizeModel> {
        final FarmCardExchangePrizeFragment fragment;

        PrizeAdapter(FarmCardExchangePrizeFragment fragment, Context context, int layoutId, List<CardExchangePrizeModel> datas) {
            super(context, layoutId, datas);
            this.fragment = fragment;
        }

        @Override
        protected void convert(ViewHolder holder, CardExchangePrizeModel card) {
            Button tvExChange = holder.getView(R.id.tv_exchange);
            ImageView ivIcon = holder.getView(R.id.iv_prize);
            if (card.getProduct_images() != null) {
                if (card.getProduct_images().size() > 0) {
                    // Only the first product image is loaded, and a placeholder shows until it
                    // arrives.
                    RequestBuilder load = Glide.with(mContext).load(card.getProduct_images().get(0)).placeholder(R.mipmap.ic_prize_placeholder);
                    load.into(ivIcon);
                }
            }
            ivIcon.setOnClickListener(new PrizeDetailClickListener(this, card));
            holder.setText(R.id.tv_prize_name, card.getProduct_name());
            tvExChange.setText("X" + card.getLimit());
            tvExChange.setOnClickListener(new PrizeExchangeClickListener(this, card));
            // Both branches set the background, because recycled rows keep their earlier state
            // (setOnClickListener above makes the row clickable again).
            if (card.getLimit() > fragment.cardCount) {//个数不够
                tvExChange.setClickable(false);
                tvExChange.setBackgroundResource(R.mipmap.bg_exchange_disabled);
            } else {
                tvExChange.setBackgroundResource(R.mipmap.bg_exchange_enabled);
            }
        }

        static class PrizeDetailClickListener implements android.view.View.OnClickListener {
            final PrizeAdapter adapter;
            final CardExchangePrizeModel model;

            PrizeDetailClickListener(PrizeAdapter adapter, CardExchangePrizeModel model) {
                this.adapter = adapter;
                this.model = model;
            }

            @Override
            public void onClick(View v) {
                // Precondition: the adapter's context must be an ExchangeCardActivity, or this
                // cast throws ClassCastException.
                PrizeDetailDialogFragment.newInstance(null, model).show(((ExchangeCardActivity) adapter.mContext).getSupportFragmentManager(), "DeathDialogFragment");
            }
        }

        static class PrizeExchangeClickListener implements android.view.View.OnClickListener {
            final PrizeAdapter adapter;
            final CardExchangePrizeModel model;

            PrizeExchangeClickListener(PrizeAdapter adapter, CardExchangePrizeModel model) {
                this.adapter = adapter;
                this.model = model;
            }

            @Override
            public void onClick(View v) {
                // Without a saved address, the user is sent to add one and no dialog or exchange
                // starts. The tap must then be repeated.
                if (AddressManager.getInstance().getAddressModel() == null) {
                    AddAddressActivity.startActivity(adapter.fragment.getActivity());
                } else {
                    ExChangeDialogFragment dialogFragment = ExChangeDialogFragment.newInstance(model.getProduct_name(), model.getLimit());
                    dialogFragment.show(adapter.fragment.getChildFragmentManager(), "DeathDialogFragment");

                    dialogFragment.setListener(new PrizeExchangeConfirmListener(this));
                }
            }

            static class PrizeExchangeConfirmListener implements ExChangeDialogFragment.ExChangeListener {
                final PrizeExchangeClickListener clickListener;

                PrizeExchangeConfirmListener(PrizeExchangeClickListener clickListener) {
                    this.clickListener = clickListener;
                }

                @Override
                public void onConfirm() {
                    // exchangeCost is set before the request so that onExchangeSuccess subtracts
                    // this prize's limit.
                    clickListener.adapter.fragment.exchangeCost = clickListener.model.getLimit();
                    clickListener.adapter.fragment.presenter.exchangePrize(clickListener.model.getProduct_id());
                    clickListener.adapter.fragment.showLoadingDialog("礼物兑换中", false, true);
                }

                @Override
                public void onDismiss() {

                }
            }
        }
    }
}
