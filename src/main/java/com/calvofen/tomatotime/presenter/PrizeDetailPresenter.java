/*
 * Fetches the detail of one prize run by its prizeRunId, and saves a delivery address for that
 * prize run. Both requests build public params, add their own fields, encode them with
 * ParamsBuilder.buildParams into three strings and enqueue the call. Each request reports start,
 * then success or failure, to an optional PrizeDetailView2.
 */
package com.calvofen.tomatotime.presenter;

import android.content.Context;
import android.util.Pair;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.http.encryption.ParamsBuilder;
import com.calvofen.tomatotime.http.helper.RequestSupport;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.AddressModel;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.calvofen.tomatotime.utils.StringUtil;
import com.google.gson.JsonObject;

public class PrizeDetailPresenter implements PrizeDetailContract {
    private Context context;
    /**
     * May be null; every callback checks it before use.
     */
    private PrizeDetailView2 listener;

    public PrizeDetailPresenter(Context context, PrizeDetailView2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The result is passed to the listener even when it is null, so the view must handle a missing
     * prize model.
     */
    public void requestPrizeDetail(String prizeRunId) {
        if (listener != null) {
            listener.onRequestPrizeDetailStart();
        }
        JsonObject jsonObject = RequestSupport.getPublicParams(context);
        // Only prizeRunId is added; unlike addPrizeRunAddress, no openId is sent.
        jsonObject.addProperty("prizeRunId", prizeRunId);

        Pair<String, Pair<String, String>> params =
                ParamsBuilder.buildParams(jsonObject.toString());

        OkHttpWrapper.getInstance().getNetApiInstance()
                .requestMyPrizeDetail(params.first, params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<PrizeModel>>() {
                    @Override
                    public void onSuccess(TomatoBaseModel<PrizeModel> model) {
                        PrizeModel prizeModel = model.getResult();
                        if(listener != null) {
                            listener.onRequestPrizeDetailSuccess(prizeModel);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (listener != null) {
                            listener.onRequestPrizeDetailFailed(errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Sends the current openId, the prizeRunId and each address field passed through
     * StringUtil.toUtf8. addressModel must be non-null because its getters are called directly.
     * The reply body is ignored; success only fires onRequestAddPrizeRunAddressSuccess.
     */
    public void addPrizeRunAddress(String prizeRunId, AddressModel addressModel) {
        if (listener != null) {
            listener.onRequestAddPrizeRunAddressStart();
        }
        JsonObject jsonObject = RequestSupport.getPublicParams(context);
        jsonObject.addProperty("openId", UserManager.getInstance().getUserId());
        jsonObject.addProperty("prizeRunId", prizeRunId);
        jsonObject.addProperty("linkman", StringUtil.toUtf8(addressModel.getLinkman())); // 收货人名字
        jsonObject.addProperty("phoneNumber", StringUtil.toUtf8(addressModel.getPhoneNumber())); // 收货人电话号码
        jsonObject.addProperty("area",StringUtil.toUtf8(addressModel.getArea())); // 收货人区域
        jsonObject.addProperty("address", StringUtil.toUtf8(addressModel.getAddress())); // 收货人详细地址

        Pair<String, Pair<String, String>> params =
                ParamsBuilder.buildParams(jsonObject.toString());

        OkHttpWrapper.getInstance().getNetApiInstance()
                .requestAddPrizeRunAddress(params.first, params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel>(true) {
                    @Override
                    public void onSuccess(TomatoBaseModel model) {
                        if(listener != null) {
                            listener.onRequestAddPrizeRunAddressSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (listener != null) {
                            listener.onRequestAddPrizeRunAddressFailed(errorCode, msg);
                        }
                    }
                });
    }
}
