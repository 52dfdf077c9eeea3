/*
 * Runs a Pomodoro countdown as a started foreground service that is driven by action strings sent
 * to onStartCommand. A start action first calls release to tear down any earlier timer. It then
 * builds a PomodoroCountdown from the shared FocusTimer's planned minutes and registers this
 * service as the timer's listener. Each onTick writes the remaining time into the FocusTimer,
 * re-posts the ongoing notification and broadcasts the value to the UI. onFinish either records
 * the session, broadcasts ACTION_DONE and stops the service, or calls abandon and broadcasts
 * ACTION_FINISH. Every notification uses one id, so each post replaces the previous one.
 */
package com.calvofen.tomatotime.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.annotation.Nullable;

import com.calvofen.tomatotime.FocusTimer;
import com.calvofen.tomatotime.HomeActivity;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.TomatoTimeActivity;
import com.calvofen.tomatotime.timer.PomodoroCountdown;
import com.calvofen.tomatotime.base.HomeApplication;
import com.calvofen.tomatotime.utils.DateUtils;

import java.util.concurrent.TimeUnit;

public class CountDownService extends Service implements PomodoroCountdown.CountdownListener {

    /**
     * The foreground notification and every later update share this id, so each notify replaces
     * the visible countdown notification instead of adding another; cancelNotification removes it
     * by the same id.
     */
    private static final int COUNTDOWN_TIMER_NOTIFICATION_ID = 15555;


    /**
     * Session state taken from HomeApplication in onCreate, which runs before any onStartCommand;
     * phase, state, planned minutes, remaining time and the completed flag are read and written
     * here.
     */
    private FocusTimer tomatoTime;
    /**
     * Null whenever no countdown is active; release resets it to null, and the pause, resume and
     * sound branches check it before use.
     */
    private PomodoroCountdown timer;


    /**
     * The complete flag chooses where a tap leads: HomeActivity for the completion notice,
     * otherwise TomatoTimeActivity.
     */
    private Notification.Builder createNotificationBuilder(String text, String description, boolean complete) {
        Intent intent = complete ?
                new Intent(this, HomeActivity.class) : new Intent(this, TomatoTimeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        //兼容8.0
        Notification.Builder builder;
        // From API 26 a notification needs a channel, so a low-importance channel with vibration
        // and lights off is registered on every call; registering an existing id again does not
        // add a second channel, and low importance keeps the per-second updates quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "1";
            String CHANNEL_NAME = "渠道一";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);

            builder = new Notification.Builder(CountDownService.this, CHANNEL_ID);
        } else {
            // Platforms before channels only need a context for the builder.
            builder = new Notification.Builder(getApplicationContext());
        }
        // setWhen takes the current time on every rebuild, so the shown timestamp follows the
        // latest tick rather than the start of the countdown.
        builder.setContentIntent(pendingIntent)
                .setContentTitle(text)
                .setContentText(description)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        return builder;
    }

    /**
     * Tapping any notification built here opens TomatoTimeActivity; used for ticks, the first
     * foreground notice, pause and phase ends.
     */
    private Notification createNotification(String text, String description) {
        return createNotificationBuilder(text, description, false).build();
    }

    /**
     * Only release passes complete as true, to send the tap to HomeActivity.
     */
    private Notification createNotificationTo(String text, String description, boolean complete) {
        return createNotificationBuilder(text, description, complete).build();
    }

    /**
     * Builds the time-left label, a space, then DateUtils.formatTimeMMSS of the given
     * milliseconds.
     */
    private String formatTimeText(long millis) {
        return getResources().getString(R.string.tomato_time_window_time_left_description) + " "
                + DateUtils.formatTimeMMSS(millis);
    }


    /**
     * Rebuilds an intent for TomatoTimeActivity with request code 0, matching the content intent
     * of the countdown notifications, so cancel() invalidates that existing PendingIntent before
     * the notification itself is removed.
     */
    private void cancelNotification() {

        Intent intent = new Intent(getApplicationContext(), TomatoTimeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        pendingIntent.cancel();//取消pendingIntent
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(COUNTDOWN_TIMER_NOTIFICATION_ID);
    }

    /**
     * For example, 25 planned minutes give 1,500,000 ms, the value the timer starts from and the
     * time shown in the first foreground notification.
     */
    private long getDurationMillis() {
        return TimeUnit.MINUTES.toMillis(tomatoTime.getPlannedMinutes());
    }

    /**
     * Chooses one of four strings: isCountdownState on the current phase selects the work texts,
     * otherwise the short-break texts, and state 2 picks the suspend variant while any other state
     * picks the start variant.
     */
    private String getStatusText() {
        Resources resources;
        int phase = tomatoTime.getPhase();
        int state = tomatoTime.getState();
        if (!tomatoTime.isCountdownState(phase)) {
            resources = getResources();
            return state == 2 ?
                    resources.getString(R.string.tomato_time_window_status_short_break_suspend) :
                    resources.getString(R.string.tomato_time_window_status_short_break_start);
        } else {
            resources = getResources();
            return state == 2 ?
                    resources.getString(R.string.tomato_time_window_status_work_suspend) :
                    resources.getString(R.string.tomato_time_window_status_work_start);
        }
    }

    //判断TomatoTimeActivity的PendingIntent是否存在
    private boolean hasPendingActivity() {
        // With FLAG_NO_CREATE, getActivity returns null instead of creating a PendingIntent, so
        // this only probes whether a matching content intent is still registered.
        Intent intent = new Intent(getApplicationContext(), TomatoTimeActivity.class);
        PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_NO_CREATE);

        return pending != null;
    }


    /**
     * Called before every start, on STOP and in onDestroy, so a restart never leaves two timers
     * running or a stale countdown notification behind.
     */
    private void release() {
        if (timer != null) {
            timer.stopTimer();
            timer = null;
            // Leaves foreground mode and removes its notification; this runs only when a timer
            // existed, since startForeground is called only after one is created.
            stopForeground(true);
        }
        if (hasPendingActivity()) {
            cancelNotification();
        }
        // When both flags are set on the shared FocusTimer, a completion notice that opens
        // HomeActivity is posted under the same id after the countdown notification was removed
        // above.
        if (tomatoTime.completed && tomatoTime.abandoned) {
            final Notification notification = createNotificationTo(getString(R.string.notification_complete_title),
                    getString(R.string.notification_complete_text), true);
            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(COUNTDOWN_TIMER_NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onFinish() {
        //本次模拟番茄钟结束
        tomatoTime.isCountdownState(tomatoTime.getPhase());
        String text;
        String description;
        // A phase that counts as a countdown state announces the short-break title and text, any
        // other phase the work ones.
        if (tomatoTime.isCountdownState(tomatoTime.getPhase())) {
            text = getResources().getString(R.string.notification_short_break_title);
            description = getResources().getString(R.string.notification_short_break_description);
        } else {
            text = getResources().getString(R.string.notification_work_title);
            description = getResources().getString(R.string.notification_work_description);
        }
        Notification notification = createNotification(text, description);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //显示一个小弹窗，告诉用户本次模拟番茄钟结束
        manager.notify(COUNTDOWN_TIMER_NOTIFICATION_ID, notification);
        //震动提醒
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Android pattern of alternating off and on times: wait 50 ms, vibrate 500 ms, pause 100
        // ms, vibrate 500 ms; repeat index -1 plays it once.
        vibrator.vibrate(new long[]{50, 500, 100, 500}, -1);
        //检测是否到了关闭本次番茄钟的条件
        if (tomatoTime.canExit()) {
            // completed is set before recordAndReset runs; stopSelf then leads to onDestroy, which
            // calls release.
            tomatoTime.completed = true;
            Intent intent = new Intent("com.calvofen.tomatotime.ACTION_DONE");
            sendBroadcast(intent);
            tomatoTime.recordAndReset();
            //当前模拟番茄钟的轮次任务结束，执行退出
            stopSelf();
        } else {
            //本轮模拟番茄钟计时结束，尚未到达退出条件，记录此次模拟番茄钟的状态
            tomatoTime.abandon();
            //通知界面本轮计时结束
            Intent intent = new Intent("com.calvofen.tomatotime.COUNTDOWN_TIMER");
            // Receivers tell tick and phase-end broadcasts apart by this REQUEST_ACTION extra on
            // the shared COUNTDOWN_TIMER action.
            intent.putExtra("REQUEST_ACTION", "com.calvofen.tomatotime.ACTION_FINISH");
            sendBroadcast(intent);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stores the remaining time on the shared FocusTimer, so screens that read it stay in step
        // with the broadcast below.
        tomatoTime.setRemainingTime(millisUntilFinished);
        String description = formatTimeText(millisUntilFinished);
        Notification notification = createNotification(getStatusText(), description);
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(COUNTDOWN_TIMER_NOTIFICATION_ID, notification);

        //通知界面更新剩余时间
        Intent intent = new Intent("com.calvofen.tomatotime.COUNTDOWN_TIMER");
        // Remaining milliseconds as a long extra, for example 1,499,000 one second into a
        // 25-minute countdown.
        intent.putExtra("MILLIS_UNTIL_FINISHED", millisUntilFinished);
        intent.putExtra("REQUEST_ACTION", "com.calvofen.tomatotime.ACTION_TICK");
        sendBroadcast(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: clients control it with start intents and learn its progress from
        // broadcasts.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tomatoTime = HomeApplication.getInstance().getTomatoTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Service销毁时释放资源
        release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service can be restarted by the system with a null intent, and
        // super.onStartCommand below returns the sticky mode by default; such restarts are ignored
        // here.
        if (intent != null) {
            String action = intent.getAction();

            switch (action) {
                case CountDownService.ACTION_AUTO_START:
                case CountDownService.ACTION_START:
                    // Clears any previous timer, foreground state and notification before a new
                    // countdown is built.
                    release();
                    // Only the auto-start variant tells the UI it started and calls
                    // tomatoTime.start(); a plain START skips both.
                    if (action.equals(CountDownService.ACTION_AUTO_START)) {
                        Intent start = new Intent("com.calvofen.tomatotime.COUNTDOWN_TIMER");
                        start.putExtra("REQUEST_ACTION", CountDownService.ACTION_AUTO_START);
                        sendBroadcast(start);
                        tomatoTime.start();
                    }
                    long millis = getDurationMillis();
                    timer = new PomodoroCountdown(millis);
                    timer.setListener(this);
                    // The timer starts before startForeground, and the first foreground
                    // notification shows the full duration, e.g. 25:00 worth of milliseconds,
                    // until the first tick replaces it.
                    timer.start();
                    //启动前台服务
                    startForeground(COUNTDOWN_TIMER_NOTIFICATION_ID, createNotification(getStatusText(),
                            formatTimeText(millis)));
                    break;
                case CountDownService.ACTION_STOP:
                    release();
                    break;
                case CountDownService.ACTION_PAUSE:
                    if (timer != null) {
                        timer.pause();
                        String description = getResources().getString(R.string.tomato_time_window_time_left_description);
                        // The paused notification shows the time-left string supplied by the
                        // sender, not the timer's own value.
                        String time = intent.getStringExtra("time_left");
                        Notification notification = createNotification(getStatusText(),
                                description + " " + time);
                        NotificationManager manager = (NotificationManager)
                                getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.notify(COUNTDOWN_TIMER_NOTIFICATION_ID, notification);
                    }
                    break;
                case CountDownService.ACTION_RESUME:
                    if (timer != null) { //暂停后notification无需任何操作
                        // The notification is left as posted at pause; the next onTick after
                        // resuming replaces it.
                        timer.resume();
                    }
                    break;
                case CountDownService.ACTION_TICK_SOUND_OFF:
                    break;
                case CountDownService.ACTION_TICK_SOUND_ON:
                    if (timer != null) {
                        timer.isRunning();
                    }
                    break;
                case CountDownService.ACTION_TICK_CHANGE_SOUND:
                    break;
                default:
                    break;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Private, so senders must use these literal action strings; the three sound actions live
     * under the timer namespace.
     */
    private static final String ACTION_START = "com.calvofen.tomatotime.ACTION_START";
    private static final String ACTION_STOP = "com.calvofen.tomatotime.ACTION_STOP";
    private static final String ACTION_PAUSE = "com.calvofen.tomatotime.ACTION_PAUSE";
    private static final String ACTION_RESUME = "com.calvofen.tomatotime.ACTION_RESUME";
    private static final String ACTION_AUTO_START = "com.calvofen.tomatotime.ACTION_AUTO_START";
    private static final String ACTION_TICK_SOUND_ON = "com.calvofen.tomatotime.timer.ACTION_TICK_SOUND_ON";
    private static final String ACTION_TICK_SOUND_OFF = "com.calvofen.tomatotime.timer.ACTION_TICK_SOUND_OFF";
    private static final String ACTION_TICK_CHANGE_SOUND = "com.calvofen.tomatotime.timer.ACTION_TICK_CHANGE_SOUND";
}
