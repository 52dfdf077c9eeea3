/*
 * Lets the user edit one shipping address and submit it through AddressPresenter, which reports
 * back through the AddressView callbacks. init asks the presenter for the area data and for the
 * saved address. The area data arrives in showPickerView as three parallel lists indexed by
 * province, then city, then area, and the area label is picked through up to three dialogs in
 * turn. Saving reuses the fetched model when one arrived; on success the model is stored, returned
 * as the result and the screen finishes.
 */
package com.calvofen.tomatotime.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.manager.AddressManager;
import com.calvofen.tomatotime.model.AddressModel;
import com.calvofen.tomatotime.model.CityModel;
import com.calvofen.tomatotime.presenter.AddressPresenter;
import com.calvofen.tomatotime.presenter.AddressView;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the shipping address: prefilled from the server, the area picked province, city, area in
 * turn from assets/province.json. A saved address is kept in AddressManager and handed back as
 * extra "addressModel".
 */
public class AddAddressActivity extends ToolBarActivity implements AddressView {

    /**
     * Request code used by startActivityForResult; callers match it in onActivityResult before
     * reading the "addressModel" extra.
     */
    public static final int REQUEST_CODE = 259;

    private EditText etLinkman;
    private EditText etPhone;
    private EditText etAddress;
    private TextView tvArea;
    private AddressPresenter mPresenter;
    private AddressModel mAddressModel;
    private List<CityModel> provinces;
    private ArrayList<ArrayList<String>> cities;
    private ArrayList<ArrayList<ArrayList<String>>> areas;

    public static void startActivity(Activity activity) {
        if (ContextUtils.checkContext(activity)) {
            activity.startActivity(new Intent(activity, AddAddressActivity.class));
        }
    }

    public static void startActivityForResult(Activity activity) {
        if (ContextUtils.checkContext(activity)) {
            activity.startActivityForResult(new Intent(activity, AddAddressActivity.class), REQUEST_CODE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.shipping_address);
        etLinkman = findViewById(R.id.et_linkman);
        etPhone = findViewById(R.id.et_phone);
        etAddress = findViewById(R.id.et_address);
        tvArea = findViewById(R.id.tv_area);
        // Tapping before showPickerView has delivered the area data does nothing; see
        // showProvinces.
        tvArea.setOnClickListener(v -> showProvinces());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        mPresenter = new AddressPresenter(mContext, this);
        // The area data and the address are requested independently; each reply fills only its own
        // part of the screen.
        mPresenter.loadCityData();
        mPresenter.requestAddress();
    }

    private void showProvinces() {
        // Null until showPickerView runs, so the picker stays closed until the area data has
        // loaded.
        if (provinces == null) {
            return;
        }
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getPickerViewText();
        }
        // The tapped index also selects into cities and areas, which works because all three lists
        // share the province order.
        new AlertDialog.Builder(mContext).setItems(names, (dialog, province) -> showCities(province)).show();
    }

    private void showCities(int province) {
        new AlertDialog.Builder(mContext).setItems(cities.get(province).toArray(new String[0]),
                (dialog, city) -> showAreas(province, city)).show();
    }

    private void showAreas(int province, int city) {
        // The label starts as "province city", and the chosen area is appended after another
        // space.
        String prefix = provinces.get(province).getPickerViewText() + " " + cities.get(province).get(city);
        List<String> names = areas.get(province).get(city);
        // A city whose only area is an empty string has no area level, so the label stops at
        // province and city and no third dialog opens.
        if (names.size() == 1 && TextUtils.isEmpty(names.get(0))) {
            tvArea.setText(prefix);
            return;
        }
        new AlertDialog.Builder(mContext).setItems(names.toArray(new String[0]),
                (dialog, area) -> tvArea.setText(prefix + " " + names.get(area))).show();
    }

    private void save() {
        String linkman = etLinkman.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String area = tvArea.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // All four fields must be non-empty after trimming, so an entry of only whitespace counts
        // as empty.
        if (TextUtils.isEmpty(linkman) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(area) || TextUtils.isEmpty(address)) {
            ToastUtil.showToast(mContext, R.string.address_incomplete);
            return;
        }
        // Reusing the fetched model keeps anything else it carries beyond the four fields set
        // here.
        AddressModel model = mAddressModel != null ? mAddressModel : new AddressModel();
        model.setLinkman(linkman);
        model.setPhoneNumber(phone);
        model.setArea(area);
        model.setAddress(address);
        // Stored before the request so onUpdateAddressSuccess saves and returns this same model.
        mAddressModel = model;
        mPresenter.updateAddress(model);
    }

    @Override
    public void showPickerView(List<CityModel> options1Items, ArrayList<ArrayList<String>> options2Items,
                               ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        provinces = options1Items;
        cities = options2Items;
        areas = options3Items;
    }

    @Override
    public void onRequestAddressStart() {
    }

    @Override
    public void onRequestAddressSuccess(AddressModel addressModel) {
        // Ignores an empty reply, or one for which ContextUtils.checkContext rejects the context.
        if (addressModel == null || !ContextUtils.checkContext(mContext)) {
            return;
        }
        // Kept so a later save updates this model rather than a new one.
        mAddressModel = addressModel;
        etLinkman.setText(addressModel.getLinkman());
        etPhone.setText(addressModel.getPhoneNumber());
        tvArea.setText(addressModel.getArea());
        etAddress.setText(addressModel.getAddress());
    }

    @Override
    public void onRequestAddressFailed(int errorCode, String msg) {
    }

    @Override
    public void onUpdateAddressStart() {
        showLoadingDialog();
    }

    @Override
    public void onUpdateAddressSuccess() {
        hideLoadingDialog();
        AddressManager.getInstance().saveAddress(mAddressModel);
        ToastUtil.showToast(mContext, R.string.address_saved);
        // The result reaches only callers that used startActivityForResult; the extra carries the
        // saved model.
        setResult(RESULT_OK, new Intent().putExtra("addressModel", mAddressModel));
        finish();
    }

    @Override
    public void onUpdateAddressFailed(int errorCode, String msg) {
        hideLoadingDialog();
        // A failure without a message closes the loading dialog but shows no toast; the form stays
        // open so the user can try again.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(mContext, msg);
        }
    }
}
