/*
 * Pairs a load flow (start, list loaded, failure) with an update flow (start, success, failure).
 * Each failure carries an error code and a message.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.PrizeModel;

import java.util.List;

public interface PrizeView {
    void onPrizeLoadStart();
    void onUpdatePrizeStart();
    void onPrizeListLoaded(List<PrizeModel> prizeModelList);
    void onPrizeRequestFailed(int errorCode, String msg);
    void onUpdatePrizeSuccess();
    void onUpdatePrizeFailed(int errorCode, String msg);
}
