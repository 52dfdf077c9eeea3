/*
 * Dialog that shows a ReportModel's icon, name and unlock text: newInstance stores the model in
 * the arguments, getExtraArguments reads it back under the same key, and bindView fills the icon,
 * title and optional subtitle. Of the three buttons, only cancel notifies the dismiss listener;
 * the other two just dismiss.
 */
package com.calvofen.tomatotime.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseDialogFragment;
import com.calvofen.tomatotime.model.ReportModel;
import com.calvofen.tomatotime.utils.GlideUtil;
import com.calvofen.tomatotime.utils.UIUtils;

public class UnlockDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_jie_bao)
    ImageView ivFruitIcon;

    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ReportModel reportModel;

    private DismissListener dismissListener;

    public UnlockDialogFragment() {
    }

    public static UnlockDialogFragment newInstance(ReportModel reportModel) {

        UnlockDialogFragment unlockDialogFragment = new UnlockDialogFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in getExtraArguments; ReportModel travels as a
        // Serializable.
        bundle.putSerializable("reportModel", reportModel);
        unlockDialogFragment.setArguments(bundle);
        return unlockDialogFragment;
    }

    @Override
    public int getWidth() {
        // Width is 339 dp converted to pixels through UIUtils.dip2px for the current context.
        return UIUtils.dip2px(getContext(), 339.0F);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean getCancelOutside() {
        // Returns false for the base class's cancel-outside setting.
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_unlock;
    }

    @Override
    protected int getCustomTheme() {
        return R.style.NoAnimBottomDialog;
    }

    @Override
    protected void getExtraArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            reportModel = (ReportModel) arguments.getSerializable("reportModel");
        }

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void bindView(View v) {
        // Without a model, the views keep whatever the layout defines.
        if (reportModel == null) {
            return;
        }
        GlideUtil.loadImage(this, reportModel.getIconUrl(), ivFruitIcon);
        // The subtitle is set only when the model reports an unlocked new type; otherwise
        // tv_sub_title keeps its layout text.
        if (reportModel.hasUnlockNewType()) {
            String subtitle = getString(R.string.unlock_newtype_achieve_condition, reportModel.getUnlocakName());
            tvSubTitle.setText(subtitle);
        }
        String title = getString(R.string.unlock_newtype_achieved, reportModel.getName());
        tvTitle.setText(title);
    }


    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
        // Only this button reaches the listener, and only when one is set; the call comes after
        // the dismiss request.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @OnClick(R.id.btn_to_farm)
    public void onToFarmClick() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btn_continue_focus)
    public void onContinueFocusClick() {

        dismissAllowingStateLoss();
    }

    public interface DismissListener {
        void onDismiss();
    }


}
