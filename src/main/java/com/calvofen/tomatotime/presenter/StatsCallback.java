/*
 * StatsLoader's listener: a start, then one StatsModel or a failure code with its message.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.StatsModel;

public interface StatsCallback {
    void onRequestStatsDataStart();
    void onRequestStatsDataSuccess(StatsModel result);
    void onRequestStatsDataFailed(int code, String message);
}
