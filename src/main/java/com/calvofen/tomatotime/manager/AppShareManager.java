package com.calvofen.tomatotime.manager;

import android.app.Activity;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.model.ShareModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a page to WeChat through the WeChat SDK, under the app id of the settings.
 */
public class AppShareManager {

    /**
     * TO_WEIXIN_FRIEND is the only value; share sends it to the WeChat chat scene.
     */
    public enum ShareToType {
        TO_WEIXIN_FRIEND
    }

    /**
     * Null until init runs; getInstance never creates it.
     */
    private static AppShareManager sInstance;

    public static void init() {
        sInstance = new AppShareManager();
    }

    public static AppShareManager getInstance() {
        return sInstance;
    }

    /**
     * Sends the title, content and link of the model to the chosen WeChat scene.
     */
    public void share(Activity activity, ShareToType toType, ShareModel shareModel) {
        // The content URL is the page WeChat opens from the shared card.
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareModel.getContentUrl()));
        message.title = shareModel.getTitle();
        message.description = shareModel.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A distinct tag per call, taken from the current time, so replies can be matched to
        // requests.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // A new API object for each share, under the app id from the settings.
        WXAPIFactory.createWXAPI(activity, activity.getString(R.string.wx_app_id)).sendReq(req);
    }
}
