/*
 * Three callbacks: one after an invite is sent, two for the friend-list request.
 */
package com.calvofen.tomatotime.presenter;

public interface FriendInviteView {
    void sendInviteSuccess();
    void requestFriendListDataSuccess();
    void requestFriendListFailed(String message);
}
