/*
 * Receives FruitListLoader's results: the fetched list, and whether reporting a fruit succeeded or
 * failed.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.GetFruitsModel;

import java.util.List;

public interface FruitActionCallback {
    void onFetchFruitsListSuccess(List<GetFruitsModel> list);
    void onGetFruitSuccess();
    void onGetFruitFail();
}
