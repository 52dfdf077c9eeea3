/*
 * Sends two asynchronous requests through the shared OkHttpWrapper API: one fetches the fruit list
 * and one reports a fruit by id. Results go to the FruitActionCallback given at construction.
 */
package com.calvofen.tomatotime.presenter;

import android.content.Context;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.model.GetFruitsModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.calvofen.tomatotime.utils.ToastUtil;

import java.util.List;

public class FruitListLoader implements FruitReportContract {
    private FruitActionCallback callback;
    public FruitListLoader(Context context, FruitActionCallback callback) {
        this.callback = callback;
    }

    /**
     * On success the list unwrapped from the response goes to onFetchFruitsListSuccess. On error
     * only a toast with the server message appears, and the callback is not told.
     */
    public void loadFruitList() {
        OkHttpWrapper.getInstance().getNetApiInstance()
                .getFruit()
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<GetFruitsModel>>>() {
                    @Override
                    public void onSuccess(TomatoBaseModel<List<GetFruitsModel>> result) {
                        List<GetFruitsModel> list = result.getResult();
                        if (callback != null) {
                            callback.onFetchFruitsListSuccess(list);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * The outcome is decided inside onError from its code, and onSuccess stays empty. Code 200
     * calls onGetFruitSuccess. Code 24201 shows a fixed toast text and then calls onGetFruitFail.
     * Any other code toasts the server message and then calls onGetFruitFail.
     */
    public void reportFruit(int fruitId) {
        OkHttpWrapper.getInstance().getNetApiInstance()
                .reprotFruit(fruitId)
                .enqueue(new ResponseCallBack<TomatoBaseModel<String>>(true) {
                    @Override
                    public void onSuccess(TomatoBaseModel<String> result) {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (code == 200) {// 正常
                            callback.onGetFruitSuccess();
                        } else if (code == 24201) {
                            ToastUtil.showToast("卡片重复");
                            callback.onGetFruitFail();
                        } else {
                            ToastUtil.showToast(msg);
                            callback.onGetFruitFail();
                        }

                    }
                });
    }
}
