/*
 * Loads one interstitial ad for a scene by walking that scene's strategy list in order, trying
 * each ad network until one fills. checkAndLoad fetches and validates the scene config through
 * TaskExecutor's callbacks. Then loadNext builds an adapter for the current strategy and wires its
 * callbacks; on failure it advances strategyIndex and calls itself again. A successful load stores
 * the adapter for show(), and each callback is forwarded to the caller's listener and reported to
 * EventReporter with the strategy that raised it. One instance holds one scene's state.
 */
package com.calledex.openad.manager;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.calledex.openad.AdSdk;
import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.platform.baidu.BaiduInterstitialAdapter;
import com.calledex.openad.platform.tencent.GdtInterstitialAdapter;
import com.calledex.openad.kuaishou.KsInterstitialAdapter;
import com.calledex.openad.toutiao.ToutiaoInterstitialAdapter;
import com.calledex.openad.toutiao.ToutiaoInterstitialStyleOneAdapter;
import com.calledex.openad.strategy.StrategyRepository;
import com.calledex.openad.task.AsyncTaskCallback;
import com.calledex.openad.task.TaskExecutor;
import com.calledex.openad.base.interstitial.AdCallback;
import com.calledex.openad.base.interstitial.InterstitialAd;
import com.calledex.openad.base.interstitial.InterstitialLoadListener;
import com.calledex.openad.util.EventReporter;
import com.calledex.openad.util.Logger;
import com.calledex.openad.util.AdTracker;
import com.calledex.openad.util.StrategyParser;
import com.calledex.openad.para.AdContext;
import com.calledex.openad.para.AdLoadError;
import com.calledex.openad.para.RequestParams;
import com.calledex.openad.para.StrategyCheckResult;

/**
 * 间插广告管理
 */
public class InterstitialLoader {

    /**
     * May be null; every call forwarded to it is guarded.
     */
    private AdCallback listener;
    private RequestParams requestParams;
    private String sceneId;
    /**
     * Position in the scene's strategy list; it is reset to 0 on each successful check and only
     * increases while failures fall through.
     */
    private int strategyIndex = 0;
    private AdContext context;
    private InterstitialAd loadedAd;
    /**
     * Latches after the first impression, so repeated onAdImpression callbacks report "show" once
     * per loader instance.
     */
    private boolean impressionReported = false;
    private SceneConfig sceneConfig;

    public InterstitialLoader(AdContext context) {
        this.context = context;
    }

    /**
     * Marks the scene shown and caches its config in AdTracker before sending the show event. The
     * flag is never cleared, so a reused loader will not report a second show.
     */
    private void reportShown(AdStrategy adStrategy) {
        if (impressionReported) {
            return;
        }
        impressionReported = true;
        AdTracker.markShown(sceneId);
        AdTracker.cacheConfig(sceneConfig);
        EventReporter.report(sceneId, adStrategy, "show");
    }

    /**
     * Needs sceneConfig and requestParams, which the success path of checkAndLoad sets. Example:
     * strategies [toutiao, gdt] with no toutiao id. Index 0 gives no adapter, so index 1 loads
     * gdt. If gdt fails, index 2 reaches the size check and the listener gets "<scene> stragety is
     * empty,index:2".
     */
    private void loadNext() {
        if (sceneConfig.getConfig().size() <= strategyIndex) {
            String message = sceneId + " stragety is empty,index:" + strategyIndex;
            Logger.i(message);
            if (listener != null) {
                AdLoadError adLoadError = new AdLoadError(message);
                listener.onLoadFailed(adLoadError);
            }
            return;
        }
        final AdStrategy adStrategy = sceneConfig.getConfig().get(strategyIndex);
        requestParams.setPartner(adStrategy.getPartener());

        final InterstitialAd ad = createAdLoader(adStrategy);

        // An SDK that was not initialized or an unknown partner name gives null; the recursion
        // that skips it is bounded by the list size.
        if (ad == null) {
            Logger.i(sceneId + " stragety is empty,index:" + strategyIndex);
            strategyIndex++;
            loadNext();
            return;
        }

        // The callbacks capture this attempt's adStrategy, so each event is reported against the
        // network that raised it.
        ad.setCallback(new AdCallback() {

            @Override
            public void onLoadFailed(AdLoadError error) {
                Logger.i(sceneId + "----" + adStrategy.getPartener() + " load failed:" + error.toString());
                EventReporter.report(sceneId, adStrategy, "fill_failed");
                strategyIndex++;
                loadNext();
            }

            @Override
            public void onAdLoaded() {
                // Only the adapter that actually filled becomes loadedAd; the adapters that failed
                // earlier are dropped.
                loadedAd = ad;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                EventReporter.report(sceneId, adStrategy, "filled");
                Logger.i(sceneId + "----" + adStrategy.getPartener() + " load success");
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
                EventReporter.report(sceneId, adStrategy, "click");
                Logger.i(sceneId + "----" + adStrategy.getPartener() + "onAdClick");
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                Logger.i(sceneId + "----" + adStrategy.getPartener() + "onAdClosed");
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }
                Logger.i(sceneId + "----" + adStrategy.getPartener() + "onAdImpression");
                reportShown(adStrategy);
            }
        });
        // Context, placement and style are set and the callback is attached before load(), so the
        // adapter has them when it starts its request; "request" is reported after load() returns.
        ad.setContext(context);
        ad.setPlacement(adStrategy.getPlacement());
        ad.setStyle(adStrategy.getStyle());
        ad.load();
        EventReporter.report(sceneId, adStrategy, "request");
        Logger.i(sceneId + "----" + adStrategy.getPartener() + " load interstitial");
    }

    /**
     * Maps the partner names toutiao, gdt, bqt and ks to adapters. For toutiao, style "1" picks
     * the style-one adapter and any other style picks the default one.
     */
    public InterstitialAd createAdLoader(AdStrategy adStrategy) {

        // 平台未初始化时返回 null，由调用方换下一条策略
        switch (adStrategy.getPartener()) {
            case "toutiao":
                if (AdSdk.isToutiaoEnabled()) {
                    if (TextUtils.equals(adStrategy.getStyle(), "1")) {
                        return new ToutiaoInterstitialStyleOneAdapter();
                    }
                    return new ToutiaoInterstitialAdapter();
                }
                break;
            case "gdt":
                if (AdSdk.isGdtEnabled()) {
                    return new GdtInterstitialAdapter();
                }
                break;
            case "bqt":
                if (AdSdk.isBaiduEnabled()) {
                    return new BaiduInterstitialAdapter();
                }
                break;
            case "ks":
                if (AdSdk.isKsEnabled()) {
                    return new KsInterstitialAdapter();
                }
        }
        return null;
    }

    /**
     * sceneId and sceneConfig are assigned inside execute(). A non-zero result code reports the
     * parser's message as a load failure without trying any strategy.
     */
    public void checkAndLoad() {
        TaskExecutor.execute(new AsyncTaskCallback<StrategyCheckResult, String>() {

            @Override
            public StrategyCheckResult execute() {
                sceneId = context.getScene();
                sceneConfig = StrategyRepository.getInstance().getConfig(sceneId);
                return StrategyParser.parse(sceneConfig, sceneId);
            }

            @Override
            public void onSuccess(StrategyCheckResult result) {
                Logger.i(result.toString());
                if (result.getCode() == 0) {
                    strategyIndex = 0;
                    requestParams = new RequestParams("interstitial", sceneId);
                    loadNext();
                } else {
                    if (listener != null) {
                        AdLoadError adLoadError = new AdLoadError(result.getMessage());
                        listener.onLoadFailed(adLoadError);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    AdLoadError adLoadError = new AdLoadError(e.getMessage());
                    listener.onLoadFailed(adLoadError);
                }
                // sceneId may still be null here if getScene itself threw.
                Logger.i(sceneId + "checkStrategyFail: " + e.getMessage());
            }
        });
    }

    /**
     * Does nothing for a null activity, one that is finishing or, from API 17, one that is
     * destroyed; it also does nothing before any strategy has filled. The caller gets no signal
     * that nothing was shown.
     */
    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        if (loadedAd == null) {
            return;
        }
        loadedAd.show(activity);
    }

    public void setListener(InterstitialLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Destroys only the adapter that filled and swallows any exception it throws.
     */
    public void destroy() {
        try {
            if (loadedAd == null) {
                return;
            }
            loadedAd.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
