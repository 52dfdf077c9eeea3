package com.calvofen.tomatotime.presenter;

/**
 * Callbacks for joining a study room and loading its desk list.
 */
public interface ProfileView  {
    void onJoinStudyRoomSuccess();
    void onJumpToStudyRoom();
    void onDeskListLoaded();
    void onDeskListFailed(String message);
    void showJoinStudyRoomTip(String message);
    void onJoinStudyRoomFailed(String msg);
}
