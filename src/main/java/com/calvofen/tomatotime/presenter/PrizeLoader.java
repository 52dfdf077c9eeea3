/*
 * Sends three requests for the current user: a page of sign-in records, a give-up request and a
 * retroactive request for a prizeRunId. Each is reported through PrizeCallback as a start, then a
 * success or a failure. Every request builds a JSON object from the public params, adds userId and
 * its own fields, and passes the string to ParamsBuilder, which returns the three API arguments.
 * Both prize actions also post a PrizeStatusEvent through EventUtil on success, so subscribers
 * learn the new status.
 */
package com.calvofen.tomatotime.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.http.encryption.ParamsBuilder;
import com.calvofen.tomatotime.http.helper.RequestSupport;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.SignInRecordModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.calvofen.tomatotime.utils.EventUtil;
import com.google.gson.JsonObject;

import java.util.List;

public class PrizeLoader implements FarmPresenterContract {
    /**
     * Passed to RequestSupport.getPublicParams on every request and held for the loader's
     * lifetime.
     */
    private Context context;
    /**
     * May be null. Every use is null-checked, so a loader without a callback still sends requests
     * and posts events.
     */
    private PrizeCallback callback;
    public PrizeLoader(Context context, PrizeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * pageNo and pageSize are sent exactly as given. For example, loadSignInRecords(1, 20) adds
     * "pageNo":1 and "pageSize":20 to the JSON.
     */
    public void loadSignInRecords(int pageNo, int pageSize) {
        if (callback != null) {
            callback.onRequestSignInRecordStart();
        }
        JsonObject object = RequestSupport.getPublicParams(context);
        // userId is read from UserManager when the call is made, not when the loader is
        // constructed.
        object.addProperty("userId", UserManager.getInstance().getUserId());
        object.addProperty("pageNo", pageNo);
        object.addProperty("pageSize", pageSize);
        // This must follow every addProperty, because the serialized string is what becomes the
        // three arguments. They are passed in order as first, second.first and second.second.
        Pair<String, Pair<String, String>> params = ParamsBuilder.buildParams(object.toString());
        OkHttpWrapper.getInstance().getNetApiInstance()
                .requestSignInRecord(params.first, params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<SignInRecordModel>>>() {
                    @Override
                    public void onSuccess(TomatoBaseModel<List<SignInRecordModel>> result) {
                        List<SignInRecordModel> list = result.getResult();
                        if (callback != null) {
                            callback.onRequestSignInRecordSuccess(list);
                        }
                    }

                    // The code and message go to the callback unchanged. No toast is shown here,
                    // so the screen decides how to present the failure.
                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onRequestSignInRecordFailed(code, msg);
                        }
                    }
                });
    }

    public void giveUpPrize(String prizeRunId) {
        if (callback != null) {
            callback.onRequestGiveUpPrizeStart();
        }
        JsonObject object = RequestSupport.getPublicParams(context);
        object.addProperty("userId", UserManager.getInstance().getUserId());
        object.addProperty("prizeRunId", prizeRunId);
        Pair<String, Pair<String, String>> params = ParamsBuilder.buildParams(object.toString());
        OkHttpWrapper.getInstance().getNetApiInstance()
                .requestGiveUpPrize(params.first, params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel>(true) {
                    @Override
                    public void onSuccess(TomatoBaseModel result) {
                        if (callback != null) {
                            callback.onRequestGiveUpPrizeSuccess();
                        }
                        // The event is queued on the main thread to run at least 20 ms after
                        // onRequestGiveUpPrizeSuccess returns. retroactivePrize instead posts its
                        // event straight away.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_GIVE_UP));
                            }
                        }, 20);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onRequestGiveUpPrizeFailed(code, msg);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as giveUpPrize but calls requestRetroactivePrize. It differs only in
     * the event type and in posting that event inline, on whichever thread onSuccess runs.
     */
    public void retroactivePrize(String prizeRunId) {
        if (callback != null) {
            callback.onRequestRetroactivePrizeStart();
        }
        JsonObject object = RequestSupport.getPublicParams(context);
        object.addProperty("userId", UserManager.getInstance().getUserId());
        object.addProperty("prizeRunId", prizeRunId);
        Pair<String, Pair<String, String>> params = ParamsBuilder.buildParams(object.toString());
        OkHttpWrapper.getInstance().getNetApiInstance()
                .requestRetroactivePrize(params.first, params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel>(true) {
                    @Override
                    public void onSuccess(TomatoBaseModel result) {
                        if (callback != null) {
                            callback.onRequestRetroactivePrizeSuccess();
                        }
                        EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_RETROACTIVE));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onRequestRetroactivePrizeFailed(code, msg);
                        }
                    }
                });
    }
}
