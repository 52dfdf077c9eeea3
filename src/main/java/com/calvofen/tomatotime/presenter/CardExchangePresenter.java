/*
 * Loads the prizes that can be exchanged for cards and submits an exchange for one of them. The
 * list request goes through public params and ParamsBuilder.buildParams. The exchange call passes
 * the coupon id and the cached address fields straight to the API. Results go to the
 * CardExchangeView, except list errors, which are only shown as a toast.
 */
package com.calvofen.tomatotime.presenter;

import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.tomatotime.activity.AddAddressActivity;
import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.http.encryption.ParamsBuilder;
import com.calvofen.tomatotime.http.helper.RequestSupport;
import com.calvofen.tomatotime.manager.AddressManager;
import com.calvofen.tomatotime.model.AddressModel;
import com.calvofen.tomatotime.model.CardExchangePrizeModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.calvofen.tomatotime.utils.ToastUtil;
import com.google.gson.JsonObject;

import java.util.List;

public class CardExchangePresenter implements CardExchangeContract {

    private CardExchangeView listener;
    private Context context;

    public CardExchangePresenter(Context context, CardExchangeView listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sends only the public params. On error the listener is not called; only a toast with the
     * server message appears.
     */
    public void requestCardExchangeList() {
        JsonObject jsonObject = RequestSupport.getPublicParams(context);

        Pair<String, Pair<String, String>> params =
                ParamsBuilder.buildParams(jsonObject.toString());

        OkHttpWrapper.getInstance().getNetApiInstance()
                .requestCardExchangePrizeList(params.first, params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<CardExchangePrizeModel>>>() {
                    @Override
                    public void onSuccess(TomatoBaseModel<List<CardExchangePrizeModel>> model) {
                        List<CardExchangePrizeModel> exchangePrizeModels = model.getResult();
                        if (listener != null) {
                            listener.onExchangeListLoaded(exchangePrizeModels);
                        }

                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * Needs a cached address from AddressManager. Without one it opens AddAddressActivity and
     * sends nothing, and that path needs context to be a FragmentActivity because of the cast. The
     * listener must be non-null, since the exchange callbacks call it without a check.
     */
    public void exchangePrize(int couponId) {

        // 在领取前就要判断地址是否存在
        AddressModel addressModel = AddressManager.getInstance().getAddressModel();
        if (addressModel == null) {
            AddAddressActivity.startActivity(((FragmentActivity) context));
        } else {

            // Address fields are sent as stored, without toUtf8. The phone number is concatenated
            // into a String before it is passed.
            OkHttpWrapper.getInstance().getNetApiInstance()
                    .exchangePrize(couponId,
                            addressModel.getLinkman(),
                            "" + addressModel.getPhoneNumber(),
                            addressModel.getArea(),
                            addressModel.getAddress())
                    .enqueue(new ResponseCallBack<TomatoBaseModel<String>>(true) {
                        @Override
                        public void onSuccess(TomatoBaseModel<String> baseModel) {
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            // Code 200 notifies success, shows an "exchange succeeded" toast and
                            // returns before onExchangeFailed. Code 24101 shows a "not enough
                            // cards" toast, and any other code shows the server message; both of
                            // these then call onExchangeFailed.
                            if (errorCode == 200) {
                                listener.onExchangeSuccess();
                                ToastUtil.showToast("兑换成功");
                                return;
                            } else if (errorCode == 24101) {
                                ToastUtil.showToast("卡片不足");
                            } else {
                                ToastUtil.showToast(message);
                            }

                            listener.onExchangeFailed();
                        }
                    });
        }
    }
}
