package com.calvofen.tomatotime.presenter;

/**
 * Callbacks for user actions, refreshes and dialogs.
 */
public interface UserView {
    void onUserActionFailed(int errorCode, String msg);
    void onUserRefresh();
    void onUserDataLoaded();
    void onUserActionSuccess(String msg);
    void onUserNameLoaded(String name);
    void onUserDialogHide();
}
