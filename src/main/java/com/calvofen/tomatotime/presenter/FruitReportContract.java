/*
 * Empty interface with no methods, implemented by FruitListLoader.
 */
package com.calvofen.tomatotime.presenter;

public interface FruitReportContract {
}
