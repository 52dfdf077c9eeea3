/*
 * Lists the user's prizes page by page, five per request, on top of the list and paging support of
 * BaseListFragment, with PrizeListPresenter as the data source. loadData asks the presenter for
 * the current page. onRefresh resets to page 1, and onLoadMore works out the next page from how
 * many items mData already holds. The presenter answers through the PrizeListView callbacks, which
 * manage the loading dialog, show a no-content state when the very first page is empty, and pass
 * each page to onLoadSuccess. init creates the presenter, so loadData needs init to have run
 * first.
 */
package com.calvofen.tomatotime.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.PrizeIndexActivity;
import com.calvofen.tomatotime.base.BaseFragment;
import com.calvofen.tomatotime.base.BaseListFragment;
import com.calvofen.tomatotime.base.BaseStatusFragment;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.presenter.PrizeListPresenter;
import com.calvofen.tomatotime.presenter.PrizeListView;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.GlideUtil;
import com.calvofen.tomatotime.utils.ToastUtil;

import java.util.List;

public class MyPrizeFragment extends BaseListFragment<PrizeModel, CommonAdapter> implements PrizeListView {

    private PrizeListPresenter prizePresenter;
    private CommonAdapter prizeAdapter;

    public static MyPrizeFragment newInstance() {
        MyPrizeFragment fragment = new MyPrizeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void setupFooter() {
    }

    private void setupHeader() {
    }

    private void setupViews() {
    }

    /**
     * page is 1-based and is recomputed before every request; pageSize also serves as the
     * threshold for deciding whether more pages exist.
     */
    private int page = 1, pageSize = 5;

    /**
     * True until the first successful response has been handled. A failed first request leaves it
     * true, so the next attempt shows the loading dialog again and can still show the empty state.
     */
    private boolean firstLoad = true;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @Override
    public void onPrizeListFailed(int code, String msg) {
        // Errors show only the message text when there is one. The page number is not rolled back,
        // and the list is left as it was.
        if (canUpdateUi()) {
            hideLoadingDialog();

            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(mContext, msg);
            }
        }
    }

    @Override
    public void onPrizeListStart() {
        if (firstLoad) {
            showLoadingDialog();
        }
    }

    @Override
    public void onPrizeListSuccess(List<PrizeModel> datas) {
        if (canUpdateUi()) {
            hideLoadingDialog();

            if (null != datas) {
                // An empty result counts as "no content" only on the first load. An empty later
                // page only ends paging through the hasMore value passed below.
                if (datas.isEmpty() && firstLoad) {
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.color_FF10E2BF));
                    onPageLoadingCompleted(BaseFragment.LoadCompleteType.NOCONTENT);
                }

                // hasMore is true when a full page came back. With pageSize 5, a page of 5 items
                // allows another load; a page of 3, or an empty page, stops paging.
                onLoadSuccess(datas, datas.size() >= pageSize);
            }
            // Cleared even when datas is null, so a null first response suppresses the loading
            // dialog and the empty-state check for all later loads.
            firstLoad = false;
        }
    }

    @Override
    protected CommonAdapter buildAdapter() {
        // The adapter is built over the shared mData list, so onLoadSuccess changing that list is
        // what the rows display.
        prizeAdapter = new CommonAdapter<PrizeModel>(mContext, R.layout.item_my_prize, mData) {

            @Override
            protected void convert(ViewHolder holder, PrizeModel prizeModel) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                TextView tvStatus = holder.getView(R.id.tvStatus);
                Button btShowResult = holder.getView(R.id.btShowResult);

                GlideUtil.loadImage(mContext, prizeModel.getPrizeIcon(), ivIcon);
                holder.setText(R.id.tvTitle, prizeModel.getPrizeName());
                // Status text and color depend only on hasSendOut: green for a sent-out prize, red
                // for one still waiting.
                if (prizeModel.hasSendOut()) {
                    tvStatus.setText("已发货");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_FF00B386));
                } else {
                    tvStatus.setText("等待处理");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFF75E5B));
                }

                btShowResult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看结果
                        PrizeIndexActivity.startActivity(MyPrizeFragment.this.getActivity());
                    }
                });
            }
        };

        // A row tap and the row's button both open PrizeIndexActivity without passing the chosen
        // prize.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看结果
                PrizeIndexActivity.startActivity(MyPrizeFragment.this.getActivity());
            }
        });

        setCallback(new BaseStatusFragment.Callback() {
            @Override
            public void onNoContentClick() {
                if (ContextUtils.checkContext(mActivity)) {
                    mActivity.finish();

                    // The event is posted 20 ms after finish() is called and on the main looper,
                    // so subscribers receive it only after the finish request has been made.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_JUMP_MAIN));
                        }
                    }, 20L);
                }
            }
        });

        return prizeAdapter;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_prize;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        prizePresenter = new PrizeListPresenter(mContext, this);

        setupHeader();
        setupViews();
        setupFooter();
    }

    @Override
    protected void loadData() {
        prizePresenter.requestPrizeList(page, pageSize);
    }

    @Override
    protected void onLoadMore() {
        // Derives the page from the items already loaded instead of counting up. For example, 10
        // loaded items give 10 / 5 + 1 = 3.
        page = mData.size() / pageSize + 1;
        loadData();
    }

    @Override
    protected void onRefresh() {
        page = 1;
        loadData();
    }
}
