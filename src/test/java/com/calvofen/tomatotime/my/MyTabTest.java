/*
 * Robolectric tests for MyFragment hosted in a plain FragmentActivity. setUp clears the saved user
 * and SPUtil before adding the fragment, so each test starts as a guest. opened clicks a row and
 * returns the class name of the activity that click started. The second test starts the stub
 * server and logs in while the tab is already showing, so the header must redraw without the
 * fragment being rebuilt; tearDown stops the server.
 */
package com.calvofen.tomatotime.my;

import static com.calvofen.tomatotime.my.AgreementAndFeedbackTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.activity.FeedbackActivity;
import com.calvofen.tomatotime.activity.LoginActivity;
import com.calvofen.tomatotime.activity.MyPrizeActivity;
import com.calvofen.tomatotime.activity.SettingActivity;
import com.calvofen.tomatotime.activity.TaskStatsActivity;
import com.calvofen.tomatotime.fragment.MyFragment;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The My tab: the guest header and rows, then the redraw on login and the rows behind it. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private View tab;

    @Before
    public void setUp() {
        UserManager.getInstance().clearUserInfo();
        // The guest header and rows depend on stored values as well as the user, so both are wiped
        // first.
        SPUtil.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment fragment = MyFragment.newInstance();
        // commitNow runs the transaction at once, so getView below is not null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        tab = fragment.getView();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private String opened(int row) {
        click(tab.findViewById(row));
        // getNextStartedActivity pops the intent the click started; if the click started nothing
        // it returns null and the chained call throws, failing the test.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guestSeesTheLoginHeaderAndGatedRowsAskForLogin() {
        assertEquals(View.GONE, tab.findViewById(R.id.ivHeadIcon).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tvNickname).getVisibility());
        // A guest gets none of avatar, nickname or img_app.
        assertEquals(View.GONE, tab.findViewById(R.id.img_app).getVisibility());
        assertEquals(LoginActivity.class.getName(), opened(R.id.header_view));
        // For a guest the header and the task row both send the user to login.
        assertEquals(LoginActivity.class.getName(), opened(R.id.item_navigation_task));
        assertEquals(FeedbackActivity.class.getName(), opened(R.id.item_navigation_feedback));
        // Feedback and settings open directly even for a guest.
        assertEquals(SettingActivity.class.getName(), opened(R.id.item_navigation_setting));
    }

    @Test
    public void loginWhileShownRedrawsTheHeaderAndOpensTheRows() {
        TestServer.start();
        // Logging in while the tab is on screen must update it in place.
        User user = TestServer.login(RuntimeEnvironment.getApplication());

        TextView nickname = tab.findViewById(R.id.tvNickname);
        assertEquals(View.VISIBLE, nickname.getVisibility());
        // The nickname becomes visible and shows the logged-in user's name.
        assertEquals(user.getUserName(), nickname.getText().toString());
        // The level line shows the same "专注新手" that LoginTest expects for a fresh user.
        assertEquals("专注新手", ((TextView) tab.findViewById(R.id.tvLevel)).getText().toString());
        // Once logged in, the task row opens TaskStatsActivity instead of login.
        assertEquals(TaskStatsActivity.class.getName(), opened(R.id.item_navigation_task));
        assertEquals(MyPrizeActivity.class.getName(), opened(R.id.item_navigation_wish_list));
    }
}
