/*
 * PrizeLoader reports three request lifecycles here, each as Start, then Success or Failed. A
 * sign-in record success carries the records, and each failure carries the server code and
 * message.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.SignInRecordModel;

import java.util.List;

public interface PrizeCallback {
    void onRequestSignInRecordStart();
    void onRequestSignInRecordSuccess(List<SignInRecordModel> result);
    void onRequestSignInRecordFailed(int code, String message);
    void onRequestGiveUpPrizeStart();
    void onRequestGiveUpPrizeSuccess();
    void onRequestGiveUpPrizeFailed(int code, String message);
    void onRequestRetroactivePrizeStart();
    void onRequestRetroactivePrizeSuccess();
    void onRequestRetroactivePrizeFailed(int code, String message);
}
