/*
 * Robolectric tests for WebViewActivity showing a bundled agreement and for FeedbackActivity's
 * copy and submit buttons. click, package-visible and static, is also imported by MyTabTest and
 * SettingsTest so every click in these tests is followed by a main-looper idle.
 */
package com.calvofen.tomatotime.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.FeedbackActivity;
import com.calvofen.tomatotime.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AgreementAndFeedbackTest {

    /** ButterKnife's click debounce is let go by idling the main looper after each click. */
    static void click(View view) {
        view.performClick();
        // The idle also runs anything the click handler posted, so asserts that follow see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreementPageLoadsItsAssetUnderItsTitle() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra("title", "用户协议").putExtra("filePath", "agreement/userAgreement.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("file:///android_asset/agreement/userAgreement.html",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.rich_content)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The privacy policy is only checked as an asset that exists and holds its heading;
        // try-with-resources closes the stream even if the assert fails.
        try (InputStream in = app.getAssets().open("agreement/privacyPolicy.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
    }

    @Test
    public void feedbackCopiesTheGroupAndKeepsTheFormHiddenOutsideVivo() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // tv_copy puts tv_content's text on the clipboard and confirms it with a toast.
        click(activity.findViewById(R.id.tv_copy));

        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must be exactly the text shown in tv_content.
        assertEquals(((TextView) activity.findViewById(R.id.tv_content)).getText().toString(),
                cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.share_link_success), ShadowToast.getTextOfLatestToast());
        // the manifest's channel is yyb, so the form stays hidden
        assertEquals(View.GONE, activity.findViewById(R.id.ll_feedback).getVisibility());
    }

    @Test
    public void feedbackSubmitAsksForTextThenClearsIt() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText et = activity.findViewById(R.id.et_feedback);
        // Submitting with the box empty only shows a prompt.
        click(activity.findViewById(R.id.tv_feedback));
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        et.setText("计时很好用");
        click(activity.findViewById(R.id.tv_feedback));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // A successful submit shows its toast and empties the box.
        assertEquals("", et.getText().toString());
    }
}
