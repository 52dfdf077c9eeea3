/*
 * Process-wide singleton that caches one AddressModel in memory and stores it as JSON under the
 * "address_info" preference key. Reads load it lazily from preferences, and saves update memory
 * and storage together.
 */
package com.calvofen.tomatotime.manager;

import com.calvofen.tomatotime.model.AddressModel;
import com.calvofen.tomatotime.utils.SPUtil;
import com.google.gson.Gson;

/**
 * 类型描述：AddressManager：地址缓存管理类
 */
public class AddressManager {

    private final String TAG = "AddressManager";
    private static volatile AddressManager mInstance = null;
    private AddressModel addressModel;

    private AddressManager() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static AddressManager getInstance() {
        if (mInstance == null) {
            synchronized (AddressManager.class) {
                if (mInstance == null) {
                    mInstance = new AddressManager();
                }
            }
        }
        return mInstance;
    }

    public void clearAddressInfo() {
        SPUtil.remove("address_info");
        addressModel = null;
    }

    /**
     * A null cache triggers a reload from preferences on every call until an address is saved.
     */
    public AddressModel getAddressModel() {
        if(addressModel != null) {
            return addressModel;
        }
        initAddress();
        return addressModel;
    }

    /**
     * With no stored address this returns the fixed guest id instead of null.
     */
    public String getUserId() {
        AddressModel addressModel = getAddressModel();
        if (addressModel != null) {
            return addressModel.getOpenId();
        }
        return "youke666888";
    }

    /**
     * When the key is missing, Gson returns null; a parse exception is swallowed and leaves the
     * previous cached value in place.
     */
    public void initAddress() {
        String jsonAddress = SPUtil.getValue("address_info");
        try {
            addressModel = new Gson().fromJson(jsonAddress, AddressModel.class);
        } catch (Exception e) {
        }
    }

    /**
     * A null address is ignored, so it neither clears the cache nor the stored value.
     */
    public void saveAddress(AddressModel address) {
        if (address != null) {
            addressModel = address;
            SPUtil.setValue("address_info", new Gson().toJson(address));
        }
    }

}
