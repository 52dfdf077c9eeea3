/*
 * Makes one asynchronous settings request through the shared network API and copies a single entry
 * of the returned object into SPUtil as a boolean. Everything else in the settings object is
 * ignored.
 */
package com.calvofen.tomatotime.ad;

import android.content.Context;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.calvofen.tomatotime.utils.SPUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Start-up hook of the app's remote settings: fetches them from the backend and stores
 * "ad_switch"; a failed fetch keeps what is stored.
 */
public class ParseInitHelper {

    public static void initParse(Context context) {
        OkHttpWrapper.getInstance().getNetApiInstance()
                .fetchAppSettings()
                .enqueue(new ResponseCallBack<TomatoBaseModel<JsonObject>>() {
                    @Override
                    public void onSuccess(TomatoBaseModel<JsonObject> settings) {
                        JsonElement adSwitch = settings.getResult().get("ad_switch");
                        // A result without the key leaves the switch stored earlier unchanged.
                        if (adSwitch != null) {
                            SPUtil.setValue("ad_switch", adSwitch.getAsBoolean());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }
}
