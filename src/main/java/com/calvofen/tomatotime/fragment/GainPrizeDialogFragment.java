/*
 * Shows a prize earned by focusing. newInstance puts a ReportModel into the arguments,
 * getExtraArguments reads it back, and bindView fills the prize name, description and icon from
 * it. The confirm button closes the dialog and then calls the optional OnConfirmListener.
 * getCancelOutside returns false.
 */
package com.calvofen.tomatotime.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseDialogFragment;
import com.calvofen.tomatotime.model.ReportModel;
import com.calvofen.tomatotime.utils.GlideUtil;
import com.calvofen.tomatotime.utils.UIUtils;

/**
 * 专注达标获得奖品的弹窗：奖品名称、图标、达标分钟数与连续天数
 */
public class GainPrizeDialogFragment extends BaseDialogFragment {

    private ReportModel reportModel;
    private OnConfirmListener onConfirmListener;

    public static GainPrizeDialogFragment newInstance(ReportModel model) {
        GainPrizeDialogFragment fragment = new GainPrizeDialogFragment();
        Bundle args = new Bundle();
        // The model is kept in the arguments Bundle, which the system restores when it rebuilds
        // the fragment, so ReportModel must be Serializable.
        args.putSerializable("reportModel", model);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    protected void getExtraArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Stays null when there are no arguments; bindView then leaves the layout's own texts
            // and icon in place.
            reportModel = (ReportModel) args.getSerializable("reportModel");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_gain_prize;
    }

    @Override
    public void bindView(View view) {
        if (reportModel != null) {
            ((TextView) view.findViewById(R.id.tv_prize_name)).setText(reportModel.getPrizeName());
            ((TextView) view.findViewById(R.id.tv_prize_desc)).setText(getString(R.string.tip_gain_prize,
                    reportModel.getContinueDays(), reportModel.getPrizeFocusMinute()));
            GlideUtil.loadImage(mContext, reportModel.getPrizeIcon(), view.findViewById(R.id.iv_prize_icon));
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The dialog closes before the listener is notified. With a null listener the button
            // only closes the dialog.
            dismissAllowingStateLoss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    protected int getCustomTheme() {
        return R.style.NewDialogStyle;
    }

    @Override
    public int getWidth() {
        return UIUtils.dip2px(getContext(), 308);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
