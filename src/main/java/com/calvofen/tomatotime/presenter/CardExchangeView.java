/*
 * Receives CardExchangePresenter results: the loaded prize list, and each exchange outcome as
 * success or failure.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.CardExchangePrizeModel;

import java.util.List;

public interface CardExchangeView {
    void onExchangeListLoaded(List<CardExchangePrizeModel> prizeModelList);
    void onExchangeSuccess();
    void onExchangeFailed();
}
