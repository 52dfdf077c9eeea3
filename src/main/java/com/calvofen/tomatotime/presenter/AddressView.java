/*
 * Callbacks driven by AddressPresenter: picker data from loadCityData, plus start, success and
 * failure for requesting and for updating the address. The three picker lists are index-aligned by
 * province, then by city.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.AddressModel;
import com.calvofen.tomatotime.model.CityModel;

import java.util.ArrayList;
import java.util.List;

public interface AddressView {

    void showPickerView(List<CityModel> options1Items,
                        ArrayList<ArrayList<String>> options2Items,
                        ArrayList<ArrayList<ArrayList<String>>> options3Items);

    void onRequestAddressStart();

    void onRequestAddressSuccess(AddressModel addressModel);

    void onRequestAddressFailed(int errorCode, String msg);

    void onUpdateAddressStart();

    void onUpdateAddressSuccess();

    void onUpdateAddressFailed(int errorCode, String msg);
}
