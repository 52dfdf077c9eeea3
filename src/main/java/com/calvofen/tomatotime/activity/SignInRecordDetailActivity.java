/*
 * Shows the day-by-day focus entries of one sign-in record. startActivity puts the record into the
 * intent as a Serializable extra, and parseBundle reads it back under the same key. loadData then
 * sends the record's run id and its start and end times to SignInDetailLoader, whose success
 * callback passes the rows to onLoadSuccess. Refresh and load more send the same request, so the
 * list is never paged. Tapping the close icon or the container finishes the screen.
 */
package com.calvofen.tomatotime.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.model.SignInRecordDetailModel;
import com.calvofen.tomatotime.model.SignInRecordModel;
import com.calvofen.tomatotime.presenter.SignInDetailLoader;
import com.calvofen.tomatotime.presenter.SignInDetailView;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.ToastUtil;

import java.util.List;

public class SignInRecordDetailActivity extends ToolBarActivity<SignInRecordDetailModel, CommonAdapter>
        implements SignInDetailView {
    /**
     * Null when the intent carries no record. In that case loadData does nothing and the list
     * stays empty.
     */
    private SignInRecordModel mSignInRecordModel;
    private CommonAdapter mAdapter;
    private SignInDetailLoader mPresenter;
    @BindView(R.id.ic_cancel)
    ImageView icCancel;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    public static void startActivity(FragmentActivity activity, SignInRecordModel signInRecordModel) {
        if (ContextUtils.checkContext(activity)) {
            Intent intent = new Intent(activity, SignInRecordDetailActivity.class);
            // The extra key must match the one parseBundle reads.
            intent.putExtra("signInRecordModel", signInRecordModel);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_in_record_detail;
    }

    @Override
    protected boolean canBack() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mPresenter = new SignInDetailLoader(SignInRecordDetailActivity.this, SignInRecordDetailActivity.this);
        setTitle("");
        // parseBundle has to run before any refresh so that loadData has the record to query.
        parseBundle();
        initViews();
        refreshUi();
    }

    private void parseBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            mSignInRecordModel = (SignInRecordModel) intent.getSerializableExtra("signInRecordModel");
        }
    }

    private void initViews() {
        // 设置点击事件
        icCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInRecordDetailActivity.this.finish();
            }
        });
        // Tapping the container also closes the screen, so the whole backdrop works like the close
        // icon.
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInRecordDetailActivity.this.finish();
            }
        });
    }

    private void refreshUi() {

    }

    // AppBarLayout 透明
    @Override
    protected boolean isAppBarLayoutTransparent() {
        return true;
    }


    @Override
    protected CommonAdapter buildAdapter() {
        mAdapter = new CommonAdapter<SignInRecordDetailModel>(mContext, R.layout.item_sign_in_history_detail, mData) {
            @Override
            protected void convert(ViewHolder viewHolder, final SignInRecordDetailModel item) {
                // 设置专注日期
                viewHolder.setText(R.id.tv_day, item.getFocusDay());
                // 设置专注时长
                TextView tvTime = viewHolder.getView(R.id.tv_time);
                String time;
                int color;
                // Days with focus time show their minutes in the primary text colour. Days without
                // focus time show the break-day text in a highlight colour.
                if (item.hasFocusTime()) {
                    time = mContext.getString(R.string.m_sign_in_history_detail_time, item.getTodayFocusMinute());
                    color = getResources().getColor(R.color.text_primary);
                } else {
                    time = mContext.getString(R.string.m_sign_in_break_day);
                    color = Color.parseColor("#DF4545");
                }
                tvTime.setTextColor(color);
                tvTime.setText(time);
            }
        };
        return mAdapter;
    }


    private void loadData() {
        if (mSignInRecordModel == null) {
            return;
        }
        // The range is the record's own start and end times. The result arrives in the
        // onRequestSignInRecordDetail callbacks.
        mPresenter.loadSignInRecordDetail(mSignInRecordModel.getPrizeRunId(), mSignInRecordModel.getStartTime(), mSignInRecordModel.getEndTime());
    }

    @Override
    protected void onRefresh() {
        loadData();
    }

    @Override
    protected void onLoadMore() {
        // Load more repeats the full request instead of fetching a further page.
        loadData();
    }

    @Override
    public void onRequestSignInRecordDetailStart() {

    }

    @Override
    public void onRequestSignInRecordDetailSuccess(List<SignInRecordDetailModel> models) {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }
        // Uses the one-argument onLoadSuccess, unlike the list screen, which also reports whether
        // more pages exist.
        onLoadSuccess(models);
    }

    @Override
    public void onRequestSignInRecordDetailFailed(int code, String error) {
        // Failures show the message as a toast, with no context check and no empty-message check.
        ToastUtil.showToast(mContext, error);
    }
}
