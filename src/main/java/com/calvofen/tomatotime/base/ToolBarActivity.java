/*
 * Wraps the subclass layout inside activity_toolbar, makes the toolbar the action bar and, when
 * the layout holds a ListView, turns on paged loading. BaseActivity.onCreate calls setContentView,
 * which does the wrapping and list setup; once super.onCreate has returned, the first refresh
 * starts. The flags mIsLoading, mIsRefresh and mHasMore are shared by pull-to-refresh, the
 * scroll-end check and onLoadSuccess. Each load sets mIsLoading and its kind, and no further load
 * starts until the subclass calls onLoadSuccess.
 */
package com.calvofen.tomatotime.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvofen.tomatotime.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity with a toolbar above (or, when transparent, over) the subclass layout. A layout that
 * holds a ListView gets the list mode of BaseListFragment: buildAdapter, a first refresh after
 * init, and onLoadMore when the list is scrolled to its end while more pages are expected.
 */
public abstract class ToolBarActivity<E, S extends BaseAdapter> extends BaseActivity {

    /**
     * Menu type that shows the sign-in rule item.
     */
    protected static final int MENU_TYPE_SIGN_IN_RULE = 4;

    protected Toolbar mToolbar;
    /**
     * Stays null unless a subclass assigns it; setTitle then only sets the activity title.
     */
    protected TextView titleView;

    /**
     * The rows behind the adapter; here only onLoadSuccess changes it, and the load-more check
     * reads an empty list as no first page yet.
     */
    protected final List<E> mData = new ArrayList<>();
    protected ListView mListView;
    protected S mAdapter;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * mIsLoading blocks a second load until onLoadSuccess, mIsRefresh tells onLoadSuccess whether
     * to replace or append, and mHasMore gates load-more; mHasMore is false until a load reports
     * more pages.
     */
    private boolean mIsLoading;
    private boolean mIsRefresh;
    private boolean mHasMore;
    /**
     * Starts at 0, which adds no menu item; only MENU_TYPE_SIGN_IN_RULE adds one.
     */
    private int mMenuType;

    protected boolean isAppBarLayoutTransparent() {
        return false;
    }

    protected boolean canBack() {
        return true;
    }

    protected Drawable getToolbarBackground() {
        return null;
    }

    protected Drawable getStatusBarBackground() {
        return null;
    }

    protected S buildAdapter() {
        return null;
    }

    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    protected void onSignInRuleMenuSelected() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run setContentView and init, so the first refresh starts
        // after the subclass's init; a layout without a ListView loads nothing automatically.
        if (mListView != null) {
            performRefresh();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup root = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_toolbar, null);
        ViewGroup content = root.findViewById(R.id.toolbar_content);
        // The subclass layout is attached inside toolbar_content, so the list search and the
        // transparent-bar rule work on that container.
        getLayoutInflater().inflate(layoutResID, content, true);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // Removing the BELOW rule lets the content start at the top, under the now transparent
        // toolbar.
        if (isAppBarLayoutTransparent()) {
            ((RelativeLayout.LayoutParams) content.getLayoutParams()).removeRule(RelativeLayout.BELOW);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        }
        Drawable toolbarBackground = getToolbarBackground();
        if (toolbarBackground != null) {
            toolbar.setBackground(toolbarBackground);
        }
        Drawable statusBarBackground = getStatusBarBackground();
        // Only a ColorDrawable can become the status bar color; any other drawable is ignored.
        if (statusBarBackground instanceof ColorDrawable) {
            getWindow().setStatusBarColor(((ColorDrawable) statusBarBackground).getColor());
        }
        super.setContentView(root);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden, and setTitle mirrors the text into titleView instead.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(canBack());
        }
        // This runs inside setContentView, before the view binding and init in
        // BaseActivity.onCreate, so buildAdapter cannot rely on fields set in init.
        initList(content);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    protected void setMenuTypes(int menuType) {
        mMenuType = menuType;
        // Invalidating makes onCreateOptionsMenu run again with the new type.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mMenuType == MENU_TYPE_SIGN_IN_RULE) {
            menu.add(Menu.NONE, R.id.menu_sign_in_rule, Menu.NONE, R.string.menu_sign_in_rule)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled only when canBack is true; otherwise the item falls through to the
        // default handling.
        if (item.getItemId() == android.R.id.home && canBack()) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.menu_sign_in_rule) {
            onSignInRuleMenuSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initList(ViewGroup content) {
        // The first ListView found depth-first is used and any others are ignored; without one
        // there is no refresh, scroll handling or adapter.
        mListView = findView(content, ListView.class);
        if (mListView == null) {
            return;
        }
        mSwipeRefreshLayout = findView(content, SwipeRefreshLayout.class);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                // A pull during a running load starts nothing; the spinner stays on only when that
                // load is itself a refresh and is hidden for a load-more.
                if (mIsLoading) {
                    mSwipeRefreshLayout.setRefreshing(mIsRefresh);
                } else {
                    callOnRefresh();
                }
            });
        }
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: firstVisibleItem 10 plus 5 visible rows equals totalItemCount 15, so
                // the end is reached; an empty list or a load already running skips it.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount
                        && !mIsLoading && mHasMore && !mData.isEmpty()) {
                    // The flags are set before onLoadMore so the many onScroll calls of the same
                    // fling do not start a second load.
                    mIsLoading = true;
                    mIsRefresh = false;
                    onLoadMore();
                }
            }
        });
        // The default buildAdapter returns null, which leaves the list without an adapter, and
        // onLoadSuccess then skips the notify.
        mAdapter = buildAdapter();
        mListView.setAdapter(mAdapter);
    }

    private static <T> T findView(View view, Class<T> type) {
        // Checks the view itself first, then each child in order, recursing; returns null when
        // nothing in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void callOnRefresh() {
        // Both flags are set before onRefresh, so a scroll-end cannot start a load-more meanwhile
        // and onLoadSuccess knows to replace the rows.
        mIsLoading = true;
        mIsRefresh = true;
        onRefresh();
    }

    /**
     * Shows the refresh spinner, if any, and reloads the first page.
     */
    protected void performRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        callOnRefresh();
    }

    @UiThread
    @CallSuper
    protected void onLoadSuccess(List<E> result) {
        // Reuses the current mHasMore, so pages stay off until the two-argument form reports more
        // at least once.
        onLoadSuccess(result, mHasMore);
    }

    /**
     * A refresh replaces the list, a load-more appends to it.
     */
    @UiThread
    @CallSuper
    protected void onLoadSuccess(List<E> result, boolean hasMoreData) {
        mIsLoading = false;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // When the subclass passes mData itself after editing it in place, it is neither cleared,
        // which would empty it, nor added to itself, which would double every row.
        if (mIsRefresh && result != mData) {
            mData.clear();
        }
        if (result != mData) {
            // result must be non-null here, since addAll of null throws.
            mData.addAll(result);
        }
        // The flag from this result decides whether the next scroll-end may call onLoadMore.
        mHasMore = hasMoreData;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
