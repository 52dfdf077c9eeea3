/*
 * Declares no members, so implementing it adds no required methods.
 */
package com.calvofen.tomatotime.presenter;

public interface ExchangeView {
}
