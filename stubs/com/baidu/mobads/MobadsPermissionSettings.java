// Stand-in for Baidu's ad SDK (com.baidu.mobads) MobadsPermissionSettings: the SDK is not served; the
// settings have no effect.
package com.baidu.mobads;

public class MobadsPermissionSettings {

    public static void setPermissionAppList(boolean allow) {
    }

    public static void setPermissionStorage(boolean allow) {
    }

    public static void setPermissionReadDeviceID(boolean allow) {
    }
}
