/*
 * Follows prize runs under Robolectric against a stub server: choosing a prize from the tab,
 * sessions counting toward it, record rows and their day details, retroactive sign-in, giving up,
 * changing prize, paging and status texts. Runs are seeded and read back through PrizeEndpoints,
 * and every PrizeStatusEvent type is collected in events for later checks. Login is per test
 * through login(), so a test that skips it sees the logged-out behaviour. The static helpers find,
 * text and records are also used by MyPrizeAddressThemeTest.
 */
package com.calvofen.tomatotime.prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.activity.SignInRecordActivity;
import com.calvofen.tomatotime.activity.SignInRecordDetailActivity;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.fragment.ChangePrizeDialogFragment;
import com.calvofen.tomatotime.fragment.PrizeActivity;
import com.calvofen.tomatotime.fragment.PrizeDialogFragment;
import com.calvofen.tomatotime.fragment.TomatoFragment;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.presenter.PrizeListPresenter2;
import com.calvofen.tomatotime.presenter.PrizeView;
import com.calvofen.tomatotime.tomato.CountDownDriver;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.web.H5WebViewActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ApiError;
import server.PrizeEndpoints;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PrizeRunsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> events = new ArrayList<>();
    /**
     * JUnit creates a new instance for each test, so every date key within one test uses the same
     * today.
     */
    private final LocalDate today = LocalDate.now();
    private PrizeEndpoints prizes;
    private StubServer server;

    @Before
    public void setUp() {
        SPUtil.clear();
        UserManager.getInstance().clearUserInfo();
        prizes = PrizeEndpoints.of(server = TestServer.start());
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

    /**
     * Logs in through the stub server and returns the openId used to seed runs and to read server
     * state.
     */
    private String login() {
        TestServer.login(app);
        return UserManager.getInstance().getUser().getOpenId();
    }

    /**
     * Depth-first, pre-order search that returns the first view, the given one included, that is
     * an instance of type, or null when none is; the loop condition skips leaf views.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The id must exist in row and name a TextView; otherwise findViewById returns null or the
     * cast fails.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each call builds a new record screen and returns its first ListView; rows arrive
     * asynchronously, so callers poll it.
     */
    static ListView records() {
        Activity activity = Robolectric.buildActivity(SignInRecordActivity.class).setup().get();
        return find(activity.getWindow().getDecorView(), ListView.class);
    }

    @Test
    public void thePrizeChosenFromTheTabGainsTheSessionsMinutesOnTheTabAndInTheRecords() {
        String openId = login();
        TomatoFragment tab = CountDownDriver.tab(6);
        View root = tab.getView();
        // no running run, so no prize yet; the focus mode popup's prize mode opens the prize screen
        assertTrue(TestServer.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null));
        assertEquals("共需专注0分钟", text(root, R.id.tv_how_long_to_get));
        Ui.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_choose_mode_two));
        // A one-element array lets the lambda store the started Intent, since a lambda may only
        // capture effectively final locals.
        Intent[] prizeScreen = new Intent[1];
        assertTrue(TestServer.idleUntil(() -> (prizeScreen[0] = shadowOf(tab.getActivity()).getNextStartedActivity()) != null));
        // The prize screen is built from the very Intent the tab started.
        PrizeActivity activity = Robolectric.buildActivity(PrizeActivity.class, prizeScreen[0]).setup().get();
        Banner banner = activity.findViewById(R.id.banner);
        // The catalogue holds four prizes.
        assertTrue(TestServer.idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getRealCount() == 4));

        // pick the prize on the page before the first (the catalogue's last), then confirm
        RecyclerView pages = find(banner, RecyclerView.class);
        View page = null;
        // Every child is scanned and the last match is kept; if no page showed the name, page
        // would stay null and the click would fail.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if ("神秘盲盒".equals(text(pages.getChildAt(i), R.id.tv_prize_name))) {
                page = pages.getChildAt(i);
            }
        }
        Ui.click(page);
        Ui.click(activity.findViewById(R.id.button_ok));
        // The confirm dialog is found under the tag DeathDialogFragment.
        ChangePrizeDialogFragment dialog = (ChangePrizeDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("DeathDialogFragment");
        Ui.click(dialog.requireView().findViewById(R.id.btn_change_continue));
        assertTrue(TestServer.idleUntil(() -> prizes.running(openId) != null && events.contains(1)));
        // 104 is the prize id the stub gives 神秘盲盒.
        assertEquals(104, prizes.running(openId).prizeId);
        assertEquals("已选择成功", ShadowToast.getTextOfLatestToast());
        // the tab shows the chosen prize's goal with no other reload
        assertTrue(TestServer.idleUntil(() -> "共需专注1200分钟".equals(text(root, R.id.tv_how_long_to_get))));

        // a session of the strawberry's 10 minutes counts for the run, on the tab and in the records
        CountDownDriver.focus(tab, Duration.ofMinutes(10));
        // One consecutive day with 10 minutes in total; the goal line keeps showing the prize's
        // full 1200 rather than what remains.
        assertTrue(TestServer.idleUntil(() -> "已连续专注1天，累计专注10分钟".equals(text(root, R.id.tv_tip))));
        assertEquals("共需专注1200分钟", text(root, R.id.tv_how_long_to_get));
        ListView list = records();
        assertTrue(TestServer.idleUntil(() -> list.getChildCount() == 1));
        View row = list.getChildAt(0);
        assertEquals("神秘盲盒", text(row, R.id.tv_title));
        // The row shows minutes done over minutes needed for the run.
        assertEquals("专注时长：10/1200分钟", text(row, R.id.tv_day));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_give_up).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_fill).getVisibility());
    }

    @Test
    public void choosingNeedsALoginAndTheOtherButtonsOpenRulesQuestionnaireAndShare() throws Exception {
        // No login here, so choosing a prize shows a not-logged-in alert and the confirm dialog
        // fragment is never added.
        PrizeActivity activity = Robolectric.buildActivity(PrizeActivity.class, new Intent(app, PrizeActivity.class)).setup().get();
        assertTrue(TestServer.idleUntil(() -> ((Banner) activity.findViewById(R.id.banner)).getAdapter().getRealCount() == 4));
        Ui.click(activity.findViewById(R.id.button_ok));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("你还未登录"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DeathDialogFragment"));

        Ui.click(activity.findViewById(R.id.button_rules));
        assertEquals(app.getString(R.string.dialog_rule_content),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // This button opens a questionnaire page in H5WebViewActivity, passing the address in the
        // url extra.
        Ui.click(activity.findViewById(R.id.btn_choose_gift0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.wjx.cn/jq/79680227.aspx", started.getStringExtra("url"));

        // sharing goes to WeChat (installed, with the certificate the SDK checks, taken from the SDK)
        byte[] sdk = IWXAPI.class.getResourceAsStream("WXApiImplComm.class").readAllBytes();
        // The class bytes are read as ISO-8859-1, which maps each byte to one char, so the regex
        // finds the first lowercase hex run with that prefix; that run becomes the fake package's
        // signature.
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(sdk, StandardCharsets.ISO_8859_1));
        assertTrue(cert.find());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(cert.group())};
        // Installing the package in the shadow package manager makes the SDK treat WeChat as
        // present.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Ui.click(activity.findViewById(R.id.button_share));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The share title and page address travel in the SDK's own extra keys.
        assertEquals("番茄时间", sent.getStringExtra("_wxobject_title"));
        assertEquals("http://share.example/tomato_clock/share.html", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
    }

    @Test
    public void aFailedPrizeListLoadIsReportedAsARequestFailure() {
        // Every prize list request is answered with ApiError 5.
        server.route("appPrize/getInfoList", r -> {
            throw new ApiError(5, "busy");
        });
        List<String> calls = new ArrayList<>();
        // The proxy records the name of each PrizeView method called and returns null, which works
        // only while every called method returns void or an object.
        PrizeView view = (PrizeView) Proxy.newProxyInstance(PrizeView.class.getClassLoader(), new Class<?>[]{PrizeView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        new PrizeListPresenter2(app, view).loadPrizeList();
        // The wait ends after two calls, and the exact order start then failure is checked, so any
        // extra or other callback fails the test.
        assertTrue(TestServer.idleUntil(() -> calls.size() == 2));
        assertEquals(Arrays.asList("onPrizeLoadStart", "onPrizeRequestFailed"), calls);
    }

    @Test
    public void aRowShowsItsDaysThenRetroactiveAndGiveUpChangeTheRun() {
        String openId = login();
        // The run started yesterday with no minutes entered, so yesterday counts as missed.
        PrizeEndpoints.Run run = prizes.startRun(openId, 103, today.minusDays(1));
        TomatoFragment tab = CountDownDriver.tab(6);
        // yesterday went without focus: the tab reminds of it, and its 去补签 opens the records
        assertTrue(TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // The reminder's positive button starts the records screen; its Intent is kept to build
        // that screen below.
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent records = shadowOf(tab.getActivity()).getNextStartedActivity();
        CountDownDriver.focus(tab, Duration.ofMinutes(10));
        // Today's session counts toward the total, while the tip reports the one interrupted day.
        assertTrue(TestServer.idleUntil(() -> "已中断1天，已累计专注10分钟".equals(text(tab.getView(), R.id.tv_tip))));

        SignInRecordActivity activity = Robolectric.buildActivity(SignInRecordActivity.class, records).setup().get();
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        assertTrue(TestServer.idleUntil(() -> list.getChildCount() == 1));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btn_retroactive).getVisibility());

        // the row opens the run's days: the missed day reads as a break, today has the session
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        Activity days = Robolectric.buildActivity(SignInRecordDetailActivity.class, detail).setup().get();
        ListView dayList = find(days.getWindow().getDecorView(), ListView.class);
        assertTrue(TestServer.idleUntil(() -> dayList.getChildCount() == 2));
        assertEquals("断签", text(dayList.getChildAt(0), R.id.tv_time));
        assertEquals("专注10分钟", text(dayList.getChildAt(1), R.id.tv_time));

        // Retroactive sign-in sets the run's retroactiveStatus to 1, posts event 3 and hides the
        // button.
        Ui.click(list.getChildAt(0).findViewById(R.id.btn_retroactive));
        assertTrue(TestServer.idleUntil(() -> run.retroactiveStatus == 1 && events.contains(3)
                && list.getChildAt(0).findViewById(R.id.btn_retroactive).getVisibility() == View.GONE));
        // The filled-in day is stored with 0 minutes: present, but without focus time.
        assertEquals(0, (int) run.days.get(today.minusDays(1).toString()));

        Ui.click(list.getChildAt(0).findViewById(R.id.btn_give_up));
        // Giving up needs the alert's confirmation; the screen then finishes and the server marks
        // the run with status 2.
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(TestServer.idleUntil(activity::isFinishing));
        assertEquals(2, prizes.status(run));
        // Event 2 is only seen after the main looper is advanced by 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(events.contains(2));
        // the tab drops the given-up run
        assertTrue(TestServer.idleUntil(() -> "共需专注0分钟".equals(text(tab.getView(), R.id.tv_how_long_to_get))));
    }

    @Test
    public void theRecordsPrizeDialogChangesARunsPrizeOnceConfirmed() {
        String openId = login();
        // A run with prize id 0 starting today, so the change below can be seen as a new prize id.
        PrizeEndpoints.Run run = prizes.startRun(openId, 0, today);
        SignInRecordActivity activity = Robolectric.buildActivity(SignInRecordActivity.class).setup().get();
        boolean[] updated = new boolean[1];
        PrizeDialogFragment dialog = PrizeDialogFragment.newInstance(-1L, run.prizeRunId);
        dialog.show(activity.getSupportFragmentManager(), "PresentDialogFragment");
        // The callback is set before the looper runs, so it is in place before the dialog reacts
        // to anything.
        dialog.setPrizeUpdateCallback(() -> updated[0] = true);
        // Idling runs the pending show transaction, so requireDialog below finds the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = dialog.requireDialog().findViewById(R.id.grid_view);
        assertTrue(TestServer.idleUntil(() -> grid.getChildCount() == 4));

        // The third grid item is prize 103; after the alert's confirmation the server sets
        // changeStatus to 1.
        Ui.click(grid.getChildAt(2));
        Ui.click(dialog.requireDialog().findViewById(R.id.button_ok));
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(TestServer.idleUntil(() -> updated[0] && events.contains(1)));
        assertEquals(103, run.prizeId);
        assertEquals(1, run.changeStatus);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theListAsksForPageTwoOnceAFullPageIsShown() {
        String openId = login();
        // Seven runs starting today and up to six days back.
        for (int i = 0; i < 7; i++) {
            prizes.startRun(openId, 101, today.minusDays(i));
        }
        ListView list = records();
        assertTrue(TestServer.idleUntil(() -> list.getAdapter().getCount() == 7));
        // Seven items prove a second page was loaded; the last item is the run with id PR1.
        assertEquals("PR1", ((com.calvofen.tomatotime.model.SignInRecordModel) list.getAdapter().getItem(6)).getPrizeRunId());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void eachStatusShowsItsOwnState() {
        String openId = login();
        // Started four days ago with no minutes, so it has four missed days.
        PrizeEndpoints.Run broken = prizes.startRun(openId, 101, today.minusDays(4));
        PrizeEndpoints.Run gaveUp = prizes.startRun(openId, 101, today);
        // The flag is set on the server's run record directly.
        gaveUp.gaveUp = true;
        ListView list = records();
        assertTrue(TestServer.idleUntil(() -> list.getChildCount() == 2));
        // The given-up run is listed first, then the broken one.
        assertEquals("放弃专注", text(list.getChildAt(0), R.id.tv_status));
        assertEquals("断签4天，奖品失效", text(list.getChildAt(1), R.id.tv_status));
        // Status 3 on the server matches the broken run's invalid-prize text.
        assertEquals(3, prizes.status(broken));
        // Neither a given-up nor a broken run offers the give-up button.
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.btn_give_up).getVisibility());
        }
    }
}
