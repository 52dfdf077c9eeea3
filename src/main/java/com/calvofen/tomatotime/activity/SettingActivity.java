/*
 * Settings screen with two saved toggles, links to the about, user agreement and privacy policy
 * pages, and a logout button shown only to a signed-in user. Each toggle reads its state from
 * SPUtil at startup, defaulting to true, and writes it back on every change; the bubble toggle
 * also posts a PrizeStatusEvent through EventUtil. The agreement and policy links open
 * WebViewActivity with a title and an HTML file path. Logout runs only after the user confirms it
 * in a dialog.
 */
package com.calvofen.tomatotime.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.manager.LoginUserManager;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.web.WebViewActivity;

public class SettingActivity extends ToolBarActivity {

    @BindView(R.id.btnLogout)
    Button btnLogout;
    @BindView(R.id.switch_bubbly)
    SwitchCompat switch_bubbly;
    @BindView(R.id.switchRing)
    SwitchCompat switchRing;

    /**
     * Opens the screen only when checkContext accepts the activity.
     */
    public static void startActivity(FragmentActivity activity) {
        if (ContextUtils.checkContext(activity)) {
            Intent intent = new Intent(activity, SettingActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.setting);
        parseBundle();
        initViews();
        loadData();
        refreshUi();
    }

    private void parseBundle() {

    }

    private void initViews() {
        // Checked once, at init; the button does not change if the login state changes while the
        // screen is open.
        btnLogout.setVisibility(LoginUserManager.getInstance().hasLogin() ? View.VISIBLE : View.GONE);

        // With no stored value the switch starts checked, so on first run both toggles are on. The
        // state is set before the listener is attached, so restoring it neither writes the
        // preference nor posts an event.
        switch_bubbly.setChecked(SPUtil.getValue("bubbly_switch", true));
        switch_bubbly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is stored before the event is posted, so a subscriber that reads
                // "bubbly_switch" sees the new state.
                SPUtil.setValue("bubbly_switch", isChecked);
                //气泡开关修改之后，发送事件
                EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_SWITCH_BUBBLY));
            }
        });

        // Same pattern as the bubble toggle, but a change here posts no event.
        switchRing.setChecked(SPUtil.getValue("ring_switch", true));
        switchRing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.setValue("ring_switch", isChecked);
            }
        });
    }

    private void loadData() {

    }

    private void refreshUi() {

    }

    @OnClick(R.id.llAboutUs)
    public void onAboutUsClick() {
        // Each link handler logs its own analytics event before it navigates.
        AnalyticsTracker.trackEvent(mContext, "click_fj_shezhi_gywm");
        AboutUsActivity.startActivity(this);
    }

    @OnClick(R.id.llUserAgreement)
    public void onUserAgreementClick() {
        AnalyticsTracker.trackEvent(mContext, "click_fj_shezhi_yhxy");
        // WebViewActivity reads the "title" and "filePath" extras; the file path is relative and
        // WebViewActivity resolves it.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.userAgreement));
        intent.putExtra("filePath", "agreement/userAgreement.html");
        startActivity(intent);
    }

    @OnClick(R.id.llPrivacyPolicy)
    public void onPrivacyPolicyClick() {
        AnalyticsTracker.trackEvent(mContext, "click_fj_shezhi_yszc");
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.privacyPolicy));
        intent.putExtra("filePath", "agreement/privacyPolicy.html");
        startActivity(intent);
    }

    @OnClick(R.id.btnLogout)
    public void onLogoutClick() {
        AnalyticsTracker.trackEvent(mContext, "click_fj_shezhi_tcdl");
        // Clicking never logs out directly; only the dialog's positive button does.
        showLogoutHintDialog();
    }

    private void showLogoutHintDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认退出该账号，退出后将不再显示该账户数据？");
        // Without the cancel option, a back press or an outside tap cannot dismiss the dialog, so
        // one of the two buttons must be pressed.
        builder.setCancelable(false);
        // Confirming hands the logout to LoginUserManager with the arguments shown; this screen
        // does not close or refresh itself here.
        builder.setPositiveButton("确定", (dialog, which) ->
                LoginUserManager.getInstance().logout(0, "退出成功", true));
        // Cancelling runs no code; the button's default behaviour dismisses the dialog.
        builder.setNegativeButton("取消", (dialog, which) -> {
        });
        builder.show();
    }
}
