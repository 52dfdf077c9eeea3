/*
 * Static helpers for splitting lists, an application and debug flag stored by init, text sharing
 * through the system chooser or AppShareManager, and finding the current process name.
 * getApplication throws until init has stored a non-null Application.
 */
package com.calvofen.tomatotime.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.manager.AppShareManager;
import com.calvofen.tomatotime.model.ShareModel;

import java.util.ArrayList;
import java.util.List;

public class CommonUtil {
    /**
     * Set only by init.
     */
    private static Application application;
    private static boolean isDebug;

    /**
     * 将一个list均分成n个list,主要通过偏移量来实现的
     */
    public static <T> List<List<T>> averageAssign(List<T> source, int n) {
        List<List<T>> result = new ArrayList<List<T>>();
        int remainder = source.size() % n;  //(先计算出余数)
        int number = source.size() / n;  //然后是商
        int offset = 0;//偏移量
        for (int i = 0; i < n; i++) {
            List<T> value;
            if (remainder > 0) {
                value = source.subList(i * number + offset, (i + 1) * number + offset + 1);
                remainder--;
                offset++;
            } else {
                value = source.subList(i * number + offset, (i + 1) * number + offset);
            }
            result.add(value);
        }
        return result;
    }

    /**
     * <pre>
     *  root
     * 	|- item0
     * 	|- item1
     * 	|- item2
     * 	|- item3
     * 	|- item4
     * 	|- item5
     * 	|- item6
     * 	|- item7
     * 	grouping(3):
     * 	|- item0
     * 	|- item1
     * 	|- item2
     * 	...
     * 	|- item3
     * 	|- item4
     * 	|- item5
     * 	...
     * 	|- item6
     * 	|- item7
     *
     * </pre>
     */
    public static <T> List<List<T>> fixedGrouping(List<T> list, int size) {
        // Returns null, not an empty list, for a null or empty list or a non-positive size.
        if (null == list || list.size() == 0 || size <= 0)
            return null;
        List<List<T>> result = new ArrayList<List<T>>();
        int count = list.size();
        int quotient = list.size() / size;
        // Always builds count/size + 1 groups, so an exact multiple yields an empty last group,
        // e.g. 6 items by 3 give 3, 3, 0.
        for (int i = 0; i < quotient + 1; i++) {
            List<T> value = new ArrayList<T>();
            for (int j = i * size; j < (i + 1) * size; j++) {
                // Limits the last group to the items left, for example 8 items by 3 give 3, 3 and
                // 2.
                if (j < count) {
                    value.add(list.get(j));
                }
            }
            result.add(value);
        }
        return result;
    }

    /**
     * 与fixedGrouping类似的分组，但不会产生空的分组
     */
    public static <T> List<List<T>> fixedGrouping2(List<T> list, int size) {
        // For 7 items by 3: num 2 and remainder 1 give [0,3), [3,6) and [6,7). Unlike
        // fixedGrouping, the groups are subList views of the input rather than copies.
        if (null == list || list.size() == 0 || size <= 0)
            return null;
        List<List<T>> result = new ArrayList<List<T>>();
        //取余数
        int remainder = list.size() % size;
        int num = list.size() / size;
        for (int i = 0; i < num; i++) {
            List<T> value = list.subList(i * size, (i + 1) * size);
            result.add(value);
        }
        if (remainder > 0) {
            List<T> value = list.subList(num * size, num * size + remainder);
            result.add(value);
        }
        return result;
    }

    public static Application getApplication() {
        if (null == application) {
            throw new RuntimeException("You should call init first");
        }
        return application;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * Sends subject and text as plain text through a chooser titled with the same title.
     */
    public static void share(Context context, String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent = Intent.createChooser(intent, title);
        context.startActivity(intent);
    }

    /**
     * Records the study_share event, then hands AppShareManager a ShareModel built for the given
     * type.
     */
    public static void shareTo(Activity activity, AppShareManager.ShareToType toType, int shareType) {
        AnalyticsTracker.trackEvent(activity, "study_share");
        AppShareManager.getInstance().share(activity, toType, buildData(shareType));
    }

    /**
     * Only shareType 1 gets a title, content and URL; any other type carries just the type number.
     */
    private static ShareModel buildData(int shareType) {
        ShareModel shareModel = new ShareModel();
        shareModel.setShareType(shareType);
        if (shareType == 1) {
            shareModel.setTitle("番茄时间");
            shareModel.setContent("你的好友邀请一起参与自习室，一起领取网红大礼包，不信你来看看哦！");
            shareModel.setContentUrl("http://share.example/KODExplorer/data/User/admin/home/tomato_clock/prod/html/activity.html");
        }
        return shareModel;
    }

    public static void init(Application app, boolean debug) {
        if (null == app) {
            throw new RuntimeException("Application is null");
        }
        application = app;
        isDebug = debug;
    }

    /**
     * Matches this process's pid against the running processes and returns its name, or "" when no
     * entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

}
