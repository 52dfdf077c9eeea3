package com.calvofen.tomatotime.presenter;

/**
 * Callbacks for loading the profile and updating the avatar or nickname.
 */
public interface ProfileView  {
    void onProfileStart();
    void onProfileLoaded();
    void onProfileFailed();
    void onAvatarUpdated(String url);
    void onNicknameUpdated(String nickName);
    void onNicknameFailed(String msg);
}
