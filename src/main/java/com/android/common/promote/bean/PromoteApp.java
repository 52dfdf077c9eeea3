/*
 * Holds the details of one promoted app and chooses how to fetch it. The descriptive fields come
 * in through the setters, while filePath, taskId and state hold download bookkeeping, with state
 * starting at the idle value. startDownLoad reads action to pick the route: the app market for the
 * package name, the browser for clickUrl, or the shared PromoteDownloader, which is handed this
 * object itself.
 */
package com.android.common.promote.bean;

import android.content.Context;
import android.text.TextUtils;

import com.android.common.promote.AppInstallChecker;
import com.android.common.promote.download.PromoteDownloader;

import java.io.Serializable;

public class PromoteApp implements Serializable {
    public static final int STATE_IDEL = -1;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_SUCCESS = 2;
    private String pkgName;
    private String clickUrl;
    private String appName;
    private String action;
    private String desc;
    private String iconUrl;
    private String filePath;
    private long taskId;
    /**
     * Starts as -1, equal to STATE_IDEL, so a new object reads as idle until setState changes it.
     */
    private int state = -1;

    /**
     * Joins the package name and the current time in milliseconds, so "com.x" at time 1700 gives
     * "com.x_1700.apk". Two calls in the same millisecond give the same name, and a null pkgName
     * gives a name starting with "null_".
     */
    public String generateFileName() {
        return pkgName + "_" + System.currentTimeMillis() + ".apk";
    }

    public String getAction() {
        return action;
    }

    public String getAppName() {
        return appName;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getState() {
        return state;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void startDownLoad(Context context) {
        // TextUtils.equals is null-safe, so a null or unrecognized action falls through to the
        // downloader branch.
        if (TextUtils.equals(action, "market")) {
            AppInstallChecker.openMarket(context, pkgName, "ttt", "promote");
        } else if (TextUtils.equals(action, "browser")) {
            AppInstallChecker.openUrl(context, clickUrl);
        } else {
            PromoteDownloader.getInstance().download(this);
        }
    }
}
