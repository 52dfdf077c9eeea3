/*
 * Empty interface with no members; AddressPresenter implements it.
 */
package com.calvofen.tomatotime.presenter;

public interface AddressContract {
}
