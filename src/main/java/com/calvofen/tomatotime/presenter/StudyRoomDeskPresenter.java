/*
 * Joins a study room and loads study room desk info, reporting to a ProfileView. The desk info is
 * stored in the presenter and the view is only told it loaded, so it reads it back through
 * getStudyRoomInfo. Joining has no success payload; its error callback sorts server codes into
 * success, jumping to the room, showing a tip, or failure.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.model.StudyRoomInfoModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;

public class StudyRoomDeskPresenter implements BaseModel2 {
    private final ProfileView view;
    /**
     * Replaced by each successful desk load, null included; left unchanged on failure.
     */
    private StudyRoomInfoModel studyRoomInfo;

    public StudyRoomDeskPresenter(ProfileView view) {
        this.view = view;
    }

    public StudyRoomInfoModel getStudyRoomInfo() {
        return studyRoomInfo;
    }

    public void setStudyRoomInfo(StudyRoomInfoModel studyRoomInfo) {
        this.studyRoomInfo = studyRoomInfo;
    }

    public void joinStudyRoom(int studyRoomId) {
        OkHttpWrapper.getInstance().getNetApiInstance().joinStudyRoom(studyRoomId)
                .enqueue(new ResponseCallBack<TomatoBaseModel>(true) {
            @Override
            public void onSuccess(TomatoBaseModel model) {
                if (view != null) {
                    view.onJoinStudyRoomSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (view != null) {
                    // Codes 200 and 24002 lead to the same success callback; 24001 sends the user
                    // to the room, 24003 shows the server message as a tip, and any other code
                    // reports failure with that message.
                    if (code == 200 || code == 24002) {
                        view.onJoinStudyRoomSuccess();
                    } else if (code == 24001) {
                        view.onJumpToStudyRoom();
                    } else if (code == 24003) {
                        view.showJoinStudyRoomTip(error);
                    } else {
                        view.onJoinStudyRoomFailed(error);
                    }
                }
            }
        });
    }

    public void loadStudyRoomDeskList() {
        OkHttpWrapper.getInstance().getNetApiInstance().requestStudyRoomDeskList()
                .enqueue(new ResponseCallBack<TomatoBaseModel<StudyRoomInfoModel>>(true) {
            @Override
            public void onSuccess(TomatoBaseModel<StudyRoomInfoModel> model) {
                StudyRoomInfoModel studyRoomInfo = model.getResult();
                setStudyRoomInfo(studyRoomInfo);
                if (view != null) {
                    view.onDeskListLoaded();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (view != null) {
                    view.onDeskListFailed(error);
                }
            }
        });
    }
}
