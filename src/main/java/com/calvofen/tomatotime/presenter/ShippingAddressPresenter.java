package com.calvofen.tomatotime.presenter;

import android.content.Context;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.model.AddressModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;

import java.util.List;

public class ShippingAddressPresenter implements AddressContract2 {
    private ShippingAddressView view;

    /**
     * The context is not kept.
     */
    public ShippingAddressPresenter(Context context, ShippingAddressView view) {
        this.view = view;
    }

    public void loadShippingAddress() {
        if (view != null) {
            view.onRequestShippingAddressStart();
        }

        // Sends three empty strings where other presenters send signed query, appId and sign
        // values.
        OkHttpWrapper.getInstance().getNetApiInstance().requestShippingAddress("","","")
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<AddressModel>>>() {
            @Override
            public void onSuccess(TomatoBaseModel<List<AddressModel>> model) {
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
