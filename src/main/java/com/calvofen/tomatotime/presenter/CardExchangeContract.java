/*
 * Empty interface with no members; CardExchangePresenter implements it.
 */
package com.calvofen.tomatotime.presenter;

public interface CardExchangeContract {
}
