/*
 * PrizeListPresenter calls start before each request, then success with a non-null list or
 * failure.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.PrizeModel;

import java.util.List;

public interface PrizeListView {
    void onPrizeListStart();
    void onPrizeListSuccess(List<PrizeModel> prizeList);
    void onPrizeListFailed(int errorCode, String message);
}
