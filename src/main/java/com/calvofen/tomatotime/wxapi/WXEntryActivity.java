/*
 * Receives WeChat SDK responses. When no user is logged in, an authorization response is treated
 * as a WeChat login. Its result code becomes a complete, cancel or error call on the share
 * library's callback dispatcher, and the activity then closes. When a user is logged in, every
 * response goes to the WXCallbackActivity handling instead.
 */
package com.calvofen.tomatotime.wxapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.calvofen.tomatotime.manager.LoginUserManager;
import com.calvofen.tomatotime.utils.SPUtil;
import com.planet.light2345.sharelib.ShareCallbackHolder;
import com.planet.light2345.sharelib.config.ShareConfig;
import com.planet.light2345.sharelib.util.ShareActivityUtils;
import com.planet.light2345.sharelib.util.ShareCallbackDispatcher;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.bean.UmengErrorCode;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.UmengText;
import com.umeng.socialize.utils.UrlUtil;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareActivityUtils.init(this);
    }


    @Override
    public void onResp(BaseResp baseResp) {
        // Only the logged-out path intercepts responses. On that path, responses that are not
        // SendAuth are dropped, and the activity still finishes.
        if (!LoginUserManager.getInstance().hasLogin()) {
            SLog.I("WXCallbackActivity 分发回调");
            if (baseResp != null
                    && baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                handleAuthResp(resp);
            }
            finish();
        } else {
            super.onResp(baseResp);
        }
    }
    private void handleAuthResp(SendAuth.Resp resp) {
        // The callback registered with ShareCallbackHolder receives the outcome. Every dispatch
        // below passes 3 and 0 as its first two arguments.
        ShareConfig config = ShareCallbackHolder.getInstance().getCallback();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The OAuth code is stored under "wechat_oauth_code" before onComplete runs, so
                // the listener can already read it through SPUtil.
                SPUtil.setValue("wechat_oauth_code",resp.code);
                ShareCallbackDispatcher.from(config).onComplete(3, 0, null);
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ShareCallbackDispatcher.from(config).onCancel(3, 0);
                break;
            case BaseResp.ErrCode.ERR_BAN:
                // A ban result is reported as the authorization-failed message followed by the
                // auth-denied text.
                Throwable errorWithUrl = new Throwable(UmengErrorCode.AuthorizeFailed.getMessage() + UmengText.errorWithUrl(UmengText.AUTH.AUTH_DENIED, UrlUtil.WX_ERROR_SIGN));
                ShareCallbackDispatcher.from(config).onError(
                        3, 0,
                        ShareCallbackDispatcher.toErrorData(errorWithUrl.getMessage()),
                        errorWithUrl
                );
                break;
            default:
                // For example, errCode -1 with errStr "fail" gives "weixin auth error (-1):fail",
                // which is appended to the authorization-failed message.
                CharSequence txt = TextUtils.concat("weixin auth error (",String.valueOf(resp.errCode),"):",resp.errStr);
                Throwable err = new Throwable(UmengErrorCode.AuthorizeFailed.getMessage() + txt);
                ShareCallbackDispatcher.from(config).onError(
                        3, 0,
                        ShareCallbackDispatcher.toErrorData(err.getMessage()),
                        err
                );
                break;
        }
    }
}
