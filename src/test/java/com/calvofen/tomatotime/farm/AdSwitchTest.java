/*
 * Starts the StubServer once for the class, waits until the app has stored ad_switch as true, logs
 * in and hosts FarmFragment in a fresh activity. It then checks that the get-fruit icon shows and
 * that the tree in the last cell is clickable and starts GetFruitActivity.
 */
package com.calvofen.tomatotime.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.activity.GetFruitActivity;
import com.calvofen.tomatotime.fragment.FarmFragment;
import com.calvofen.tomatotime.utils.SPUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app started while the stand-in server runs: its remote settings turn the farm's ad fruit on. */
@RunWith(RobolectricTestRunner.class)
public class AdSwitchTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Test
    public void startStoresAdSwitchAndAnEmptyTreeOpensGetFruit() {
        Application app = RuntimeEnvironment.getApplication();
        // Polls the stored preference; false is the default while it is unset.
        assertTrue(TestServer.idleUntil(() -> SPUtil.getValue("ad_switch", false)));
        TestServer.login(app);

        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FarmFragment farm = FarmFragment.newInstance();
        // commitNow creates the view at once, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, farm).commitNow();
        GridView grid = farm.getView().findViewById(R.id.grid_view);
        // Nine cells once the farm request has returned.
        assertTrue(TestServer.idleUntil(() -> grid.getAdapter().getCount() == 9));
        assertEquals(View.VISIBLE, farm.getView().findViewById(R.id.iv_get_fruit).getVisibility());

        // Position 8 is the last of the nine cells; a null convertView builds it fresh.
        View emptyTree = grid.getAdapter().getView(8, null, grid).findViewById(R.id.iv_farm_tree);
        assertTrue(emptyTree.isClickable());
        emptyTree.performClick();
        // Robolectric records the intent instead of starting the activity.
        assertEquals(GetFruitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
