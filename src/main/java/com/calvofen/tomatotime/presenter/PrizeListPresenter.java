/*
 * Requests one page of the current user's prizes and reports it to an optional PrizeListView. The
 * request carries the user's openId with the given pageNo and pageSize, encoded by
 * ParamsBuilder.buildParams into three strings. onPrizeListStart fires before the call, and then
 * success or failure follows.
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

public class PrizeListPresenter implements PrizeListContract{

    private PrizeListView listener;

    private Context context;

    public PrizeListPresenter(Context context, PrizeListView listener) {
        this.context = context;
        this.listener = listener;
    }

    public  void requestPrizeList(int pageNo, int pageSize){
        if (listener != null) {
            listener.onPrizeListStart();
        }
        JsonObject jsonObject = RequestSupport.getPublicParams(context);

        // getUser() is dereferenced without a check, so a user must already be saved, as
        // LoginPresenter does after login.
        jsonObject.addProperty("openId", UserManager.getInstance().getUser().getOpenId());
        // Both paging values are sent unchanged; the presenter checks no range.
        jsonObject.addProperty("pageNo", pageNo);  // 当前的分页号
        jsonObject.addProperty("pageSize", pageSize);  // 当前每页显示条数

        Pair<String, Pair<String, String>> params =
                ParamsBuilder.buildParams(jsonObject.toString());

        OkHttpWrapper.getInstance().getNetApiInstance()
                .requestMyPrizeList(params.first, params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<PrizeModel>>>() {
                    @Override
                    public void onSuccess(TomatoBaseModel<List<PrizeModel>> model) {
                        List<PrizeModel> prizeModels = model.getResult();

                        // A null list triggers no callback at all, so the view stays in the state
                        // set by onPrizeListStart.
                        if (prizeModels != null) {
                            if(listener != null) {
                                listener.onPrizeListSuccess(prizeModels);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (listener != null) {
                            listener.onPrizeListFailed(errorCode, msg);
                        }
                    }
                });
    }

}
