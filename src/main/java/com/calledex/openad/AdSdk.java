/*
 * Static entry point that wires AdConfig into four ad network SDKs and starts loading ad
 * strategies in the background. init must run first: it stores the context, then applyConfig
 * copies config values into static fields and AppIds and initializes each network whose app id is
 * non-empty, then startPreload queues strategy loading on TaskExecutor. The isXxxEnabled checks
 * read the same AppIds values, so InterstitialLoader builds adapters only for networks that were
 * initialized. All of this state is static and shared by every caller in the process.
 */
package com.calledex.openad;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.calledex.openad.platform.AppIds;
import com.calledex.openad.e.DefaultEventListener;
import com.calledex.openad.e.EventListener;
import com.calledex.openad.e.StrategyProvider;
import com.calledex.openad.strategy.StrategyRepository;
import com.calledex.openad.task.TaskExecutor;
import com.calledex.openad.util.EventReporter;
import com.calledex.openad.util.ExtraParamsBuilder;
import com.calledex.openad.util.Logger;
import com.qq.e.comm.managers.GDTADManager;

import java.util.Map;

/**
 * 广告入口类
 */

public final class AdSdk {

    /**
     * Set by init before applyConfig runs, because each network SDK initialization reads it
     * through getContext().
     */
    private static Context appContext;
    /**
     * Holds "default" until init copies the config's tag over it.
     */
    public static String tag = "default";
    /**
     * Kept from an earlier init when a later config carries no event listener; startPreload puts
     * in a DefaultEventListener if it is still null.
     */
    private static EventListener eventListener;
    private static int timeout;
    private static StrategyProvider strategyFactory;
    private static boolean initialized;

    /**
     * Asks the strategy provider first and accepts any non-negative answer; a missing provider or
     * a negative result gives 1000. Example: the provider returns 3 → 3; it returns -1 → 1000.
     */
    public static int getPriority(String sceneId) {
        if (strategyFactory != null) {
            int priority = strategyFactory.getPriority(sceneId);
            if (priority >= 0) {
                return priority;
            }
        }
        return 1000;
    }

    /**
     * Order matters: the context must be set before applyConfig initializes SDKs with it, and
     * startPreload must follow applyConfig so it sees the configured listener and timeout.
     * initialized is set only after both return, so an exception in either leaves it false.
     */
    public static void init(Context context, AdConfig adConfig) {
        appContext = context;
        applyConfig(adConfig);
        startPreload();
        initialized = true;
    }

    private static void applyConfig(AdConfig adConfig) {

        Logger.setDebug(adConfig.isDebug());

        AppIds.gdtAppId = adConfig.getGdtAppId();
        AdSdk.tag = adConfig.getTag();
        AdSdk.timeout = adConfig.getTimeout();
        AdSdk.strategyFactory = adConfig.getStrategyFactory();
        // The ad listener goes straight to EventReporter; a null listener leaves EventReporter's
        // current one in place.
        if (adConfig.getAdListener() != null) {
            EventReporter.setAdListener(adConfig.getAdListener());
        }
        if (adConfig.getEventListener() != null) {
            AdSdk.eventListener = adConfig.getEventListener();
        }

        // Each network below follows the same pattern: store its id in AppIds, log a warning and
        // skip it if the id is empty, otherwise initialize that SDK.
        if (TextUtils.isEmpty(AppIds.gdtAppId)) {
            Logger.w("*******广点通AppId为空***********");
        } else {
            GDTADManager.getInstance().initWith(AdSdk.getContext(), AppIds.gdtAppId);
        }

        AppIds.toutiaoAppId = adConfig.getToutiaoAppId();

        if (TextUtils.isEmpty(AppIds.toutiaoAppId)) {
            Logger.w("*******穿山甲AppId为空***********");
        } else {
            // When the config gives no network types or an empty array, a fixed two-value set is
            // used instead.
            TTAdConfig.Builder adBuilder = new TTAdConfig.Builder().appId(AppIds.toutiaoAppId)
                    .useTextureView(false)
                    .appName(adConfig.getAppName())
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(adConfig.isDebug())
                    .directDownloadNetworkType(adConfig.getDownloadNetworkTypes() == null ||
                            adConfig.getDownloadNetworkTypes().length == 0 ? new int[]{4, 5} : adConfig.getDownloadNetworkTypes()) //允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程，true支持
                    .asyncInit(true);

            TTAdSdk.init(AdSdk.getContext(), adBuilder.build());
        }

        AppIds.baiduAppId = adConfig.getBaiduAppId();

        if (TextUtils.isEmpty(AppIds.baiduAppId)) {
            Logger.w("*******百青藤AppId为空***********");
        } else {
            MobadsPermissionSettings.setPermissionAppList(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            AdSettings.setSupportHttps(true);
            AdView.setAppSid(getContext(), AppIds.baiduAppId);
        }

        AppIds.ksAppId = adConfig.getKsAppId();

        if (TextUtils.isEmpty(AppIds.ksAppId)) {
            Logger.w("*******快手AppId为空***********");
        } else {
            KsAdSDK.init(AdSdk.getContext(), new SdkConfig.Builder()
                    .appId(AppIds.ksAppId)
                    .appName(adConfig.getAppName())
                    .showNotification(true) //true 表示在通知栏中显示下载通知
                    .debug(adConfig.isDebug())//开启 debug log，方便调试
                    .build());
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * The strategy key and extra params are computed on the TaskExecutor thread, not on the
     * caller's. A timeout of -1 passes null params to loadStrategies instead of building them.
     */
    private static void startPreload() {

        if (eventListener == null) {
            eventListener = new DefaultEventListener();
        }

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String strategyKey = eventListener.getStrategyKey();
                Map<String, String> params = null;
                if (AdSdk.timeout != -1) {
                    params = ExtraParamsBuilder.build(AdSdk.getContext(), AdSdk.timeout);
                }
                StrategyRepository.getInstance().loadStrategies(strategyKey, params);
            }
        });
    }

    /**
     * The four checks below are true only once applyConfig has stored a non-empty id, so all of
     * them report false before init.
     */
    public static boolean isBaiduEnabled() {
        return !TextUtils.isEmpty(AppIds.baiduAppId);
    }

    public static boolean isToutiaoEnabled() {
        return !TextUtils.isEmpty(AppIds.toutiaoAppId);
    }

    public static boolean isGdtEnabled() {
        return !TextUtils.isEmpty(AppIds.gdtAppId);

    }

    public static boolean isKsEnabled() {
        return !TextUtils.isEmpty(AppIds.ksAppId);
    }

    /**
     * True once init has run.
     */
    public static boolean isInitialized() {
        return initialized;
    }
}
