/*
 * Loads the user's study room status and reduces it to one status code for a ShareCodeView. The
 * response's join status, focus status text and exchange flag are combined into a single
 * StudyRoomPersonalStatus value, stored by setStatus and read back through getActivityStatus. The
 * view is only told that loading finished and must read the value itself. On failure the stored
 * value is left as it was.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.model.StudyRoomPersonalStatus;
import com.calvofen.tomatotime.model.StudyRoomPersonalStatusModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;

public class PersonalStatusPresenter implements ExchangeView {

    private final ShareCodeView view;

    /**
     * Holds the derived status written by setStatus; it is 0 until the first successful load.
     */
    private int activityStatus;

    public PersonalStatusPresenter(ShareCodeView view) {
        this.view = view;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        // 服务端返回的活动状态不保存
    }

    public void setStatus(int status) {
        this.activityStatus = status;
    }

    public void loadPersonalStatus() {
        OkHttpWrapper.getInstance().getNetApiInstance().getPersonalStatusInStudyRoom()
                .enqueue(new ResponseCallBack<TomatoBaseModel<StudyRoomPersonalStatusModel>>(true) {
                    @Override
                    public void onSuccess(TomatoBaseModel<StudyRoomPersonalStatusModel> model) {
                        StudyRoomPersonalStatusModel statusModel = model.getResult();
                        if (statusModel != null) {
                            int activityStatus = statusModel.getActivityStatus();
                            setActivityStatus(activityStatus);
                            // Defaults to NOT_JOIN and stays so when the user has not joined, or
                            // when the focus text matches none of the three cases, null included.
                            int status = StudyRoomPersonalStatus.NOT_JOIN;
                            int joinStatus = statusModel.getJoinStatus();
                            String focusStatus = statusModel.getFocusStatus();
                            int exchange = statusModel.getExchange();
                            // 由加入状态、专注状态和兑换情况得出状态码
                            if (joinStatus == StudyRoomPersonalStatus.HAS_JOINED) {
                                // Text comparisons ignore case; e.g. joined with focus "SUCCESS"
                                // and exchange 0 yields TASK_COMPLETED_UNCLAIMED_PRIZES.
                                if ("processing".equalsIgnoreCase(focusStatus)) {
                                    status = StudyRoomPersonalStatus.HAS_JOINED;
                                } else if ("success".equalsIgnoreCase(focusStatus)) {
                                    // Exchange 0 maps to the unclaimed-prize status; any other
                                    // value, e.g. 1, maps to the claimed one.
                                    if (exchange == 0) {
                                        status = StudyRoomPersonalStatus.TASK_COMPLETED_UNCLAIMED_PRIZES;
                                    } else {
                                        status = StudyRoomPersonalStatus.TASK_COMPLETED_PRIZES_CLAIMED;
                                    }
                                } else if ("fail".equalsIgnoreCase(focusStatus)) {
                                    status = StudyRoomPersonalStatus.TASK_FAILED;
                                }
                            }
                            setStatus(status);
                        }
                        // Called even when the result is null, in which case the previous status
                        // is kept.
                        if (view != null) {
                            view.onPersonalStatusLoaded();
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        if (view != null) {
                            view.onPersonalStatusFailed(error);
                        }
                    }
                });
    }
}
