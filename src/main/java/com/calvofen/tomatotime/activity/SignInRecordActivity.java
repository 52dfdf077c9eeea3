/*
 * Shows the user's prize sign-in records as a paged list, five per page, with row buttons to fill
 * in prize details, give up a prize, or make up a missed day. init creates a PrizeLoader with this
 * activity as its PrizeCallback. onRefresh and onLoadMore both go through loadData, and the loader
 * reports back through the onRequest callbacks, which toggle the empty tip and pass rows to
 * onLoadSuccess. Give-up and retroactive results come back through the same callback and either
 * finish the screen or refresh the list. The isFirstLoading flag links the start and success
 * callbacks.
 */
package com.calvofen.tomatotime.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.ad.AdDisplayer;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.fragment.PrizeDialogFragment;
import com.calvofen.tomatotime.model.SignInRecordModel;
import com.calvofen.tomatotime.presenter.PrizeCallback;
import com.calvofen.tomatotime.presenter.PrizeLoader;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.GlideUtil;
import com.calvofen.tomatotime.utils.ToastUtil;

import java.util.List;

public class SignInRecordActivity extends ToolBarActivity<SignInRecordModel, CommonAdapter> implements PrizeCallback {
    AdDisplayer internalAd;
    private CommonAdapter mAdapter;
    private PrizeLoader mPresenter;
    /**
     * Next page to request, counted from 1. Refresh resets it to 1, and load more recomputes it
     * from the number of rows already loaded.
     */
    private int mPageId = 1;
    /**
     * Rows per request. It is also the threshold that onRequestSignInRecordSuccess uses to decide
     * whether more pages may follow.
     */
    private int pageSize = 5;
    /**
     * True until the first successful load. While it is set, the start callback shows a loading
     * dialog and an empty result shows the tip instead of the list.
     */
    private boolean isFirstLoading = true;
    @BindView(R.id.tv_tip)
    TextView tvTip;


    /**
     * Starts the screen only when checkContext accepts the activity; otherwise the call does
     * nothing.
     */
    public static void startActivity(FragmentActivity activity) {
        if (ContextUtils.checkContext(activity)) {
            activity.startActivity(new Intent(activity, SignInRecordActivity.class));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tabview;
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter has to exist before any refresh, because loadData and the row buttons both
        // call it.
        mPresenter = new PrizeLoader(SignInRecordActivity.this, SignInRecordActivity.this);
        setTitle(R.string.m_sign_in_record);
        setMenuTypes(4);
        parseBundle();
        initViews();
        // The AdDisplayer is kept in a field so onDestroy can release it.
        loadAd();
        refreshUi();
    }

    private void parseBundle() {

    }

    private void initViews() {

    }

    private void loadAd() {
        internalAd = new AdDisplayer();
        internalAd.show(this);
    }

    private void refreshUi() {

    }


    @Override
    protected CommonAdapter buildAdapter() {
        // The adapter renders rows from mData using convert. The list's item click handler is
        // attached here as well, so both are ready once this method returns.
        mAdapter = new CommonAdapter<SignInRecordModel>(mContext, R.layout.item_sign_in_history, mData) {

            // 显示弃用该奖品的弹窗
            private void showGiveUpDialog(String prizeRunId) {
                // The dialog cannot be cancelled, so the user has to choose a button. Only the
                // confirm button asks the presenter to give up this prize run, and the result
                // arrives in the onRequestGiveUpPrize callbacks.
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("确认放弃本轮奖品？");
                builder.setMessage("放弃后该奖品失效，将开启新的一轮奖品获取，你可重新选择心仪的奖品");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", (dialog, which) -> {
                    mPresenter.giveUpPrize(prizeRunId);
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                    // do nothing
                });
                builder.show();
            }

            // Rows are recycled, so visibility, text and click listeners are set again on each
            // call to match the current item.
            @Override
            protected void convert(ViewHolder viewHolder, final SignInRecordModel item) {
                ImageView ivIcon = viewHolder.getView(R.id.iv_icon);
                ImageView ivResult = viewHolder.getView(R.id.iv_result);
                TextView tvComment = viewHolder.getView(R.id.tv_comment);
                // 加载奖品图标
                if (item.isBlindBoxPrize() && item.getPrizeStatus() != 0) {
                    // 盲盒奖品并且未完成兑换流程，显示盲盒图标
                    GlideUtil.loadImage(mContext, R.drawable.icon_box_gifts, ivIcon);
                } else {
                    // The record's own icon is shown when the prize is not a blind box, or when
                    // its status is 0 (exchange completed).
                    GlideUtil.loadImage(mContext, item.getPrizeIcon(), ivIcon);
                }
                // 加载奖品名称
                viewHolder.setText(R.id.tv_title, item.getPrizeName());
                // 加载专注分钟数（当前/总计）
                String minutesText = mContext.getString(R.string.m_sign_in_format,
                        item.getCurrentFocusMinute(), item.getTotalFocusMinute());
                // The formatted text must contain the full-width colon followed later by a slash,
                // or setSpan rejects the range. The span starts at the colon and stops just before
                // the slash, so for text ending in "：30/60" the characters "：30" are coloured and
                // "/60" keeps the default colour.
                int start = minutesText.indexOf("：");
                int end = minutesText.indexOf("/");
                SpannableString minutesSpan = new SpannableString(minutesText);
                minutesSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#DF4545")), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.setText(R.id.tv_day, minutesSpan);
                // 处理奖品的各种状态
                TextView tvStatus = viewHolder.getView(R.id.tv_status);
                Button btnFill = viewHolder.getView(R.id.btn_fill);
                Button btnGiveUp = viewHolder.getView(R.id.btn_give_up);
                Button btnRetroactive = viewHolder.getView(R.id.btn_retroactive);
                // 奖品状态
                int prizeStatus = item.getPrizeStatus();
                // Status 0 means the exchange is completed. The row shows the success mark and
                // hides all three action buttons and the comment.
                if (prizeStatus == 0) {
                    // 完成兑换流程
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("兑换完成");
                    tvStatus.setTextColor(Color.parseColor("#7ECE96"));
                    ivResult.setVisibility(View.VISIBLE);
                    ivResult.setImageResource(R.drawable.icon_sign_in_success);
                    btnFill.setVisibility(View.GONE);
                    btnGiveUp.setVisibility(View.GONE);
                    btnRetroactive.setVisibility(View.GONE);
                    // 隐藏签到备注文本
                    tvComment.setVisibility(View.GONE);
                } else if (prizeStatus == 1) {
                    // Status 1 is an ongoing run. With no break, the fill button is shown and is
                    // disabled once the prize info has been updated. With exactly one break day,
                    // filling is blocked and the retroactive button stays available until it has
                    // been used. The give-up button is visible in both cases.
                    if (!item.hasBreadRecord()) {
                        // 没有断签记录
                        tvStatus.setVisibility(View.GONE);
                        // 显示填写信息的按钮
                        btnFill.setVisibility(View.VISIBLE);
                        // 是否禁用填写信息的按钮
                        btnFill.setEnabled(!item.hasUpdatePrize());
                        btnGiveUp.setVisibility(View.VISIBLE);
                        btnRetroactive.setVisibility(View.GONE);
                    } else if (item.getBreakDays() == 1) {
                        // 断签一天
                        tvStatus.setVisibility(View.GONE);
                        // 隐藏填写信息的按钮，不允许用户兑换奖品
                        btnFill.setVisibility(View.GONE);
                        btnFill.setEnabled(false);
                        btnGiveUp.setVisibility(View.VISIBLE);
                        // 是否还未补签（如果已经补签了，就隐藏补签按钮，不允许用户重复补签）
                        if (!item.hasRetroactive()) {
                            btnRetroactive.setVisibility(View.VISIBLE);
                        } else {
                            btnRetroactive.setVisibility(View.GONE);
                        }
                    }
                    // 显示签到备注文本
                    tvComment.setVisibility(View.VISIBLE);
                    ivResult.setVisibility(View.GONE);
                } else if (prizeStatus == 2) {
                    // 放弃专注
                    tvStatus.setVisibility(View.VISIBLE);
                    // Status 2 is a run where the user gave up focusing. The row shows the failure
                    // mark and no action buttons.
                    tvStatus.setText("放弃专注");
                    tvStatus.setTextColor(Color.parseColor("#E34646"));
                    btnFill.setVisibility(View.GONE);
                    btnGiveUp.setVisibility(View.GONE);
                    btnRetroactive.setVisibility(View.GONE);
                    // 隐藏签到备注文本
                    tvComment.setVisibility(View.GONE);
                    ivResult.setVisibility(View.VISIBLE);
                    ivResult.setImageResource(R.drawable.icon_sign_in_fail);
                } else if (prizeStatus == 3) {
                    // 断签失效
                    tvStatus.setVisibility(View.VISIBLE);
                    // Status 3 is a run lost through broken sign-ins; the message includes the
                    // number of break days.
                    tvStatus.setText(getString(R.string.m_lose_prize_fail, item.getBreakDays()));
                    tvStatus.setTextColor(Color.parseColor("#E34646"));
                    btnFill.setVisibility(View.GONE);
                    btnGiveUp.setVisibility(View.GONE);
                    btnRetroactive.setVisibility(View.GONE);
                    // 隐藏签到备注文本
                    tvComment.setVisibility(View.GONE);
                    ivResult.setVisibility(View.VISIBLE);
                    ivResult.setImageResource(R.drawable.icon_sign_in_fail);
                }
                // 设置按钮 点击事件
                btnFill.setOnClickListener(v -> {
                    // Opens the prize dialog for this run. A successful update triggers
                    // performRefresh so the row can show the new state.
                    PrizeDialogFragment dialogFragment = PrizeDialogFragment.newInstance(-1L, item.getPrizeRunId());
                    dialogFragment.show(getSupportFragmentManager(), "PresentDialogFragment");
                    // 设置兑换成功后的回调
                    dialogFragment.setPrizeUpdateCallback(new PrizeDialogFragment.PrizeUpdateCallback() {
                        @Override
                        public void onUpdatePrizeSuccess() {
                            // 刷新列表
                            performRefresh();
                        }
                    });
                });
                btnGiveUp.setOnClickListener(v -> {
                    // 放弃该奖品（二次确认是否放弃该奖品）
                    showGiveUpDialog(item.getPrizeRunId());
                });
                // The result of the make-up sign-in arrives in onRequestRetroactivePrizeSuccess,
                // which refreshes the list, or in onRequestRetroactivePrizeFailed.
                btnRetroactive.setOnClickListener(view -> {
                    // 补签中断的日期
                    mPresenter.retroactivePrize(item.getPrizeRunId());
                });
            }
        };
        // 设置点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Passes the clicked row's model to the detail screen, which reads it back from
                // the intent extras.
                SignInRecordDetailActivity.startActivity(SignInRecordActivity.this, (SignInRecordModel) mAdapter.getItem(position));
            }
        });
        return mAdapter;
    }


    private void loadData() {
        // Requests the current page. Results come back through onRequestSignInRecordStart and then
        // either Success or Failed.
        mPresenter.loadSignInRecords(mPageId, pageSize);
    }

    @Override
    protected void onRefresh() {
        mPageId = 1;
        loadData();
    }

    @Override
    protected void onLoadMore() {
        // Works out the next page from the rows already loaded. For example, with 10 rows loaded,
        // 10 / 5 + 1 = 3, so page 3 is requested.
        mPageId = mData.size() / pageSize + 1;
        loadData();
    }

    @Override
    public void onRequestGiveUpPrizeStart() {

    }

    @Override
    public void onRequestGiveUpPrizeSuccess() {
        // Returns without touching the UI when checkContext rejects the context.
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }
        // Giving up a prize closes this screen instead of refreshing the list.
        finish();
        ToastUtil.showToast(mContext, "已放弃该奖品");
    }

    @Override
    public void onRequestGiveUpPrizeFailed(int code, String message) {
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public void onRequestRetroactivePrizeStart() {

    }

    @Override
    public void onRequestRetroactivePrizeSuccess() {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }
        ToastUtil.showToast(mContext, "补签成功");
        // 刷新列表
        performRefresh();
    }

    @Override
    public void onRequestRetroactivePrizeFailed(int code, String message) {
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public void onRequestSignInRecordStart() {
        // The loading dialog appears only before the first successful load. Later requests rely on
        // the list's own refresh or load-more indicator.
        if (isFirstLoading) {
            showLoadingDialog();
        }
    }

    @Override
    public void onRequestSignInRecordSuccess(List<SignInRecordModel> models) {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }
        // 展示/隐藏列表和提示文本
        if (models.size() > 0 || !isFirstLoading) {
            // The tip replaces the list only when the first response is empty. A later empty page
            // keeps the list visible.
            mListView.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
        }
        hideLoadingDialog();
        // The second argument is true only when a full page came back. For example, 5 rows gives
        // true and 3 rows gives false.
        onLoadSuccess(models, models.size() >= pageSize);
        // The flag is cleared only here. A failed request leaves it set, so the next attempt shows
        // the loading dialog again.
        isFirstLoading = false;
    }

    @Override
    public void onRequestSignInRecordFailed(int code, String error) {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }
        hideLoadingDialog();
        // An empty error message produces no toast, but the loading dialog is still hidden above.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(mContext, error);
        }
    }

    /**
     * 显示打卡规则
     */
    @Override
    protected void onSignInRuleMenuSelected() {
        // Shows the rules text from a string resource in a cancelable dialog with no buttons.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("打卡规则");
        builder.setMessage(getString(R.string.m_sign_in_rule));
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the screen is destroyed before loadAd created the
        // ad.
        if (internalAd != null) {
            internalAd.release();
        }
    }
}
