/*
 * Robolectric tests for WeChat login, logout from settings, the re-login prompt on a stale token
 * and the reset reply, each run against a stub server. setUp clears the stored user, starts the
 * server and registers this instance on the default EventBus, so LoginStatusEvent and
 * ResetUserEvent posts collect in events; tearDown undoes the registration and stops the server.
 * WeChat is played in two halves: tapWeChatLogin makes the package look installed and captures the
 * request the app sends out, and replyFromWeChat feeds a SendAuth response into WXEntryActivity.
 * Tests then wait with TestServer.idleUntil until an event or dialog shows up before asserting.
 */
package com.calvofen.tomatotime.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.activity.LoginActivity;
import com.calvofen.tomatotime.activity.SettingActivity;
import com.calvofen.tomatotime.base.BaseApplication;
import com.calvofen.tomatotime.event.LoginStatusEvent;
import com.calvofen.tomatotime.event.ResetUserEvent;
import com.calvofen.tomatotime.manager.LoginUserManager;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.presenter.LoginPresenter;
import com.calvofen.tomatotime.presenter.PersonalStatusPresenter;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ApiError;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Used in three places: as the installed package's name, as the appPackage extra and as an
     * input to the checksum, so the reply only matches when all three agree.
     */
    private static final String WECHAT = "com.tencent.mm";
    /**
     * Passed both as the sdkVersion extra and into the checksum call, so the two stay in step.
     */
    private static final int WECHAT_SDK_VERSION = 638058496;

    /**
     * Filled by both subscribers below; a new test instance starts it empty, and the logout test
     * clears it after logging in so its size check counts only what logout posts.
     */
    private final List<Object> events = new ArrayList<>();
    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // UserManager is reached through getInstance, so a user saved by an earlier test would
        // still count as logged in unless it is cleared here.
        UserManager.getInstance().clearUserInfo();
        server = TestServer.start();
        // Lets the two @Subscribe methods receive posts; without the matching unregister in
        // tearDown, instances from earlier tests would stay on the default bus and keep
        // collecting.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        TestServer.stop();
    }

    @Subscribe
    public void onEvent(LoginStatusEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(ResetUserEvent event) {
        events.add(event);
    }

    /** Opens login with WeChat installed and taps its button; returns what was sent to WeChat. */
    private Intent tapWeChatLogin(Activity login) throws Exception {
        // WeChat's signing certificate, as the SDK checks it (taken from the SDK's own class)
        byte[] sdk = IWXAPI.class.getResourceAsStream("WXApiImplComm.class").readAllBytes();
        // ISO-8859-1 maps every byte to exactly one char, so hex text stored in the class bytes
        // survives as a String; the pattern takes the whole lowercase hex run that starts with the
        // prefix.
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(sdk, StandardCharsets.ISO_8859_1));
        // Fails here, with a clear cause, if the SDK class no longer holds that hex text.
        assertTrue(cert.find());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT;
        // Signature's String constructor takes the certificate as hex, which is the form the match
        // returns.
        weChat.signatures = new Signature[]{new Signature(cert.group())};
        // After this the package manager reports the WeChat package with that signature, which
        // tapping the button needs in order to send the request out.
        shadowOf(app.getPackageManager()).installPackage(weChat);

        login.findViewById(R.id.btn_login_wx).performClick();
        // Pops the next intent the app started, here the request the click sent; calling again
        // later returns the intent started after this one.
        return shadowOf(app).getNextStartedActivity();
    }

    /** WeChat's reply, delivered to WXEntryActivity in the intent form the WeChat app sends. */
    private void replyFromWeChat(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        // toBundle writes the response's fields, errCode and code included, into extras so they
        // travel like a real reply.
        resp.toBundle(extras);
        // The same content string is sent as an extra and fed to the checksum below, so changing
        // one without the other breaks the match.
        String content = "weixin://sendresp?appid=" + app.getString(R.string.wx_app_id);
        // The checksum extra comes from the SDK's a.a.a call over the same content, version and
        // package the other extras carry.
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", WECHAT_SDK_VERSION)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, WECHAT_SDK_VERSION, WECHAT));
        // setup runs create, start and resume, and the assert requires WXEntryActivity to finish
        // itself once it has handled the reply.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void weChatReplyLogsTheUserIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("from", 1)).setup().get();
        Intent sent = tapWeChatLogin(login);
        assertEquals(WECHAT, sent.getComponent().getPackageName());
        // The request must go to the WeChat package and ask for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", sent.getStringExtra("_wxapi_sendauth_req_scope"));

        replyFromWeChat(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        // Login goes through the stub server asynchronously; the assert fails if idleUntil returns
        // false before any event arrives.
        assertTrue(TestServer.idleUntil(() -> !events.isEmpty()));

        assertEquals("wx-code-1", SPUtil.getValue("wechat_oauth_code"));
        assertTrue(LoginUserManager.getInstance().hasLogin());
        String openId = UserManager.getInstance().getUser().getOpenId();
        // The stored token must be the one the stub server issued to the user with this openId.
        assertEquals(server.users().byOpenId(openId).token, SPUtil.getValue("token"));
        // initInfoData gives the logged-in user's level text, "专注新手" for the stub's fresh user.
        assertEquals("专注新手", UserManager.getInstance().initInfoData().getFocusDescribe());
        assertTrue(login.isFinishing());
    }

    @Test
    public void cancelledOrFailedReplyShowsItsText() throws Exception {
        // Built without the "from" extra, unlike the success test.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapWeChatLogin(login);
        replyFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals(app.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());

        // Each reply needs its own request, so the button is tapped again before the second reply.
        tapWeChatLogin(login);
        replyFromWeChat(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        // Cancel and auth-denied map to different toasts: login_cancel for the first, login_error
        // for the second.
        assertEquals(app.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUserManager.getInstance().hasLogin());
        // After a failed reply nothing is logged in and the login screen stays open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void settingsLogoutClearsTheUserAndRestartsHome() {
        TestServer.login(app);
        // TestServer.login may post events of its own, so they are dropped before logout is tried.
        events.clear();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posted to the main looper before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(LoginUserManager.getInstance().hasLogin());
        assertEquals("", SPUtil.getValue("user_info"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Logout must post exactly one event.
        assertEquals(1, events.size());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals("com.calvofen.tomatotime.HomeActivity", home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes starting home drop every screen left in the task.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void staleTokenWhileLoggedInAsksToLogInAgain() {
        // the screen on top, where the dialog opens
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // Logged in after the top screen is built, so the later dialog has a screen to open on.
        TestServer.login(app);
        // the same WeChat account logs in on another device: this device's token stops working
        server.users().login("test-wechat-code");

        // The presenter has no view; only the server's rejection of the stale token matters here.
        new PersonalStatusPresenter(null).loadPersonalStatus();
        assertTrue(TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The prompt alone does not log the user out; only the negative button below does.
        assertTrue(LoginUserManager.getInstance().hasLogin());

        // BaseApplication tracks the activity on top, and that is the one the dialog opens on.
        assertEquals(top, BaseApplication.getInstance().getTopActivity());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginUserManager.getInstance().hasLogin());
    }

    @Test
    public void resetReplyPostsResetUserEvent() {
        // Every call to searchUserInfo now fails with error code 999.
        server.route("appUserTomato/searchUserInfo", r -> {
            throw new ApiError(999, "数据已重置");
        });
        new LoginPresenter(app).requestUserInfo("youke666888");
        assertTrue(TestServer.idleUntil(() -> !events.isEmpty()));
        // A 999 reply must come out as a ResetUserEvent, and it must be the first event posted.
        assertTrue(events.get(0) instanceof ResetUserEvent);
    }
}
