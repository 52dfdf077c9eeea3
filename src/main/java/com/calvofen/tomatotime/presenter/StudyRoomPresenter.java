/*
 * Runs the network calls for the fruit page and the study room, and hands each reply to the
 * FruitPageView. Fruit-page calls send a body built by buildParams and signed through
 * ParamsBuilder; the study-room calls send no body, or only tableId. Each request is enqueued on
 * the shared NetApi. Some replies also update state kept here: loadPersonalStatus sets
 * activityStatus and focusState, and loadBeInvitedList fills beInvitedList. The getters return
 * these after the view has been told they loaded.
 */
package com.calvofen.tomatotime.presenter;

import android.content.Context;
import android.util.Pair;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.http.encryption.ParamsBuilder;
import com.calvofen.tomatotime.http.helper.RequestSupport;
import com.calvofen.tomatotime.manager.LoginUserManager;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.FocusUserRuns;
import com.calvofen.tomatotime.model.FruitsProductModel;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.model.ReportModel;
import com.calvofen.tomatotime.model.StudyRoomBeInvitedInfoModel;
import com.calvofen.tomatotime.model.StudyRoomPersonalStatus;
import com.calvofen.tomatotime.model.StudyRoomPersonalStatusModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 番茄页的数据：水果列表、正在专注的人、专注奖品进度、专注上报，以及自习室邀请
 */
public class StudyRoomPresenter {
    /**
     * Used only to read the public request parameters.
     */
    private final Context context;
    /**
     * Receives every success and error callback of this presenter. These arrive on the main
     * thread, because OkHttpWrapper sets Retrofit's callback executor to the main looper.
     */
    private final FruitPageView view;

    /**
     * Both stay 0 until loadPersonalStatus gets a non-null result. A failed or empty reply keeps
     * the previous values.
     */
    private int activityStatus;
    private int focusState;
    /**
     * The same list instance for the presenter's whole life. Each load clears and refills it, and
     * getBeInvitedList hands out this instance, not a copy.
     */
    private List<StudyRoomBeInvitedInfoModel> beInvitedList = new ArrayList<>();

    public StudyRoomPresenter(Context context, FruitPageView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 公共参数加 userId 及 extra，签名后得到 (check, (key, data))
     */
    private Pair<String, Pair<String, String>> buildParams(JsonObject extra) {
        // Starts from the shared public fields, then adds userId, then the extras. An extra whose
        // name matches an earlier key replaces it, because JsonObject.add overwrites a member with
        // the same name.
        JsonObject bodyJson = RequestSupport.getPublicParams(context);
        bodyJson.addProperty("userId", UserManager.getInstance().getUserId());
        if (extra != null) {
            for (String name : extra.keySet()) {
                bodyJson.add(name, extra.get(name));
            }
        }
        // Example: extra {concenType: 1} adds concenType after userId. A null extra sends only the
        // public fields and userId.
        return ParamsBuilder.buildParams(bodyJson.toString());
    }

    public void loadFruits() {
        Pair<String, Pair<String, String>> p = buildParams(null);
        // Passes check, key and data, which are p.first, p.second.first and p.second.second.
        OkHttpWrapper.getInstance().getNetApiInstance().fetchFruitsProduct(p.first, p.second.first, p.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<FruitsProductModel>>() {
                    @Override
                    public void onSuccess(TomatoBaseModel<FruitsProductModel> model) {
                        view.showFruitsProduct(model.getResult());
                    }

                    @Override
                    public void onError(int code, String error) {
                        view.onLoadFailed(code, error);
                    }
                });
        // 奖品进度只在这里首次加载
        if (LoginUserManager.getInstance().hasLogin()) {
            // Enqueued right after the fruit request, so the prize and fruit replies can reach the
            // view in either order. A user who is not logged in gets no prize call.
            loadConcenInfo();
        }
    }

    public void requestUserFocus() {
        Pair<String, Pair<String, String>> p = buildParams(null);
        OkHttpWrapper.getInstance().getNetApiInstance().requestUserFocus(p.first, p.second.first, p.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<FocusUserRuns>>() {
                    @Override
                    public void onSuccess(TomatoBaseModel<FocusUserRuns> model) {
                        view.showFocusUserRuns(model.getResult());
                    }

                    @Override
                    public void onError(int code, String error) {
                        view.onLoadFailed(code, error);
                    }
                });
    }

    public void loadConcenInfo() {
        Pair<String, Pair<String, String>> p = buildParams(null);
        OkHttpWrapper.getInstance().getNetApiInstance().fetchConcenInfo(p.first, p.second.first, p.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<PrizeModel>>() {
                    @Override
                    public void onSuccess(TomatoBaseModel<PrizeModel> model) {
                        view.showPrize(model.getResult());
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Prize errors go to onActionFailed, not onLoadFailed, so a failed prize
                        // load is reported apart from a failed page load.
                        view.onActionFailed(code, error);
                    }
                });
    }

    public void addConcenInfo(int concenType) {
        JsonObject extra = new JsonObject();
        extra.addProperty("concenType", concenType);
        Pair<String, Pair<String, String>> p = buildParams(extra);
        OkHttpWrapper.getInstance().getNetApiInstance().addConcenInfo(p.first, p.second.first, p.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<String>>(true) {
                    @Override
                    public void onSuccess(TomatoBaseModel<String> model) {
                        // The reply's string is not read; the view is always told 0.
                        view.showTotalCount(0);
                    }

                    @Override
                    public void onError(int code, String error) {
                        view.onActionFailed(code, error);
                    }
                });
    }

    public void reportFruit(long fruitId, String actionId, int labelId, String labelName) {
        JsonObject extra = new JsonObject();
        extra.addProperty("productId", fruitId);
        extra.addProperty("actionId", actionId);
        extra.addProperty("labelId", labelId);
        extra.addProperty("labelName", labelName);
        Pair<String, Pair<String, String>> p = buildParams(extra);
        OkHttpWrapper.getInstance().getNetApiInstance().requestReportFruit(p.first, p.second.first, p.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<ReportModel>>() {
                    @Override
                    public void onSuccess(TomatoBaseModel<ReportModel> model) {
                        view.showReport(model.getResult());
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Report failures use onErrorWithCode, the only call in this class that
                        // goes there.
                        view.onErrorWithCode(code, error);
                    }
                });
    }

    /**
     * 保存活动状态，并按加入状态、专注状态与兑换情况得出 0..4 的专注状态
     */
    public void loadPersonalStatus() {
        // Takes no signed body, unlike the fruit-page calls.
        OkHttpWrapper.getInstance().getNetApiInstance().getPersonalStatusInStudyRoom()
                .enqueue(new ResponseCallBack<TomatoBaseModel<StudyRoomPersonalStatusModel>>(true) {
                    @Override
                    public void onSuccess(TomatoBaseModel<StudyRoomPersonalStatusModel> model) {
                        StudyRoomPersonalStatusModel statusModel = model.getResult();
                        if (statusModel != null) {
                            activityStatus = statusModel.getActivityStatus();
                            // Starts as NOT_JOIN and changes only for a joined user with a known
                            // focusStatus; null or any other text keeps NOT_JOIN. Example: joined,
                            // focusStatus "SUCCESS" and exchange 1 give
                            // TASK_COMPLETED_PRIZES_CLAIMED, while exchange 0 gives
                            // TASK_COMPLETED_UNCLAIMED_PRIZES.
                            int status = StudyRoomPersonalStatus.NOT_JOIN;
                            if (statusModel.getJoinStatus() == StudyRoomPersonalStatus.HAS_JOINED) {
                                String focusStatus = statusModel.getFocusStatus();
                                if ("processing".equalsIgnoreCase(focusStatus)) {
                                    status = StudyRoomPersonalStatus.HAS_JOINED;
                                } else if ("success".equalsIgnoreCase(focusStatus)) {
                                    status = statusModel.getExchange() == 0 ? StudyRoomPersonalStatus.TASK_COMPLETED_UNCLAIMED_PRIZES : StudyRoomPersonalStatus.TASK_COMPLETED_PRIZES_CLAIMED;
                                } else if ("fail".equalsIgnoreCase(focusStatus)) {
                                    status = StudyRoomPersonalStatus.TASK_FAILED;
                                }
                            }
                            focusState = status;
                        }
                        // Called even when the result is null, so the fields the view reads may
                        // still hold earlier values.
                        view.onPersonalStatusLoaded();
                    }

                    @Override
                    public void onError(int code, String error) {
                        view.onNotify(error);
                    }
                });
    }

    public void loadBeInvitedList() {
        OkHttpWrapper.getInstance().getNetApiInstance().requestBeInvitedNoticeList()
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<StudyRoomBeInvitedInfoModel>>>(true) {
                    @Override
                    public void onSuccess(TomatoBaseModel<List<StudyRoomBeInvitedInfoModel>> model) {
                        // Cleared first so the list matches the latest reply; a null result leaves
                        // it empty.
                        beInvitedList.clear();
                        if (model.getResult() != null) {
                            beInvitedList.addAll(model.getResult());
                        }
                        view.onBeInvitedListLoaded();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // An error leaves the previous list untouched and only passes the message
                        // on.
                        view.onNotify(error);
                    }
                });
    }

    /**
     * 200 与 24002 视为加入成功，24001 去自习室，24003 提示服务端文字，其余为失败
     */
    public void joinStudyRoom(int tableId) {
        OkHttpWrapper.getInstance().getNetApiInstance().joinStudyRoom(tableId)
                .enqueue(new ResponseCallBack<TomatoBaseModel>(true) {
                    @Override
                    public void onSuccess(TomatoBaseModel model) {
                        // Any successful reply counts as joined; its body is not read.
                        view.onJoinStudyRoomSuccess();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Example: code 24001 calls onJumpToStudyRoom and reports no failure. An
                        // unknown code such as 500 falls through to onJoinStudyRoomFailed with the
                        // error text.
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
                });
    }

    /**
     * A live list: callers see the contents of the next reload, and any change they make alters
     * the presenter's list.
     */
    public List<StudyRoomBeInvitedInfoModel> getBeInvitedList() {
        return beInvitedList;
    }

    /**
     * Read it after onPersonalStatusLoaded; before the first status reply it is 0.
     */
    public int getFocusState() {
        return focusState;
    }

    public int getActivityStatus() {
        return activityStatus;
    }
}
