// Stand-in for Umeng share's UmengText (com.umeng.socialize, not served): its message texts.
package com.umeng.socialize.utils;

public class UmengText {

    public static class AUTH {
        public static final String AUTH_DENIED = "授权失败，请检查应用签名与微信开放平台登记的是否一致";
    }

    public static String errorWithUrl(String msg, String url) {
        return msg + " 解决方案：" + url;
    }
}
