/*
 * Wraps PackageManager lookups for another app's icon, label and version, and for this app's
 * manifest meta-data and resource ids. Lookups that fail because a package is not found are caught
 * and turned into null, 0 or an empty string instead of being thrown. The version helpers all go
 * through getVersion, several of them using the application context from CommonUtil.
 */
package com.calvofen.tomatotime.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

/**
 * @Description: 包信息工具类
 */

public class PackageUtil {
    /**
     * 获取应用图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        // Returns null for a null context, an empty name, or a package that is not installed,
        // whose lookup failure leaves info null.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }

        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (info != null) {
            return info.loadIcon(pm);
        }

        return null;
    }

    public static String getAppName(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }

        String name = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // name stays null if any step throws, such as an unknown package.
            name = String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }

    /**
     * Returns 0 for an empty name or when the package is not installed.
     */
    public static int getAppVersionCode(String appPkgName) {
        if (TextUtils.isEmpty(appPkgName)) {
            return 0;
        }

        Context context = CommonUtil.getApplication();
        Pair<Integer, String> pair = getVersion(context, appPkgName);
        if (pair != null) {
            return pair.first;
        } else {
            return 0;
        }
    }

    /**
     * Reads meta-data from this app's own manifest; an empty string is returned for missing input,
     * a failed lookup, or an absent key.
     */
    public static String getMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }

        ApplicationInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            return "";
        }

        if (info == null || info.metaData == null || !info.metaData.containsKey(key)) {
            return "";
        }

        // getString gives null for a value stored as an integer, so it is read again with getInt
        // and turned into text; a value of 100 comes back as "100".
        String data = info.metaData.getString(key);
        if (TextUtils.isEmpty(data)) {
            data = "" + info.metaData.getInt(key);
        }
        return data;
    }

    private static PackageInfo getPackageInfo(Context context) {
        return getPackageInfo(context, 0);
    }

    /**
     * A flag of 0 asks only for the basic package fields; the result is null for a null context or
     * a failed lookup.
     */
    private static PackageInfo getPackageInfo(Context context, int flag) {
        if (context != null) {
            PackageManager packageManager = null;
            PackageInfo packageInfo = null;
            try {
                packageManager = context.getPackageManager();
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return packageInfo;
        }
        return null;
    }

    /**
     * getIdentifier returns 0 when no resource matches, the same value used for a null context.
     */
    public static int getResourceId(Context context, String name, String type) {
        if (context == null) {
            return 0;
        } else {
            Resources resources = context.getResources();
            return resources.getIdentifier(name, type, context.getPackageName());
        }
    }

    /**
     * Packs versionCode and versionName into one Pair; null when PackageManager is missing or the
     * package cannot be found.
     */
    public static Pair<Integer, String> getVersion(@NonNull Context context,
                                                   String pkgName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager(); // 获取packagemanager
            if (packageManager != null) {
                packageInfo = packageManager.getPackageInfo(pkgName, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            return Pair.create(packageInfo.versionCode, packageInfo.versionName);
        }

        return null;
    }

    public static int getVersionCode() {
        Context context = CommonUtil.getApplication();
        Pair<Integer, String> pair = getVersion(context, context.getPackageName());
        // Reports 0 when this app's own version could not be read.
        return pair == null ? 0 : pair.first;
    }

    public static String getVersionName() {
        Context context = CommonUtil.getApplication();
        Pair<Integer, String> pair = getVersion(context, context.getPackageName());
        // Reports an empty string when the version could not be read.
        return pair == null ? "" : pair.second;
    }
}
