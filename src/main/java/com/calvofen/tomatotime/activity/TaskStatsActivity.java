/*
 * Shows the user's focus statistics: three summary figures above a paged list of focus runs. A
 * refresh resets to page 1, and load-more asks StatsLoader for the next page of 20. Replies arrive
 * in the StatsCallback methods. Each reply updates the summary and passes its runs to
 * onLoadSuccess, with another page expected only when the reply was full.
 */
package com.calvofen.tomatotime.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.model.StatsModel;
import com.calvofen.tomatotime.presenter.StatsCallback;
import com.calvofen.tomatotime.presenter.StatsLoader;
import com.calvofen.tomatotime.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据统计: focus days and minutes, then the focus runs page by page (searchStatsData).
 */
public class TaskStatsActivity extends ToolBarActivity<StatsModel.FocusRecordModel, CommonAdapter<StatsModel.FocusRecordModel>>
        implements StatsCallback {
    /**
     * A reply of exactly this many runs is taken to mean more pages may follow.
     */
    private static final int PAGE_SIZE = 20;

    private StatsLoader statsLoader;
    private int pageNo;
    private TextView tvFocusDay;
    private TextView tvTodayMinute;
    private TextView tvTotalMinute;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_stats;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.stats_title);
        tvFocusDay = findViewById(R.id.tv_focus_day);
        tvTodayMinute = findViewById(R.id.tv_today_minute);
        tvTotalMinute = findViewById(R.id.tv_total_minute);
        statsLoader = new StatsLoader(this, this);
    }

    @Override
    protected CommonAdapter<StatsModel.FocusRecordModel> buildAdapter() {
        return new CommonAdapter<StatsModel.FocusRecordModel>(this, R.layout.item_task_stats, mData) {
            @Override
            protected void convert(ViewHolder holder, StatsModel.FocusRecordModel run) {
                holder.setText(R.id.tv_run, getString(R.string.stats_run, run.getCreateTime(), run.getProductName(), run.getFocusMinute()));
            }
        };
    }

    @Override
    protected void onRefresh() {
        pageNo = 1;
        statsLoader.loadStatsData(pageNo, PAGE_SIZE);
    }

    @Override
    protected void onLoadMore() {
        // Advances pageNo before the request; onRequestStatsDataFailed steps it back, so the same
        // page is asked for again next time.
        statsLoader.loadStatsData(++pageNo, PAGE_SIZE);
    }

    @Override
    public void onRequestStatsDataStart() {
    }

    @Override
    public void onRequestStatsDataSuccess(StatsModel result) {
        // Starts empty, so a null reply or a null run list still completes the load with no
        // further pages.
        List<StatsModel.FocusRecordModel> runs = new ArrayList<>();
        if (result != null) {
            tvFocusDay.setText(getString(R.string.stats_focus_day, result.getFocusDay()));
            tvTodayMinute.setText(getString(R.string.stats_today_minute, result.getTodayFocusMinute()));
            tvTotalMinute.setText(getString(R.string.stats_total_minute, result.getTotalFocusMinute()));
            if (result.getAppFocusMinuteRunList() != null) {
                runs = result.getAppFocusMinuteRunList();
            }
        }
        // For example, 20 runs keeps load-more possible and 7 runs ends paging; a last page of
        // exactly 20 costs one extra request.
        onLoadSuccess(runs, runs.size() == PAGE_SIZE);
    }

    @Override
    public void onRequestStatsDataFailed(int code, String message) {
        // Undoes the increment made in onLoadMore; pageNo never drops below 1.
        if (pageNo > 1) {
            pageNo--;
        }
        ToastUtil.showToast(mContext, message);
        // Reports the load as finished, with the rows already held and no further pages.
        onLoadSuccess(mData, false);
    }
}
