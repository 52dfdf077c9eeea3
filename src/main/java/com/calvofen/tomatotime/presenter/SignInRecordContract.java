/*
 * Empty interface that declares no methods, so implementing it adds nothing.
 */
package com.calvofen.tomatotime.presenter;

public interface SignInRecordContract {
}
