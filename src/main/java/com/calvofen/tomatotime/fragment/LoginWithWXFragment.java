/*
 * Runs WeChat login. The button builds a WeChat SDK authorisation request and registers this
 * fragment with ShareCallbackHolder to receive the result. A completed authorisation creates a
 * LoginPresenter and calls requestOpenId, which reports back through the LoginView callbacks
 * below. The loading dialog opens at onLoginStart. It closes on either failure, or on
 * onUserInfoSuccess, which also finishes the host activity.
 */
package com.calvofen.tomatotime.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseFragment;
import com.calvofen.tomatotime.presenter.LoginPresenter;
import com.calvofen.tomatotime.presenter.LoginView;
import com.calvofen.tomatotime.utils.ToastUtil;
import com.planet.light2345.sharelib.ShareCallbackHolder;
import com.planet.light2345.sharelib.config.ShareConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信登录：发起微信授权，授权码由 WXEntryActivity 存下并经分享库回调到这里，再由 LoginPresenter 换取用户。
 */
public class LoginWithWXFragment extends BaseFragment implements LoginView, ShareConfig {

    public static LoginWithWXFragment newInstance(int from) {
        LoginWithWXFragment fragment = new LoginWithWXFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_login_with_wx;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.btn_login_wx).setOnClickListener(v -> loginWithWX());
    }

    private void loginWithWX() {
        String appId = getString(R.string.wx_app_id);
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        // Registers the app id from R.string.wx_app_id with the WeChat API before the request is
        // sent.
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "tomato_login";
        // The callback is set before sendReq so the result has a receiver when it comes back. If
        // sendReq returns false, the callback is cleared again and an error toast is shown.
        ShareCallbackHolder.getInstance().setCallback(this);
        if (!api.sendReq(req)) {
            ShareCallbackHolder.getInstance().setCallback(null);
            ToastUtil.showToast(R.string.login_error);
        }
    }

    // ---------------- 分享库回调（微信授权结果） ----------------
    @Override
    public void onComplete(int platform, int action, Map<String, String> data) {
        // The data map is not read here.
        new LoginPresenter(mContext, this).requestOpenId();
    }

    @Override
    public void onCancel(int platform, int action) {
        ToastUtil.showToast(R.string.login_cancel);
    }

    @Override
    public void onError(int platform, int action, Map<String, String> data, Throwable t) {
        ToastUtil.showToast(R.string.login_error);
    }

    // ---------------- LoginView ----------------
    @Override
    public void onLoginStart() {
        showLoadingDialog();
    }

    /**
     * Left empty: the loading dialog stays up until the user info step ends in success or failure.
     */
    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        showFailure(msg);
    }

    @Override
    public void onUserInfoStart() {
    }

    @Override
    public void onUserInfoSuccess() {
        hideLoadingDialog();
        if (isActivityEnabled()) {
            mActivity.finish();
        }
    }

    @Override
    public void onUserInfoFailed(int code, String msg) {
        showFailure(msg);
    }

    private void showFailure(String msg) {
        hideLoadingDialog();
        // A null or empty server message falls back to the generic login_error text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(R.string.login_error);
        } else {
            ToastUtil.showToast(msg);
        }
    }
}
