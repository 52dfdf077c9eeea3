/*
 * Builds one JSON object of common request parameters once and keeps it in a static field: app
 * version name and code, platform, SDK level, channel meta-data, package name, device identifiers
 * and a fixed inAppid. getPublicParamsJsonObject returns that shared object and builds it on the
 * first call. getPublicParams returns a deep copy, so callers can add request fields without
 * changing the cached one.
 */
package com.calvofen.tomatotime.http.helper;

import android.content.Context;
import android.os.Build;

import com.calvofen.tomatotime.utils.CommonUtil;
import com.calvofen.tomatotime.utils.DeviceUtil;
import com.calvofen.tomatotime.utils.PackageUtil;
import com.google.gson.JsonObject;

public class RequestSupport {
    /**
     * Stays null until the first getPublicParamsJsonObject call, then is reused for the life of
     * the process.
     */
    private static JsonObject mCommonParamJsonObject;

    /**
     * Use this when a request needs extra fields; editing the returned copy leaves the shared
     * object unchanged.
     */
    public static JsonObject getPublicParams(Context context) {
        return getPublicParamsJsonObject(context).deepCopy();
    }

    public static JsonObject getPublicParamsJsonObject(Context context) {
        if (mCommonParamJsonObject == null) {
            initCommonJsonObject(context);
        }
        return mCommonParamJsonObject;
    }

    /**
     * A null context falls back to the application; the context is needed for the channel, package
     * name and device identifiers.
     */
    private static void initCommonJsonObject(Context context) {
        if (context == null) {
            context = CommonUtil.getApplication();
        }
        mCommonParamJsonObject = new JsonObject();
        mCommonParamJsonObject.addProperty("appVersion", PackageUtil.getVersionName());
        mCommonParamJsonObject.addProperty("appCode", PackageUtil.getVersionCode());// 版本code
        mCommonParamJsonObject.addProperty("platform", "Android");
        mCommonParamJsonObject.addProperty("osSdk", Build.VERSION.SDK_INT);
        mCommonParamJsonObject.addProperty("channel", PackageUtil.getMetaData(context, "UMENG_CHANNEL"));
        mCommonParamJsonObject.addProperty("packageName", context.getPackageName());
        mCommonParamJsonObject.addProperty("imei", DeviceUtil.getIMEI(context));
        mCommonParamJsonObject.addProperty("androidId",DeviceUtil.getAndroidId(context));
        mCommonParamJsonObject.addProperty("imsi", DeviceUtil.getIMSI(context));
        mCommonParamJsonObject.addProperty("inAppid", 2);
    }
}
