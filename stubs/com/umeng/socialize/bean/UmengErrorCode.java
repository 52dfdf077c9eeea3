// Stand-in for Umeng share's UmengErrorCode (com.umeng.socialize, not served): the error kinds.
package com.umeng.socialize.bean;

public enum UmengErrorCode {
    /**
     * Only AuthorizeFailed here; Umeng's enum has many more kinds.
     */
    AuthorizeFailed(2002, "授权失败--");

    private final int code;
    private final String message;

    UmengErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return "错误码：" + code + " 错误信息：" + message;
    }
}
