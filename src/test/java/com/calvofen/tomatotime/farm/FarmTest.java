package com.calvofen.tomatotime.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.ad.AdInitializer;
import com.calvofen.tomatotime.base.BaseApplication;
import com.calvofen.tomatotime.activity.GetFruitActivity;
import com.calvofen.tomatotime.fragment.FarmFragment;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.utils.CommonUtil;
import com.calvofen.tomatotime.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.FarmEndpoints;
import server.StubServer;

/** The farm tab, one-key synthesis and the ad fruits against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FarmEndpoints.Farm farm;
    private User user;

    @Before
    public void setUp() {
        CommonUtil.init(app, false);
        AdInitializer.initAds(app);
        StubServer server = TestServer.start();
        user = TestServer.login(app);
        farm = FarmEndpoints.farm(server, server.users().byOpenId(user.getOpenId()));
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private FarmFragment showFarm() {
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FarmFragment farmFragment = FarmFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, farmFragment, "farm").commitNow();
        GridView grid = farmFragment.getView().findViewById(R.id.grid_view);
        assertTrue(TestServer.idleUntil(() -> grid.getAdapter().getCount() == 9));
        return farmFragment;
    }

    @Test
    public void farmShowsTheGrownFruitsInTheirCellsAndTheCounts() {
        farm.fruits[2] = 3;
        farm.fruits[5] = 1;
        farm.cards = 4;
        View root = showFarm().getView();
        GridView grid = root.findViewById(R.id.grid_view);

        assertEquals("x3", text(row(grid, 2), R.id.tv_fruit_num));
        assertEquals("x1", text(row(grid, 5), R.id.tv_fruit_num));
        assertEquals("", text(row(grid, 0), R.id.tv_fruit_num));
        assertEquals(app.getString(R.string.retroactive_card_num, 4), text(root, R.id.tv_exchange_card_num));
        assertEquals(app.getString(R.string.short_fruit_num, 7), text(root, R.id.tv_short_fruit_num));
        assertFalse(root.findViewById(R.id.iv_one_key_charge).isEnabled());
    }

    @Test
    public void oneKeySynthesisTurnsNineFruitsIntoACardAndReloads() {
        Arrays.fill(farm.fruits, 1);
        farm.fruits[0] = 2;
        FarmFragment farmFragment = showFarm();
        View root = farmFragment.getView();
        assertTrue(root.findViewById(R.id.iv_one_key_charge).isEnabled());

        click(root.findViewById(R.id.iv_one_key_charge));
        String oneCard = app.getString(R.string.retroactive_card_num, 1);
        assertTrue(TestServer.idleUntil(() -> oneCard.equals(text(root, R.id.tv_exchange_card_num))));
        assertEquals(1, farm.cards);
        assertNotNull(farmFragment.getParentFragmentManager().findFragmentByTag("ChargeDialogFragment"));
        GridView grid = root.findViewById(R.id.grid_view);
        assertEquals("x1", text(row(grid, 0), R.id.tv_fruit_num));
        assertEquals("", text(row(grid, 1), R.id.tv_fruit_num));
        assertFalse(root.findViewById(R.id.iv_one_key_charge).isEnabled());
    }

    @Test
    public void aRewardVideoClaimsTheNextFruitAndAClaimedOneIsRefused() throws Exception {
        GetFruitActivity screen = Robolectric.buildActivity(GetFruitActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gv_fruits);
        assertTrue(TestServer.idleUntil(() -> grid.getAdapter().getCount() == 9));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the cells out: binding picks the next fruit
        View content = screen.findViewById(android.R.id.content);
        assertEquals("9", text(content, R.id.tv_have_count));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the one-second double-click guard
        click(screen.findViewById(R.id.iv_get_fruit));
        assertTrue(TestServer.idleUntil(() -> farm.fruits[0] == 1));
        assertTrue(TestServer.idleUntil(() -> "成功获得番茄卡片".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("8", text(content, R.id.tv_have_count));

        // Within two minutes another claim waits.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(screen.findViewById(R.id.iv_get_fruit));
        assertEquals("领取水果后有2分钟间隔，请稍后再来领取", ShadowToast.getTextOfLatestToast());

        // The next fruit claimed meanwhile on the server (another device) is refused here as a duplicate.
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/jiugongge/fruits/ad/2")
                .header("token", user.getToken()).post(RequestBody.create(null, new byte[0])).build()).execute().close();
        SPUtil.setValue("lastGetFruit", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(screen.findViewById(R.id.iv_get_fruit));
        assertTrue(TestServer.idleUntil(() -> "卡片重复".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, farm.fruits[1]);
    }
}
