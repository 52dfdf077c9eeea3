/*
 * Loads the study room ranking list, stores it and notifies a SettingsView, which reads the list
 * back through getRankingList. The list is replaced on every success, null included, and kept on
 * failure, where only the error message is passed.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.model.StudyRoomPersonalInfoModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;

import java.util.List;

public class StudyRoomRankingPresenter implements RedeemView {
    private final SettingsView view;

    /**
     * Null until the first successful load.
     */
    private List<StudyRoomPersonalInfoModel> rankingList;

    public StudyRoomRankingPresenter(SettingsView view) {
        this.view = view;
    }

    public List<StudyRoomPersonalInfoModel> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<StudyRoomPersonalInfoModel> rankingList) {
        this.rankingList = rankingList;
    }

    public void loadRankingList() {
        OkHttpWrapper.getInstance().getNetApiInstance().requestStudyRoomRankingList()
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<StudyRoomPersonalInfoModel>>>(true) {
            @Override
            public void onSuccess(TomatoBaseModel<List<StudyRoomPersonalInfoModel>> model) {
                List<StudyRoomPersonalInfoModel> list = model.getResult();
                // Stored before the view is told, so getRankingList already returns the new list
                // inside onRankingListLoaded.
                setRankingList(list);
                if (view != null) {
                    view.onRankingListLoaded();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (view != null) {
                    view.onRankingListFailed(error);
                }
            }
        });
    }
}
