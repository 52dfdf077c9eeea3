/*
 * Start callbacks come before the matching success or failure, for both login and user info.
 */
package com.calvofen.tomatotime.presenter;

public interface LoginView {
    void onLoginStart();

    void onLoginSuccess();

    void onLoginFailed(int code, String msg);

    void onUserInfoStart();

    void onUserInfoSuccess();

    void onUserInfoFailed(int code, String msg);

}
