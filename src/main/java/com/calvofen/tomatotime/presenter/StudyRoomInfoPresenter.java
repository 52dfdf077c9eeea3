/*
 * Loads the user's study room info and the study room ranking list, keeping both in the presenter
 * for later reads. The two requests are independent and enqueued; on success each result is stored
 * through its setter before the listener is called, so the listener can read it back through the
 * getters. The room info load ends by hiding loading or showing the error as a toast; the ranking
 * load reports through onReportSuccess or onReportError.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.model.StudyRoomInfoModel;
import com.calvofen.tomatotime.model.StudyRoomPersonalInfoModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;

import java.util.List;

public class StudyRoomInfoPresenter implements FruitDetailContract {

    private final ReportView listener;

    /**
     * Null until the first successful ranking load; replaced whole, null included, by each one.
     */
    private List<StudyRoomPersonalInfoModel> rankingList;
    /**
     * Set by loadMyStudyRoom or directly by callers through setStudyRoomInfo.
     */
    private StudyRoomInfoModel studyRoomInfo;

    public StudyRoomInfoPresenter(ReportView listener) {
        this.listener = listener;
    }

    public List<StudyRoomPersonalInfoModel> getRankingList() {
        return rankingList;
    }

    public void setStudyRoomInfo(StudyRoomInfoModel studyRoomInfo) {
        this.studyRoomInfo = studyRoomInfo;
    }

    public StudyRoomInfoModel getStudyRoomInfo() {
        return studyRoomInfo;
    }

    public void setRankingList(List<StudyRoomPersonalInfoModel> rankingList) {
        this.rankingList = rankingList;
    }

    public void loadMyStudyRoom() {
        OkHttpWrapper.getInstance().getNetApiInstance().requestMyStudyRoomInfo()
                .enqueue(new ResponseCallBack<TomatoBaseModel<StudyRoomInfoModel>>(true) {
            @Override
            public void onSuccess(TomatoBaseModel<StudyRoomInfoModel> model) {
                StudyRoomInfoModel studyRoomInfo = model.getResult();
                // Stored before hideLoading, so the stored value is current when the listener
                // reacts.
                setStudyRoomInfo(studyRoomInfo);
                if (listener != null) {
                    listener.hideLoading();
                }
            }

            @Override
            public void onError(int code, String error) {
                // On failure the stored info is left as it was.
                if (listener != null) {
                    listener.showToast(error);
                }
            }
        });
    }

    public void loadRankingList() {
        OkHttpWrapper.getInstance().getNetApiInstance().requestStudyRoomRankingList()
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<StudyRoomPersonalInfoModel>>>(true) {
            @Override
            public void onSuccess(TomatoBaseModel<List<StudyRoomPersonalInfoModel>> model) {
                List<StudyRoomPersonalInfoModel> list = model.getResult();
                setRankingList(list);
                if (listener != null) {
                    listener.onReportSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (listener != null) {
                    listener.onReportError(error);
                }
            }
        });
    }
}
