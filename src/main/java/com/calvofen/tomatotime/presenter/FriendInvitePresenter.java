/*
 * Holds the paged friend search for study room invites and sends invites, reporting to a
 * FriendInviteView. searchFriend sets the keyword and, when the query changes, resets the page and
 * the has-more flag; loadFriendList then requests the stored keyword and page, replaces or appends
 * the returned ranking, and advances the page. Page and list change only in the response callback,
 * so each next page should wait for the view callback, or two loads send the same page number.
 */
package com.calvofen.tomatotime.presenter;

import androidx.annotation.NonNull;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.model.StudyRoomInviteInfoModel;
import com.calvofen.tomatotime.model.StudyRoomPersonalInfoModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;

import java.util.ArrayList;
import java.util.List;

public class FriendInvitePresenter implements PrizeCardView {
    private final FriendInviteView view;

    /**
     * Starts true, so hasMoreFriends reports more before any page has loaded; each response with a
     * result sets it from whether that page was non-empty.
     */
    private boolean hasMore = true;
    private List<StudyRoomPersonalInfoModel> friendList = new ArrayList<>();
    private String keyword;
    /**
     * 1-based page for the next request: reset to 1 by a new query, raised by one after each
     * response that carries a result.
     */
    private int pageIndex = 1;

    private int totalUser;

    public FriendInvitePresenter(FriendInviteView view) {
        this.view = view;
    }

    private void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    private int getPageIndex() {
        return pageIndex;
    }

    public int getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(int totalUser) {
        this.totalUser = totalUser;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 是否还有数据
     */
    public boolean hasMoreFriends() {
        return hasMore;
    }

    public List<StudyRoomPersonalInfoModel> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<StudyRoomPersonalInfoModel> friendList) {
        this.friendList = friendList;
    }

    /**
     * 向尾部插入数据
     */
    public void appendFriendList(List<StudyRoomPersonalInfoModel> friendList) {
        // A null ranking passed to setFriendList leaves the list null, so it is recreated here
        // before appending.
        if (this.friendList == null) {
            this.friendList = new ArrayList<>();
        }
        if (friendList != null && friendList.size() > 0) {
            this.friendList.addAll(friendList);
        }
    }

    public boolean isFriendListEmpty() {
        return friendList == null || friendList.size() == 0;
    }

    /**
     * 搜索好友
     *
     * @param query 搜索关键词
     * @return true 需要进一步刷新，false 无需刷新
     */
    public boolean searchFriend(@NonNull String query, boolean force) {
        // Same query: nothing resets and the return reports whether more pages remain, which is
        // false once an empty page has come back.
        if (query.equals(getKeyword())) {
            return hasMoreFriends();
        }
        // New query: the stored list is kept until the next non-append load replaces it.
        setKeyword(query);
        setHasMore(true);
        setPageIndex(1);
        return true;
    }

    public void loadFriendList(@NonNull String keyword, boolean append) {
        OkHttpWrapper.getInstance().getNetApiInstance().requestFriendList(getKeyword(), getPageIndex()).enqueue(new ResponseCallBack<TomatoBaseModel<StudyRoomInviteInfoModel>>(true) {
            @Override
            public void onSuccess(TomatoBaseModel<StudyRoomInviteInfoModel> model) {
                StudyRoomInviteInfoModel inviteInfo = model.getResult();
                if (inviteInfo != null) {
                    setTotalUser(inviteInfo.getTotalUser());
                    List<StudyRoomPersonalInfoModel> ranking = inviteInfo.getRanking();
                    // The end of the list is only known after one extra request that returns an
                    // empty or missing page.
                    if (ranking != null && ranking.size() > 0) {
                        setHasMore(true);
                    } else {
                        setHasMore(false);
                    }

                    if (append) {
                        appendFriendList(ranking);
                    } else {
                        setFriendList(ranking);
                    }
                    // E.g. loading pages 1 and 2 leaves pageIndex at 3; a response with no result
                    // leaves it unchanged, though the view is still told of success.
                    setPageIndex(getPageIndex() + 1);
                }
                if (view != null) {
                    view.requestFriendListDataSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (view != null) {
                    view.requestFriendListFailed(error);
                }
            }
        });
    }

    public void sendInvite(int studyRoomId, int userId) {
        OkHttpWrapper.getInstance().getNetApiInstance().sendLearningInvite(studyRoomId, userId)
                .enqueue(new ResponseCallBack<TomatoBaseModel>(true) {
            @Override
            public void onSuccess(TomatoBaseModel model) {
                if (view != null) {
                    view.sendInviteSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (view != null) {
                    // Code 24004 is reported like a success; other failures reuse
                    // requestFriendListFailed with the server message.
                    if (code == 24004) {
                        view.sendInviteSuccess();
                    } else {
                        view.requestFriendListFailed(error);
                    }
                }
            }
        });
    }
}
