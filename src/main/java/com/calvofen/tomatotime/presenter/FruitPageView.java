/*
 * Screen callbacks covering loading and refresh signals, display of a total count, runs, products,
 * prizes and reports, study-room join outcomes, plain messages, and several failure hooks that
 * carry a numeric code with a message.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.FocusUserRuns;
import com.calvofen.tomatotime.model.FruitsProductModel;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.model.ReportModel;

public interface FruitPageView {
    void showLoading();
    void hideLoading();
    void onRefreshDone();
    void showTotalCount(int count);
    void showFocusUserRuns(FocusUserRuns runs);
    void showFruitsProduct(FruitsProductModel model);
    void showPrize(PrizeModel prize);
    void showReport(ReportModel model);
    void onJumpToStudyRoom();
    void showMessage(String message);
    void onErrorWithCode(int code, String errorMsg);
    void onJoinStudyRoomFailed(String error);
    void showJoinStudyRoomTip(String message);
    void onJoinStudyRoomSuccess();
    void onPersonalStatusLoaded();
    void onNotify(String msg);
    void onLoadFailed(int code, String msg);
    void onActionFailed(int code, String msg);
    void onReportFailed(int code, String msg);
    void onBeInvitedListLoaded();
}
