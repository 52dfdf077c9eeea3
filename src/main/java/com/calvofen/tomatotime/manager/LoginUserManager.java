/*
 * Singleton that ends a login session and reports login state. logout clears the stored token and
 * user info, posts a logout event and restarts HomeActivity in a fresh task. exitToLogin does the
 * same, then opens the login screen. hasLogin treats a session as active only when both a user and
 * a non-empty token exist.
 */
package com.calvofen.tomatotime.manager;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.calvofen.tomatotime.HomeActivity;
import com.calvofen.tomatotime.activity.LoginActivity;
import com.calvofen.tomatotime.base.BaseApplication;
import com.calvofen.tomatotime.event.LoginStatusEvent;
import com.calvofen.tomatotime.utils.CommonUtil;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.utils.ToastUtil;

/**
 * 类型描述：LoginUserManager：用户登录操作类
 */
public class LoginUserManager {

    private final String TAG = "LoginUserManager";
    private static volatile LoginUserManager mInstance = null;

    private LoginUserManager() {
    }

    public static LoginUserManager getInstance() {
        if (mInstance == null) {
            synchronized (LoginUserManager.class) {
                if (mInstance == null) {
                    mInstance = new LoginUserManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Sets the token to an empty string rather than removing it, which hasLogin reads as logged
     * out.
     */
    private void clearLoginInfo() {
        // 清除缓存
        SPUtil.setValue("token", "");
        UserManager.getInstance().clearUserInfo();
    }

    /**
     * A toast shows only when errorCode is 0, msg is non-empty and showToast is true; all other
     * steps always run.
     */
    public void logout(int errorCode, String msg, boolean showToast) {
        Application application = CommonUtil.getApplication();
        if (errorCode == 0 && !TextUtils.isEmpty(msg) && showToast) {
            ToastUtil.showToast(application, msg);
        }
        clearLoginInfo();
        EventUtil.post(new LoginStatusEvent(LoginStatusEvent.TYPE_LOGOUT));
        Intent intent = new Intent(application, HomeActivity.class);
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK and
        // CLEAR_TOP drop the existing back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ContextCompat.startActivity(application, intent, null);
    }

    public void exitToLogin(int errorCode, String msg, boolean showToast) {
        logout(errorCode, msg, showToast);
        // Runs after logout has reset the stack and launches the login screen from the current top
        // activity.
        LoginActivity.startActivity(BaseApplication.getInstance().getTopActivity());
    }

    /**
     * Example: after logout the token is "", so this returns false even if a user object were
     * still present.
     */
    public boolean hasLogin() {
        return UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(SPUtil.getValue("token"));
    }

}
