/*
 * Callbacks through which CardExchangePresenter2 reports the theme list, failures of loading or
 * exchanging, and exchange success.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.CardExchangeThemeModel;

import java.util.List;

public interface CardExchangeView2 {
    /**
     * 展示卡片主题列表
     */
    void showThemeList(List<CardExchangeThemeModel> themeList);

    void showLoadFailed();

    void showExchangeSuccess();
}
