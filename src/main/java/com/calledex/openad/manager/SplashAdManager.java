/*
 * Loads a splash ad for one scene by trying the scene's partner strategies in order until one
 * fills. load() runs the strategy check through TaskExecutor. loadNextStrategy() then builds an
 * adapter for the strategy at strategyIndex and moves on when no adapter exists or the adapter
 * reports onError. The listener for each attempt relays splash callbacks to the caller and reports
 * request, fill, click and show events. The view of the ad that fills reaches the caller through
 * onLoaded.
 */
package com.calledex.openad.manager;

import android.view.View;

import com.calledex.openad.AdSdk;
import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.platform.baidu.BaiduSplashAd;
import com.calledex.openad.platform.tencent.TencentSplashAd;
import com.calledex.openad.kuaishou.KuaishouSplashAdapter;
import com.calledex.openad.toutiao.ToutiaoSplashAdapter;
import com.calledex.openad.strategy.StrategyRepository;
import com.calledex.openad.task.AsyncTaskCallback;
import com.calledex.openad.task.TaskExecutor;
import com.calledex.openad.base.splash.SplashAd;
import com.calledex.openad.listener.splash.SplashAdListener;
import com.calledex.openad.util.AdTracker;
import com.calledex.openad.util.EventReporter;
import com.calledex.openad.util.Logger;
import com.calledex.openad.util.StrategyParser;
import com.calledex.openad.para.AdContext;
import com.calledex.openad.para.AdLoadError;
import com.calledex.openad.para.RequestParams;
import com.calledex.openad.para.StrategyCheckResult;

public class SplashAdManager {

    /**
     * Index of the strategy being tried. It is reset to 0 after each passing check and goes up by
     * one per skipped or failed partner.
     */
    private int strategyIndex = 0;
    private SplashAdListener listener;
    private SceneConfig config;
    private RequestParams requestParams;
    /**
     * Never cleared once set, so the show event and the AdTracker updates fire at most once per
     * manager instance.
     */
    private boolean shown = false;
    private AdContext adContext;

    public SplashAdManager(AdContext adContext) {
        this.adContext = adContext;
    }

    private SplashAd currentAd;
    private String sceneName;

    /**
     * Needs load()'s check to have set config and requestParams. Example: with strategies "ks"
     * (SDK off) and "toutiao", index 0 gives null and index 1 loads. If that adapter reports
     * onError, index 2 is not below size 2, and the caller gets onError.
     */
    private void loadNextStrategy() {
        if (config.getConfig().size() <= strategyIndex) {
            String msg = sceneName + " stragety is empty,index:" + strategyIndex;
            Logger.log(msg);
            if (listener != null) {
                AdLoadError error = new AdLoadError(msg);
                // Running out of strategies is the only error from the walk that the caller
                // receives; the errors of single partners are absorbed by the listener below.
                listener.onError(error);
            }
            return;
        }
        AdStrategy strategy = config.getConfig().get(strategyIndex);
        requestParams.setPartner(strategy.getPartener());
        SplashAd ad = createLoader(strategy);
        // Null means the partner key is unknown or its SDK is off. Each step raises the index, so
        // the recursion stops at the list length.
        if (ad == null) {
            Logger.log(sceneName + " stragety is empty,index:" + strategyIndex);
            strategyIndex++;
            loadNextStrategy();
            return;
        }
        Logger.debug(sceneName + " : " + strategy.toString());
        // The listener captures this attempt's strategy and ad, so reports and logs name the
        // partner that raised each callback.
        ad.setListener(new SplashAdListener() {
            @Override
            public void onLoaded(View view) {
                // Only the adapter that fills is kept as currentAd.
                currentAd = ad;
                if (listener != null) {
                    listener.onLoaded(view);
                }
                EventReporter.report(sceneName, strategy, "filled");
                Logger.log(sceneName + "----" + strategy.getPartener() + " load success");
            }

            @Override
            public void onError(AdLoadError error) {
                Logger.log(sceneName + "----" + strategy.getPartener() + " load failed:" + error.toString());
                EventReporter.report(sceneName, strategy, "fill_failed");
                // A partner error is not forwarded; the walk advances to the next strategy
                // instead.
                strategyIndex++;
                loadNextStrategy();
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
                Logger.log(sceneName + "----" + strategy.getPartener() + " onAdShow");
                // The first onAdShow reports the show once through the shown guard.
                reportShow(strategy);
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
                // Only clicks get an event report here; skip and time-over are only forwarded, and
                // time-out is forwarded and logged.
                EventReporter.report(sceneName, strategy, "click");

            }

            @Override
            public void onAdSkip() {
                if (listener != null) {
                    listener.onAdSkip();
                }
            }

            @Override
            public void onTimeOut() {
                if (listener != null) {
                    listener.onTimeOut();
                }
                Logger.log(sceneName + "----" + strategy.getPartener() + " onTimeOut");
            }

            @Override
            public void onAdTimeOver() {
                if (listener != null) {
                    listener.onAdTimeOver();
                }
            }


        });
        ad.setContext(adContext);
        // Splash adapters receive the whole strategy rather than only its placement.
        ad.setStrategy(strategy);
        ad.load();
        // A request event is reported once for every partner attempted.
        EventReporter.report(sceneName, strategy, "request");
        Logger.log(sceneName + "----" + strategy.getPartener() + " loadSplashAd");
    }

    private void reportShow(AdStrategy strategy) {
        if (shown) {
            return;
        }
        shown = true;
        EventReporter.report(sceneName, strategy, "show");
        AdTracker.markShown(sceneName);
        AdTracker.cacheConfig(config);
    }


    /**
     * The gdt partner has one splash class whatever its style.
     */
    public SplashAd createLoader(AdStrategy strategy) {
        // A disabled SDK gives null, so the manager moves on to the next strategy.
        switch (strategy.getPartener()) {
            case "toutiao":
                if (AdSdk.isToutiaoEnabled()){
                    return new ToutiaoSplashAdapter();
                }
                break;
            case "gdt":
                if (AdSdk.isGdtEnabled()){
                    return new TencentSplashAd();
                }
                break;
            case "bqt":
                if (AdSdk.isBaiduEnabled()){
                    return new BaiduSplashAd();
                }
                break;
            case "ks":
                if (AdSdk.isKsEnabled()){
                    return new KuaishouSplashAdapter();
                }
        }
        return null;
    }

    public void load() {

        TaskExecutor.execute(new AsyncTaskCallback<StrategyCheckResult, String>() {

            @Override
            public StrategyCheckResult execute() {

                // sceneName and config are set here before onSuccess starts the walk that reads
                // them.
                sceneName = adContext.getScene();
                config = StrategyRepository.getInstance().getConfig(sceneName);
                return StrategyParser.parse(config, sceneName);
            }

            @Override
            public void onSuccess(StrategyCheckResult result) {
                Logger.log(result.toString());
                // A code of 0 means the config passed StrategyParser's check. Any other code goes
                // to the listener as onError with the result's message.
                if (result.getCode() == 0) {
                    strategyIndex = 0;
                    requestParams = new RequestParams("splash", sceneName);
                    loadNextStrategy();
                } else {
                    if (listener != null) {
                        AdLoadError error = new AdLoadError(result.getMessage());
                        listener.onError(error);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // An exception thrown during the check reaches the listener as onError carrying
                // its message.
                if (listener != null) {
                    AdLoadError error = new AdLoadError(throwable.getMessage());
                    listener.onError(error);
                }
                Logger.log(sceneName + "checkStrategyFail: " + throwable.getMessage());
            }
        });

    }

    public void setListener(SplashAdListener splashAdListener) {
        this.listener = splashAdListener;
    }
}
