/*
 * Tests the farm screens against a StubServer started afresh and logged into before every test.
 * Each test first writes the server-side record in farm, such as fruit counts per cell or cards,
 * then builds the screen. It waits through TestServer.idleUntil for the server reply, then reads
 * both the views and farm again to see what the app changed. Helpers click and idle the main
 * looper, bind single grid cells, open one tab of the card market and confirm an exchange.
 * PrizeStatusEvent types land in events only while the test is registered on EventBus.
 */
package com.calvofen.tomatotime.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.activity.AddAddressActivity;
import com.calvofen.tomatotime.activity.ExchangeCardActivity;
import com.calvofen.tomatotime.activity.GetFruitActivity;
import com.calvofen.tomatotime.activity.PlayingMethodActivity;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.fragment.ExChangeDialogFragment;
import com.calvofen.tomatotime.fragment.FarmCardExchangePrizeFragment;
import com.calvofen.tomatotime.fragment.FarmCardExchangeThemeFragment;
import com.calvofen.tomatotime.fragment.FarmFragment;
import com.calvofen.tomatotime.fragment.FruitDialogFragment;
import com.calvofen.tomatotime.manager.AddressManager;
import com.calvofen.tomatotime.model.AddressModel;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.utils.DeviceUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.utils.ThemeAcache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.FarmEndpoints;
import server.StubServer;

/** The farm tab, one-key synthesis, the card market and the ad fruits against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The logged-in user's record inside the server: writing it changes the next reply, and
     * reading it shows what the app's requests did.
     */
    private FarmEndpoints.Farm farm;
    private User user;
    private StubServer server;
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        // start stops the previous server first and returns a new one.
        server = TestServer.start();
        user = TestServer.login(app);
        // Looked up by the openId of the user that login returned.
        farm = FarmEndpoints.farm(server, server.users().byOpenId(user.getOpenId()));
    }

    @After
    public void tearDown() {
        // the next test's first frame must not run a traversal this test left scheduled
        shadowOf(Looper.getMainLooper()).idle();
        // Runs for every test, including those that never registered.
        EventBus.getDefault().unregister(this);
        TestServer.stop();
    }

    private static void click(View view) {
        view.performClick();
        // Runs what the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(GridView grid, int position) {
        // A null convertView makes the adapter build the cell anew from its current data, so each
        // call sees the latest state.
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

    private <T extends Fragment> T openMarket(int cardNum, Class<T> tab) {
        // cardNum is the card count the market is opened with; the server's count can differ, as
        // the refusal test uses.
        Intent intent = new Intent(app, ExchangeCardActivity.class).putExtra("cardNum", cardNum);
        ExchangeCardActivity market = Robolectric.buildActivity(ExchangeCardActivity.class, intent).setup().get();
        for (Fragment f : market.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return tab.cast(f);
            }
        }
        // Reached when no fragment of the market is of the requested tab class.
        throw new AssertionError("no " + tab);
    }

    /** Taps the row's exchange button and confirms in ExChangeDialogFragment. */
    private static void exchange(Fragment tab, GridView grid, int position) {
        click(row(grid, position).findViewById(R.id.tv_exchange));
        // The confirm dialog lives in the tab's child manager under this tag.
        ExChangeDialogFragment dialog = (ExChangeDialogFragment) tab.getChildFragmentManager().findFragmentByTag("DeathDialogFragment");
        click(dialog.getView().findViewById(R.id.ok));
    }

    private static void saveAddress() {
        AddressModel address = new AddressModel();
        address.setLinkman("林小雨");
        address.setPhoneNumber("13800000000");
        address.setArea("浙江省 杭州市 西湖区");
        address.setAddress("文三路 1 号");
        // With an address saved, the exchange goes on to the confirm dialog instead of the address
        // form.
        AddressManager.getInstance().saveAddress(address);
    }

    @Test
    public void farmShowsTheGrownFruitsInTheirCellsAndTheCounts() {
        // Two grown cells of nine: 9 − 2 leaves the 7 that the short-fruit label shows, and
        // one-key synthesis stays disabled.
        farm.fruits[2] = 3;
        farm.fruits[5] = 1;
        farm.cards = 4;
        View root = showFarm().getView();
        GridView grid = root.findViewById(R.id.grid_view);

        assertEquals("x3", text(row(grid, 2), R.id.tv_fruit_num));
        assertEquals("x1", text(row(grid, 5), R.id.tv_fruit_num));
        // An empty cell shows no count.
        assertEquals("", text(row(grid, 0), R.id.tv_fruit_num));
        assertEquals(app.getString(R.string.retroactive_card_num, 4), text(root, R.id.tv_exchange_card_num));
        assertEquals(app.getString(R.string.short_fruit_num, 7), text(root, R.id.tv_short_fruit_num));
        assertFalse(root.findViewById(R.id.iv_one_key_charge).isEnabled());
        // The people count equals the number of users the server holds.
        assertEquals(app.getString(R.string.farm_total_people, server.users().all().size()), text(root, R.id.tv_people));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_head_icon).getVisibility());

        click(root.findViewById(R.id.iv_market));
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(ExchangeCardActivity.class.getName(), market.getComponent().getClassName());
        // The market gets the farm's card count, 4, as its cardNum extra.
        assertEquals(4, market.getIntExtra("cardNum", 0));
        click(root.findViewById(R.id.tv_playing_method));
        assertEquals(PlayingMethodActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void farmAddedAgainAfterAReplaceLoadsItsGridAgain() {
        farm.fruits[0] = 2;
        FarmFragment farmFragment = showFarm();
        // The manager that holds the fragment, used to remove and re-add the same instance.
        FragmentManager manager = farmFragment.getParentFragmentManager();
        manager.beginTransaction().remove(farmFragment).commitNow(); // as HomeActivity's replace on a reselect
        // Adding the same instance again must fetch the grid anew.
        manager.beginTransaction().add(android.R.id.content, farmFragment).commitNow();

        GridView grid = farmFragment.getView().findViewById(R.id.grid_view);
        assertTrue(TestServer.idleUntil(() -> grid.getAdapter().getCount() == 9));
        assertEquals("x2", text(row(grid, 0), R.id.tv_fruit_num));
    }

    @Test
    public void oneKeySynthesisTurnsNineFruitsIntoACardAndReloads() {
        // One fruit in every cell and two in cell 0: synthesis takes one from each, leaving cell 0
        // at 1, the rest empty and one card.
        Arrays.fill(farm.fruits, 1);
        farm.fruits[0] = 2;
        FarmFragment farmFragment = showFarm();
        View root = farmFragment.getView();
        assertTrue(root.findViewById(R.id.iv_one_key_charge).isEnabled());

        click(root.findViewById(R.id.iv_one_key_charge));
        String oneCard = app.getString(R.string.retroactive_card_num, 1);
        assertTrue(TestServer.idleUntil(() -> oneCard.equals(text(root, R.id.tv_exchange_card_num))));
        assertEquals(1, farm.cards);
        // The synthesis result is shown in a dialog tagged ChargeDialogFragment.
        assertNotNull(farmFragment.getParentFragmentManager().findFragmentByTag("ChargeDialogFragment"));
        GridView grid = root.findViewById(R.id.grid_view);
        assertEquals("x1", text(row(grid, 0), R.id.tv_fruit_num));
        assertEquals("", text(row(grid, 1), R.id.tv_fruit_num));
        // Eight empty cells disable the button again.
        assertFalse(root.findViewById(R.id.iv_one_key_charge).isEnabled());
    }

    @Test
    public void prizeExchangeSpendsTheCardsOnBothTabs() {
        saveAddress();
        farm.cards = 3;
        // The app and the server agree on three cards here.
        FarmCardExchangePrizeFragment prizes = openMarket(3, FarmCardExchangePrizeFragment.class);
        GridView grid = prizes.getView().findViewById(R.id.grid_view);
        assertTrue(TestServer.idleUntil(() -> grid.getAdapter().getCount() == 3));
        // Tapping the image of row 1 opens its detail in the activity's manager, under the same
        // tag the confirm dialog uses.
        click(row(grid, 1).findViewById(R.id.iv_prize));
        Fragment detail = prizes.requireActivity().getSupportFragmentManager().findFragmentByTag("DeathDialogFragment");
        assertEquals("专注笔记本", text(detail.getView(), R.id.tv_title));
        assertEquals(app.getString(R.string.label_exchange_limit, 5), text(detail.getView(), R.id.tv_time_min));
        View recycled = grid.getAdapter().getView(0, row(grid, 1), grid); // the unaffordable row's view, reused
        // Binding row 0 into row 1's view must set the enabled background again, so a reused view
        // keeps no look of its former row.
        assertEquals(R.mipmap.bg_exchange_enabled, shadowOf(recycled.findViewById(R.id.tv_exchange).getBackground()).getCreatedFromResId());

        // Row 0 takes the cards from 3 down to 1, so it costs 2.
        exchange(prizes, grid, 0);
        String oneCard = app.getString(R.string.label_my_cards, 1);
        assertTrue(TestServer.idleUntil(() -> oneCard.equals(text(prizes.getView(), R.id.tv_card_num))));
        assertEquals(1, farm.cards);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Index 1 of the market's fragments is the theme tab, whose card count must follow too.
        FarmCardExchangeThemeFragment themes = (FarmCardExchangeThemeFragment) prizes.getParentFragmentManager().getFragments().get(1);
        assertEquals(oneCard, text(themes.getView(), R.id.tv_card_num));
    }

    @Test
    public void prizeExchangeWithTooFewCardsOnTheServerIsRefused() {
        saveAddress();
        farm.cards = 1;
        // The app believes it has 5 cards while the server holds 1, so only the server can refuse.
        FarmCardExchangePrizeFragment prizes = openMarket(5, FarmCardExchangePrizeFragment.class);
        GridView grid = prizes.getView().findViewById(R.id.grid_view);
        assertTrue(TestServer.idleUntil(() -> grid.getAdapter().getCount() == 3));

        exchange(prizes, grid, 0);
        // The server's refusal reaches the user as a toast.
        assertTrue(TestServer.idleUntil(() -> "卡片不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, farm.cards);
        // After the refusal neither side changes: the server keeps 1, and the label still shows
        // the 5 the market opened with.
        assertEquals(app.getString(R.string.label_my_cards, 5), text(prizes.getView(), R.id.tv_card_num));
    }

    @Test
    public void prizeExchangeWithoutAnAddressOpensTheAddressForm() {
        // With no saved address, the exchange tap starts AddAddressActivity.
        AddressManager.getInstance().clearAddressInfo();
        FarmCardExchangePrizeFragment prizes = openMarket(3, FarmCardExchangePrizeFragment.class);
        GridView grid = prizes.getView().findViewById(R.id.grid_view);
        assertTrue(TestServer.idleUntil(() -> grid.getAdapter().getCount() == 3));

        click(row(grid, 0).findViewById(R.id.tv_exchange));
        Intent next = shadowOf(prizes.requireActivity()).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void themeExchangeThenDownloadUnzipsAndInstallsIt() {
        farm.cards = 1;
        FarmCardExchangeThemeFragment themes = openMarket(1, FarmCardExchangeThemeFragment.class);
        GridView grid = themes.getView().findViewById(R.id.grid_view);
        assertTrue(TestServer.idleUntil(() -> grid.getAdapter().getCount() == 2));
        assertEquals("X1", text(row(grid, 0), R.id.tv_exchange));

        exchange(themes, grid, 0);
        // After the exchange the button switches to its download label and the single card is
        // spent.
        assertTrue(TestServer.idleUntil(() -> "下载".equals(text(row(grid, 0), R.id.tv_exchange))));
        assertEquals(0, farm.cards);

        click(row(grid, 0).findViewById(R.id.tv_exchange));
        // The download stores theme 101's detail once it is done; the files are unzipped into a
        // folder named after the id.
        assertTrue(TestServer.idleUntil(() -> ThemeAcache.queryThemeDetailBeanById(101) != null));
        File folder = new File(DeviceUtil.getDiskFileDir(app), "101");
        assertTrue(new File(folder, "theme_config.json").isFile());
        assertTrue(new File(folder, "bg_tomato_time.png").isFile());
        assertEquals("已兑换", text(row(grid, 0), R.id.tv_exchange));
    }

    @Test
    public void fruitPickerOffersOkOnlyForAnotherFruit() {
        // Two fruits of 25 and 45 minutes; the 45 shows as "45:00" in row 1.
        SPUtil.setValue("fruit_list", "[{\"id\":1,\"name\":\"番茄\",\"minute\":25},{\"id\":2,\"name\":\"苹果\",\"minute\":45}]");
        FruitDialogFragment dialog = new FruitDialogFragment();
        Bundle args = new Bundle();
        // fruitId 1 marks the current fruit, so the ok button stays hidden until another one is
        // checked.
        args.putLong("fruitId", 1);
        dialog.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "fruit");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        GridView grid = root.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("45:00", text(row(grid, 1), R.id.tv_remain_time));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.ib_ok).getVisibility());

        click(row(grid, 1).findViewById(R.id.iv_fruit_check));
        // Checking row 1, a fruit other than the current one, shows ok.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ib_ok).getVisibility());
    }

    @Test
    public void aRewardVideoClaimsTheNextFruitAndAClaimedOneIsRefused() throws Exception {
        EventBus.getDefault().register(this);
        // The controller is kept to destroy the activity at the end.
        ActivityController<GetFruitActivity> controller = Robolectric.buildActivity(GetFruitActivity.class).setup();
        GetFruitActivity screen = controller.get();
        GridView grid = screen.findViewById(R.id.gv_fruits);
        assertTrue(TestServer.idleUntil(() -> grid.getAdapter().getCount() == 9));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the cells out: binding picks the next fruit
        View content = screen.findViewById(android.R.id.content);
        // The count starts at 9 and drops by one with each claim the server accepts.
        assertEquals("9", text(content, R.id.tv_have_count));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the one-second double-click guard
        click(screen.findViewById(R.id.iv_get_fruit));
        // The first claim lands on the server as one fruit in cell 0.
        assertTrue(TestServer.idleUntil(() -> farm.fruits[0] == 1));
        assertTrue(TestServer.idleUntil(() -> "成功获得番茄卡片".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("8", text(content, R.id.tv_have_count));

        // Within two minutes another claim waits.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(screen.findViewById(R.id.iv_get_fruit));
        // Refused on the device at once, so no idling is needed before reading the toast.
        assertEquals("领取水果后有2分钟间隔，请稍后再来领取", ShadowToast.getTextOfLatestToast());

        // The next fruit claimed meanwhile on the server (another device) is refused here as a duplicate.
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/jiugongge/fruits/ad/2")
                .header("token", user.getToken()).post(RequestBody.create(null, new byte[0])).build()).execute().close();
        // Setting lastGetFruit to 0 clears the two-minute wait, so this claim goes to the server.
        SPUtil.setValue("lastGetFruit", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(screen.findViewById(R.id.iv_get_fruit));
        assertTrue(TestServer.idleUntil(() -> "卡片重复".equals(ShadowToast.getTextOfLatestToast())));
        // The count stays at the 1 that the direct request made, not 2.
        assertEquals(1, farm.fruits[1]);

        // Leaving while the next ad loads releases it.
        SPUtil.setValue("lastGetFruit", 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // There is no idling after the click, so the ad is still loading when the screen is left.
        screen.findViewById(R.id.iv_get_fruit).performClick();
        screen.onBackPressed();
        controller.destroy();
        // Destroying the screen clears the static ad.
        assertNull(GetFruitActivity.rewardVideoAd);
        // Exactly one PrizeStatusEvent, of type 10, arrived during the whole test.
        assertEquals(Arrays.asList(10), events);
    }

    @Subscribe
    public void onPrizeStatus(PrizeStatusEvent event) {
        events.add(event.type);
    }
}
