/*
 * Sets up shared libraries on create, and only in the main process also stores the singleton,
 * starts the app's services, disk cache and timer, installs starter theme data and registers
 * lifecycle callbacks. The callbacks count started activities to track whether the app is in the
 * foreground. On each return to the foreground they open the welcome screen if enough time has
 * passed since it was last shown.
 */
package com.calvofen.tomatotime.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.calvofen.tomatotime.FocusTimer;
import com.calvofen.tomatotime.activity.WelcomeActivity;
import com.calvofen.tomatotime.ad.AdInitializer;
import com.calvofen.tomatotime.ad.ParseInitHelper;
import com.calvofen.tomatotime.config.AppConfig;
import com.calvofen.tomatotime.http.encryption.ParamsBuilder;
import com.calvofen.tomatotime.manager.AppShareManager;
import com.calvofen.tomatotime.manager.TomatoTaskStatsManager;
import com.calvofen.tomatotime.model.CardExchangeThemeModel;
import com.calvofen.tomatotime.utils.CommonUtil;
import com.calvofen.tomatotime.utils.DeviceUtil;
import com.calvofen.tomatotime.utils.LogUtil;
import com.calvofen.tomatotime.utils.ReadAssetsJsonUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.utils.ThemeAcache;
import com.lzy.okgo.OkGo;

import common.storage.cache.DiskCacheManager;

public class HomeApplication extends BaseApplication {
    private final String TAG = "AppApplication";
    /**
     * Assigned only in the main process, so getInstance returns null in other processes and before
     * onCreate.
     */
    public static HomeApplication instance;
    private FocusTimer mTomatoTime;
    private int mPosition = 0;

    public static HomeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This and AppShareManager.init run in every process, before the process check.
        initCommonLib();
        AppShareManager.init();
        // The main process is the one whose name equals the package name; everything below runs
        // only there.
        if (CommonUtil.getCurProcessName(this).equals(getPackageName())) {
            instance = this;
            // init service
            TomatoTaskStatsManager.init(this);
            ParseInitHelper.initParse(this);
            ParamsBuilder.initialize(this);
            AdInitializer.initAds(this);
            OkGo.getInstance().init(this);
            DiskCacheManager cacheManager = DiskCacheManager.getInstance();
            cacheManager.setCacheDir(DeviceUtil.getDiskFileExternalDir(this));
            mTomatoTime = new FocusTimer(this);
            registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            initData();
        }
    }

    private boolean isForeground;
    /**
     * Activities started but not yet stopped; zero means no activity of the app is visible.
     */
    private int activityAount = 0;

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStopped(Activity activity) {
            activityAount--;
            if (activityAount == 0) {
                isForeground = false;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The zero check comes before the increment, so only the first start after going to
            // the background, or at launch, enters here.
            if (activityAount == 0) {
                isForeground = true;
                long intervalTime = SPUtil.getValue(AppConfig.splashIntervalKey, 0L);
                // With the stored default of 0 the first launch always qualifies. The time is
                // saved only when the welcome screen opens, so the interval counts from its last
                // showing, not from the last visit.
                if (System.currentTimeMillis() - intervalTime > AppConfig.timeoutMillis) {
                    SPUtil.setValue(AppConfig.splashIntervalKey, System.currentTimeMillis()); //记录此次进入app的时间，超过间隔则重新打开欢迎页
                    WelcomeActivity.startWelcomeActivity(activity);
                }

            }
            activityAount++;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }
    };

    /**
     * 初始化通用库和日志
     */
    private void initCommonLib() {
        CommonUtil.init(this, false);
        LogUtil.initLog();
    }

    private void initData() {
        // 从json字符串中转换为bean
        String json = "{\n    \"product_id\": 99999,\n    \"product_name\": \"圆珠笔\",\n    \"product_images\": [\n        \"http:xxx.jpg\"\n    ],\n    \"download_resource_url\": \"http://xxxx.zip\",\n    \"limit\": 2,\n    \"is_have\": true\n}";
        CardExchangeThemeModel exchangeModel = ReadAssetsJsonUtil.getGsonObject(json, CardExchangeThemeModel.class);
        exchangeModel.setLocal(true);
        exchangeModel.setThemeState(1);
        ThemeAcache.install(exchangeModel);
    }

    public FocusTimer getTomatoTime() {
        return mTomatoTime;
    }

    /**
     * A position held on the application object, 0 until set.
     */
    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }
}
