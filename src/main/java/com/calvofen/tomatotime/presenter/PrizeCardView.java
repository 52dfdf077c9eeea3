/*
 * Declares no methods; implementing it adds no obligations.
 */
package com.calvofen.tomatotime.presenter;

public interface PrizeCardView {
}
