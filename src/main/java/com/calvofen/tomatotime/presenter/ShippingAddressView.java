/*
 * ShippingAddressPresenter calls start before its address request, then either success with the
 * list or failure with code and message.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.AddressModel;

import java.util.List;

public interface ShippingAddressView {

    void onRequestShippingAddressStart();

    void onRequestShippingAddressSuccess(List<AddressModel> addressList);

    void onRequestShippingAddressFailed(int code, String error);
}
