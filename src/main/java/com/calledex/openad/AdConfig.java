/*
 * Holds the ad SDK settings that AdSdk.init reads: per-network app ids, debug logging, listeners,
 * allowed direct-download network types, app name, timeout, tag and a strategy provider. The
 * constructor is private, so instances come from AdConfig.Builder. The Builder collects values
 * through chained setters and copies them into a new AdConfig in build(). The public setters on
 * AdConfig can still change a built instance afterward, but AdSdk copies most values into its own
 * static fields during init, so later changes to those fields do not reach it.
 */
package com.calledex.openad;

import com.calledex.openad.e.AdListener;
import com.calledex.openad.e.EventListener;
import com.calledex.openad.e.StrategyProvider;

/**
 * 广告配置类
 */

public final class AdConfig {

    /**
     * Optional source of per-scene priorities; AdSdk.getPriority falls back to 1000 when this is
     * null or returns a negative value.
     */
    private StrategyProvider strategyFactory;

    /**
     * 穿山甲appID
     */
    private String toutiaoAppId;
    /**
     * 广点通appID
     */
    private String gdtAppId;
    /**
     * 百青藤appId
     */
    private String baiduAppId;
    /**
     * 快手appId
     */
    private String ksAppId;
    /**
     * 打印日志
     */
    private boolean debug;
    /**
     * 广告事件
     */
    private EventListener eventListener;
    /**
     * 允许直接下载的网络类型
     */
    private int[] downloadNetworkTypes;

    /**
     * 广告展示监听
     */
    private AdListener adListener;

    /**
     * Passed as the app name to both the toutiao and ks SDK configs during init.
     */
    private String appName;

    /**
     * -1 means no timeout: AdSdk.startPreload then loads strategies with null extra params instead
     * of building params from this value.
     */
    private int timeout;

    /**
     * Copied into the static AdSdk.tag during init.
     */
    private String tag;



    public StrategyProvider getStrategyFactory() {
        return strategyFactory;
    }

    public void setStrategyFactory(StrategyProvider strategyFactory) {
        this.strategyFactory = strategyFactory;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * A null or empty array makes AdSdk fall back to its built-in pair of network types when
     * configuring the toutiao SDK.
     */
    public int[] getDownloadNetworkTypes() {
        return downloadNetworkTypes;
    }

    public void setDownloadNetworkTypes(int[] downloadNetworkTypes) {
        this.downloadNetworkTypes = downloadNetworkTypes;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setToutiaoAppId(String toutiaoAppId) {
        this.toutiaoAppId = toutiaoAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public String getToutiaoAppId() {
        return toutiaoAppId;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private AdConfig() {
    }

    /**
     * Collects settings through setters that each return this so calls can be chained. build()
     * accepts any state, and unset fields pass on their initial values: debug false, timeout -1,
     * version 1 and null for the rest.
     */
    public static class Builder {
        private boolean debug = false;
        private String gdtAppId;
        private String toutiaoAppId;
        private String baiduAppId;
        private String ksAppId;
        private EventListener eventListener;
        private String appName;
        private int timeout = -1;
        private int version = 1;
        private String tag;
        private int[] downloadNetworkTypes;
        private AdListener adListener;
        private StrategyProvider strategyFactory;


        /**
         * @param eventListener 广告事件
         * @return Builder
         */
        public Builder setEventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public Builder setAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * @param appName 应用名
         * @return Builder
         */
        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Creates a fresh AdConfig on each call, so one Builder can produce several configs. The
         * downloadNetworkTypes array and the listener objects are shared by reference rather than
         * copied.
         */
        public AdConfig build() {
            AdConfig adConfig = new AdConfig();
            adConfig.setAppName(appName);
            adConfig.setGdtAppId(gdtAppId);
            adConfig.setToutiaoAppId(toutiaoAppId);
            adConfig.setDebug(debug);
            adConfig.setEventListener(eventListener);
            adConfig.setAdListener(adListener);
            adConfig.setTag(tag);
            adConfig.setTimeout(timeout);
            adConfig.setBaiduAppId(baiduAppId);
            adConfig.setDownloadNetworkTypes(downloadNetworkTypes);
            adConfig.setKsAppId(ksAppId);
            adConfig.setStrategyFactory(strategyFactory);
            adConfig.setVersion(version);
            return adConfig;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public Builder setToutiaoAppId(String toutiaoAppId) {
            this.toutiaoAppId = toutiaoAppId;
            return this;
        }

    }

    public void setVersion(int version) {

    }
}
