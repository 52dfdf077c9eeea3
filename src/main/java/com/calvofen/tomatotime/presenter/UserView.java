package com.calvofen.tomatotime.presenter;

/**
 * Callbacks for the reward ranking, the reward delivery info and the reward exchange.
 */
public interface UserView {
    void onRewardExpressFailed(int errorCode, String msg);
    void onExchangeRewardSuccess();
    void onRewardListLoaded();
    void onExchangeRewardFailed(String msg);
    void onRewardListFailed(String message);
    void onRewardExpressLoaded();
}
