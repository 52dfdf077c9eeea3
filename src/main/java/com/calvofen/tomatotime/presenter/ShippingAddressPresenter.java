/*
 * Fetches the current user's shipping addresses for a ShippingAddressView. It calls the start
 * callback, builds a body from the shared public parameters plus the user id, has ParamsBuilder
 * turn it into three strings and enqueues the request; the list or the error code and message
 * arrive later. A null view skips the callbacks, but the request is still sent.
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
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.google.gson.JsonObject;

import java.util.List;

public class ShippingAddressPresenter implements AddressContract2 {
    private ShippingAddressView view;
    private Context context;

    public ShippingAddressPresenter(Context context, ShippingAddressView view) {
        this.context = context;
        this.view = view;
    }

    public void loadShippingAddress() {
        if (view != null) {
            view.onRequestShippingAddressStart();
        }

        JsonObject jsonObject = RequestSupport.getPublicParams(context);
        // The user id from UserManager is sent under the key openId, not userId as the farm and
        // prize requests use.
        jsonObject.addProperty("openId", UserManager.getInstance().getUserId());
        Pair<String, Pair<String, String>> params = ParamsBuilder.buildParams(jsonObject.toString());

        OkHttpWrapper.getInstance().getNetApiInstance().requestShippingAddress(params.first, params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<AddressModel>>>() {
            @Override
            public void onSuccess(TomatoBaseModel<List<AddressModel>> model) {
                // Passed through unchanged, so the view has to handle a null or empty list.
                List<AddressModel> list = model.getResult();
                if (view != null) {
                    view.onRequestShippingAddressSuccess(list);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (view != null) {
                    view.onRequestShippingAddressFailed(code, error);
                }
            }
        });
    }
}
