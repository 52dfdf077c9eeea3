/*
 * Robolectric tests for SettingActivity: its two switches, the rows that start other screens and
 * the confirmed logout. The test subscribes through EventUtil with one Object handler, so every
 * event posted while it runs lands in events. setUp clears the user so the screen opens as a
 * guest; the logout test saves a user and token before building the activity. nextStarted pops the
 * next intent the app started.
 */
package com.calvofen.tomatotime.my;

import static com.calvofen.tomatotime.my.AgreementAndFeedbackTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.AboutUsActivity;
import com.calvofen.tomatotime.activity.SettingActivity;
import com.calvofen.tomatotime.event.LoginStatusEvent;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.manager.LoginUserManager;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.web.WebViewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Settings: the two switches, the rows it opens, and logout after its confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final List<Object> events = new ArrayList<>();

    /**
     * The Object parameter takes every event that reaches this subscriber, whatever its type, so
     * the counts below include all of them.
     */
    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        UserManager.getInstance().clearUserInfo();
        // Paired with the unregister in tearDown so each test instance stops receiving events once
        // it ends.
        EventUtil.register(this);
    }

    @After
    public void tearDown() {
        EventUtil.unregister(this);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void switchesAreKeptAndTheBubblyOnePostsItsEvent() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View bubbly = activity.findViewById(R.id.switch_bubbly);
        View ring = activity.findViewById(R.id.switchRing);
        // A guest does not see the logout button.
        assertEquals(View.GONE, activity.findViewById(R.id.btnLogout).getVisibility());

        bubbly.performClick();
        ring.performClick();
        // Both values are read with a default of true, so false proves each click wrote its key.
        assertFalse(SPUtil.getValue("bubbly_switch", true));
        assertFalse(SPUtil.getValue("ring_switch", true));
        // Only the bubbly switch posts; the ring switch adds no event, so the count stays 1.
        assertEquals(1, events.size());
        // The event's type marks it as the bubbly switch.
        assertEquals(PrizeStatusEvent.TYPE_SWITCH_BUBBLY, ((PrizeStatusEvent) events.get(0)).type);
    }

    @Test
    public void rowsOpenAboutUsAndTheAgreements() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity.findViewById(R.id.llAboutUs));
        Intent about = nextStarted();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        click(activity.findViewById(R.id.llPrivacyPolicy));
        Intent policy = nextStarted();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        // The privacy row opens WebViewActivity with the policy asset as its filePath extra.
        assertEquals("agreement/privacyPolicy.html", policy.getStringExtra("filePath"));

        // The about-us intent captured above is used to build that screen, which shows the app
        // name and version.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("番茄时间 v1.0.0", ((TextView) aboutUs.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void logoutAfterConfirmationClearsTheUser() {
        User user = new User();
        user.setOpenId("oTestUser");
        // A saved user with an openId is what makes the logout button usable in this test.
        UserManager.getInstance().saveUser(user);
        // A token is set so the test can check that logout empties it.
        SPUtil.setValue("token", "t-1");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(activity.findViewById(R.id.btnLogout));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog is not cancelable, so only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the logout work posted by the positive button before checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(LoginUserManager.getInstance().hasLogin());
        assertEquals("", SPUtil.getValue("token"));
        // Logout posts a LoginStatusEvent of type TYPE_LOGOUT as the first event.
        assertEquals(LoginStatusEvent.TYPE_LOGOUT, ((LoginStatusEvent) events.get(0)).getType());
        assertEquals("com.calvofen.tomatotime.HomeActivity", nextStarted().getComponent().getClassName());
    }
}
