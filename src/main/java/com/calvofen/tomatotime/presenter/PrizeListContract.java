/*
 * Empty marker interface implemented by PrizeListPresenter; declares nothing.
 */
package com.calvofen.tomatotime.presenter;

public interface PrizeListContract {
}
