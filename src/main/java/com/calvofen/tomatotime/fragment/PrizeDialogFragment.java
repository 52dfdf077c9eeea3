/*
 * A full-screen dialog version of the prize picker that lays the prizes out in a GridView.
 * newInstance stores the current prize id and run id. getExtraArguments registers on the event bus
 * and reads them, initPresenter creates the presenter, and bindView sets up the adapter and starts
 * loading, which needs the presenter to exist already. The OK button is visible only when the
 * tapped prize differs from the current one. Tapping it requires login and then a confirmation
 * before updatePrize runs, and success dismisses the dialog, posts an update event and calls the
 * callback.
 */
package com.calvofen.tomatotime.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.LoginActivity;
import com.calvofen.tomatotime.adapter.PrizeDialogAdapter;
import com.calvofen.tomatotime.base.BaseDialogFragment;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.manager.LoginUserManager;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.presenter.PrizeListPresenter2;
import com.calvofen.tomatotime.presenter.PrizeView;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.ToastUtil;
import com.calvofen.tomatotime.utils.ToolUtil;
import com.calvofen.tomatotime.utils.UIUtils;
import com.calvofen.tomatotime.web.H5WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrizeDialogFragment extends BaseDialogFragment implements PrizeView {
    private static final String KEY_PRIZE_ID = "prizeId";
    private static final String KEY_PRIZE_RUN_ID = "prizeRunId";
    @BindView(R.id.button_ok)
    ImageButton ibOk;
    @BindView(R.id.grid_view)
    GridView mGridView;

    private PrizeDialogAdapter adapter;
    private PrizeListPresenter2 presenter;
    private PrizeUpdateCallback listener;
    private long prizeId = -1L;
    private String prizeRunId; // 打卡记录Id,更新奖品要用

    /**
     * Returns this so callers can chain the call after newInstance.
     */
    public PrizeDialogFragment setPrizeUpdateCallback(PrizeUpdateCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 提醒登录
     */
    private void showLoginDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        String message = "你还未登录，为了保证你专注达标后及时领取奖品，请及时登录";
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setPositiveButton("去登录", (dialogInterface, which) -> {
            LoginActivity.startActivity(getActivity());
        });
        dialog.setNegativeButton("取消", (dialogInterface, which) -> {
        });
        dialog.show();
    }

    /**
     * 确认提示
     */
    private void showConfirmDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        String title = "确认选中该奖品？";
        String message = "选中后本次将无法更改，如要更改需进入新的一轮奖品获取或在“打卡记录”页面放弃当前奖品";
        dialog.setTitle(title);
        dialog.setMessage(message);
        // The confirm dialog cannot be cancelled by back or an outside touch, so the user must
        // press a button.
        dialog.setCancelable(false);
        // As in the activity, an update is sent only when the selected prize differs from prizeId,
        // and prizeRunId may have been refreshed by onPrizeSucc.
        dialog.setPositiveButton("确定", (dialogInterface, which) -> {
            if (adapter != null) {
                PrizeModel prizeModel = adapter.getSelectedItem();
                if (prizeModel != null && prizeModel.getPrizeId() != prizeId) {
                    presenter.updatePrize(prizeRunId, prizeModel.getPrizeId());
                }
            }
        });
        dialog.setNegativeButton("取消", (dialogInterface, which) -> {
        });
        dialog.show();
    }

    public static PrizeDialogFragment newInstance(long prizeId, String prizeRunId) {
        PrizeDialogFragment dialogFragment = new PrizeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PRIZE_ID, prizeId);
        bundle.putString(KEY_PRIZE_RUN_ID, prizeRunId);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private void updateOkVisibility(PrizeModel prizeModel) {
        // INVISIBLE keeps the button's space in the layout so the grid does not shift. For
        // example, with prizeId 5, tapping prize 7 shows the button, while tapping 5 hides it.
        ibOk.setVisibility(prizeModel != null && prizeModel.getPrizeId() != prizeId ? View.VISIBLE : View.INVISIBLE);
    }

    private void loadData() {
        presenter.loadPrizeList();
    }

    @Override
    public void bindView(View rootView) {
        // The adapter starts with null data, and onPrizeListLoaded later fills it through setData.
        adapter = new PrizeDialogAdapter(mContext, R.layout.item_prize, null);
        mGridView.setAdapter(adapter);

        adapter.setClickListener(new PrizeDialogAdapter.ClickListener() {
            @Override
            public void onItemClick(View view, PrizeModel prizeModel, int position) {
                // 更新底部确认按钮是否显示
                updateOkVisibility(prizeModel);
            }
        });

        loadData();
    }

    @Override
    public void onPrizeRequestFailed(int errCode, String msgContent) {
        // canUpdateUi guards against toasting after the dialog's UI is gone.
        if (canUpdateUi() && !TextUtils.isEmpty(msgContent)) {
            ToastUtil.showToast(mContext, msgContent);
        }
    }

    @Override
    public void onPrizeLoadStart() {
    }

    @Override
    public void onPrizeListLoaded(List<PrizeModel> prizeList) {
        if (!canUpdateUi()) {
            return;
        }

        // Selection works as in the activity: the match for prizeId, otherwise the first item. For
        // example, prizeId -1 with ids [2,8] selects 2 and shows the OK button. A null or empty
        // list hides it.
        PrizeModel prizeModel = null;
        if (!ToolUtil.isEmptyCollects(prizeList)) {
            for (PrizeModel tmp : prizeList) {
                if (tmp.getPrizeId() == prizeId) {
                    prizeModel = tmp;
                    break;
                }
            }
            if (prizeModel == null) {
                prizeModel = prizeList.get(0);
            }
        }
        if (prizeModel != null) {
            prizeModel.setSelected(true);
        }

        updateOkVisibility(prizeModel);
        if (adapter != null) {
            adapter.setData(prizeList);
        }
    }

    @Override
    public void onUpdatePrizeFailed(int errCode, String msgContent) {
        if (!canUpdateUi()) {
            return;
        }
        ToastUtil.showToast(getContext(), msgContent);
    }

    @Override
    public void onUpdatePrizeSuccess() {
        ToastUtil.showToast(mContext, "已选择成功");
        // The dialog closes before the event is posted and the callback runs, and
        // dismissAllowingStateLoss avoids failing if state was already saved.
        dismissAllowingStateLoss();
        EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_UPDATE));
        if (listener != null) {
            listener.onUpdatePrizeSuccess();
        }
    }

    @Override
    public void onUpdatePrizeStart() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_fragment_prizes;
    }

    @Override
    protected int getCustomTheme() {
        return R.style.Dialog_Fullscreen1;
    }

    @Override
    protected void getExtraArguments() {
        // Registration here is paired with unregister in onDestroy, so run-id events arrive for
        // the dialog's whole life.
        EventUtil.register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            prizeId = bundle.getLong(KEY_PRIZE_ID, prizeId);
            // A missing key keeps the current value, so prizeId stays -1 and prizeRunId stays
            // null.
            prizeRunId = bundle.getString(KEY_PRIZE_RUN_ID, prizeRunId);
        }
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getHeight() {
        // Height and width match the screen, which together with the fullscreen theme fills the
        // display.
        return UIUtils.getScreenHeight();
    }

    @Override
    public int getWidth() {
        return UIUtils.getScreenWidth();
    }

    @Override
    protected void initPresenter() {
        presenter = new PrizeListPresenter2(mContext, this);
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        // Closes without changing the prize or notifying the callback.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btn_choose_gift0)
    public void onChooseGiftClick() {
        Intent intent = new Intent(mContext, H5WebViewActivity.class);
        intent.putExtra("url", "https://www.wjx.cn/jq/79680227.aspx");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    @OnClick(R.id.button_ok)
    public void onOkClick() {
        if (!LoginUserManager.getInstance().hasLogin()) {
            showLoginDialog();
            return;
        }
        showConfirmDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrizeSucc(PrizeStatusEvent event) {
        if (event == null || !ContextUtils.checkContext(mContext)) {
            return;
        }
        if (!TextUtils.isEmpty(event.prizeRunId) && event.type == PrizeStatusEvent.TYPE_PRIZE_PROGRESS_SUCC) {
            prizeRunId = event.prizeRunId;
        }
    }

    public interface PrizeUpdateCallback {
        void onUpdatePrizeSuccess();
    }
}
