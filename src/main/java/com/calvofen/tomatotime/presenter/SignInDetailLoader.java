/*
 * Requests the detail records for one prizeRunId from a start time to an optional end time. It
 * reports a start, then either success with the record list or failure with a code and message, to
 * a SignInDetailView. No userId is added: the request carries only the public params plus these
 * fields.
 */
package com.calvofen.tomatotime.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.http.encryption.ParamsBuilder;
import com.calvofen.tomatotime.http.helper.RequestSupport;
import com.calvofen.tomatotime.model.SignInRecordDetailModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.google.gson.JsonObject;

import java.util.List;

public class SignInDetailLoader implements SignInDetailContract {

    private Context context;
    /**
     * May be null. Each call on it is checked, so the request still goes out without a listener.
     */
    private SignInDetailView callback;

    public SignInDetailLoader(Context context, SignInDetailView callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * startTime is always added, and a null value becomes a JSON null. For example,
     * loadSignInRecordDetail("7", "t0", "") sends prizeRunId and startTime but no endTime key.
     */
    public void loadSignInRecordDetail(String prizeRunId, String startTime, String endTime) {
        if (callback != null) {
            callback.onRequestSignInRecordDetailStart();
        }
        JsonObject object = RequestSupport.getPublicParams(context);
        object.addProperty("prizeRunId", prizeRunId);
        object.addProperty("startTime", startTime);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves endTime out rather than
        // sending an empty value.
        if (!TextUtils.isEmpty(endTime)) {
            object.addProperty("endTime", endTime);
        }
        // The JSON is turned into the check, key and data form fields, so every field
        // must be added before this call.
        Pair<String, Pair<String, String>> params = ParamsBuilder.buildParams(object.toString());
        OkHttpWrapper.getInstance().getNetApiInstance().requestSignInRecordDetail(params.first,
                params.second.first, params.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<SignInRecordDetailModel>>>() {
                    @Override
                    public void onSuccess(TomatoBaseModel<List<SignInRecordDetailModel>> result) {
                        List<SignInRecordDetailModel> list = result.getResult();
                        if (callback != null) {
                            callback.onRequestSignInRecordDetailSuccess(list);
                        }
                    }

                    // The code and message are passed on untouched, and no toast is shown here.
                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onRequestSignInRecordDetailFailed(code, msg);
                        }
                    }
                });

    }

}
