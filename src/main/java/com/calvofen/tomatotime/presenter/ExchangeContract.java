/*
 * Declares no members; CardExchangePresenter2 implements it, gaining no required methods.
 */
package com.calvofen.tomatotime.presenter;

public interface ExchangeContract {
}
