/*
 * Empty interface with no methods, implemented by CachedFruitLoader.
 */
package com.calvofen.tomatotime.presenter;

public interface CachedFruitContract {
}
