/*
 * Shows a carousel of prizes for a check-in run and lets a logged-in user switch the run's chosen
 * prize. init reads the current prize id, run id, change status and remaining time from the
 * launching intent. It then attaches a PrizeAdapter to the banner and asks PrizeListPresenter2 for
 * the list, and the presenter answers through the PrizeView callbacks. onPrizeListLoaded marks the
 * current prize, or the first one, as selected, and the OK image shows whether the tapped prize
 * differs from the current one. Confirming in ChangePrizeDialogFragment calls updatePrize with a
 * run id that an EventBus subscriber keeps current, and success posts a PrizeStatusEvent update.
 */
package com.calvofen.tomatotime.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.LoginActivity;
import com.calvofen.tomatotime.adapter.PrizeAdapter;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.manager.AppShareManager;
import com.calvofen.tomatotime.manager.LoginUserManager;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.model.ShareModel;
import com.calvofen.tomatotime.presenter.PrizeListPresenter2;
import com.calvofen.tomatotime.presenter.PrizeView;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.ToastUtil;
import com.calvofen.tomatotime.utils.ToolUtil;
import com.calvofen.tomatotime.web.H5WebViewActivity;
import com.youth.banner.Banner;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrizeActivity extends ToolBarActivity implements PrizeView {
    /**
     * These extra keys are written by startActivity and read back in init, so both sides must use
     * the same constants.
     */
    private static final String KEY_PRIZE_ID = "prizeId";
    private static final String KEY_PRIZE_RUN_ID = "prizeRunId";
    private static final String KEY_CHANGE_STATUS = "changeStatus";
    private static final String KEY_SURPLUS_TIME = "surplusTime";
    /**
     * These views are looked up with findViewById in init rather than bound by ButterKnife, so
     * they stay null until init runs.
     */
    Banner banner;
    TextView timeText;
    ImageView okImage;
    Button rulesButton;
    private PrizeListPresenter2 presenter;
    private PrizeAdapter adapter;
    private PrizeUpdateListener updateListener;
    /**
     * -1 stands for no current prize. It is also the fallback when the intent lacks the extra, so
     * any real prize in the list counts as different from it.
     */
    private long prizeId = -1L;
    private String prizeRunId; // 打卡记录Id,更新奖品要用
    /**
     * Any nonzero value hides the OK image and shows the remaining-time text. The value is also
     * passed to the adapter.
     */
    private int changeStatus;
    private int surplusTime;

    /**
     * Only share type 1 gets a title, text and link. Any other type returns a model that holds
     * nothing but its share type.
     */
    private ShareModel buildShareModel(int shareType) {
        ShareModel shareModel = new ShareModel();
        shareModel.setShareType(shareType);
        if (shareType == 1) {
            shareModel.setTitle("番茄时间");
            shareModel.setContent("许下番茄心愿，免费拿礼物，让你的专注更有价值。");
            shareModel.setContentUrl("http://share.example/tomato_clock/share.html");
        }
        return shareModel;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity Context.
     */
    public static void startActivity(Context context, long prizeId, String prizeRunId, int changeStatus, int surplusTime) {
        Intent starter = new Intent(context, PrizeActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra(KEY_PRIZE_ID, prizeId);
        starter.putExtra(KEY_PRIZE_RUN_ID, prizeRunId);
        starter.putExtra(KEY_CHANGE_STATUS, changeStatus);
        starter.putExtra(KEY_SURPLUS_TIME, surplusTime);
        context.startActivity(starter);
    }

    private void share(AppShareManager.ShareToType shareTo, ShareModel shareModel) {
        AppShareManager.getInstance().share(PrizeActivity.this, shareTo, shareModel);
    }

    /**
     * The choose image appears only when a prize is given and its id differs from prizeId. For
     * example, with prizeId 5, tapping prize 7 shows the choose image, while tapping prize 5 or
     * passing null shows the unable image.
     */
    private void updateOkImage(PrizeModel prizeModel) {
        if (prizeModel != null && prizeModel.getPrizeId() != prizeId) {
            okImage.setImageResource(R.mipmap.bg_btn_choose_gift);
        } else {
            okImage.setImageResource(R.mipmap.ic_choosed_gift_unable);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_choose_gift;
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // This registration is paired with unregister in onDestroy and lets onPrizeSucc refresh
        // prizeRunId while the screen is open.
        EventUtil.register(this);
        setTitle("");

        // The presenter must exist before loadData runs at the end of init.
        presenter = new PrizeListPresenter2(mContext, this);
        Intent intent = getIntent();
        if (intent != null) {
            prizeId = intent.getLongExtra(KEY_PRIZE_ID, prizeId);
            prizeRunId = intent.getStringExtra(KEY_PRIZE_RUN_ID);
            changeStatus = intent.getIntExtra(KEY_CHANGE_STATUS, 0);
            surplusTime = intent.getIntExtra(KEY_SURPLUS_TIME, 0);
        }

        banner = findViewById(R.id.banner);
        timeText = findViewById(R.id.time);
        okImage = findViewById(R.id.button_ok);
        // With a nonzero changeStatus, the screen formats surplusTime into the resource string in
        // place of offering the OK image.
        if (changeStatus != 0) {
            okImage.setVisibility(View.GONE);
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(getString(R.string.dialog_change_save_content, surplusTime));
        }
        rulesButton = findViewById(R.id.button_rules);
        rulesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开规则
                showRules();
            }
        });

        // The adapter starts with no data. The list arrives later in onPrizeListLoaded through
        // setDatas.
        adapter = new PrizeAdapter(this, null, changeStatus);
        banner.setAdapter(adapter);
        banner.setBannerGalleryMZ(60,1.0f);
        banner.setStartPosition(0);

        adapter.setClickListener(new PrizeAdapter.ClickListener() {
            @Override
            public void onItemClick(View view, PrizeModel model, int position) {
                // A tap stops auto-looping so the carousel stays on the item the user picked.
                banner.isAutoLoop(false);
                updateOkImage(model);
            }
        });
        // Loading starts last, so the adapter and views are ready when the presenter calls back.
        loadData();
    }

    @Override
    public void onPrizeRequestFailed(int errCode, String msgContent) {
        // An empty or null message shows no toast.
        if (!TextUtils.isEmpty(msgContent)) {
            ToastUtil.showToast(mContext, msgContent);
        }
    }

    @Override
    public void onPrizeLoadStart() {
    }

    @Override
    public void onPrizeListLoaded(List<PrizeModel> prizeList) {
        // The prize whose id matches prizeId is selected, and the first item is used when none
        // matches. For example, prizeId 3 with ids [1,3,4] selects 3, and prizeId -1 selects 1. An
        // empty or null list leaves prizeModel null, which gives the unable image.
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
        updateOkImage(prizeModel);
        if (adapter != null) {
            // The full list goes to the adapter even when it is empty, and notifyDataSetChanged
            // redraws the banner.
            adapter.setDatas(prizeList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpdatePrizeFailed(int errCode, String msgContent) {
        ToastUtil.showToast(this, msgContent);
    }

    @Override
    public void onUpdatePrizeSuccess() {
        ToastUtil.showToast(mContext, "已选择成功");
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
        // TYPE_UPDATE tells event-bus subscribers that the run's prize changed. updateListener is
        // called only if one has been set.
        EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_UPDATE));
        if (updateListener != null) {
            updateListener.onUpdatePrizeSuccess();
        }
    }

    @Override
    public void onUpdatePrizeStart() {
    }

    @Override
    protected boolean isAppBarLayoutTransparent() {
        return true;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This swaps the toolbar's navigation icon for a white chevron before the toolbar is
        // installed as the action bar.
        mToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_chevron_left_white_24dp));
        setSupportActionBar(mToolbar);
    }

    private void loadData() {
        presenter.loadPrizeList();
    }

    @OnClick(R.id.btn_choose_gift0)
    public void onChooseGiftClick() {
        // Opens the in-app web view on a fixed page passed through the "url" extra.
        Intent intent = new Intent(mContext, H5WebViewActivity.class);
        intent.putExtra("url", "https://www.wjx.cn/jq/79680227.aspx");
        startActivity(intent);
    }

    @OnClick(R.id.button_share)
    public void onShareClick() {
        // Uses share type 1, the only type for which buildShareModel fills in text and a link.
        share(AppShareManager.ShareToType.TO_WEIXIN_FRIEND, buildShareModel(1));
    }

    @OnClick(R.id.button_ok)
    public void onOkClick() {
        // A logged-out user sees only the login prompt, and the change dialog never opens.
        if (!LoginUserManager.getInstance().hasLogin()) {
            showLoginDialog();
            return;
        }
        // 弹出对话框
        ChangePrizeDialogFragment dialog = ChangePrizeDialogFragment.newInstance();
        dialog.show(getSupportFragmentManager(), "DeathDialogFragment");
        // Setting the listener after show is enough, because the user cannot tap the dialog before
        // this click handler returns on the main thread.
        dialog.setListener(new ChangePrizeDialogFragment.ChangePrizeListener() {
            @Override
            public void onContinue() {
                // The adapter's current selection is read at confirm time. updatePrize is sent
                // only when that selection differs from prizeId, so picking the same prize or
                // having no selection does nothing.
                if (adapter != null) {
                    PrizeModel prizeModel = adapter.getSelectedItem();
                    if (prizeModel != null && prizeModel.getPrizeId() != prizeId) {
                        presenter.updatePrize(prizeRunId, prizeModel.getPrizeId());
                    }
                }
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Runs on the main thread. Only a TYPE_PRIZE_PROGRESS_SUCC event with a non-empty run id
     * replaces prizeRunId, so later updates target the new run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrizeSucc(PrizeStatusEvent event) {
        if (event == null || !ContextUtils.checkContext(mContext)) {
            return;
        }
        if (!TextUtils.isEmpty(event.prizeRunId) && event.type == PrizeStatusEvent.TYPE_PRIZE_PROGRESS_SUCC) {
            prizeRunId = event.prizeRunId;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops onPrizeSucc from being delivered to a destroyed activity.
        EventUtil.unregister(this);
    }

    public interface PrizeUpdateListener {
        void onUpdatePrizeSuccess();
    }

    /**
     * A cancelable dialog that shows the rules text from resources, with no buttons.
     */
    private void showRules() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);

        String title = "打卡规则";
        String message = getString(R.string.dialog_rule_content);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * The positive button opens LoginActivity and the negative button only closes. After logging
     * in, the user must tap OK again.
     */
    private void showLoginDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        String message = "你还未登录，为了保证你专注达标后及时领取奖品，请及时登录";
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setPositiveButton("去登录", (dialogInterface, which) -> {
            LoginActivity.startActivity(PrizeActivity.this);
        });
        dialog.setNegativeButton("取消", (dialogInterface, which) -> {
        });
        dialog.show();
    }
}
