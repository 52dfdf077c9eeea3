// Stand-in for Tencent GDT's (com.qq.e) GDTADManager: the SDK is not served.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always true here; GDT reports whether initialisation worked.
     */
    public boolean initWith(Context context, String appId) {
        return true;
    }
}
