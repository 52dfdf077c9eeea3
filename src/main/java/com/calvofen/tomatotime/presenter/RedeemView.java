/*
 * Empty interface; it declares no callbacks for implementers.
 */
package com.calvofen.tomatotime.presenter;

public interface RedeemView {
}
