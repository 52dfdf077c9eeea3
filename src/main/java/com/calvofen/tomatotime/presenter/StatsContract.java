/*
 * Empty interface with no methods, implemented by StatsLoader.
 */
package com.calvofen.tomatotime.presenter;

public interface StatsContract {
}
