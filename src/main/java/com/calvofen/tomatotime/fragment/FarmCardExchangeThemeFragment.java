/*
 * Shows a grid of themes that can be bought with farm cards and downloaded once owned.
 * getThemeStatus gives each row a status: 0 for not owned, 1 for owned but not found by
 * ThemeAcache, and 2 for owned and found. The status picks the button's text, clickability and
 * action. Buying goes through a confirmation dialog and CardExchangePresenter2; exchangeCost and
 * pendingTheme are stored before the request and applied in showExchangeSuccess. Downloading
 * fetches a zip through HttpHelper, unpacks it into a folder for the product and installs the
 * theme in ThemeAcache, while card counts are shared with other screens through PrizeStatusEvent.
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

import com.lzy.okserver.download.DownloadListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.base.BaseFragment;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.model.CardExchangeThemeModel;
import com.calvofen.tomatotime.network.HttpHelper;
import com.calvofen.tomatotime.presenter.CardExchangePresenter2;
import com.calvofen.tomatotime.presenter.CardExchangeView2;
import com.calvofen.tomatotime.utils.DeviceUtil;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.ThemeAcache;
import com.calvofen.tomatotime.utils.ToastUtil;
import com.calvofen.tomatotime.utils.ZipUtils;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FarmCardExchangeThemeFragment extends BaseFragment implements CardExchangeView2 {
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;

    /**
     * Cards the user holds, compared in convert with the limit of each theme not yet owned.
     */
    int cardCount;
    int exchangeCost;

    private CommonAdapter adapter;

    CardExchangePresenter2 presenter;
    /**
     * Holds the listener of the latest download, and each startDownload call replaces it.
     */
    DownloadListener downloadCallback;

    /**
     * Example: an owned theme with no ThemeAcache entry yields 1, which turns the row's button
     * into a download button.
     */
    private int getThemeStatus(boolean isHave, int themeId) {
        int status;
        if (!isHave) {
            status = 0;
        } else {
            if (ThemeAcache.queryThemeDetailBeanById(themeId) != null) {
                status = 2;
            } else {
                status = 1;
            }
        }
        return status;
    }


    private void startDownload(final Context context, final CardExchangeThemeModel item) {
        AnalyticsTracker.trackEvent(context, "theme_download_click", null);
        // The start and progress callbacks rewrite the loading dialog text. The fraction is
        // multiplied by 100 without rounding, so half done shows as 50.0%.
        downloadCallback = new DownloadListener(item) {

            @Override
            public void onStart(com.lzy.okgo.model.Progress progress) {
                showLoadingDialog("下载进度" + progress.fraction * 100 + "%");
            }

            @Override
            public void onFinish(File file, Progress progress) {
                try {
                    hideLoadingDialog();
                    ToastUtil.showToast("下载成功");
                    // Unpacks into a folder named after the product id under the device file dir.
                    // The zip is removed afterwards whether unpacking succeeds or throws.
                    ZipUtils.upZipFile(file, DeviceUtil.getDiskFileDir(context)
                            + File.separator + item.getProduct_id());
                    file.delete();
                    // Reached only when unpacking did not throw, and the adapter is then refreshed
                    // so rows recompute their status.
                    ThemeAcache.install(item);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("解压失败");
                    file.delete();
                }

            }

            @Override
            public void onError(Progress progress) {
                hideLoadingDialog();
                ToastUtil.showToast("下载失败");
            }

            @Override
            public void onProgress(Progress progress) {
                showLoadingDialog("下载进度" + progress.fraction * 100 + "%");
            }
        };
        HttpHelper.fetch(item.getDownload_resource_url(), downloadCallback);
    }


    public static FarmCardExchangeThemeFragment newInstance(final int num) {
        FarmCardExchangeThemeFragment fragment = new FarmCardExchangeThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cardNum", num);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void showLoadFailed() {
        hideLoadingDialog();
    }


    public void initViews() {
        tvCardNum.setText(getString(R.string.label_my_cards, cardCount));
        adapter = new ThemeAdapter(this, mContext, R.layout.item_card_exchange_theme, null);
        mGridView.setAdapter(adapter);
        loadThemes();
        showLoadingDialog();
    }

    public void loadThemes() {
        presenter.loadCardExchangeThemes();
    }

    @Override
    public void showThemeList(List<CardExchangeThemeModel> list) {
        // The dialog is dismissed before the canUpdateUi() check, so it closes even when the list
        // is dropped.
        hideLoadingDialog();
        if (!canUpdateUi()) {
            return;
        }
        if (adapter != null) {
            adapter.setData(list);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_card_exchange_theme;
    }

    @Override
    protected void init(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            cardCount = arguments.getInt("cardNum");
        }
        // Same order as the prize list: arguments first for the label, then registration, then the
        // presenter before initViews starts loading.
        EventUtil.register(this);
        initPresenter();
        initViews();
    }

    protected void initPresenter() {
        presenter = new CardExchangePresenter2(mContext, this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardCountChanged(PrizeStatusEvent event) {
        if (!canUpdateUi()) {
            return;
        }
        // Keeps this label in step with counts posted elsewhere, such as by
        // FarmCardExchangePrizeFragment after an exchange.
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
    public void showExchangeSuccess() {
        hideLoadingDialog();
        // Example: 12 cards and a theme with a limit of 5 leave 7.
        cardCount = cardCount - exchangeCost;
        tvCardNum.setText(getString(R.string.label_my_cards, cardCount));
        EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_REREQUEST_CARDCOUNT, cardCount));
        // Marking the confirmed theme as owned lets the refresh below recompute its status as 1 or
        // 2 without reloading the list.
        if (pendingTheme != null) {
            pendingTheme.setIs_have(true);
        }
        adapter.notifyDataSetChanged();
        EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_REREQUEST_FARMCARD));
    }

    /**
     * The theme whose exchange was confirmed last, which stays null until the first confirmation.
     */
    CardExchangeThemeModel pendingTheme;


    static class ThemeAdapter extends CommonAdapter<CardExchangeThemeModel> {
        final FarmCardExchangeThemeFragment fragment;

        ThemeAdapter(FarmCardExchangeThemeFragment fragment, Context context, int layoutId, List<CardExchangeThemeModel> datas) {
            super(context, layoutId, datas);
            this.fragment = fragment;
        }

        @Override
        protected void convert(ViewHolder holder, CardExchangeThemeModel card) {
            Button tvExChange = holder.getView(R.id.tv_exchange);
            ImageView ivIcon = holder.getView(R.id.iv_bg);
            if (card.getProduct_images() != null) {
                if (card.getProduct_images().size() > 0) {
                    RequestBuilder load = Glide.with(mContext).load(card.getProduct_images().get(0)).placeholder(R.mipmap.ic_theme_placeholder);
                    load.into(ivIcon);
                }
            }
            ivIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cover taps are consumed without further action
                }
            });
            holder.setText(R.id.tv_prize_name, card.getProduct_name());
            int status = fragment.getThemeStatus(card.isIs_have(), card.getProduct_id());
            // The listener is attached before the clickability calls, because setOnClickListener
            // makes the view clickable and would undo setClickable(false).
            tvExChange.setOnClickListener(new ThemeExchangeClickListener(this, status, card));
            if (status == 2) {
                tvExChange.setClickable(false);
                tvExChange.setCompoundDrawables(null, null, null, null);
                tvExChange.setText("已兑换");
                tvExChange.setBackgroundResource(R.mipmap.bg_exchange_disabled);
            } else if (status == 1) {
                tvExChange.setClickable(true);
                tvExChange.setCompoundDrawables(null, null, null, null);
                tvExChange.setText("下载");
                tvExChange.setBackgroundResource(R.mipmap.bg_exchange_enabled);
            } else if (card.getLimit() > fragment.cardCount) {
                tvExChange.setClickable(false);
                tvExChange.setText("X" + card.getLimit());
                tvExChange.setBackgroundResource(R.mipmap.bg_exchange_disabled);
            } else {
                tvExChange.setClickable(true);
                tvExChange.setText("X" + card.getLimit());
                tvExChange.setBackgroundResource(R.mipmap.bg_exchange_enabled);
            }
        }

        static class ThemeExchangeClickListener implements View.OnClickListener {
            final ThemeAdapter adapter;
            /**
             * Status captured when the row was bound, and refreshed only when the row is bound
             * again.
             */
            final int status;
            final CardExchangeThemeModel model;

            ThemeExchangeClickListener(ThemeAdapter adapter, int status, CardExchangeThemeModel model) {
                this.adapter = adapter;
                this.status = status;
                this.model = model;
            }

            @Override
            public void onClick(View v) {
                // Only status 1 downloads. Every other status opens the purchase dialog, which a
                // tap can reach only while the button is clickable.
                if (status == 1) {
                    adapter.fragment.startDownload(adapter.fragment.getContext(), model);
                } else {
                    ExChangeDialogFragment dialogFragment = ExChangeDialogFragment.newInstance(model.getProduct_name(), model.getLimit());
                    dialogFragment.show(adapter.fragment.getChildFragmentManager(), "DeathDialogFragment");
                    dialogFragment.setListener(new ThemeExchangeConfirmListener(this));
                }
            }

            static class ThemeExchangeConfirmListener implements ExChangeDialogFragment.ExChangeListener {
                final ThemeExchangeClickListener clickListener;

                ThemeExchangeConfirmListener(ThemeExchangeClickListener clickListener) {
                    this.clickListener = clickListener;
                }

                @Override
                public void onConfirm() {
                    // Cost and theme are stored before the request so that showExchangeSuccess can
                    // subtract the cost and mark the theme as owned.
                    clickListener.adapter.fragment.exchangeCost = clickListener.model.getLimit();
                    clickListener.adapter.fragment.pendingTheme = clickListener.model;
                    clickListener.adapter.fragment.presenter.exchangeTheme(clickListener.model.getProduct_id());
                    clickListener.adapter.fragment.showLoadingDialog("礼物兑换中", false, true);
                }

                @Override
                public void onDismiss() {
                }
            }
        }
    }
}
