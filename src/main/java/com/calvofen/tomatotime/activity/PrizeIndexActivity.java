/*
 * Shows fixed prize information from the layout and copies its text to the clipboard when the copy
 * view is tapped. Each tap records an analytics event and then shows a confirmation toast.
 */
package com.calvofen.tomatotime.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.ToastUtil;

public class PrizeIndexActivity extends ToolBarActivity {

    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Opens the screen only when checkContext accepts the activity.
     */
    public static void startActivity(Activity activity) {
        if (ContextUtils.checkContext(activity)) {
            Intent intent = new Intent(activity, PrizeIndexActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_prize_index;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("我的奖品");
    }

    @OnClick(R.id.tvCopy)
    public void onCopyClick(){
        // Logged on every tap, before the copy is made.
        AnalyticsTracker.trackEvent(mContext, "click_fj_ruqunfankui_fz");
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text tvContent shows at the moment of the tap, as plain text under the label
        // "Label"; setPrimaryClip replaces whatever clip was there.
        ClipData mClipData = ClipData.newPlainText("Label", tvContent.getText());
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast(mContext,getString(R.string.copy_success));
    }
}
