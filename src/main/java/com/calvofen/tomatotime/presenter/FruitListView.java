/*
 * Listener for CachedFruitLoader: a start signal, then either the list or a failure.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.FruitModel;

import java.util.List;

public interface FruitListView {
    void onFruitListStart();
    void showFruitList(List<FruitModel> list);
    void onFruitListFailed();
}
