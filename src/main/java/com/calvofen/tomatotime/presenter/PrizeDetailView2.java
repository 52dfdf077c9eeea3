/*
 * Callbacks PrizeDetailPresenter fires for its two requests: loading one prize's detail, and
 * saving an address for it. Each request gets a start, then a success or a failure.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.PrizeModel;

public interface PrizeDetailView2 {
    void onRequestPrizeDetailStart();
    void onRequestPrizeDetailFailed(int errorCode, String msg);
    void onRequestPrizeDetailSuccess(PrizeModel prizeModel);
    void onRequestAddPrizeRunAddressStart();
    void onRequestAddPrizeRunAddressSuccess();
    void onRequestAddPrizeRunAddressFailed(int errorCode, String msg);
}
