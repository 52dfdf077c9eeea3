/*
 * Runs a feedback screen with a copyable text block and a feedback input box, using the
 * transparent app bar and back navigation switched on through the ToolBarActivity hooks. The copy
 * handler puts the text of tvContent on the clipboard, logs an analytics event and shows a success
 * toast. On the vivo channel it also reveals llFeedback. The feedback handler only checks and
 * clears the input box. Views and click handlers are wired by the generated binding class.
 */
package com.calvofen.tomatotime.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.utils.PackageUtil;
import com.calvofen.tomatotime.utils.ToastUtil;

public class FeedbackActivity extends ToolBarActivity {


    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.ll_feedback)
    RelativeLayout llFeedback;
    @Override
    protected boolean isAppBarLayoutTransparent() {
        return true;
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("");
    }

    @OnClick(R.id.tv_copy)
    public void onCopyClick(){
        AnalyticsTracker.trackEvent(mContext, "click_fj_ruqunfankui_fz");
        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip takes whatever tvContent shows when the button is pressed, so any later setText
        // on it changes what is copied.
        ClipData mClipData = ClipData.newPlainText("Label", tvContent.getText());
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast(mContext, getString(R.string.share_link_success));
        // The channel is read from the manifest meta-data key UMENG_CHANNEL. Only an exact,
        // case-sensitive match on vivo makes llFeedback visible, and nothing here hides it again.
        String channel = PackageUtil.getMetaData(this, "UMENG_CHANNEL");
        if (channel.equals("vivo")) {
            llFeedback.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_feedback)
    public void onFeedbackClick(){
        String toastText;
        // Empty input gives a prompt toast and leaves the field as it is. Non-empty input is
        // cleared and a success toast is shown, and the typed text is not used anywhere else in
        // this method.
        if (TextUtils.isEmpty(etFeedback.getText().toString())) {
            toastText = "请填写反馈内容";
        } else {
            toastText = "反馈成功";
            etFeedback.setText("");
        }
        ToastUtil.showToast(toastText);
    }
}
