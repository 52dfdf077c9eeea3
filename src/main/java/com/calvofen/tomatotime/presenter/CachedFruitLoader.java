/*
 * Reads the fruit list stored as JSON under the "fruit_list" key through SPUtil, parses it with
 * Gson and reports the outcome to a FruitListView.
 */
package com.calvofen.tomatotime.presenter;

import android.content.Context;

import com.calvofen.tomatotime.model.FruitModel;
import com.calvofen.tomatotime.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CachedFruitLoader implements CachedFruitContract {
    private FruitListView view;
    public CachedFruitLoader(Context context, FruitListView view) {
        this.view = view;
    }

    /**
     * Signals onFruitListStart first, then either showFruitList or onFruitListFailed; when view is
     * null each step is skipped silently.
     */
    public void loadCachedFruits() {
        List<FruitModel> list;
        if (view != null) {
            view.onFruitListStart();
        }

        try {
            String json = SPUtil.getValue("fruit_list");
            Gson gson = new Gson();
            // A null json string makes Gson return null, and that null is passed on to
            // showFruitList.
            list = gson.fromJson(json, new TypeToken<List<FruitModel>>() {}.getType());
            if (view != null) {
                view.showFruitList(list);
            }
        } catch (Exception e) {
            if (view != null) {
                view.onFruitListFailed();
            }
        }
    }
}
