/*
 * Event that reports a login or a logout; LoginPresenter posts it with TYPE_LOGIN once user info
 * has loaded.
 */
package com.calvofen.tomatotime.event;

/**
 * Description: 登录成功与取消登录
 */
public class LoginStatusEvent {
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_LOGOUT = 2;
    private int type;

    public LoginStatusEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
