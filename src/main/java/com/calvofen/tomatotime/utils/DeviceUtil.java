package com.calvofen.tomatotime.utils;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;

public class DeviceUtil {

    private static final long MIN_CLICK_INTERVAL_MILLIS = 1000;
    private static long sLastClickTime;

    /**
     * Device IMEI, or "" when it is unavailable (no READ_PHONE_STATE, or API 29+ where only
     * privileged apps may read it).
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Subscriber IMSI, or "" when it is unavailable.
     */
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Internal files directory; downloaded themes live in sub-folders named after the product id.
     */
    public static String getDiskFileDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * App-specific external files directory, or the internal one when external storage is not
     * available.
     */
    public static String getDiskFileExternalDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /**
     * True when the click is allowed, i.e. at least one second has passed since the last allowed
     * click.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // sLastClickTime starts at 0, so the first call is allowed once the device has been up for
        // over a second. The state is static, so all callers share one window.
        if (now - sLastClickTime >= MIN_CLICK_INTERVAL_MILLIS) {
            sLastClickTime = now;
            return true;
        }
        return false;
    }
}
