package com.calvofen.tomatotime.presenter;

/**
 * Callbacks for loading the study-room ranking list.
 */
public interface SettingsView {
    void onRankingListLoaded();
    void onRankingListFailed(String message);
}
