/*
 * Loads province, city and area picker data from a bundled JSON asset, and reads or saves the
 * user's delivery address over the network API. Each network call starts from the RequestSupport
 * public params and adds the user's openId plus any other fields. ParamsBuilder.buildParams then
 * turns the JSON into three strings, and the request is enqueued. Results go to an optional
 * AddressView; when it is null, every callback is skipped. loadCityData parses off the main thread
 * and hands the finished lists over on the main thread.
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
import com.calvofen.tomatotime.model.CityModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.calvofen.tomatotime.utils.FileUtil;
import com.calvofen.tomatotime.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddressPresenter implements AddressContract {

    private Context context;

    private AddressView listener;

    public AddressPresenter(Context context, AddressView listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The three lists are filled on an io thread and read only by the main-thread subscriber that
     * runs after onNext, so the listener sees them fully built. On a parse error the stack trace
     * is only printed, and the listener gets no callback.
     */
    public void loadCityData() {
        List<CityModel> cityModelList = new ArrayList<>();
        final ArrayList<ArrayList<String>> cityBeanList = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> areaBeanList = new ArrayList<>();

        io.reactivex.Observable.create((io.reactivex.ObservableOnSubscribe<Boolean>) emitter -> {
            String jsonData = FileUtil.readAssetFileData(context, "province.json");
            try {
                Gson gson = new Gson();
                Type type = new CityListTypeToken().getType();
                // If Gson returns null for the asset text, the addAll below throws, and the catch
                // passes the exception to onError.
                List<CityModel> provinceBeans = gson.fromJson(jsonData, type);

                cityModelList.addAll(provinceBeans);

                // Builds index-aligned lists: cityBeanList.get(i) holds the city names of province
                // i, and areaBeanList.get(i).get(j) holds the areas of city j in that province.
                // Example: a province with city A (areas x, y) and city B (no areas) adds [A, B]
                // and [[x, y], [""]].
                for(CityModel cityModel : provinceBeans) {
                    ArrayList<String> cityBeanNameList = new ArrayList<>();
                    ArrayList<ArrayList<String>> areaBeanNameList = new ArrayList<>();

                    List<CityModel.CityBean> cityBeans = cityModel.getCityList();
                    for (CityModel.CityBean cityBean: cityBeans) {
                        cityBeanNameList.add(cityBean.getName());
                        ArrayList<String> cityAreaList = new ArrayList<>();
                        // A city with null or empty areas still gets one empty-string entry, so
                        // every city has a non-empty area list for the third picker column.
                        if(cityBean.getArea() == null || cityBean.getArea().size() == 0) {
                            cityAreaList.add("");
                        } else {
                            cityAreaList.addAll(cityBean.getArea());
                        }
                        areaBeanNameList.add(cityAreaList);
                    }
                    cityBeanList.add(cityBeanNameList);
                    areaBeanList.add(areaBeanNameList);
                }

                emitter.onNext(true);
            } catch (Exception e) {
                emitter.onError(e);
            }

            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                            com.orhanobut.logger.Logger.d("loadCityData is " + object);
                            if (listener != null) {
                                listener.showPickerView(cityModelList, cityBeanList, areaBeanList);
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                        });
    }

    /**
     * Sends the current user's openId and each address field passed through StringUtil.toUtf8.
     * addressModel must be non-null because its getters are called directly. The reply body is
     * ignored; success only triggers onUpdateAddressSuccess.
     */
    public void updateAddress(AddressModel addressModel) {
        if (listener != null) {
            listener.onUpdateAddressStart();
        }

        JsonObject jsonObject = RequestSupport.getPublicParams(context);
        jsonObject.addProperty("openId", UserManager.getInstance().getUserId());
        jsonObject.addProperty("linkman", StringUtil.toUtf8(addressModel.getLinkman())); // 收货人名字
        jsonObject.addProperty("phoneNumber", StringUtil.toUtf8(addressModel.getPhoneNumber())); // 收货人电话号码
        jsonObject.addProperty("area", StringUtil.toUtf8(addressModel.getArea())); // 收货人区域
        jsonObject.addProperty("address", StringUtil.toUtf8(addressModel.getAddress())); // 收货人详细地址

        // buildParams yields three strings, which are passed in order as first, second.first and
        // second.second to the API method.
        Pair<String, Pair<String, String>> params =
                ParamsBuilder.buildParams(jsonObject.toString());

        OkHttpWrapper.getInstance().getNetApiInstance()
                .requestUpdateAddress(params.first, params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel>(true) {
                    @Override
                    public void onSuccess(TomatoBaseModel model) {
                        if (listener != null) {
                            listener.onUpdateAddressSuccess();
                        }

                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (listener != null) {
                            listener.onUpdateAddressFailed(errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Sends only the openId. The result, which may be null, goes to onRequestAddressSuccess
     * without a check.
     */
    public void requestAddress() {
        if (listener != null) {
            listener.onRequestAddressStart();
        }

        JsonObject jsonObject = RequestSupport.getPublicParams(context);
        jsonObject.addProperty("openId", UserManager.getInstance().getUserId());

        Pair<String, Pair<String, String>> params =
                ParamsBuilder.buildParams(jsonObject.toString());

        OkHttpWrapper.getInstance().getNetApiInstance()
                .requestAddress(params.first, params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<AddressModel>>(true) {
                    @Override
                    public void onSuccess(TomatoBaseModel<AddressModel> model) {
                        AddressModel addressModel = model.getResult();
                        if(listener != null) {
                            listener.onRequestAddressSuccess(addressModel);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if(listener != null) {
                            listener.onRequestAddressFailed(errorCode, msg);
                        }
                    }
                });
    }
}
