/*
 * Loads farm data and sends a retroactive request for the current user, reporting each step to a
 * FarmView. Both methods follow the same order: tell the view to show loading, build a body from
 * the shared public parameters plus the user id from UserManager, have ParamsBuilder turn the JSON
 * string into three values, and enqueue the call. On success the view gets the data or a success
 * call; on failure it gets the error code and message. Every view call is null-checked, so with a
 * null view the requests still run but nothing is shown.
 */
package com.calvofen.tomatotime.presenter;

import android.content.Context;
import android.util.Pair;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.http.encryption.ParamsBuilder;
import com.calvofen.tomatotime.http.helper.RequestSupport;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.FarmModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.google.gson.JsonObject;

public class FarmPresenter implements FarmContract {
    private Context context;
    private FarmView view;

    public FarmPresenter(Context context, FarmView view) {
        this.context = context;
        this.view = view;
    }

    public void loadFarmData() {
        if (view != null) {
            view.showFarmLoading();
        }
        JsonObject bodyJson = RequestSupport.getPublicParams(context);
        // The user id is added after the public parameters, so a public parameter under the same
        // key would be replaced by it.
        bodyJson.addProperty("userId", UserManager.getInstance().getUserId());
        Pair<String, Pair<String, String>> requestParams = ParamsBuilder.buildParams(bodyJson.toString());

        OkHttpWrapper.getInstance().getNetApiInstance().requestFarmData(requestParams.first, requestParams.second.first, requestParams.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<FarmModel>>() {
            @Override
            public void onSuccess(TomatoBaseModel<FarmModel> model) {
                // The result is forwarded as is, so showFarmData can receive null if the response
                // has no result.
                FarmModel farmModel = model.getResult();
                if (view != null) {
                    view.showFarmData(farmModel);
                }
            }

            @Override
            public void onError(int code, String error) {

                if (view != null) {
                    view.showFarmError(code, error);
                }
            }
        });
    }

    public void requestRetroactive() {
        if (view != null) {
            view.showRetroactiveLoading();
        }
        JsonObject bodyJson = RequestSupport.getPublicParams(context);
        bodyJson.addProperty("userId", UserManager.getInstance().getUserId());
        Pair<String, Pair<String, String>> requestParams = ParamsBuilder.buildParams(bodyJson.toString());

        // The response type is raw and onSuccess never reads the body; only the outcome reaches
        // the view.
        OkHttpWrapper.getInstance().getNetApiInstance().requestRetroactive(requestParams.first, requestParams.second.first, requestParams.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel>(true) {
            @Override
            public void onSuccess(TomatoBaseModel model) {
                if (view != null) {
                    view.showRetroactiveSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {

                if (view != null) {
                    view.showRetroactiveError(code, error);
                }
            }
        });
    }
}
