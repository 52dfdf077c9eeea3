/*
 * Empty marker interface implemented by PrizeDetailPresenter; it declares no methods.
 */
package com.calvofen.tomatotime.presenter;

public interface PrizeDetailContract {
}
