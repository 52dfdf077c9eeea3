package com.calvofen.tomatotime.presenter;

/**
 * Marker for the presenters and views of the login flow.
 */
public interface BaseView {
}
