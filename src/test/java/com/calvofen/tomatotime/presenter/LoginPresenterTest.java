/*
 * Runs the login presenter against a stub server started for each test, then checks the outcome in
 * three places: LoginStatusEvent posts counted on the event bus, the token and user kept by SPUtil
 * and UserManager, and the failure string the anonymous view records. Setup clears stored
 * preferences and user info, registers for events and starts the server, all before any presenter
 * call. Replies arrive asynchronously, so each test polls with TestServer.idleUntil inside
 * assertTrue, which fails the test if the wait ends with its condition still false.
 */
package com.calvofen.tomatotime.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.event.LoginStatusEvent;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.SPUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import server.Users;

/** WeChat login: the code saved by WXEntryActivity goes to the server, the user and token come back. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private StubServer server;
    /**
     * Incremented once for each LoginStatusEvent; the success test waits for exactly one, so a
     * second post would make that wait fail.
     */
    private int loginEvents;
    /**
     * Stays null until onLoginFailed runs, then holds the code and message joined by one space,
     * the form both error tests compare against.
     */
    private String failure;

    private final LoginView view = new LoginView() {
        public void onLoginStart() {
        }

        public void onLoginSuccess() {
        }

        public void onLoginFailed(int code, String msg) {
            failure = code + " " + msg;
        }

        public void onUserInfoStart() {
        }

        public void onUserInfoSuccess() {
        }

        public void onUserInfoFailed(int code, String msg) {
        }
    };

    @Subscribe
    public void onLoginStatus(LoginStatusEvent event) {
        loginEvents++;
    }

    @Before
    public void setUp() {
        SPUtil.clear();
        UserManager.getInstance().clearUserInfo();
        // Registration comes before any presenter call, so a status event posted by the login
        // cannot be missed.
        EventUtil.register(this);
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        EventUtil.unregister(this);
        TestServer.stop();
    }

    @Test
    public void codeGivesTokenUserAndInfo() {
        // requestOpenId takes the code from this preference key, so the key must be filled before
        // the presenter is created and called.
        SPUtil.setValue("wechat_oauth_code", "wx-code-1");
        new LoginPresenter(RuntimeEnvironment.getApplication(), view).requestOpenId();
        assertTrue(TestServer.idleUntil(() -> loginEvents == 1));

        User user = UserManager.getInstance().getUser();
        // The stub server's own record for the openId the app stored is the reference for both the
        // saved token and the user name.
        Users.User held = server.users().byOpenId(user.getOpenId());
        assertEquals(held.token, SPUtil.getValue("token"));
        assertEquals(held.userName, user.getUserName());
        // A newly logged-in user's info data yields this beginner focus description.
        assertEquals("专注新手", UserManager.getInstance().initInfoData().getFocusDescribe());
    }

    @Test
    public void errorReplyReachesOnErrorWithTheServersReason() {
        // An empty code makes the stub answer with error 40029; the view gets that code together
        // with the server's own message.
        SPUtil.setValue("wechat_oauth_code", "");
        new LoginPresenter(RuntimeEnvironment.getApplication(), view).requestOpenId();
        assertTrue(TestServer.idleUntil(() -> failure != null));
        assertEquals("40029 登录失败：微信授权码无效", failure);
    }

    @Test
    public void failedCallReachesOnErrorWith9999() {
        // With the server stopped before the call, the request itself fails, and the presenter
        // reports 9999 with the app's network_error string instead of a server reason.
        TestServer.stop();
        SPUtil.setValue("wechat_oauth_code", "wx-code-2");
        new LoginPresenter(RuntimeEnvironment.getApplication(), view).requestOpenId();
        assertTrue(TestServer.idleUntil(() -> failure != null));
        assertEquals("9999 " + RuntimeEnvironment.getApplication().getString(R.string.network_error), failure);
    }
}
