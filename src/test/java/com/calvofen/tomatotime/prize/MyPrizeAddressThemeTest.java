/*
 * Drives the prize, address and theme screens under Robolectric against a stub server, each test
 * starting logged in as a fresh user whose openId seeds server-side prize runs through
 * PrizeEndpoints. Every PrizeStatusEvent type posted on the event bus is appended to events, so a
 * test can check which status a screen announced. Tests act through Ui.click and CountDownDriver
 * and then poll with TestServer.idleUntil until async replies reach the views; find, text and
 * records come from PrizeRunsTest. In setUp the server must be running before login, and login
 * must finish before the openId is read.
 */
package com.calvofen.tomatotime.prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.activity.AddAddressActivity;
import com.calvofen.tomatotime.activity.MyPrizeActivity;
import com.calvofen.tomatotime.activity.MyThemeActivity;
import com.calvofen.tomatotime.activity.PrizeDetailActivity;
import com.calvofen.tomatotime.activity.PrizeIndexActivity;
import com.calvofen.tomatotime.activity.ShippingAddressActivity;
import com.calvofen.tomatotime.activity.TomatoTimeActivity;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.fragment.GainPrizeDialogFragment;
import com.calvofen.tomatotime.fragment.MyPrizeFragment;
import com.calvofen.tomatotime.fragment.TomatoFragment;
import com.calvofen.tomatotime.manager.AddressManager;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.AddressModel;
import com.calvofen.tomatotime.model.CardExchangeThemeModel;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.tomato.CountDownDriver;
import com.calvofen.tomatotime.utils.DeviceUtil;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.utils.ThemeAcache;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.PrizeEndpoints;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyPrizeAddressThemeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Types of the PrizeStatusEvents received, in arrival order; filled by onPrizeStatus.
     */
    private final List<Integer> events = new ArrayList<>();
    /**
     * Gives access to the stub server's prize state: runs are seeded and read back through it.
     */
    private PrizeEndpoints prizes;
    private StubServer server;
    private String openId;

    @Before
    public void setUp() {
        SPUtil.clear();
        UserManager.getInstance().clearUserInfo();
        // Preferences and user info are cleared first, so the login below always creates a new
        // user.
        prizes = PrizeEndpoints.of(server = TestServer.start());
        TestServer.login(app);
        openId = UserManager.getInstance().getUser().getOpenId();
        EventUtil.register(this);
    }

    @After
    public void tearDown() {
        EventUtil.unregister(this);
        TestServer.stop();
    }

    @Subscribe
    public void onPrizeStatus(PrizeStatusEvent event) {
        events.add(event.type);
    }

    @Test
    public void aSessionThatReachesTheTotalWinsThePrizeOnceAndMyPrizesListIt() {
        // ten days of 89 minutes before today (a day counts at most 90): 890 of the 900
        PrizeEndpoints.Run run = prizes.startRun(openId, 103, LocalDate.now().minusDays(10));
        // The loop starts at d = 1, so today gets no entry and the tab's session supplies the last
        // 10 minutes; keys are ISO date strings in the LocalDate.toString form.
        for (int d = 1; d <= 10; d++) {
            run.days.put(LocalDate.now().minusDays(d).toString(), 89);
        }
        // The tab's root view is kept so its labels can still be read after later steps.
        TomatoFragment tab = CountDownDriver.tab(6);
        View root = tab.getView();
        // tv_how_long_to_get shows the prize's total goal, not what remains, so it reads 900 here
        // even though 890 minutes are already logged.
        assertTrue(TestServer.idleUntil(() -> "共需专注900分钟".equals(PrizeRunsTest.text(root, R.id.tv_how_long_to_get))));
        // the prize mode, in which the tab's status also announces a won prize
        Ui.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_choose_mode_two));
        // Only the start of the prize screen is awaited; it is never built, and the test stays on
        // the tab.
        assertTrue(TestServer.idleUntil(() -> shadowOf(tab.getActivity()).getNextStartedActivity() != null));

        // 890 + 10 = 900 reaches the goal during this session.
        CountDownDriver.focus(tab, Duration.ofMinutes(10));
        // Once the run is won the tab shows 0, the same text it shows when no run is running.
        assertTrue(TestServer.idleUntil(() -> "共需专注0分钟".equals(PrizeRunsTest.text(root, R.id.tv_how_long_to_get))));
        // The fragments are copied into the test's own list so removeIf leaves the manager's list
        // untouched; exactly one GainPrizeDialogFragment shows the prize was won once.
        List<Fragment> won = new ArrayList<>(tab.getParentFragmentManager().getFragments());
        won.removeIf(f -> !(f instanceof GainPrizeDialogFragment));
        assertEquals(1, won.size());
        assertEquals("手账本套装", PrizeRunsTest.text(won.get(0).requireView(), R.id.tv_prize_name));
        ListView records = PrizeRunsTest.records();
        assertTrue(TestServer.idleUntil(() -> records.getChildCount() == 1));
        // The record screen marks the run as exchanged, while the My Prizes screen below shows the
        // same prize as still waiting to be handled.
        assertEquals("兑换完成", PrizeRunsTest.text(records.getChildAt(0), R.id.tv_status));

        MyPrizeActivity activity = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        ListView list = PrizeRunsTest.find(activity.getWindow().getDecorView(), ListView.class);
        // Waiting for tvTitle as well as for a child makes sure the first row checked below is a
        // prize row.
        assertTrue(TestServer.idleUntil(() -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.tvTitle) != null));
        View row = list.getChildAt(0);
        assertEquals("手账本套装", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("等待处理", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        // btShowResult opens the claim instructions screen whose copy button PrizeIndexTest
        // checks.
        Ui.click(row.findViewById(R.id.btShowResult));
        assertEquals(PrizeIndexActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoPrizeTheEmptyStateClosesTheScreenAndPostsSeven() {
        // Nothing is seeded for this user, so the screen shows its empty state with
        // txt_go_first_give.
        MyPrizeActivity activity = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        assertTrue(TestServer.idleUntil(() -> activity.findViewById(R.id.txt_go_first_give) != null));
        Ui.click(activity.findViewById(R.id.txt_go_first_give));
        // The click finishes the screen at once, but event 7 is only seen after the main looper is
        // advanced by 20 ms, so the event check comes after idleFor.
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(events.contains(7));
    }

    @Test
    public void pagesLoadedInTurnReuseTheOneLoadMoreFooter() {
        MyPrizeActivity activity = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        assertTrue(TestServer.idleUntil(() -> activity.findViewById(R.id.txt_go_first_give) != null));
        // The list fragment is driven directly through its callback, not through server replies.
        MyPrizeFragment list = (MyPrizeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // nCopies returns five references to one empty PrizeModel; five rows count as a full page
        // and one row as the last page.
        List<PrizeModel> page = Collections.nCopies(5, new PrizeModel());
        list.onPrizeListSuccess(page); // a full page: "load more" below it
        list.onPrizeListSuccess(page.subList(0, 1)); // the last page: no footer
        list.onPrizeListSuccess(page); // a full page again
        HeaderViewListAdapter rows = (HeaderViewListAdapter) PrizeRunsTest.find(activity.getWindow().getDecorView(), ListView.class).getAdapter();
        // The ListView wraps its adapter in a HeaderViewListAdapter once a footer exists, and the
        // last position is that footer; a single child after three page loads means footers were
        // not stacked.
        assertEquals(1, ((ViewGroup) rows.getView(rows.getCount() - 1, null, null)).getChildCount());
    }

    @Test
    public void prizeDetailShowsTheRunAndTakesTheAddressAddedForIt() {
        // A run for prize 103, the 手账本套装 prize, starting today with no shipping address set.
        PrizeEndpoints.Run run = prizes.startRun(openId, 103, LocalDate.now());
        // PrizeDetailActivity takes the run to show from the prizeRunId extra.
        Intent intent = new Intent(app, PrizeDetailActivity.class).putExtra("prizeRunId", run.prizeRunId);
        PrizeDetailActivity activity = Robolectric.buildActivity(PrizeDetailActivity.class, intent).setup().get();
        TextView address = activity.findViewById(R.id.tvShippingAddress);
        // Waiting for the no-address text also ensures the run's details have loaded before the
        // prize name is read.
        assertTrue(TestServer.idleUntil(() -> "暂无收货地址".equals(address.getText().toString())));
        assertEquals("手账本套装", ((TextView) activity.findViewById(R.id.tvPrizeName)).getText().toString());

        Ui.click(activity.findViewById(R.id.btnAdd));
        // AddAddressActivity is started for result but never built; the test delivers the result
        // itself.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddAddressActivity.class.getName(), asked.getComponent().getClassName());
        AddressModel model = new AddressModel();
        model.setLinkman("李四");
        model.setPhoneNumber("13900000000");
        model.setArea("北京市 北京市 海淀区");
        model.setAddress("中关村1号");
        // The result carries a Serializable AddressModel under addressModel, the key
        // AddAddressActivity sets in the next test.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("addressModel", model));
        // The screen shows area and street joined by a space; the linkman check then proves the
        // address was also stored on the server's run.
        assertTrue(TestServer.idleUntil(() -> address.getText().toString().endsWith("北京市 北京市 海淀区 中关村1号")));
        assertEquals("李四", run.linkman);
    }

    @Test
    public void anAddedAddressIsSavedOnTheServerForTheCardMarketAndListed() {
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        TextView area = activity.findViewById(R.id.tv_area);
        // the picker opens once province.json is read
        assertTrue(TestServer.idleUntil(() -> {
            // Each poll clicks again, because a click before the data is loaded opens no dialog.
            Ui.click(area);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        }));
        // Three dialogs in turn pick province, city and district by position; with the bundled
        // data, 18, 1 and 2 give the area asserted below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(18);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("广东省 深圳市 南山区", area.getText().toString());
        ((EditText) activity.findViewById(R.id.et_linkman)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_address)).setText("科技园1号");
        // Saving sends the address to the server, returns it as the result and finishes the
        // screen.
        Ui.click(activity.findViewById(R.id.btn_save));

        assertTrue(TestServer.idleUntil(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AddressModel sent = (AddressModel) shadowOf(activity).getResultIntent().getSerializableExtra("addressModel");
        assertEquals("张三", sent.getLinkman());
        assertEquals("广东省 深圳市 南山区", prizes.defaultAddress(openId).get("area"));
        // AddressManager also keeps the saved address locally.
        assertEquals("科技园1号", AddressManager.getInstance().getAddressModel().getAddress());

        // the list answers for the user its signed data names
        server.route("appPrize/addressList", r -> Collections.singletonList(prizes.defaultAddress(r.param("openId"))));
        // The route reads openId from each request, so this list shows only what was saved for the
        // logged-in user.
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class).setup().get();
        ListView addresses = list.findViewById(R.id.lv_address);
        assertTrue(TestServer.idleUntil(() -> addresses.getChildCount() == 1));
        assertEquals("张三", PrizeRunsTest.text(addresses.getChildAt(0), R.id.tvLinkMan));
        // The single saved address is marked as the default.
        assertEquals("默认地址", PrizeRunsTest.text(addresses.getChildAt(0), R.id.tvDefault));
    }

    @Test
    public void theThemeSwitchedToIsTheOneTheTimerScreenReads() throws Exception {
        // A theme with product id 7 is installed in ThemeAcache, and its config is written under a
        // directory named after that id in the disk file dir.
        CardExchangeThemeModel theme = new CardExchangeThemeModel();
        theme.setProduct_id(7);
        theme.setProduct_name("星空");
        theme.setProduct_images(Collections.singletonList("https://img.tomato.example/theme/7.png"));
        ThemeAcache.install(theme);
        File dir = new File(DeviceUtil.getDiskFileDir(app), "7");
        dir.mkdirs();
        // time_color is the value the timer screen applies to its countdown date text.
        Files.write(new File(dir, "theme_config.json").toPath(),
                "{\"flipper_color\":\"#FF000000\",\"time_color\":\"#FF123456\"}".getBytes(StandardCharsets.UTF_8));

        MyThemeActivity activity = Robolectric.buildActivity(MyThemeActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_fruits);
        assertEquals(2, grid.getCount());
        // The item at index 1 is the installed theme; clicking it makes id 7 the one in use.
        Ui.click(grid.getChildAt(1).findViewById(R.id.iv_image));
        assertEquals(7, ThemeAcache.queryThemeDetailBeanState(1).getProduct_id());

        // The timer screen is built after the switch, so it reads the current theme's config
        // during setup.
        Activity timer = Robolectric.buildActivity(TomatoTimeActivity.class).setup().get();
        assertEquals(Color.parseColor("#FF123456"),
                ((TextView) timer.findViewById(R.id.tv_count_down_date)).getCurrentTextColor());

        // a theme not cached yet takes over from the one in use
        CardExchangeThemeModel next = new CardExchangeThemeModel();
        next.setProduct_id(8);
        // updateThemeDetailBean with an id that was never installed still replaces the theme in
        // use.
        ThemeAcache.updateThemeDetailBean(next);
        assertEquals(8, ThemeAcache.queryThemeDetailBeanState(1).getProduct_id());
    }
}
