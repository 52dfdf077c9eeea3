/*
 * Builds a fragment's view from a subclass layout, fires a one-time load when the page becomes
 * visible, and layers loading, empty and network-error overlays over the content. onCreateView
 * inflates the layout and binds views, then calls init. onActivityCreated or setUserVisibleHint
 * then calls loadData once, guarded by hasLoadData. Subclasses report progress through
 * onPageLoadingCompleted, which swaps the overlays inside mContainerView. A weakly held Handler
 * and a replaceable LoadingDialog add delayed messages, runnables and a modal progress dialog.
 */
package com.calvofen.tomatotime.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;

import com.calvofen.tomatotime.view.LoadingDialog;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment {
    /**
     * Shared by onActivityCreated and setUserVisibleHint so that whichever sees the page visible
     * first runs loadData, and the other then skips it.
     */
    protected boolean hasLoadData = false;

    /**
     * Each constant selects which overlay onPageLoadingCompleted shows; OK removes every overlay.
     */
    public enum LoadCompleteType {
        OK, NETWOEKERROR, NOCONTENT, LOADING
    }

    protected Context mContext;
    protected Activity mActivity;

    /**
     * 此内容是否可见。一般用这个来标识当前时刻这个fragment是否可见(显现出来)。
     */
    protected boolean mVisibleToUser = false;
    /**
     * Centered WRAP_CONTENT parameters for overlays. They are only assigned in the overlay branch
     * of onCreateView and stay null for simple pages.
     */
    private ViewGroup.LayoutParams layoutParams;

    protected abstract void init(Bundle savedInstanceState);

    protected abstract int getContentViewId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mActivity = getActivity();
        View content;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The getters are probed in order and stop at the first non-null result, so a subclass
        // returning a loading view never has its error or empty getter called here. The probed
        // views are not attached; onPageLoadingCompleted asks the getters again.
        View loadingView = getLoadingView();
        View errorView = null;
        View noContentView = null;
        if (loadingView == null) {
            errorView = getNetworkErrorView();
            if (errorView == null) {
                noContentView = getNoContentView();
            }
        }
        // With no overlay getter returning a view, the layout is inflated directly against the
        // container without attaching, so the parent can add it.
        boolean isSimplePage = loadingView == null && errorView == null && noContentView == null;
        if (isSimplePage) {
            content = inflater.inflate(getContentViewId(), container, false);
            this.mContainerView = content;
        } else {
            // A FrameLayout lets overlays stack over the inflated content.
            FrameLayout rootView = new FrameLayout(getActivity());
            // With attachToRoot true, inflate returns the root, so content and mContainerView are
            // the FrameLayout itself, not the layout's top view.
            content = inflater.inflate(getContentViewId(), rootView, true);
            this.mContainerView = content;
            content.setLayoutParams(params);
            content.setClickable(true);
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
        }
        // Binding must happen before init so subclasses can use bound fields there; the Unbinder
        // is released in onDestroyView.
        mUnBinder = ButterKnife.bind(this, mContainerView);
        init(savedInstanceState);
        return mContainerView;
    }

    private Unbinder mUnBinder;
    /**
     * 内容根视图
     */
    public View mContainerView;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 判断当前的ViewPager是否需要加载数据
        if (getUserVisibleHint()) {
            loadData();
            // Marking the load done keeps setUserVisibleHint from loading a second time.
            hasLoadData = true;
            Logger.d(this + "__onActivityCreated_loadData");
        }
    }

    /**
     * 判断fg是否可用
     *
     * @return
     */
    protected boolean isActivityEnabled() {
        boolean isActivityEnabled;
        // Activity.isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isActivityEnabled = isAdded() && mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
        } else {
            isActivityEnabled = isAdded() && mActivity != null && !mActivity.isFinishing();
        }
        return isActivityEnabled;
    }

    public View findViewById(int id) {
        if (mContainerView != null) {
            return mContainerView.findViewById(id);
        }
        // Before onCreateView assigns mContainerView, lookups fall back to the hosting activity's
        // whole hierarchy.
        return getActivity().findViewById(id);
    }

    /**
     * Overridden to supply overlays. Each call should return a view without a parent, because the
     * result may be added straight to mContainerView.
     */
    protected View getLoadingView() {
        return null;
    }

    protected View getNoContentView() {
        return null;
    }

    protected View getNetworkErrorView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set mUnBinder; the Unbinder is not cleared after
        // unbinding.
        mUnBinder.unbind();
        // The overlays belonged to the old view; a new view builds its own.
        mLoadingView = null;
        mNoContentView = null;
        mNetworkErrorView = null;
    }

    private boolean isNetworkErrorViewClickable = true;
    private View mLoadingView;
    private View mNoContentView;

    private View mNetworkErrorView;

    public void setNetworkErrorViewClickable(boolean networkErrorViewClickable) {
        isNetworkErrorViewClickable = networkErrorViewClickable;
    }

    /**
     * Every case first detaches and forgets the other overlays, then adds the requested one or
     * brings an existing one to the top. At most one of the three overlays is therefore tracked at
     * a time.
     */
    public void onPageLoadingCompleted(LoadCompleteType type) {
        if (!canUpdateUi()) {
            return;
        }
        switch (type) {
            case NETWOEKERROR:
                if (mLoadingView != null) {
                    ViewGroup parent = (ViewGroup) mLoadingView.getParent();
                    if (parent != null) {
                        parent.removeView(mLoadingView);
                    }
                    mLoadingView = null;
                }
                if (mNoContentView != null) {
                    ViewGroup parent = (ViewGroup) mNoContentView.getParent();
                    if (parent != null) {
                        parent.removeView(mNoContentView);
                    }
                    mNoContentView = null;
                }
                // A fresh error view is requested only when none is tracked; a repeat NETWOEKERROR
                // call just raises the existing one.
                if (mNetworkErrorView == null) {
                    mNetworkErrorView = getNetworkErrorView();
                    if (mNetworkErrorView != null && mContainerView != null) {
                        ((ViewGroup) mContainerView).addView(mNetworkErrorView, layoutParams);
                    }
                } else {
                    mNetworkErrorView.bringToFront();
                }
                if (mNetworkErrorView != null) {
                    if (isNetworkErrorViewClickable) {
                        // The listener is reattached on every error report, so a later
                        // setNetworkErrorViewClickable call takes effect on the next report.
                        mNetworkErrorView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Switching to LOADING detaches this error view before loadData
                                // starts again, so a retry replaces the error overlay with the
                                // loading overlay.
                                onPageLoadingCompleted(LoadCompleteType.LOADING);
                                loadData();
                            }
                        });
                    } else {
                        mNetworkErrorView.setOnClickListener(null);
                    }
                }

                break; // 网络有问题
            case NOCONTENT:
                if (mNetworkErrorView != null) {
                    ViewGroup parent = (ViewGroup) mNetworkErrorView.getParent();
                    if (parent != null) {
                        parent.removeView(mNetworkErrorView);
                    }
                    mNetworkErrorView = null;
                }
                if (mLoadingView != null) {
                    ViewGroup parent = (ViewGroup) mLoadingView.getParent();
                    if (parent != null) {
                        parent.removeView(mLoadingView);
                    }
                    mLoadingView = null;
                }
                if (mNoContentView == null) {
                    mNoContentView = getNoContentView();
                    if (mNoContentView != null && mContainerView != null) {
                        ((ViewGroup) mContainerView).addView(mNoContentView, layoutParams);// 添加到根视图中
                    }
                } else {
                    mNoContentView.bringToFront();
                }

                break; // 无内容
            case LOADING:
                if (mNetworkErrorView != null) {
                    ViewGroup parent = (ViewGroup) mNetworkErrorView.getParent();
                    if (parent != null) {
                        parent.removeView(mNetworkErrorView);
                    }
                    mNetworkErrorView = null;
                }
                if (mNoContentView != null) {
                    ViewGroup parent = (ViewGroup) mNoContentView.getParent();
                    if (parent != null) {
                        parent.removeView(mNoContentView);
                    }
                    mNoContentView = null;
                }
                if (mLoadingView == null) {
                    // Set visible explicitly before adding, in case the supplied view was left
                    // hidden.
                    mLoadingView = getLoadingView();
                    if (mLoadingView != null && mContainerView != null) {
                        mLoadingView.setVisibility(View.VISIBLE);
                        ((ViewGroup) mContainerView).addView(mLoadingView, layoutParams);
                    }
                } else {
                    mLoadingView.bringToFront();
                }

                break; // 正在加载中
            // Clears every overlay, leaving only the content visible.
            case OK:
                if (mNetworkErrorView != null) {
                    ViewGroup parent = (ViewGroup) mNetworkErrorView.getParent();
                    if (parent != null) {
                        parent.removeView(mNetworkErrorView);
                    }
                    mNetworkErrorView = null;
                }
                if (mLoadingView != null) {
                    ViewGroup parent = (ViewGroup) mLoadingView.getParent();
                    if (parent != null) {
                        parent.removeView(mLoadingView);
                    }
                    mLoadingView = null;
                }
                if (mNoContentView != null) {
                    ViewGroup parent = (ViewGroup) mNoContentView.getParent();
                    if (parent != null) {
                        parent.removeView(mNoContentView);
                    }
                    mNoContentView = null;
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mVisibleToUser = !hidden;
    }

    /**
     * Used as the guard for overlay changes, since they run after asynchronous loads that may
     * finish once the fragment is gone.
     */
    public boolean canUpdateUi() {
        return isAdded() && !isRemoving() && !isDetached() && getActivity() != null && mActivity != null && getContext() != null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before attachment the hint is only recorded; onActivityCreated reads it through
        // getUserVisibleHint and performs the load then.
        if (!isAdded()) {
            return;
        }
        // Loads only on the first transition to visible. For example, swiping a pager page in, out
        // and back in triggers loadData once.
        if (isVisibleToUser && !hasLoadData) {
            loadData();
            hasLoadData = true;
            Logger.d(this + "__setUserVisibleHint_loadData");
        }

    }

    /**
     * 首次加载 已保证fragment可见性
     */
    protected void loadData() {
    }

    // ------------------------------ handler delegate ------------------------------
    protected KiiHandler mHandler = new KiiHandler(this);

    protected void handleMessage(Message msg) {
    }

    protected void sendMessage(int what) {
        sendMessage(what, (Bundle) null);
    }

    protected void sendMessage(int what, long delayTime) {
        sendMessage(what, null, delayTime);
    }

    protected void sendMessage(int what, Bundle extra) {
        sendMessage(what, extra, 0);
    }

    /**
     * A delay of zero or less sends immediately. For example, sendMessage(3, 500) posts what=3
     * with no extra data and delivers it to handleMessage after 500 ms.
     */
    protected void sendMessage(int what, Bundle extra, long delayTime) {
        Message msg = new Message();
        msg.what = what;
        msg.setData(extra);
        if (delayTime > 0) {
            mHandler.sendMessageDelayed(msg, delayTime);
        } else {
            mHandler.sendMessage(msg);
        }
    }

    protected void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    /**
     * 在主线程执行
     *
     * @param runnable
     */
    public void postRunnable(Runnable runnable) {
        postRunnable(runnable, 0);
    }

    /**
     * 推迟执行的任务
     *
     * @param runnable
     * @param delayMillis
     */
    public void postRunnable(Runnable runnable, long delayMillis) {
        // A null runnable is ignored rather than posted.
        if (runnable != null) {
            if (delayMillis > 0) {
                mHandler.postDelayed(runnable, delayMillis);
            } else {
                mHandler.post(runnable);
            }
        }
    }

    /**
     * 从消息队列中移除Runnable对象
     *
     * @param runnable
     */
    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive. Messages arriving after
     * it has been collected are dropped. The Handler runs on the looper of the thread that
     * constructed the fragment.
     */
    private static class KiiHandler extends Handler {
        private final WeakReference<BaseFragment> mInstance;

        KiiHandler(BaseFragment fragment) {
            mInstance = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment fg = mInstance.get();
            if (fg != null) {
                fg.handleMessage(msg);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause, onResume and onHiddenChanged all write mVisibleToUser, so it reflects whichever
        // of them ran last.
        mVisibleToUser = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mVisibleToUser = true;
    }


    /**
     * 展示带文字的加载动画
     *
     * @param loadText       文字
     * @param touchOutCancel 点击外部或返回键可关闭? true:可取消
     * @param showText
     */
    public void showLoadingDialog(String loadText, boolean touchOutCancel, boolean showText) {
        // An earlier dialog is dismissed and replaced, so only one loading dialog is tracked;
        // touchOutCancel drives both back-key and outside-touch cancelling.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        mLoadingDialog = LoadingDialog.create(mActivity);
        mLoadingDialog.setLoadingText(loadText, showText);
        mLoadingDialog.setCancelable(touchOutCancel);
        mLoadingDialog.setCanceledOnTouchOutside(touchOutCancel);
        mLoadingDialog.show();
    }

    /**
     * The short overloads chain down with no text, not cancelable, and text display on.
     */
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(int loadTextRes) {
        showLoadingDialog(getString(loadTextRes));
    }

    public void showLoadingDialog(String loadText) {
        showLoadingDialog(loadText, false);
    }

    public void showLoadingDialog(String loadText, boolean backPressedEnble) {
        showLoadingDialog(loadText, backPressedEnble, true);
    }

    public void showLoadingDialog(boolean backPressedEnble) {
        showLoadingDialog(null, backPressedEnble);
    }

    protected LoadingDialog mLoadingDialog;

    /**
     * The reference is kept after dismissing, so the next showLoadingDialog dismisses it again
     * before creating a new one.
     */
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 延迟隐藏加载框(主线程中)
     *
     * @param delayMillis
     */
    public void hideLoadingDialogDelay(long delayMillis) {
        // Runs through mHandler, so the dismissal happens on the handler's thread after
        // delayMillis. The isShowing check skips dialogs already closed.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        }, delayMillis);
    }
}
