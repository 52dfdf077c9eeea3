/*
 * Empty interface with no members to implement.
 */
package com.calvofen.tomatotime.presenter;

public interface PrizeDetailView {
}
