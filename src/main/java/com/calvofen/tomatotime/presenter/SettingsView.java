package com.calvofen.tomatotime.presenter;

/**
 * Callbacks for loading settings and updating the settings image.
 */
public interface SettingsView {
    void onSettingsLoaded();
    void onSettingsUpdated(String imagePath);
}
