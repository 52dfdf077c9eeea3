/*
 * Runs one focus countdown screen on top of an application-wide timer object that a background
 * countdown service drives. The service is sent start, pause, resume and stop actions. It
 * broadcasts ticks back, which update the countdown text, the clock view and the growing-fruit
 * animation. The activity keeps the shared timer's local state in step with each action it sends.
 * Tilting the device to landscape hides the timer layout and shows a separate click view. Leaving
 * through back, cancel or the give-up dialog records the session, stops the service and finishes
 * after a closing dialog.
 */
package com.calvofen.tomatotime.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.calvofen.tomatotime.FocusTimer;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.base.BaseActivity;
import com.calvofen.tomatotime.base.HomeApplication;
import com.calvofen.tomatotime.config.AppConfig;
import com.calvofen.tomatotime.fragment.DeathDialogFragment;
import com.calvofen.tomatotime.fragment.GiveUpDialogFragment;
import com.calvofen.tomatotime.fragment.NoiseDialogFragment;
import com.calvofen.tomatotime.model.CardExchangeThemeModel;
import com.calvofen.tomatotime.model.FruitModel;
import com.calvofen.tomatotime.model.ThemeBean;
import com.calvofen.tomatotime.service.CountDownService;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.DateUtils;
import com.calvofen.tomatotime.utils.DeviceUtil;
import com.calvofen.tomatotime.utils.DisplayMetricsUtil;
import com.calvofen.tomatotime.utils.OrientationListener;
import com.calvofen.tomatotime.utils.ReadAssetsJsonUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.utils.StringUtil;
import com.calvofen.tomatotime.utils.ThemeAcache;
import com.calvofen.tomatotime.utils.ToastUtil;
import com.calvofen.tomatotime.utils.ToolUtil;
import com.calvofen.tomatotime.view.clockview.MyClockView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TomatoTimeActivity extends BaseActivity {

    @BindView(R.id.btnStart)
    Button btnStart;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnPause)
    Button btnPause;
    @BindView(R.id.btnResume)
    Button btnResume;
    @BindView(R.id.btn_start_rest)
    Button btnStartRest;
    @BindView(R.id.btn_skip_rest)
    Button btnSkipRest;
    @BindView(R.id.btn_click_tip)
    Button btnClickTip;
    @BindView(R.id.rl_button_container)
    View rlButtonContainer;
    /**
     * Not bound by ButterKnife: this and the other unannotated views below are looked up in the
     * layout inflated by initViews, so they stay null until that has run.
     */
    ViewFlipper vNoticeFlipper;
    @BindView(R.id.myClockView)
    MyClockView myClockView;
    TextView tvCountDownTime;
    LottieAnimationView lavSapling;
    @BindView(R.id.iv_could)
    ImageView ivCould;
    /**
     * Fixed lines shown in rotation by the notice flipper; filled by loadData before refreshUi
     * reads it.
     */
    private List<String> noticeList;
    /**
     * Shared timer from the application object, so its state outlives this activity; re-fetched in
     * parseBundle and onStart.
     */
    private FocusTimer mTomatoTime;
    private FruitModel mFruitModel;
    /**
     * URL of the animation currently loaded into the sapling view, so updateSeed reloads only when
     * the growth stage changes.
     */
    private String mCurrentAnimationUrl;

    FrameLayout flContainer;
    @BindView(R.id.layout_container)
    RelativeLayout llContainer;
    @BindView(R.id.click_view)
    RelativeLayout linearLayoutClickView;
    @BindView(R.id.img_sound_control)
    ImageView mImgSoundControl;
    /**
     * Theme colours; null when neither the bundled nor the downloaded theme config could be read,
     * and then black is used.
     */
    ThemeBean themeBean;
    Animation mAnimation;

    /**
     * Registered in onStart and unregistered in onStop, so ticks reach the screen only while it is
     * visible.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.calvofen.tomatotime.COUNTDOWN_TIMER")) {
                // Ticks carry the remaining milliseconds; an auto-start request only re-reads the
                // shared timer through reload.
                switch (intent.getStringExtra("REQUEST_ACTION")) {
                    case "com.calvofen.tomatotime.ACTION_TICK":
                        long millisUntilFinished = intent.getLongExtra("MILLIS_UNTIL_FINISHED", 0);
                        updateText(millisUntilFinished);
                        break;
                    case "com.calvofen.tomatotime.ACTION_AUTO_START":
                        reload();
                        break;
                }
            }
        }
    };
    /**
     * Registered in init and unregistered in onDestroy, so a done broadcast closes the screen even
     * while it is stopped.
     */
    private BroadcastReceiver doneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.calvofen.tomatotime.ACTION_DONE")) {
                finish();
            }
        }
    };
    /**
     * Held so the music dialog's button handlers can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Kept so onDestroy can unregister the same instance from the sensor manager.
     */
    private OrientationListener listener;

    /**
     * The fruit is passed as a serializable extra under "fruitModel", which parseBundle reads back
     * to set the timer's fruit and duration.
     */
    public static void startActivity(FragmentActivity activity, FruitModel fruitModel) {
        if (ContextUtils.checkContext(activity)) {
            Intent intent = new Intent(activity, TomatoTimeActivity.class);
            intent.putExtra("fruitModel", fruitModel);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewId() {
        // Layout that BaseActivity inflates and binds before calling init.
        return R.layout.activity_tomato_time;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initViews creates the flipper and loads themeBean, and loadData fills
        // noticeList, before refreshUi builds the notice views from both.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fixOrientation();
        parseBundle();
        initViews();
        loadData();
        refreshUi();

        registerReceiver(doneReceiver, new IntentFilter("com.calvofen.tomatotime.ACTION_DONE"));
        registerOrientation();
    }

    /**
     * Only on API 26: clears the declared orientation in the framework's private activity info by
     * reflection. Together with the setRequestedOrientation override, the orientation is never set
     * on that version. If reflection fails, the trace is printed and false is returned.
     */
    private boolean fixOrientation() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                Field field = Activity.class.getDeclaredField("mActivityInfo");
                field.setAccessible(true);
                ActivityInfo activityInfo = (ActivityInfo) field.get(this);
                activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                field.setAccessible(false);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Picks an analytics event from whether the tip dialog is shown and whether the timer is in a
     * countdown phase, then tracks it.
     */
    private void handleTipDialogStats(boolean isShow) {
        String eventId;
        if (isShow) {
            if (isFocusScene()) {
                eventId = "";
            } else {
                eventId = "";
            }
        } else {
            if (isFocusScene()) {
                eventId = "";
            } else {
                eventId = "";
            }
        }
        AnalyticsTracker.trackEvent(mContext, eventId);
    }

    private void initViews() {
        // Local or missing themes use the bundled config; a downloaded theme reads
        // theme_config.json from its product folder in the app's disk file directory.
        CardExchangeThemeModel currentTheme = ThemeAcache.queryThemeDetailBeanState(1);
        if (currentTheme == null || currentTheme.isLocal()) {
            themeBean = ReadAssetsJsonUtil.getGsonObject("", ThemeBean.class);
        } else {
            themeBean = ReadAssetsJsonUtil.getJsonInFolder("theme_config.json", DeviceUtil.getDiskFileDir(HomeApplication.getInstance()) + File.separator + currentTheme.getProduct_id(), ThemeBean.class);
        }
        View view = View.inflate(mContext, R.layout.item_tomato_view, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vNoticeFlipper = view.findViewById(R.id.v_notice_flipper);
        lavSapling = view.findViewById(R.id.lav_sapling);
        tvCountDownTime = view.findViewById(R.id.tv_count_down_date);
        if (themeBean != null) {
            // Color.parseColor throws if the theme's colour string is not a valid colour.
            tvCountDownTime.setTextColor(Color.parseColor(themeBean.getTime_color()));
        } else {
            tvCountDownTime.setTextColor(getResources().getColor(R.color.colorBlack));
        }
        flContainer = view.findViewById(R.id.fl_container);
        // Clears the container and re-adds the inflated timer view and then the button container,
        // so the buttons are laid out on top of the timer view.
        llContainer.removeAllViews();
        // The top margin is scaled for the screen by DisplayMetricsUtil from the value 365.
        layoutParams.topMargin = (int) DisplayMetricsUtil.getRateMarginTop(this, 365);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        llContainer.addView(view, layoutParams);
        llContainer.addView(rlButtonContainer);
        boolean showBtnTip = SPUtil.getValue("showBtnTip", true);
        if (currentTheme != null) {
            // Drawable.createFromPath returns null when the file is missing or unreadable, so the
            // default background and icon are kept in that case.
            Drawable bgDrawable = Drawable.createFromPath(DeviceUtil.getDiskFileDir(HomeApplication.getInstance()) + File.separator + currentTheme.getProduct_id() + File.separator + "bg_tomato_time.png");
            if (null != bgDrawable) {
                llContainer.setBackground(bgDrawable);
            }
            Drawable openSoundDrawable = Drawable.createFromPath(DeviceUtil.getDiskFileDir(HomeApplication.getInstance()) + File.separator + currentTheme.getProduct_id() + File.separator + "icon_close_sound.png");
            if (null != openSoundDrawable) {
                mImgSoundControl.setImageDrawable(openSoundDrawable);
            }
        }
        if (!showBtnTip) {
            btnClickTip.setVisibility(View.GONE);
        }
        // Loaded once; the same instance is restarted and cleared by the sound toggle.
        if (mAnimation == null) {
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.view_animation);
        }

        // The sound icon animates while sound is on; the preference defaults to on.
        boolean open = SPUtil.getValue("sound_control_state", true);
        if (open) {
            mImgSoundControl.startAnimation(mAnimation);
        } else {
            mImgSoundControl.clearAnimation();
        }
        // Tap flips the persisted sound state and starts or stops the icon animation to match.
        mImgSoundControl.setOnClickListener(v -> {
            boolean isOpen = SPUtil.getValue("sound_control_state", true);
            if (isOpen) {
                SPUtil.setValue("sound_control_state", false);
                mImgSoundControl.clearAnimation();
            } else {
                SPUtil.setValue("sound_control_state", true);
                mImgSoundControl.startAnimation(mAnimation);
            }
        });
        // Long press hides the tip button and persists that, so initViews keeps it hidden on later
        // visits; it then opens the noise dialog.
        mImgSoundControl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                btnClickTip.setVisibility(View.GONE);
                SPUtil.setValue("showBtnTip", false);
                NoiseDialogFragment noiseDialog = NoiseDialogFragment.newInstance();
                noiseDialog.show(getSupportFragmentManager(), "DeathDialogFragment");
                return true;
            }
        });
    }

    private boolean isFocusScene() {
        // True when the timer's current phase counts as a countdown phase; the back key and
        // analytics branch on this.
        return mTomatoTime.isCountdownState(mTomatoTime.getPhase());
    }

    private void loadData() {
        noticeList = new ArrayList<>();
        noticeList.add("你的专注能种下水果");
        noticeList.add("一起成为学霸吧");
        noticeList.add("你一定在偷偷看我");
        noticeList.add("");
    }

    private void onCancelClick() {
        showCancelTipDialogAndPause();
    }

    private void onCloseClick() {
        showCancelTipDialogAndPause();
    }

    /**
     * Each control handler tells the service first, then mirrors the change on the shared timer,
     * then refreshes the buttons from the new state.
     */
    private void onResumeClick() {
        Intent intent = new Intent(this, CountDownService.class);
        intent.setAction("com.calvofen.tomatotime.ACTION_RESUME");
        startService(intent);
        mTomatoTime.resume();
        updateButtons();
    }

    private void onSkipRest() {
        Intent intent = new Intent(this, CountDownService.class);
        intent.setAction("com.calvofen.tomatotime.ACTION_STOP");
        startService(intent);
        // After stopping the service and resetting the timer, reload redraws the text and buttons
        // from the reset state.
        mTomatoTime.reset();
        reload();
    }

    private void onStartClick() {
        Intent intent = new Intent(this, CountDownService.class);
        intent.setAction("com.calvofen.tomatotime.ACTION_START");
        startService(intent);
        mTomatoTime.start();
        updateButtons();
    }

    private void onStartRestClick() {
        onStartClick();
    }

    private void parseBundle() {
        // Runs before any click or tick, because those handlers dereference mTomatoTime.
        mTomatoTime = HomeApplication.getInstance().getTomatoTime();

        Intent intent = getIntent();
        if (intent != null) {
            mFruitModel = (FruitModel) intent.getSerializableExtra("fruitModel");
            if (mFruitModel != null) {
                mTomatoTime.setFruit(mFruitModel);
                if (mFruitModel != null) {
                    // Minutes to milliseconds, e.g. a 25-minute fruit gives 1,500,000 ms as the
                    // timer duration.
                    mTomatoTime.setDuration(TimeUnit.MINUTES.toMillis(mFruitModel.getMinute()));
                }
            }
        }
    }

    private void refreshUi() {
        updateNoticeViews();
    }

    private void registerOrientation() {
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Listener value 1 requests portrait and shows the timer layout; 0 and 8 both request
        // landscape, hide it and show the click view instead.
        listener = new OrientationListener(orientation -> {
            if (orientation == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (llContainer != null) {
                    llContainer.setVisibility(View.VISIBLE);
                }
                AnalyticsTracker.trackEvent(mContext, "");
                if (linearLayoutClickView != null) {
                    linearLayoutClickView.setVisibility(View.GONE);
                }

            } else if (orientation == 0) {
                if (llContainer != null) {
                    llContainer.setVisibility(View.GONE);
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (linearLayoutClickView != null) {
                    linearLayoutClickView.setVisibility(View.VISIBLE);
                }
                AnalyticsTracker.trackEvent(mContext, "");

            } else if (orientation == 8) {
                if (llContainer != null) {
                    llContainer.setVisibility(View.GONE);
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (linearLayoutClickView != null) {
                    linearLayoutClickView.setVisibility(View.VISIBLE);
                }
                AnalyticsTracker.trackEvent(mContext, "");
            }
        });
        Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Accelerometer readings at normal rate feed the listener until onDestroy unregisters it.
        sensorManager.registerListener(listener, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Deprecated
    private void showBgMusic() {
        // One-element arrays let the anonymous listeners below write the chosen value back.
        final String choice[] = {SPUtil.getValue("choice_music", "chunyuwusheng")};
        final String musicName[] = {"", "", "", ""};
        String choiceName = StringUtil.changeToChina(choice[0]);
        Arrays.sort(musicName);
        int index = Arrays.binarySearch(musicName, choiceName);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        // A not-found search result of -1 preselects the last item.
        builder.setSingleChoiceItems(musicName, index == -1 ? musicName.length - 1 : index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                choice[0] = StringUtil.changeString(musicName[which]);
            }
        });
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saves only when the choice differs from the stored one, and then raises the
                // bg_music_change flag.
                if (!SPUtil.getValue("choice_music", "chunyuwusheng").equals(choice[0])) {
                    SPUtil.setValue("choice_music", choice[0]);
                    SPUtil.setValue("bg_music_change", true);
                }
                alertDialog.dismiss();
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Deprecated
    private void showCancelTipDialog() {
        AlertDialog.Builder mAlertBuild = new AlertDialog.Builder(mContext);
        mAlertBuild.setMessage("退出后该专注任务将自动取消，已成长的水果树将被暴风雨摧毁");
        mAlertBuild.setCancelable(false);
        mAlertBuild.setPositiveButton("", (dialog, which) -> {
            AnalyticsTracker.trackEvent(mContext, "");
            // The confirm path resumes only when the timer is in state 2.
            if (mTomatoTime.getState() == 2) {
                onResumeClick();
            }
        });
        mAlertBuild.setNegativeButton("", (dialogInterface, i) -> {
            AnalyticsTracker.trackEvent(mContext, "");
            // The quit path records and resets the session, stops the service, forces portrait,
            // and finishes once the closing dialog is dismissed.
            exit();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            DeathDialogFragment dialog = DeathDialogFragment.newInstance(mFruitModel);
            dialog.show(getSupportFragmentManager(), "DeathDialogFragment");

            dialog.setDismissListener(new DeathDialogFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    finish();
                }
            });
        });
        mAlertBuild.show();
    }

    /**
     * Shows the give-up dialog, then pauses if the timer is in state 1 while the dialog is up.
     * Continue resumes only from state 2. Giving up calls exit and finishes after the closing
     * dialog is dismissed.
     */
    private void showCancelTipDialogAndPause() {
        GiveUpDialogFragment giveUpDialogFragment = GiveUpDialogFragment.newInstance();
        giveUpDialogFragment.show(getSupportFragmentManager(), "DeathDialogFragment");
        giveUpDialogFragment.setGiveUpListener(new GiveUpDialogFragment.GiveUpListener() {
            @Override
            public void onContinue() {
                AnalyticsTracker.trackEvent(mContext, "");
                if (mTomatoTime.getState() == 2) {
                    onResumeClick();
                }
            }

            @Override
            public void onDismiss() {
                AnalyticsTracker.trackEvent(mContext, "");
                exit();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                DeathDialogFragment dialog = DeathDialogFragment.newInstance(mFruitModel);
                dialog.show(getSupportFragmentManager(), "DeathDialogFragment");
                dialog.setDismissListener(new DeathDialogFragment.DismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            }
        });
        // Checked after showing the dialog, so opening it during a countdown in state 1 also
        // pauses the service.
        if (mTomatoTime.getState() == 1) {
            onPauseClick();
        }
    }

    /**
     * In state 2 it returns without touching any button, so they keep their previous visibility.
     * Otherwise start shows in a countdown phase for states 0 or 3, and cancel for state 1. In
     * phase 1 the start-rest button shows for states 0 or 3, and skip-rest for state 1. Pause and
     * resume buttons are not changed here.
     */
    private void updateButtons() {
        int state = mTomatoTime.getState();
        int phase = mTomatoTime.getPhase();
        if (state == 2) {
            return;
        }
        btnStart.setVisibility(mTomatoTime.isCountdownState(phase) && (state == 0 || state == 3) ? View.VISIBLE : View.GONE);
        btnCancel.setVisibility(mTomatoTime.isCountdownState(phase) && state == 1 ? View.VISIBLE : View.GONE);

        btnStartRest.setVisibility(phase == 1 && (state == 0 || state == 3) ? View.VISIBLE : View.GONE);
        btnSkipRest.setVisibility(phase == 1 && state == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call appends a full set of text views to the flipper, so it is called only once, from
     * refreshUi. An empty or missing list hides the flipper but keeps its space.
     */
    private void updateNoticeViews() {
        if (ToolUtil.isEmptyCollects(noticeList)) {
            vNoticeFlipper.setVisibility(View.INVISIBLE);
            return;
        } else {
            vNoticeFlipper.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < noticeList.size(); i++) {
            String noticeStr = noticeList.get(i);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView view = new TextView(mContext);
            if (themeBean != null) {
                view.setTextColor(Color.parseColor(themeBean.getFlipper_color()));
            } else {
                view.setTextColor(getResources().getColor(R.color.colorBlack));
            }
            view.setTextSize(18);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER);
            view.setText(noticeStr);
            // Consumes taps on a notice without any action.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            vNoticeFlipper.addView(view, layoutParams);
        }
        vNoticeFlipper.setInAnimation(mContext, R.anim.push_top_in);
        vNoticeFlipper.setOutAnimation(mContext, R.anim.push_top_out);
        vNoticeFlipper.setAutoStart(true);
        // Notices flip at AppConfig.maxIntervalMillis, sliding in and out from the top.
        vNoticeFlipper.setFlipInterval(AppConfig.maxIntervalMillis);
        vNoticeFlipper.startFlipping();
    }

    /**
     * Chooses the growth animation by comparing the remaining fraction of the duration with the
     * same helper applied to 2 of 3 and 1 of 3. If the helper yields the plain ratio, 1,200,000 of
     * 1,500,000 ms is 0.8, above two thirds, so grow-up 1 plays at double speed. At 0.5 grow-up 2
     * plays, and at or below one third grow-up 3 plays, both at normal speed. Without a fruit
     * nothing changes.
     */
    private void updateSeed(long remainingMillis) {
        if (mFruitModel == null) {
            return;
        }
        float remainingPercent = DateUtils.getPercentZeroToOne(remainingMillis, mTomatoTime.getDuration());

        float[] stage1 = {1, 2, 3};
        String url = null;
        float speed = 1;
        if (remainingPercent > DateUtils.getPercentZeroToOne(stage1[1], stage1[2])) {
            speed = 2;
            url = mFruitModel.getGrowUp1();
        } else if (remainingPercent > DateUtils.getPercentZeroToOne(stage1[0], stage1[2])) {
            url = mFruitModel.getGrowUp2();
        } else {
            url = mFruitModel.getGrowUp3();
        }
        lavSapling.setSpeed(speed);
        // Speed is applied on every tick, but the animation is reloaded and replayed only when the
        // URL actually changes.
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, mCurrentAnimationUrl)) {
            mCurrentAnimationUrl = url;
            lavSapling.setAnimationFromUrl(url);
            lavSapling.playAnimation();
        }
    }

    public void exit() {
        // Records the session before resetting the shared timer, then stops the countdown service.
        mTomatoTime.recordAndReset();
        stopService(new Intent(getApplicationContext(), CountDownService.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the keep-screen-on flag added in init and releases the animation and the sensor
        // listener.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != mAnimation) {
            mAnimation.reset();
        }
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(listener);
        // Unregistering throws if the receiver is not registered; that is caught and printed.
        try {
            unregisterReceiver(doneReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During a countdown phase, back and home open the give-up dialog and are consumed;
        // otherwise default handling applies.
        boolean focusScene = isFocusScene();
        if (focusScene) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_HOME:
                case KeyEvent.KEYCODE_BACK:
                    showCancelTipDialogAndPause();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btn_start, R.id.btn_cancel, R.id.btn_pause, R.id.btn_resume, R.id.btn_start_rest, R.id.btn_skip_rest})
    public void onClick(View view) {
        // Dispatches by view id; cancel, start, start-rest and skip-rest also track an event, and
        // skip-rest shows a toast before stopping the service.
        switch (view.getId()) {
            case R.id.btn_cancel:
                AnalyticsTracker.trackEvent(mContext, "");
                onCancelClick();
                break;
            case R.id.btn_pause:
                onPauseClick();
                break;
            case R.id.btn_resume:
                onResumeClick();
                break;
            case R.id.btn_start:
                AnalyticsTracker.trackEvent(mContext, "");
                onStartClick();
                break;
            case R.id.btn_start_rest:
                AnalyticsTracker.trackEvent(mContext, "");
                onStartRestClick();
                break;
            case R.id.btn_skip_rest:
                AnalyticsTracker.trackEvent(mContext, "");
                ToastUtil.showToast(mContext, "");
                onSkipRest();
                break;
        }
    }

    public void onPauseClick() {
        Intent intent = new Intent(this, CountDownService.class);
        intent.setAction("com.calvofen.tomatotime.ACTION_PAUSE");
        // Sends the currently displayed countdown text to the service with the pause action.
        intent.putExtra("time_left", tvCountDownTime.getText().toString());
        startService(intent);
        mTomatoTime.pause();
        updateButtons();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(broadcastReceiver, new IntentFilter("com.calvofen.tomatotime.COUNTDOWN_TIMER"));
        // A timer without a fruit means there is no session to show, so it is recorded, reset, the
        // service is stopped and the screen closes.
        mTomatoTime = HomeApplication.getInstance().getTomatoTime();
        if (mTomatoTime.getFruit() == null) {
            mTomatoTime.recordAndReset();
            stopService(new Intent(getApplicationContext(), CountDownService.class));
            finish();
        } else {
            // Clears the abandoned flag that onStop sets, then starts or resumes the countdown.
            mTomatoTime.abandoned = false;
            autoStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the session as abandoned while off screen and pauses a countdown in state 1; the
        // tick receiver is then unregistered until onStart.
        mTomatoTime.abandoned = true;
        if (mTomatoTime.getState() == 1) {
            onPauseClick();
        }
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void autoStart() {
        // The finishing flag on the shared timer makes the start happen only on the first visible
        // start. Later returns resume only when the timer is in state 2.
        if (!mTomatoTime.finishing) {
            mTomatoTime.finishing = true;
            Intent intent = new Intent(this, CountDownService.class);
            intent.setAction("com.calvofen.tomatotime.ACTION_START");
            // From API 26 the service is started with startForegroundService, since background
            // service starts are restricted there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            mTomatoTime.start();
            updateButtons();
        } else {
            if (mTomatoTime.getState() == 2) {
                onResumeClick();
            }
        }
    }

    public void reload() {
        // Lets the timer recompute from its own clock before redrawing, since no tick value is
        // supplied here.
        mTomatoTime.tick();
        updateText(mTomatoTime.getRemainingMillis());
        updateButtons();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Works with fixOrientation: on API 26 all orientation requests are dropped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public void updateText(long remainingMillis) {
        // Each tick updates the seed stage, the MM:SS text and the clock view from the same
        // remaining milliseconds.
        updateSeed(remainingMillis);
        tvCountDownTime.setText(DateUtils.formatTimeMMSS(remainingMillis));
        myClockView.setDownCountTime(remainingMillis);
    }
}
