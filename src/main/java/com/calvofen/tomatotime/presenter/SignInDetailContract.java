/*
 * Empty interface with no methods, implemented by SignInDetailLoader.
 */
package com.calvofen.tomatotime.presenter;

public interface SignInDetailContract {
}
