/*
 * Launch screen that may show a blocking agreement dialog and then, after an optional delay,
 * either shows a splash ad or goes on to HomeActivity. init reads two first-run flags from SPUtil,
 * and welcomePage clears both of them. As a result, the dialog and the 2-second delay apply only
 * until welcomePage has run once. Every ad event that ends the ad (error, timeout, skip, time
 * over) funnels into jumpToMain. jumpToMain finishes this activity and starts HomeActivity only
 * when this screen is the task root. The back key is swallowed, so the user leaves only through
 * the dialog or those paths.
 */
package com.calvofen.tomatotime.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.ttlib.TTAdLoader;
import com.calvofen.tomatotime.HomeActivity;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.base.BaseActivity;
import com.calvofen.tomatotime.utils.PackageUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.utils.SystemUtils;
import com.calvofen.tomatotime.web.WebViewActivity;
import com.common.adlib.base.BaseAd;
import com.common.adlib.bean.AdBean;
import com.calledex.openad.listener.splash.SplashAdListener;
import com.calledex.openad.manager.SplashAdManager;
import com.calledex.openad.para.AdContext;
import com.calledex.openad.para.AdLoadError;
import com.zzhoujay.richtext.RichText;

public class WelcomeActivity extends BaseActivity {

    /**
     * Delay in milliseconds before the ad-or-main decision, used only when welcomePage gets
     * isLoadAd true.
     */
    private static final int DELAYMILLIS = 2000;

    /**
     * Dialog message view, kept so that onDestroy can clear the RichText rendered into it; it
     * stays null when the dialog was never shown.
     */
    TextView msgTxt;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this screen be started from a context that is not an activity.
     */
    public static void startWelcomeActivity(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Builds the dialog text as HTML markup held in plain characters. The two anchors carry the
     * hrefs userAgreement and privacyPolicy, which the urlClick handler in showAgreementDialog
     * matches. The tags are only text here; RichText renders them later.
     */
    private SpannableStringBuilder getStringBuilder() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("感谢你信任并使用番茄时间APP。当您开始使用番茄时间时，请仔细阅读");
        stringBuilder.append("<font color='#4fa7f6'><a style=\"text-decoration:none;\"" + " href='userAgreement'>" + "《用户协议》" + "</a>" + "</font>");
        stringBuilder.append("和");
        stringBuilder.append("<font color='#4fa7f6'><a style=\"text-decoration:none;\"" + " href='privacyPolicy'>" + "《隐私政策》" + "</a>" + "</font>");
        stringBuilder.append("，并确定我们对您个人信息的处理规则。我们深知个人信息对您的重要性，并会全力保护您个人信息安全可靠。");
        return stringBuilder;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }


    @Override
    protected void init(Bundle savedInstanceState) {

        SystemUtils.fixAndroid26OrientationBug(this);
        // Both flags default to true, so on a fresh install they stay true until welcomePage
        // writes false.
        boolean isLoadAd = SPUtil.getValue("first_not_load_ad", true);
        boolean isLoadAgreement = SPUtil.getValue("first_load_agreement", true);

        // The dialog appears only when the agreement flag is still set and the channel meta-data
        // equals "yyb". For example, on any other channel the first launch goes straight to
        // welcomePage(true) and its 2-second delay.
        if (!isLoadAgreement || !PackageUtil.getMetaData(this, "UMENG_CHANNEL").equals("yyb")) {
            welcomePage(isLoadAd);

        } else {
            showAgreementDialog();
        }
    }

    private void showAgreementDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle("用户协议与隐私政策");
        // The message is set as raw markup text first; after show() RichText re-parses that text
        // as HTML into the message view.
        builder.setMessage(getStringBuilder().toString());

        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        // Confirming always passes true, so it always waits 2 seconds before going on.
        AlertDialog dialog = builder.setCancelable(false).setPositiveButton("确定", (dialogInterface, which) -> {
            welcomePage(true);

        }).setNegativeButton("取消", (dialogInterface, which) -> {
            finish();

        }).create();
        // show() must come before findViewById, because the dialog's views are created when it is
        // first shown.
        dialog.show();
        msgTxt = dialog.findViewById(android.R.id.message);

        RichText richText = RichText.fromHtml(msgTxt.getText().toString());

        richText.type(0);
        // Any href other than userAgreement opens the privacy policy page; returning true reports
        // the click as handled.
        richText.urlClick(s -> {

            Intent intent;

            if (s.equals("userAgreement")) {
                AnalyticsTracker.trackEvent(mContext, "click_fj_shezhi_yhxy");
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.user_agreement));
                intent.putExtra("filePath", "agreement/userAgreement.html");
            } else {
                AnalyticsTracker.trackEvent(mContext, "click_fj_shezhi_yszc");
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.privacy_policy));
                intent.putExtra("filePath", "agreement/privacyPolicy.html");
            }
            startActivity(intent);
            return true;
        });
        richText.into(msgTxt);
    }

    /**
     * 欢迎页
     *
     * @param isLoadAd 是否延迟2秒后再继续
     */
    private void welcomePage(boolean isLoadAd) {
        // Clearing both flags here means later launches skip the dialog and the delay.
        SPUtil.setValue("first_load_agreement", false);
        SPUtil.setValue("first_not_load_ad", false);


        // The ad_switch preference, false by default, chooses between the splash ad and going
        // straight on. With isLoadAd false the post has a 0 ms delay but still runs on a later
        // main-loop message.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SPUtil.getValue("ad_switch", false)) {
                    loadAd2();
                } else {
                    jumpToMain();
                }
            }
        }, isLoadAd ? DELAYMILLIS : 0);
    }

    @Deprecated
    private void loadAd() {
        FrameLayout adContainer = findViewById(R.id.fl_ad_container);
        AdBean adBean = new AdBean();
        adBean.setType(1);
        adBean.setPlatform("toutiao");
        adBean.setAppId("YOUR_TT_APP_ID");
        adBean.setCodeId("YOUR_TT_SPLASH_CODE_ID");
        BaseAd splashAd = new TTAdLoader(adBean);
        splashAd.setActivity(this);
        splashAd.setContainer(adContainer);
        splashAd.load(new BaseAd.AdListener() {

            @Override
            public void onLoaded() {

            }

            @Override
            public void onAdShow() {

            }

            public void onAdClose() {
                jumpToMain();
            }

            @Override
            public void onAdSkip() {
                jumpToMain();
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdTimeOver() {
                jumpToMain();
            }

            @Override
            public void onAdError(int code, String message) {
                jumpToMain();
            }
        }, 5000);
    }


    /**
     * Requests the splash ad into fl_ad_container at a fixed 1080x1920 size. The error, timeout,
     * skip and time-over callbacks all lead to jumpToMain, while onLoaded does nothing.
     */
    private void loadAd2() {
        FrameLayout adContainer = findViewById(R.id.fl_ad_container);

        AdContext.Builder builder = new AdContext.Builder();
        builder.setActivity(WelcomeActivity.this);
        builder.setContainer(adContainer);
        builder.setSize(new int[]{1080, 1920});
        builder.setSlotId("peak_splash");
        AdContext adContext = builder.build();
        SplashAdManager manager = new SplashAdManager(adContext);
        manager.setListener(new SplashAdListener() {

            @Override
            public void onLoaded(View view) {

            }

            @Override
            public void onError(AdLoadError error) {
                jumpToMain();
            }

            @Override
            public void onTimeOut() {
                jumpToMain();
            }

            @Override
            public void onAdSkip() {
                super.onAdSkip();
                jumpToMain();
            }

            @Override
            public void onAdTimeOver() {
                jumpToMain();
            }
        });
        manager.load();
    }

    private void jumpToMain() {
        // Posting with no delay moves the navigation out of the calling callback and onto a later
        // message of the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Over the running app (HomeActivity at the task's root, with the first-run guide or
                // the screen the user left above it) only this screen closes: starting the
                // singleTask HomeActivity would close everything above it.
                if (isTaskRoot()) {
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        }, 0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on this screen while the delay, dialog or ad is
        // pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls RichText's clear on content built from the same message text; any exception is
        // only printed, so destruction still completes.
        try {
            if (msgTxt != null) {
                RichText.fromHtml(msgTxt.getText().toString()).clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
