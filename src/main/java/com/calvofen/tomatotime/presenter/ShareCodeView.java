package com.calvofen.tomatotime.presenter;

/**
 * Callbacks for loading the personal study-room status.
 */
public interface ShareCodeView {
    void onPersonalStatusLoaded();
    void onPersonalStatusFailed(String message);
}
