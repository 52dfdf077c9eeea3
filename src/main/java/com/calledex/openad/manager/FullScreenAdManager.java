/*
 * Loads a full-screen reward video for one scene by trying the scene's ordered list of partner
 * strategies until one fills. load() runs the strategy check through TaskExecutor. On success,
 * loadNextStrategy() builds an adapter for the strategy at strategyIndex and moves to the next
 * index when no adapter exists or the load fails. Each attempt gets its own listener, which relays
 * callbacks to the caller's listener and reports request, fill, cache, reward and show events. The
 * ad that fills is kept as currentAd, so show() needs onAdLoaded to have fired first.
 */
package com.calledex.openad.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.calledex.openad.AdSdk;
import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.platform.baidu.BaiduRewardVideoAd;
import com.calledex.openad.platform.tencent.TencentRewardVideoAd;
import com.calledex.openad.platform.tencent.TencentExpressRewardVideoAd;
import com.calledex.openad.kuaishou.KuaishouRewardAdapter;
import com.calledex.openad.toutiao.ToutiaoRewardAdapter;
import com.calledex.openad.strategy.StrategyRepository;
import com.calledex.openad.task.AsyncTaskCallback;
import com.calledex.openad.task.TaskExecutor;
import com.calledex.openad.base.reward.RewardAd;
import com.calledex.openad.listener.base.FullScreenAdListener;
import com.calledex.openad.util.AdTracker;
import com.calledex.openad.util.EventReporter;
import com.calledex.openad.util.Logger;
import com.calledex.openad.util.StrategyParser;
import com.calledex.openad.para.AdContext;
import com.calledex.openad.para.AdLoadError;
import com.calledex.openad.para.RequestParams;
import com.calledex.openad.para.StrategyCheckResult;

import java.util.Map;

public class FullScreenAdManager {

    /**
     * Position in config.getConfig() of the strategy being tried. It is reset to 0 after each
     * passing strategy check and goes up by one for each partner that is skipped or fails.
     */
    private int strategyIndex = 0;
    /**
     * Caller's listener. Every relay checks it for null, so it may be left unset; a failure with
     * no listener is then only logged.
     */
    private FullScreenAdListener listener;
    private SceneConfig config;
    private RequestParams requestParams;
    /**
     * Set by the first impression and never cleared, so the show event and the AdTracker updates
     * happen at most once per manager instance, even if load() is called again.
     */
    private boolean shown = false;
    private AdContext adContext;

    public FullScreenAdManager(AdContext adContext) {
        this.adContext = adContext;
    }

    /**
     * Called from onAdImpression; the shown guard stops repeated impressions from reporting twice.
     * It also passes the current scene config to AdTracker.cacheConfig.
     */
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
     * Written by the strategy check in load() and read afterwards by the loading steps and every
     * log line.
     */
    private String sceneName;
    /**
     * Needs load()'s check to have set config and requestParams first. Example: with three
     * strategies, a disabled SDK at index 0 skips to 1. If 1 then fails, onLoadFailed moves to 2.
     * If 2 fails too, index 3 is not below size 3, and the caller gets onLoadFailed with the index
     * in its message.
     */
    private void loadNextStrategy() {
        // Running out of strategies, including an empty list, ends the chain. Only this end of the
        // walk reaches the caller as a load failure.
        if (config.getConfig().size() <= strategyIndex) {
            String msg = sceneName + " stragety is empty,index:" + strategyIndex;
            Logger.log(msg);
            if (listener != null) {
                AdLoadError error = new AdLoadError(msg);
                listener.onLoadFailed(error);
            }
            return;
        }
        AdStrategy strategy = config.getConfig().get(strategyIndex);
        requestParams.setPartner(strategy.getPartener());
        RewardAd ad = createLoader(strategy);
        // Null means the partner key is unknown or its SDK is off. The recursion is bounded by the
        // list length, because each step raises the index.
        if (ad == null) {
            Logger.log(sceneName + " stragety is empty,index:" + strategyIndex);
            strategyIndex++;
            loadNextStrategy();
            return;
        }
        // The anonymous listener captures this attempt's strategy and ad, so its callbacks log and
        // report the partner that produced them.
        ad.setListener(new FullScreenAdListener() {

            @Override
            public void onLoadFailed(AdLoadError error) {

                Logger.log(sceneName + "----" + strategy.getPartener() + " load failed:" + error.toString());
                EventReporter.report(sceneName, strategy, "fill_failed");
                // A partner failure is not passed to the caller; the walk advances to the next
                // strategy instead.
                strategyIndex++;
                loadNextStrategy();
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }
                Logger.log(sceneName + "----" + strategy.getPartener() + " onAdImpression");
                reportShow(strategy);
            }

            @Override
            public void onImpressionError(String msg) {
                Logger.log(sceneName + "-----" + strategy.getPartener() + " onVideoCached");
                if (listener != null) {
                    listener.onImpressionError(msg);
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdLoaded() {
                Logger.log(sceneName + "-----" + strategy.getPartener() + " load success");
                // Only an ad that fills becomes currentAd, which show() and release() then use.
                currentAd = ad;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                EventReporter.report(sceneName, strategy, "filled");
            }

            @Override
            public void onVideoCached() {
                Logger.log(sceneName + "-----" + strategy.getPartener() + " onVideoCached");
                if (listener != null) {
                    listener.onVideoCached();
                }
                EventReporter.report(sceneName, strategy, "cached");
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                Logger.log(sceneName + "----" + strategy.getPartener() + " onAdClosed");

            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (listener != null) {
                    listener.onReward(map);
                }
                EventReporter.report(sceneName, strategy, "reward");
                Logger.log(sceneName + "----" + strategy.getPartener() + " onReward");
            }
        });
        ad.setPlacement(strategy.getPlacement());
        ad.setContext(adContext);
        ad.load();
        // The request event is reported once for every partner attempted, so a walk through three
        // partners reports three requests.
        EventReporter.report(sceneName, strategy, "request");
        Logger.log(sceneName + "----" + strategy.getPartener() + " load reward");
    }


    public RewardAd createLoader(AdStrategy strategy) {
        // A disabled SDK gives null, so the manager moves on to the next strategy.
        switch (strategy.getPartener()) {
            case "toutiao":
                if (AdSdk.isToutiaoEnabled()){
                    return new ToutiaoRewardAdapter();
                }
                break;
            case "gdt":
                if (AdSdk.isGdtEnabled()){
                    // For the gdt partner, a style of "temp" selects the express variant. Any
                    // other style, including null, gets the standard class, because
                    // TextUtils.equals accepts nulls.
                    if (TextUtils.equals(strategy.getStyle(), "temp")) {
                        return new TencentExpressRewardVideoAd();
                    }
                    return new TencentRewardVideoAd();
                }
                break;
            case "bqt":
                if (AdSdk.isBaiduEnabled()) {
                    return new BaiduRewardVideoAd();
                }
                break;
            case "ks":
                if (AdSdk.isKsEnabled()){
                    return new KuaishouRewardAdapter();
                }

        }
        return null;
    }

    private RewardAd currentAd;

    /**
     * Each call reruns the strategy check and restarts the walk at index 0. An earlier currentAd
     * is not released here.
     */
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
                // to the listener with the result's message, and no partner is tried.
                if (result.getCode() == 0) {
                    strategyIndex = 0;
                    requestParams = new RequestParams("fullvideo", sceneName);
                    loadNextStrategy();
                 } else {
                    if (listener != null) {
                        AdLoadError error = new AdLoadError(result.getMessage());
                        listener.onLoadFailed(error);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    AdLoadError error = new AdLoadError(throwable.getMessage());
                    listener.onLoadFailed(error);
                }
                Logger.log(sceneName + "----checkStrategyFail: " + throwable.getMessage());
            }
        });

    }

    /**
     * Call only after onAdLoaded; until then currentAd is null.
     */
    public void show(Activity activity) {
        currentAd.show(activity);
    }


    public void setListener(FullScreenAdListener listener) {
        this.listener = listener;
    }

    /**
     * With no ad that has filled it does nothing. Exceptions from the adapter are caught and
     * printed, so they do not escape.
     */
    public void release() {
        try {
            if (currentAd == null) {
                return;
            }
            currentAd.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
