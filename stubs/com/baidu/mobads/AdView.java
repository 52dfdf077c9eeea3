// Stand-in for Baidu's ad SDK (com.baidu.mobads) AdView, only its app id setting: the SDK is not served.
package com.baidu.mobads;

import android.content.Context;

public class AdView {

    public static void setAppSid(Context context, String sid) {
    }
}
