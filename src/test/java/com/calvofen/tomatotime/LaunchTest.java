/*
 * Checks start-up and home navigation under Robolectric against the local test server, running the
 * main looper after each step so posted work finishes before asserting.
 */
package com.calvofen.tomatotime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calvofen.tomatotime.activity.LoginActivity;
import com.calvofen.tomatotime.activity.WelcomeActivity;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.fragment.TomatoFragment;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.pk.SignWebFragment;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.web.WebViewActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What starts the app: the launcher path through the welcome screen, the agreement dialog, and the
 * home tabs' login gate and events.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Application app;

    /**
     * Clearing preferences and the user means each test starts logged out with no stored agreement
     * choice; the server starts before any activity so start-up requests reach it.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SPUtil.clear();
        UserManager.getInstance().clearUserInfo();
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void coldStartPassesWelcomeToTheTomatoTab() {
        // StartApp.launch follows every started activity through the welcome screen, accepting the
        // agreement on the way.
        Activity top = StartApp.launch();

        assertTrue(top instanceof HomeActivity);
        HomeActivity home = (HomeActivity) top;
        // Index 1 is the tab holding TomatoFragment.
        assertEquals(1, home.tabLayout.getCurrentTab());
        TomatoFragment tomato = (TomatoFragment) home.getSupportFragmentManager().findFragmentByTag("TomatoFragment");
        assertTrue(tomato.isVisible());
    }

    @Test
    public void agreementLinkOpensItsPageAndCancelFinishes() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The agreement dialog is the latest dialog shown during setup.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // The first link opens the user agreement page in WebViewActivity, passing its asset path.
        links[0].onClick(message);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("agreement/userAgreement.html", page.getStringExtra("filePath"));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the looper lets the button's queued handling finish the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void loggedOutFarmTapOpensLoginAndTheBarStays() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drops activities started during setup, so the next one read comes from the tap.
        shadowOf(app).clearNextStartedActivities();
        CommonTabLayout tabs = home.tabLayout;

        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A logged-out tap on tab 0 starts LoginActivity and leaves tab 1 selected.
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reselectedTabThenTomatoShowsTheTomatoTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tab layout's first child holds one view per tab, so clicking its children selects
        // tabs.
        android.view.ViewGroup tabs = (android.view.ViewGroup) home.tabLayout.getChildAt(0);

        // Tab 3 twice exercises reselecting the current tab before returning to tab 1.
        for (int tab : new int[]{3, 3, 1}) {
            tabs.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(home.getSupportFragmentManager().findFragmentByTag("TomatoFragment").isVisible());
    }

    @Test
    public void eventEightSwitchesToThePkTabOnceLoggedIn() {
        // Logs in against the test server before HomeActivity is built.
        TestServer.login(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The posted jump-to-study event switches home to tab 2 with SignWebFragment visible.
        EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_JUMP_STUDY));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, home.tabLayout.getCurrentTab());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(SignWebFragment.class.getSimpleName()).isVisible());
    }
}
