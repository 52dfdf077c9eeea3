/*
 * Turns each Retrofit response or transport failure into a call to the subclass's onSuccess or
 * onError. onResponse rejects HTTP 500 and reads a 405 body from the error stream. It copies the
 * status fields out of BaseModel bodies and succeeds only on resultCode 200 with errorCode 0.
 * Other error codes may swap in a local message or post a ResetUserEvent; a logged-in user with
 * 2001 gets a logout dialog in place of onError. onFailure reports 201 when the device is offline
 * and 9999 otherwise.
 */
package com.calvofen.tomatotime.http;

import android.app.AlertDialog;

import com.orhanobut.logger.Logger;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseApplication;
import com.calvofen.tomatotime.event.ResetUserEvent;
import com.calvofen.tomatotime.http.model.BaseModel;
import com.calvofen.tomatotime.manager.LoginUserManager;
import com.calvofen.tomatotime.utils.CommonUtil;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.NetUtils;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 请求回调 网络请求
 * <p>
 * 登录错误的情况，会收到这条提示
 * 您的登录信息已失效，请重新登录
 */

public abstract class ResponseCallBack<T> implements Callback<T> {
    private static final String TAG = ResponseCallBack.class.getSimpleName();

    private int code;

    private int errorCode;

    /**
     * When false, which the no-argument constructor leaves it, a BaseModel whose result is null
     * goes straight to onError with its errorCode and reason, even if its status says success.
     */
    private boolean allowResultNull;

    private String msg = "";

    public ResponseCallBack() {
    }

    public ResponseCallBack(boolean allowResultNull) {
        this.allowResultNull = allowResultNull;
    }

    public abstract void onSuccess(T t);

    public abstract void onError(int errorCode, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response == null) {
            Logger.t(TAG).d("网络请求异常,response is null");
            onError(9999, "网络请求异常,response is null");
            return;
        }
        boolean succeeded = false;
        try {
            T data = response.body();
            // Retrofit leaves body() null for any status outside 2xx, so codes other than 500 and
            // 405, for example 404, end in the null-body branch with 9999.
            int bodyCode = response.code();

            // 判断是否是500
            if (500 == bodyCode) {
                onError(500, "系统异常");
                return;
            }

            // 判断是否是405 如果是405 从错误体中解析数据
            // T is erased here, so the body is read as the type the subclass declares.
            if (405 == bodyCode) {
                String errorBodyJson = response.errorBody().string().trim();
                Gson gson = new Gson();
                // The cast needs the runtime class to extend ResponseCallBack directly with a
                // concrete type argument, as an anonymous new ResponseCallBack<X>(){} does.
                // Otherwise it throws, and the catch reports 9999.
                data = gson.fromJson(errorBodyJson,
                        ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            }
            // 判断data是否为NULL  如果是NULL 回调错误
            if (data != null) {

                if (data instanceof BaseModel) {
                    BaseModel baseModel = (BaseModel) data;
                    code = baseModel.resultCode;
                    errorCode = baseModel.errorCode;
                    msg = baseModel.reason;
                    if (null == baseModel.getResult() && !allowResultNull) {
                        onError(errorCode, msg);
                        return;
                    }
                }

                if (code == 200 && errorCode == 0) {
                    succeeded = true;
                    onSuccess(data);
                } else {
                    // Codes 1 and 1001 replace the server reason with the local network-error
                    // string. Code 999 posts ResetUserEvent but keeps the reason. Each of these
                    // cases still reaches onError.
                    switch (errorCode) {
                        case 1:
                            msg = CommonUtil.getApplication().getResources().getString(R.string.network_error);
                            break;
                        case 999:
                            EventUtil.post(new ResetUserEvent());
                            break;
                        case 1001:
                            msg = CommonUtil.getApplication().getResources().getString(R.string.network_error);
                            break;
                        case 2001: {
                            // A logged-in user gets the dialog and no onError. A logged-out user
                            // falls through to default and gets onError with the server reason.
                            if (LoginUserManager.getInstance().hasLogin()) {
                                String logoutMessage = "您的登录信息已失效，请重新登录";
                                showLogoutHintDialog(logoutMessage);
                                return;
                            }
                        }
                        default:
                    }
                    onError(this.errorCode, msg);
                }
            } else {
                Logger.t(TAG).d("网络请求异常,body is null");
                onError(9999, CommonUtil.getApplication().getString(R.string.network_error));
            }
        } catch (Exception e) {
            Logger.t(TAG).e(e.getMessage());
            // An exception thrown by onSuccess is only logged: the caller has had its answer.
            if (!succeeded) {
                onError(9999, e.getMessage());
            }
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Connectivity is checked when the failure arrives, so 201 means there is no connection
        // now; it does not report the cause in t.
        if (!NetUtils.isNetConnected(CommonUtil.getApplication())) {
            onError(201, "网络不给力，请检查网络设置");
        } else {
            onError(9999, CommonUtil.getApplication().getString(R.string.network_error));
            Logger.t(TAG).d("onFailure方法：" + t.getMessage());
        }
    }

    private void showLogoutHintDialog(String logoutMessage) {
        // The dialog needs a live top Activity and must be shown on the main thread, which is
        // where Retrofit's default Android executor delivers callbacks. The dialog cannot be
        // dismissed, so one button must be chosen: one calls exitToLogin and the other calls
        // logout, both with 2, the 2001 message and true.
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseApplication.getInstance().getTopActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("你的账号已在另一台设备登录，如非本人操作，则密码可能泄露，建议及时修改密码");
        builder.setCancelable(false);//点击空白是否消失
        builder.setPositiveButton("重新登录", (dialog, which) -> LoginUserManager.getInstance().exitToLogin(2, logoutMessage, true));
        builder.setNegativeButton("知道了", (dialog, which) -> LoginUserManager.getInstance().logout(2, logoutMessage, true));
        builder.show();
    }
}
