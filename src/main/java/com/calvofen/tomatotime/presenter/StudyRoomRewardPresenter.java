/*
 * Loads the study room ranking as the reward list and the reward express information, and submits
 * a reward exchange, reporting each outcome to a UserView. The two loads store their results in
 * the presenter before notifying the view, which reads them back through the getters. The exchange
 * passes courier company, order number, and receiver name and phone straight to the API. No
 * request depends on another's result.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.model.StudyRoomPersonalInfoModel;
import com.calvofen.tomatotime.model.StudyRoomRewardExpressModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;

import java.util.List;

public class StudyRoomRewardPresenter implements StudyRoomRewardContract {
    private final UserView view;

    /**
     * Null until loadRewardExpress succeeds; a success with no result stores null.
     */
    private StudyRoomRewardExpressModel rewardExpress;
    /**
     * Filled from the same ranking request StudyRoomRankingPresenter uses, stored here under the
     * reward name.
     */
    private List<StudyRoomPersonalInfoModel> rewardList;

    public StudyRoomRewardPresenter(UserView view) {
        this.view = view;
    }

    public List<StudyRoomPersonalInfoModel> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<StudyRoomPersonalInfoModel> rankList) {
        this.rewardList = rankList;
    }

    public StudyRoomRewardExpressModel getRewardExpress() {
        return rewardExpress;
    }

    public void setRewardExpress(StudyRoomRewardExpressModel rewardExpress) {
        this.rewardExpress = rewardExpress;
    }

    /**
     * Failure leaves rewardList unchanged and passes only the message, not the code.
     */
    public void loadRankingList() {
        OkHttpWrapper.getInstance().getNetApiInstance().requestStudyRoomRankingList()
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<StudyRoomPersonalInfoModel>>>(true) {
            @Override
            public void onSuccess(TomatoBaseModel<List<StudyRoomPersonalInfoModel>> model) {
                List<StudyRoomPersonalInfoModel> list = model.getResult();
                setRewardList(list);
                if (view != null) {
                    view.onRewardListLoaded();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (view != null) {
                    view.onRewardListFailed(error);
                }
            }
        });
    }

    public void loadRewardExpress() {
        OkHttpWrapper.getInstance().getNetApiInstance().requestRewardExpressInfo()
                .enqueue(new ResponseCallBack<TomatoBaseModel<StudyRoomRewardExpressModel>>(true) {
            @Override
            public void onSuccess(TomatoBaseModel<StudyRoomRewardExpressModel> model) {
                StudyRoomRewardExpressModel rewardExpress = model.getResult();
                // Stored before onRewardExpressLoaded, so the view reads the new value.
                setRewardExpress(rewardExpress);
                if (view != null) {
                    view.onRewardExpressLoaded();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (view != null) {
                    // Unlike the ranking failure, this one passes the code too, so the view can
                    // branch on it.
                    view.onRewardExpressFailed(code, error);
                }
            }
        });
    }

    /**
     * The four strings go to the API as given; nothing here checks them for null or empty values.
     */
    public void exchangeReward(String expressCompany, String expressOrder, String receiverName, String receiverPhone) {
        OkHttpWrapper.getInstance().getNetApiInstance().studyRoomRewardExchange(expressCompany, expressOrder, receiverName, receiverPhone)
                .enqueue(new ResponseCallBack<TomatoBaseModel>(true) {
            @Override
            public void onSuccess(TomatoBaseModel model) {
                if (view != null) {
                    view.onExchangeRewardSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                // The failure message goes to onExchangeRewardFailed.
                if (view != null) {
                    view.onExchangeRewardFailed(error);
                }
            }
        });
    }
}
