/*
 * Loads the prize list and submits a prize update for the current user, reporting to a PrizeView.
 * Each method first tells the view it is starting, builds a JSON body from the shared public
 * parameters plus its own fields, has ParamsBuilder turn the string into three values and enqueues
 * the request. Both failures report through onPrizeRequestFailed with code and message, so that
 * callback alone does not tell the view which request failed.
 */
package com.calvofen.tomatotime.presenter;

import android.content.Context;
import android.util.Pair;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.http.encryption.ParamsBuilder;
import com.calvofen.tomatotime.http.helper.RequestSupport;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.google.gson.JsonObject;

import java.util.List;

public class PrizeListPresenter2 implements PrizeDetailView {
    private Context context;
    private PrizeView view;

    public PrizeListPresenter2(Context context, PrizeView view) {
        this.context = context;
        this.view = view;
    }

    public void loadPrizeList() {
        if (view != null) {
            view.onPrizeLoadStart();
        }
        JsonObject bodyJson = RequestSupport.getPublicParams(context);
        // The fixed inAppid value 2 is added to the public parameters on every list request.
        bodyJson.addProperty("inAppid", 2);
        // buildParams returns the check first, then a pair of key and data; all three are
        // passed to the request.
        Pair<String, Pair<String, String>> requestParams = ParamsBuilder.buildParams(bodyJson.toString());

        OkHttpWrapper.getInstance().getNetApiInstance().fetchPrizeList(requestParams.first, requestParams.second.first, requestParams.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<PrizeModel>>>() {
            @Override
            public void onSuccess(TomatoBaseModel<List<PrizeModel>> model) {
                // The list is forwarded unchanged, possibly null when the response carries no
                // result.
                List<PrizeModel> list = model.getResult();
                if (view != null) {
                    view.onPrizeListLoaded(list);
                }
            }

            @Override
            public void onError(int code, String error) {
                // A failed list load is reported through onPrizeRequestFailed.
                if (view != null) {
                    view.onPrizeRequestFailed(code, error);
                }
            }
        });
    }

    /**
     * Calls onUpdatePrizeStart before sending, not after the response arrives.
     */
    public void updatePrize(String prizeRunId, long prizeId) {
        if (view != null) {
            view.onUpdatePrizeStart();
        }
        JsonObject bodyJson = RequestSupport.getPublicParams(context);
        // The user id is read from UserManager at call time, so the update is sent for whichever
        // user it holds then.
        bodyJson.addProperty("userId", UserManager.getInstance().getUserId());
        bodyJson.addProperty("prizeRunId", prizeRunId);
        // prizeId stays a JSON number, while prizeRunId above is added as a string.
        bodyJson.addProperty("prizeId", prizeId);
        // concenType is sent as 2 on every update from this method.
        bodyJson.addProperty("concenType", 2);
        Pair<String, Pair<String, String>> requestParams = ParamsBuilder.buildParams(bodyJson.toString());

        // The raw response type is never read; only reaching onSuccess matters to the view.
        OkHttpWrapper.getInstance().getNetApiInstance().requestUpdatePrize(requestParams.first, requestParams.second.first, requestParams.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel>(true) {
            @Override
            public void onSuccess(TomatoBaseModel model) {
                if (view != null) {
                    view.onUpdatePrizeSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (view != null) {
                    view.onPrizeRequestFailed(code, error);
                }
            }
        });
    }
}
