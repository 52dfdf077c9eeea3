/*
 * Runs a two-step login. First it trades the code stored under wechat_oauth_code for a user
 * record, then it fetches that user's info data. requestOpenId saves the token and user, then
 * calls requestUserInfo with the returned openId. On success requestUserInfo stores the info,
 * records a reset time and posts a login event. Both steps report to an optional LoginView and
 * skip it when it is null.
 */
package com.calvofen.tomatotime.presenter;

import android.content.Context;
import android.util.Pair;

import com.calvofen.tomatotime.event.LoginStatusEvent;
import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.http.encryption.ParamsBuilder;
import com.calvofen.tomatotime.http.helper.RequestSupport;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.InfoDataModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.utils.DateUtils;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.google.gson.JsonObject;

public class LoginPresenter implements BaseView {

    private LoginView listener;

    /**
     * Leaves listener null, so every LoginView callback is skipped; only the storage writes and
     * the event post take effect.
     */
    public LoginPresenter(Context context) {
        this.context = context;
    }

    private Context context;

    public LoginPresenter(Context context, LoginView listener) {
        this.context = context;

        this.listener = listener;
    }

    /**
     * 获取openId
     */
    public void requestOpenId() {
        if (listener != null) {
            listener.onLoginStart();
        }

        JsonObject jsonObject = RequestSupport.getPublicParams(context);
        // The code is read from SPUtil, so it must have been stored under wechat_oauth_code before
        // this call.
        jsonObject.addProperty("code", SPUtil.getValue("wechat_oauth_code"));

        Pair<String, Pair<String, String>> params =
                ParamsBuilder.buildParams(jsonObject.toString());

        OkHttpWrapper.getInstance().getNetApiInstance().fetchOpenId(params.first, params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<User>>() {

                    @Override
                    public void onSuccess(TomatoBaseModel<User> baseModel) {
                        User userBean = baseModel.getResult();
                        // A null result ends the flow silently: no success or failure callback,
                        // and nothing is saved. Otherwise onLoginSuccess fires before the token
                        // and user are stored, and the user-info request follows with the returned
                        // openId.
                        if (userBean != null) {
                            if (listener != null) {
                                listener.onLoginSuccess();
                            }
                            SPUtil.setValue("token", userBean.getToken());
                            UserManager.getInstance().saveUser(userBean);
                            requestUserInfo(userBean.getOpenId());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (listener != null) {
                            listener.onLoginFailed(errorCode, msg);
                        }
                    }
                });
    }

    //请求用户信息
    public void requestUserInfo(String openId) {
        if (listener != null) {
            listener.onUserInfoStart();
        }

        JsonObject jsonObject = RequestSupport.getPublicParams(context);
        jsonObject.addProperty("userId", openId);

        Pair<String, Pair<String, String>> params =
                ParamsBuilder.buildParams(jsonObject.toString());

        OkHttpWrapper.getInstance().getNetApiInstance()
                .fetchUserInfo(params.first, params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<InfoDataModel>>(true) {

                    @Override
                    public void onSuccess(TomatoBaseModel<InfoDataModel> baseModel) {
                        InfoDataModel infoDataModel = baseModel.getResult();
                        if (infoDataModel != null) {
                            UserManager.getInstance().saveInfoData(infoDataModel);
                        }

                        // The reset time is written and the login event posted even when the info
                        // result is null. The LoginStatusEvent goes out before onUserInfoSuccess.
                        SPUtil.setValue("last_reset_time", DateUtils.getCurrentTimeMillis());

                        EventUtil.post(new LoginStatusEvent(LoginStatusEvent.TYPE_LOGIN));

                        if (listener != null) {
                            listener.onUserInfoSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // A failed info request clears the stored user info through UserManager
                        // before the listener is told.
                        UserManager.getInstance().clearUserInfo();

                        if (listener != null) {
                            listener.onUserInfoFailed(errorCode, message);
                        }
                    }
                });
    }

}
