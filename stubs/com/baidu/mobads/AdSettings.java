// Stand-in for Baidu's ad SDK (com.baidu.mobads) AdSettings: the SDK is not served; the setting has no effect.
package com.baidu.mobads;

public class AdSettings {

    public static void setSupportHttps(boolean support) {
    }
}
