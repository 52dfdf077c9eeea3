/*
 * Drives a paged ListView with pull-to-refresh. It finds the list and refresh layout inside the
 * content view and adds a scroll listener that asks for the next page once scrolling stops at the
 * end. Subclass results come back through onLoadSuccess, onLoadFailure or setNewData. Shared state
 * decides whether a result replaces or appends to mData and which spinner or footer to update: the
 * loading flag, refresh versus load-more, the pending request count and invalidation. One
 * FrameLayout footer holds every footer and empty view, each built lazily and shown one at a time,
 * and mCurrentFooterType records which one is visible.
 */
package com.calvofen.tomatotime.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.view.CommonFooterLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 列表页的基类，所有列表页都应该继承基类
 * 请使用buildAdapter()方法创建Adapter,onRefresh(),返回列表,请使用setNewData()方法
 * onLoadMore(),返回列表,请使用onLoadSuccess()方法
 */
public abstract class BaseListFragment<E, S extends BaseAdapter> extends BaseStatusFragment {

    /**
     * 没网
     */
    public static final int STATE_NO_NETWORK = 1;

    /**
     * 服务器错误
     */
    public static final int STATE_SERVER_ERROR = 2;

    /**
     * 请求超时
     */
    public static final int STATE_TIME_OUT = 3;

    /**
     * 其他错误
     */
    public static final int STATE_OTHER_ERROR = 4;

    /**
     * Empty types are negative so they can share mCurrentFooterType and the switches in
     * inflateFooterView with the positive footer types and NO_FOOTER (0) without colliding.
     */
    private static final int EMPTY_TYPE_NO_CONTENT = -1;
    private static final int EMPTY_TYPE_NO_NETWORK = -2;
    private static final int EMPTY_TYPE_SERVER_ERROR = -3;
    private static final int EMPTY_TYPE_REQUEST_TIME_OUT = -4;
    private static final int EMPTY_TYPE_OTHER_REQUEST_ERROR = -5;

    /**
     * 最底部Footer Loading页
     */
    private static final int FOOTER_TYPE_LOADING = 1;
    /**
     * 最底部Footer 加载更多
     */
    private static final int FOOTER_TYPE_LOAD_MORE = 2;
    /**
     * 最底部Footer 已经全部加载完毕
     */
    private static final int FOOTER_TYPE_NO_MORE = 3;

    /**
     * 没有底部布局，例如加载刷新，网络错状态
     */
    private static final int NO_FOOTER = 0;
    /**
     * 列表数据
     */
    protected final List<E> mData = new ArrayList<>();
    /**
     * 没有内容时的布局
     */
    private View mNoContentEmptyView;
    /**
     * 服务器错误，请点击重试
     */
    private View mServerErrorEmptyView;
    /**
     * 无网络，请稍后再试的布局
     */
    private View mNoNetworkEmptyView;
    /**
     * 请求超时，请点击重试
     */
    private View mRequestTimeoutEmptyView;
    /**
     * 其他错误，请点击重试
     */
    private View mOtherRequestErrorEmptyView;
    /**
     * 正常内容布局
     */
    protected View mMainView;
    /**
     * Added once as the list's only footer, so the list's footer count never changes; every footer
     * and empty view is a child of it, and at most the child for mCurrentFooterType is VISIBLE.
     */
    private FrameLayout mFooterContainer;
    protected S mAdapter;
    protected ListView mListView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 是否正在加载中
     */
    private boolean mIsLoading = false;
    /**
     * True when the latest started request is a refresh and false for a load-more. A true value
     * (or paging switched off) makes a result replace mData, and false makes it append. It is not
     * reset on completion, so it keeps describing the last request.
     */
    protected boolean mIsRefresh = false;
    /**
     * Written only by setNewHasMoreData and starts false, so no load-more can start until a result
     * has reported more data.
     */
    private boolean mHasMore = false;
    /***
     * 当前最低部的footer，主要用于防止重复添加
     */
    private int mCurrentFooterType = NO_FOOTER;

    /**
     * Requests started but not yet answered. Each refresh or load-more start adds one, and each
     * success or failure takes one away, never going below zero. mIsLoading is cleared only when
     * the count is back at zero.
     */
    private int mRequestingCount = 0;

    /**
     * 是否请求无效了，当处于LoadMore的时候如果进行了刷新或者局部刷新，则原来的请求无效
     */
    private boolean mIsRequestsInvalid = false;

    private View mFooterLoading;
    private View mFooterLoadMore;
    private View mFooterNoMore;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // mContainerView comes from the parent class and may itself be the list or refresh layout,
        // or contain them.
        mMainView = mContainerView;

        mSwipeRefreshLayout = mMainView instanceof SwipeRefreshLayout
                ? (SwipeRefreshLayout) mMainView : findSwipeRefreshLayout(mMainView);

        mListView = mMainView instanceof ListView
                ? (ListView) mMainView : findListView(mMainView);

        // Both views are optional; without a ListView no footer, adapter or automatic refresh is
        // set up.
        if (mSwipeRefreshLayout != null) {
            initSwipeRefreshLayout();
        }

        if (mListView != null) {
            initListView();

            // The parent's onViewCreated runs only after the adapter is attached, and the
            // automatic refresh starts after that.
            super.onViewCreated(view, savedInstanceState);

            if (shouldAutoRefresh()) {
                performRefresh();
            }
        } else {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    /**
     * 设置刷新时loading动画样式
     */
    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_color_blue);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull during a load-more starts nothing and its spinner is stopped at once; a pull
            // during a refresh starts nothing and leaves the running spinner showing.
            if (mIsLoading) {
                if (!mIsRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } else {
                //刷新
                mIsLoading = true;
                mRequestingCount++;
                mIsRefresh = true;
                onRefresh();
            }
        });
    }

    /**
     * 增加header，增加footer，并设置onScrollListener做翻页逻辑
     */
    private void initListView() {

        View headerView = getHeaderView();
        if (headerView != null) {
            // With a header or footer added, the list wraps the adapter in a
            // HeaderViewListAdapter, which setEmptyView casts to.
            mListView.addHeaderView(headerView, null, false);
        }

        //增加footer
        mFooterContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.util_frame_layout,
                mListView, false);
        mListView.addFooterView(mFooterContainer, null, false);

        if (shouldSplitPage()) {
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                boolean isLastRowVisible = false;

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // totalItemCount includes headers and the footer, so the last row is on screen
                    // when first plus visible reaches the total, e.g. 10 + 5 == 15.
                    isLastRowVisible = totalItemCount > 0
                            && (firstVisibleItem + visibleItemCount == totalItemCount);
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Paging starts only once scrolling settles, and only if nothing is loading,
                    // the last result reported more data and the list already holds items, so an
                    // empty list never pages.
                    if (scrollState == SCROLL_STATE_IDLE
                            && isLastRowVisible
                            && !mIsLoading
                            && mHasMore
                            && !mData.isEmpty()) {
                        // The loading footer is shown before the request starts; a failure hides
                        // it and a success picks the next footer.
                        setFooterView(FOOTER_TYPE_LOADING);
                        mIsLoading = true;
                        mRequestingCount++;
                        mIsRefresh = false; //加载更多，则设置正在刷新状态为false
                        onLoadMore();
                    }
                }
            });
        }
        mAdapter = buildAdapter();
        mListView.setAdapter(mAdapter);
    }

    /**
     * 构建Adapter，you don't have to call adapter.setEmptyView()
     *
     * @return Adapter的实例
     */
    protected abstract S buildAdapter();


    /**
     * 子类实现具体的刷新实现，网络请求拿到数据后使用setNewData()方法
     */
    protected abstract void onRefresh();


    /**
     * 滑动到底部且还有更多数据时调用，加载下一页
     */
    protected abstract void onLoadMore();

    /**
     * Same bookkeeping as a pull-to-refresh, but it does not show the spinner. As with a pull, a
     * refresh asked for while a load-more is running starts nothing and stops any spinner, since
     * its result could not be told apart from the page's.
     */
    protected void callOnRefresh() {
        if (mIsLoading && !mIsRefresh) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        //刷新
        mIsLoading = true;
        mRequestingCount++;
        mIsRefresh = true;
        onRefresh();
    }

    /**
     * Call this method to refresh the data.<br></br>
     * setRefresh(true) then do refresh.
     */
    protected void performRefresh() {
        // The spinner is shown first; callOnRefresh hides it again when a load-more is running.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        callOnRefresh();
    }


    /**
     * load fail
     */
    @UiThread
    @CallSuper
    protected void onLoadFailure() {
        // The floor at zero keeps extra failure callbacks from driving the count negative.
        mRequestingCount = mRequestingCount > 0 ? mRequestingCount - 1 : 0;
        if (mRequestingCount == 0) {
            mIsLoading = false;
        }

        // The invalidation flag is cleared only once every pending request has answered, so each
        // stale answer arriving before then is still dropped.
        if (mIsRequestsInvalid) {
            if (!mIsLoading) {
                mIsRequestsInvalid = false;
            }
        }

        // A failed load-more hides the loading footer and keeps the list; a failed refresh, or any
        // failure with paging off, only stops the spinner.
        if (shouldSplitPage() && !mIsRefresh) {
            if (mCurrentFooterType == FOOTER_TYPE_LOADING) {
                removeFooterView();
            }
        } else {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }


    }

    /**
     * load fail
     */
    @UiThread
    @CallSuper
    protected void onLoadFailure(int curState) {
        // While requests are invalidated, the failure goes through the plain overload, so a stale
        // request picks no empty view or footer.
        if (mIsRequestsInvalid) {
            onLoadFailure();
            return;
        }

        mRequestingCount = mRequestingCount > 0 ? mRequestingCount - 1 : mRequestingCount;
        if (mRequestingCount == 0) {
            mIsLoading = false;
        }

        if (shouldSplitPage() && !mIsRefresh) {
            // 不置footer为visible
        } else {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        // 第一次加载数据失败
        if (mData.isEmpty()) { //首次刷新或增加时加载数据失败
            int emptyType;
            switch (curState) {
                case STATE_NO_NETWORK:
                    emptyType = EMPTY_TYPE_NO_NETWORK;
                    break;
                case STATE_SERVER_ERROR:
                    emptyType = EMPTY_TYPE_SERVER_ERROR;
                    break;
                case STATE_TIME_OUT:
                    emptyType = EMPTY_TYPE_REQUEST_TIME_OUT;
                    break;
                case STATE_OTHER_ERROR:
                    emptyType = EMPTY_TYPE_OTHER_REQUEST_ERROR;
                    break;
                default:
                    return;
            }
            setEmptyView(emptyType);
        } else {
            // 非第一次加载数据失败
            String message;
            switch (curState) {
                case STATE_NO_NETWORK:
                    message = mContext.getString(R.string.no_load_more_no_network);
                    break;
                case STATE_SERVER_ERROR:
                    message = mContext.getString(R.string.no_load_more_server_error);
                    break;
                case STATE_TIME_OUT:
                    message = mContext.getString(R.string.no_load_more_time_out);
                    break;
                case STATE_OTHER_ERROR:
                    message = mContext.getString(R.string.no_load_more_other_error);
                    break;
                default:
                    break;
            }
            // With items already shown, only a failed load-more changes anything: the footer goes
            // back to load-more. After a failed refresh the list and footer stay as they are.
            if (!shouldSplitPage() || mIsRefresh) {
            } else {
                setFooterView(FOOTER_TYPE_LOAD_MORE);
            }
        }
    }

    /**
     * load success
     *
     * @param result data
     */
    @UiThread
    @CallSuper
    protected void onLoadSuccess(List<E> result) {

        // Keeps the last known mHasMore when the caller does not supply it.
        onLoadSuccess(result, mHasMore);
    }

    /**
     * load success
     *
     * @param result      data
     * @param hasMoreData true if have more data
     */
    @UiThread
    @CallSuper
    protected void onLoadSuccess(List<E> result, boolean hasMoreData) {
        // A result that arrives after setNewData invalidated requests is thrown away and counted
        // like a failure.
        if (mIsRequestsInvalid) {
            onLoadFailure();
            return;
        }

        mRequestingCount = mRequestingCount > 0 ? mRequestingCount - 1 : 0;
        if (mRequestingCount == 0) {
            mIsLoading = false;
        }
        // 还有其他请求在进行中
        if (mIsLoading) {
            if (mCurrentFooterType == FOOTER_TYPE_LOADING) {
                setFooterView(FOOTER_TYPE_LOAD_MORE);
            }
            return;
        }

        // With paging off every result replaces the list. The identity check lets a caller pass
        // mData itself, which clearing first would empty before addAll.
        if (!shouldSplitPage() || mIsRefresh) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            //刷新
            if (result != mData) {
                mData.clear();
                mData.addAll(result);
            }
        } else {
            //加载更多
            mData.addAll(result);
        }
        mAdapter.notifyDataSetChanged();
        // An empty list after the update shows the no-content view; otherwise the paging footer is
        // chosen.
        if (mData.isEmpty()) {
            setEmptyView(EMPTY_TYPE_NO_CONTENT);
        } else if (shouldSplitPage()) {
            setNewHasMoreData(hasMoreData, result);
        } else {
            removeFooterView();
        }
    }

    /**
     * 更新是否有更多数据，并根据状态显示加载更多或没有更多的footer
     *
     * @param hasMoreData
     * @param result
     */
    private void setNewHasMoreData(boolean hasMoreData, List<E> result) {
        mHasMore = hasMoreData;
        if (mHasMore) {
            setFooterView(FOOTER_TYPE_LOAD_MORE);
        } else if (shouldAlwaysShowNoMore()) {
            setFooterView(FOOTER_TYPE_NO_MORE);
        } else if (result.size() < mData.size()) {
            setFooterView(FOOTER_TYPE_NO_MORE);
        } else {
            removeFooterView();
        }
    }

    /**
     * 使用该方法设置刷新后的数据
     *
     * @param newData           刷新后的数据，空代表没有内容
     * @param hasMore           还有没有更多
     * @param invalidateRequest 请求是否无效，当处于LoadMore的时候如果进行了刷新或者局部刷新，则原来的请求无效
     */
    protected void setNewData(List<E> newData, boolean hasMore, boolean invalidateRequest) {
        // Same identity guard as onLoadSuccess; this path changes neither the request count,
        // mIsLoading nor the spinner.
        if (newData != mData) {
            mData.clear();
            mData.addAll(newData);
        }
        mAdapter.notifyDataSetChanged();
        // Invalidation only matters while a request is running; every answer that follows is then
        // treated as a failure until the count reaches zero.
        if (invalidateRequest) {
            if (mIsLoading) {
                mIsRequestsInvalid = true;
            }
        }
        if (mData.isEmpty()) {
            setEmptyView(EMPTY_TYPE_NO_CONTENT);
        } else if (shouldSplitPage()) {
            setNewHasMoreData(hasMore, newData);
        } else {
            removeFooterView();
        }
    }

    /**
     * 设置emptyView，高度填满列表除header外的剩余空间
     *
     * @param type EMPTY_TYPE_* 中的一种
     */
    private void setEmptyView(int type) {
        // Asking again for the type already shown does nothing; any other type first hides
        // whatever is visible.
        if (mCurrentFooterType != type) {
            removeFooterView();
            View emptyView = inflateFooterView(type);
            if (emptyView != null) {
                // The empty view fills the list height minus the headers, e.g. a 1200px list with
                // 300px of headers gives a 900px view.
                if (mListView.getHeaderViewsCount() == 0) {
                    emptyView.getLayoutParams().height = mListView.getHeight();
                } else {
                    HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) mListView.getAdapter();
                    int headerHeight = 0;
                    for (int i = 0; i < mListView.getHeaderViewsCount(); i++) {
                        // For header positions the wrapping adapter returns the header views
                        // themselves, so their laid-out heights are read.
                        View header = headerViewListAdapter.getView(i, null, null);
                        headerHeight += header.getHeight();
                    }

                    // When the headers fill the list no empty view is shown, and
                    // mCurrentFooterType stays NO_FOOTER from removeFooterView.
                    if (headerHeight >= mListView.getHeight()) {
                        return;
                    }
                    emptyView.getLayoutParams().height = mListView.getHeight() - headerHeight;
                }
                emptyView.setVisibility(View.VISIBLE);
                mCurrentFooterType = type;
            }
        }
    }

    private void setFooterView(int footerType) {

        // If no view exists for the type, everything stays hidden and the type stays NO_FOOTER.
        if (mCurrentFooterType != footerType) {
            removeFooterView();
            View footerView = inflateFooterView(footerType);
            if (footerView != null) {
                footerView.setVisibility(View.VISIBLE);
                mCurrentFooterType = footerType;
            }
        }
    }

    /**
     * Returns the view for a footer or empty type. A view made the first time is added to the
     * container hidden and kept for later calls. Returns null when there is no layout for the type
     * and no default view.
     */
    private View inflateFooterView(int footerType) {
        View footerView = null;
        switch (footerType) {
            case FOOTER_TYPE_LOADING:
                footerView = mFooterLoading;
                break;
            case FOOTER_TYPE_LOAD_MORE:
                footerView = mFooterLoadMore;
                break;
            case FOOTER_TYPE_NO_MORE:
                footerView = mFooterNoMore;
                break;
            case EMPTY_TYPE_NO_CONTENT:
                footerView = mNoContentEmptyView;
                break;
            case EMPTY_TYPE_SERVER_ERROR:
                footerView = mServerErrorEmptyView;
                break;
            case EMPTY_TYPE_NO_NETWORK:
                footerView = mNoNetworkEmptyView;
                break;
            case EMPTY_TYPE_REQUEST_TIME_OUT:
                footerView = mRequestTimeoutEmptyView;
                break;
            case EMPTY_TYPE_OTHER_REQUEST_ERROR:
                footerView = mOtherRequestErrorEmptyView;
                break;
            default:
                break;
        }

        if (footerView != null) {
            return footerView;
        }

        // NO_FOOTER (0) doubles as "no layout", since every id getter returns it when a state has
        // no view.
        int layoutId = NO_FOOTER;
        switch (footerType) {
            case FOOTER_TYPE_LOADING:
                layoutId = getLoadingFooterId();
                break;
            case FOOTER_TYPE_LOAD_MORE:
                layoutId = getLoadMoreFooterId();
                break;
            case FOOTER_TYPE_NO_MORE:
                layoutId = getNoMoreFooterId();
                break;
            case EMPTY_TYPE_NO_CONTENT:
                layoutId = getNoContentEmptyViewId();
                break;
            case EMPTY_TYPE_NO_NETWORK:
                layoutId = getNoNetworkEmptyViewId();
                break;
            case EMPTY_TYPE_SERVER_ERROR:
                layoutId = getServerErrorEmptyViewId();
                break;
            case EMPTY_TYPE_REQUEST_TIME_OUT:
                layoutId = getRequestTimeOutEmptyViewId();
                break;
            case EMPTY_TYPE_OTHER_REQUEST_ERROR:
                layoutId = getOtherRequestErrorEmptyViewId();
                break;
            default:
                break;
        }

        if (layoutId != 0) {
            footerView = LayoutInflater.from(mContext).inflate(layoutId, mFooterContainer, false);
            // Added hidden and cached in its field, so later calls reuse this child and the caller
            // decides when it shows.
            footerView.setVisibility(View.GONE);
            mFooterContainer.addView(footerView);
            switch (footerType) {
                case FOOTER_TYPE_LOADING:
                    mFooterLoading = footerView;
                    break;
                case FOOTER_TYPE_LOAD_MORE:
                    mFooterLoadMore = footerView;
                    break;
                case EMPTY_TYPE_NO_CONTENT:
                    mNoContentEmptyView = footerView;
                    // The init hooks run once, at the first inflation only.
                    initNoContentEmptyView(footerView);
                    break;
                case FOOTER_TYPE_NO_MORE:
                    mFooterNoMore = footerView;
                    initNoMoreFooterView(footerView);
                    break;
                case EMPTY_TYPE_SERVER_ERROR:
                    mServerErrorEmptyView = footerView;
                    break;
                case EMPTY_TYPE_NO_NETWORK:
                    mNoNetworkEmptyView = footerView;
                    break;
                case EMPTY_TYPE_REQUEST_TIME_OUT:
                    mRequestTimeoutEmptyView = footerView;
                    break;
                case EMPTY_TYPE_OTHER_REQUEST_ERROR:
                    mOtherRequestErrorEmptyView = footerView;
                    break;
                default:
                    break;
            }

        } else if (footerType == FOOTER_TYPE_LOADING) {
            //没有指定布局时使用默认的加载中footer
            footerView = new CommonFooterLoadingView(mContext);
            // Only the loading type has a fallback view; any other type without a layout gives
            // null.
            footerView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footerView.setVisibility(View.GONE);
            mFooterContainer.addView(footerView);
            mFooterLoading = footerView;
        }
        return footerView;
    }

    private void removeFooterView() {
        // Hides every visible child rather than only the current one, so two can never show at
        // once.
        for (int i = 0; i < mFooterContainer.getChildCount(); i++) {
            View footerView = mFooterContainer.getChildAt(i);
            if (footerView.getVisibility() == View.VISIBLE) {
                footerView.setVisibility(View.GONE);
            }
        }
        mCurrentFooterType = NO_FOOTER;
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null if there is none.
     */
    private ListView findListView(View v) {
        if (!(v instanceof ViewGroup)) {
            return null;
        }
        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); ++i) {
            View child = vg.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            ListView ret = findListView(child);
            if (ret != null) {
                return ret;
            }
        }
        return null;
    }

    /**
     * Same depth-first search as findListView, for the first SwipeRefreshLayout.
     */
    private SwipeRefreshLayout findSwipeRefreshLayout(View v) {
        if (!(v instanceof ViewGroup)) {
            return null;
        }

        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); ++i) {
            View child = vg.getChildAt(i);
            if (child instanceof SwipeRefreshLayout) {
                return (SwipeRefreshLayout) child;
            }
            SwipeRefreshLayout ret = findSwipeRefreshLayout(child);
            if (ret != null) {
                return ret;
            }
        }
        return null;
    }

    /**
     * 默认分页，一个列表可以有刷新和loadmore两类事件
     * 当设置为false时，loadmore事件失效（不调用），加载结果都按刷新处理
     *
     * @return 是否分页
     */
    protected boolean shouldSplitPage() {
        // Returning false means no scroll listener is set, every result replaces the list and no
        // paging footer is shown.
        return true;
    }

    @LayoutRes
    protected int getLoadingFooterId() {
        // Returning 0 here falls back to the built-in loading view; for the other getters 0 means
        // the state shows nothing.
        return NO_FOOTER;
    }

    @LayoutRes
    protected int getNoNetworkEmptyViewId() {
        return NO_FOOTER;
    }

    @LayoutRes
    protected int getServerErrorEmptyViewId() {
        return NO_FOOTER;
    }

    @LayoutRes
    protected int getRequestTimeOutEmptyViewId() {
        return NO_FOOTER;
    }

    @LayoutRes
    protected int getOtherRequestErrorEmptyViewId() {
        return NO_FOOTER;
    }

    @LayoutRes
    protected int getNoContentEmptyViewId() {
        return NO_FOOTER;
    }

    @LayoutRes
    protected int getLoadMoreFooterId() {
        // The only footer with a layout by default.
        return R.layout.cell_footer_load_more;
    }

    @LayoutRes
    protected int getNoMoreFooterId() {
        return NO_FOOTER;
    }

    /**
     * Called once, when the no-content view is first inflated.
     */
    protected void initNoContentEmptyView(View view) {

    }

    protected void initNoMoreFooterView(View view) {

    }

    /**
     * A non-null view is added as a non-selectable header before the footer and adapter.
     */
    protected View getHeaderView() {
        return null;
    }

    /**
     * 列表项总数是否多于当前显示出来的子View数量
     */
    private boolean isItemCountMoreThanOneScreen() {
        int currentTotalItemCount = mListView.getHeaderViewsCount() + mData.size()
                + mListView.getFooterViewsCount();
        return mListView.getChildCount() < currentTotalItemCount;
    }


    /**
     * 没有更多数据时是否总是显示没有更多的footer
     *
     * @return true 显示 NO MORE DATA 布局
     */
    protected boolean shouldAlwaysShowNoMore() {
        // Returning true shows the no-more footer whenever a result reports no more data.
        return false;
    }

    /**
     * Returning true calls performRefresh at the end of onViewCreated when a list was found.
     */
    protected boolean shouldAutoRefresh() {
        return false;
    }
}
