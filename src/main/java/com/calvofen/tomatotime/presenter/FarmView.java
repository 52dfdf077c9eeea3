/*
 * Callbacks FarmPresenter drives: each of its two requests first shows a loading state, then
 * reports either its data or success, or an error code with message.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.FarmModel;

public interface FarmView {
    /**
     * 展示加载中
     */
    void showFarmLoading();

    /**
     * 展示农场数据
     */
    void showFarmData(FarmModel farmModel);

    /**
     * 展示农场数据加载失败
     */
    void showFarmError(int code, String error);

    /**
     * 展示补签加载中
     */
    void showRetroactiveLoading();

    /**
     * 补签失败
     */
    void showRetroactiveError(int code, String error);

    /**
     * 展示补签成功
     */
    void showRetroactiveSuccess();

}
