/*
 * Fetches one page of statistics for the current user and hands the single StatsModel in the
 * response to a StatsCallback. It builds JSON from the public params plus userId, pageNo and
 * pageSize, converts it with ParamsBuilder into three API arguments, and enqueues the call.
 */
package com.calvofen.tomatotime.presenter;

import android.content.Context;
import android.util.Pair;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.http.encryption.ParamsBuilder;
import com.calvofen.tomatotime.http.helper.RequestSupport;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.StatsModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.google.gson.JsonObject;

public class StatsLoader implements StatsContract {
    private Context context;
    /**
     * Optional: when it is null, the start, success and failure notices are all skipped.
     */
    private StatsCallback callback;
    public StatsLoader(Context context, StatsCallback callback) {
        this.context = context;
        this.callback = callback;
    }
    /**
     * onRequestStatsDataStart fires before the request is built. For example, loadStatsData(2, 10)
     * sends "pageNo":2 and "pageSize":10 unchanged.
     */
    public void loadStatsData(int pageNo, int pageSize) {
        if (callback != null) {
            callback.onRequestStatsDataStart();
        }
        JsonObject object = RequestSupport.getPublicParams(context);
        object.addProperty("userId", UserManager.getInstance().getUserId());
        object.addProperty("pageNo", pageNo);
        object.addProperty("pageSize", pageSize);
        Pair<String, Pair<String, String>> params = ParamsBuilder.buildParams(object.toString());
        OkHttpWrapper.getInstance().getNetApiInstance().requestStatsData(params.first,
                params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<StatsModel>>() {
                    @Override
                    public void onSuccess(TomatoBaseModel<StatsModel> result) {
                        // The model is unwrapped from TomatoBaseModel and passed on as is, so the
                        // callback receives whatever getResult returns.
                        StatsModel model = result.getResult();
                        if (callback != null) {
                            callback.onRequestStatsDataSuccess(model);
                        }
                    }

                    // The code and message are passed through. The loader keeps no per-request
                    // state, so a retry is simply another call.
                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onRequestStatsDataFailed(code, msg);
                        }
                    }
                });

    }
}
