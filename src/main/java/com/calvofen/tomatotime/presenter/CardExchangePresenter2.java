/*
 * Fetches card exchange themes and submits theme exchanges for a CardExchangeView2. The theme list
 * request is built from the shared public parameters, serialized to a string and split by
 * ParamsBuilder into three values; the exchange request sends only the theme id. Both calls are
 * enqueued, so view callbacks happen after the methods return. Failures show a toast and call
 * showLoadFailed.
 */
package com.calvofen.tomatotime.presenter;

import android.content.Context;
import android.util.Pair;

import com.calvofen.tomatotime.http.OkHttpWrapper;
import com.calvofen.tomatotime.http.ResponseCallBack;
import com.calvofen.tomatotime.http.encryption.ParamsBuilder;
import com.calvofen.tomatotime.http.helper.RequestSupport;
import com.calvofen.tomatotime.model.CardExchangeThemeModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.calvofen.tomatotime.utils.ToastUtil;
import com.google.gson.JsonObject;

import java.util.List;

public class CardExchangePresenter2 implements ExchangeContract {
    private Context context;
    private CardExchangeView2 view;

    public CardExchangePresenter2(Context context, CardExchangeView2 view) {
        this.context = context;
        this.view = view;
    }

    public void loadCardExchangeThemes() {
        JsonObject bodyJson = RequestSupport.getPublicParams(context);
        Pair<String, Pair<String, String>> requestParams = ParamsBuilder.buildParams(bodyJson.toString());

        OkHttpWrapper.getInstance().getNetApiInstance().requestCardExchangeThemeList(requestParams.first, requestParams.second.first, requestParams.second.second)
                .enqueue(new ResponseCallBack<TomatoBaseModel<List<CardExchangeThemeModel>>>() {
            @Override
            public void onSuccess(TomatoBaseModel<List<CardExchangeThemeModel>> model) {
                // The list is passed to showThemeList unchanged, so the view may receive null when
                // the response carries no result.
                List<CardExchangeThemeModel> list = model.getResult();
                if (view != null) {
                    view.showThemeList(list);
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.showToast(error);
                view.showLoadFailed();
            }
        });
    }

    public void exchangeTheme(int themeId) {
        OkHttpWrapper.getInstance().getNetApiInstance().exchangeTheme(themeId)
                .enqueue(new ResponseCallBack<TomatoBaseModel<String>>(true) {
            @Override
            public void onSuccess(TomatoBaseModel<String> model) {
            }

            @Override
            public void onError(int code, String error) {
                // A code of 200 in this callback counts as a completed exchange: the view is told,
                // a toast is shown, and the return keeps showLoadFailed below from running.
                if (code == 200) {
                    view.showExchangeSuccess();
                    ToastUtil.showToast("兑换成功");
                    return;
                } else if (code == 24101) {
                    // Code 24101 gets this fixed message in place of the server text; any other
                    // code shows the server's error string, and both then fall through to
                    // showLoadFailed.
                    ToastUtil.showToast("卡片不足");
                } else {
                    ToastUtil.showToast(error);
                }
                view.showLoadFailed();
            }
        });
    }
}
