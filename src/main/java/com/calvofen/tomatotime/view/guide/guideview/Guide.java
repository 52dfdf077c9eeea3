/*
 * Builds a full-screen overlay over a parent ViewGroup that highlights target views as holes and
 * shows extra children (images, text, buttons, custom views) placed with signed margins. Callers
 * chain the add methods to collect holes and children, then call show(). show() hands the hole
 * list to the overlay, attaches it at match_parent size, notifies the listener and, by default,
 * makes any touch remove it. remove() recycles the overlay, detaches it and notifies onRemoved; it
 * does nothing if the overlay is not attached.
 */
package com.calvofen.tomatotime.view.guide.guideview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvofen.tomatotime.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个Gudie对应一个GuideView,可相应设置所要生成的GuideView的属性
 */
public class Guide {
    /**
     * Sentinel for getLp meaning "center on this axis"; the vertical check compares against the
     * literal 0, which has the same value.
     */
    public final static int CENTER = 0;
    private Context mContext;
    private OnGuideChangedListener mOnGuideChangedListener;
    private ViewGroup mParentView;
    private RelativeLayout mGuideView;
    /**
     * Read only inside show(), so changing it after show() has no effect on the current overlay.
     */
    private boolean mEveryWhereTouchable = true;
    /**
     * Holes are collected in the order added and handed to the overlay only when show() runs.
     */
    private List<HoleBean> mHoleList;
    public Guide(ViewGroup parent) {
        mParentView = parent;
        mContext = mParentView.getContext();
        // The field is typed RelativeLayout but always holds a GuideView; the casts in show() and
        // remove() depend on this.
        mGuideView = new GuideView(mContext);
        mHoleList = new ArrayList<>();
    }

    /**
     * 生成“我知道了”文字按钮,未设置监听时点击即移除引导层
     */
    private TextView generateKnowTv(String txt, OnClickListener clickListener) {
        TextView knowTv = new TextView(mContext);
        knowTv.setTextColor(Color.WHITE);

        knowTv.setTextSize(15);
        // Padding is 15dp left and right and 5dp top and bottom, converted to pixels for the
        // current screen density.
        knowTv.setPadding(UIUtils.dip2px(mContext, 15), UIUtils.dip2px(mContext, 5),
                UIUtils.dip2px(mContext, 15), UIUtils.dip2px(mContext, 5));

        knowTv.setText(txt);

        // A caller-supplied listener replaces the default dismiss behaviour, so that caller must
        // call remove() itself to close the guide.
        if (clickListener != null) {
            knowTv.setOnClickListener(clickListener);
        } else {
            knowTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove();
                }
            });
        }
        return knowTv;
    }

    /**
     * 生成message.文字大小可设置，默认行距为5dp
     */
    private TextView generateMsgTv(SpannableString spannableString, int alignment, int textSize) {
        TextView messageTv = new TextView(mContext);
        messageTv.setText(spannableString);
        messageTv.setTextColor(Color.WHITE);
        // The single-argument setTextSize takes scaled pixels (sp), so the caller's value follows
        // the user's font-size setting.
        messageTv.setTextSize(textSize);
        // Adds 5dp of extra space between lines and keeps the line-height multiplier at 1.0.
        messageTv.setLineSpacing(UIUtils.dip2px(mContext, 5), 1.0f);
        messageTv.setGravity(alignment);
        return messageTv;
    }

    /**
     * 生成简单message.文字大小为14
     */
    private TextView generateMsgTv(String message, int alignment) {
        TextView messageTv = new TextView(mContext);
        messageTv.setText(message);
        messageTv.setTextColor(Color.WHITE);
        messageTv.setTextSize(14);
        messageTv.setLineSpacing(UIUtils.dip2px(mContext, 5), 1.0f);
        messageTv.setGravity(alignment);
        return messageTv;
    }

    /**
     * 为将要添加到引导层的新布局添加位置参数,宽度为自适应
     *
     * @param leftMargin 0为水平居中,负数为距右边的距离,正数为距左边的距离
     * @param topMargin  0为垂直居中,负数为距底部的距离,正数为距顶部的距离
     */
    private RelativeLayout.LayoutParams getLp(int leftMargin, int topMargin) {
        return getLp(ViewGroup.LayoutParams.WRAP_CONTENT, leftMargin, topMargin);
    }

    /**
     * @param leftMargin 0为水平居中,负数为距右边的距离,正数为距左边的距离
     * @param topMargin  0为垂直居中,负数为距底部的距离,正数为距顶部的距离
     */
    private RelativeLayout.LayoutParams getLp(int width, int leftMargin, int topMargin) {
        // The height is always wrap_content; only the width can be chosen here.
        return getLp(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT), leftMargin, topMargin);
    }

    /**
     * 为将要添加到引导层的新布局添加位置参数.若leftMargin为0,则水平居中;为负则靠右,距右边为其绝对值;否则为距左边的距离.topMargin与此类似
     *
     * @param leftMargin 0为水平居中,负数为距右边的距离,正数为距左边的距离
     * @param topMargin  0为垂直居中,负数为距底部的距离,正数为距顶部的距离
     */
    private RelativeLayout.LayoutParams getLp(RelativeLayout.LayoutParams lp, int leftMargin, int topMargin) {
        // Example: leftMargin -40 aligns the view to the parent's right edge with rightMargin 40,
        // and topMargin 120 gives a plain 120px top margin with no vertical rule. Because 0 means
        // centered, an offset of exactly 0px from the left or top cannot be expressed; use 1
        // instead.
        if (leftMargin == CENTER) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else if (leftMargin < 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lp.rightMargin = -leftMargin;
        } else {
            lp.leftMargin = leftMargin;
        }

        if (topMargin == 0) {
            lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (topMargin < 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp.bottomMargin = -topMargin;
        } else {
            lp.topMargin = topMargin;
        }

        return lp;
    }

    public Guide addHighLightView(View targetView, int hightLightViewShape) {
        // The hole has no extra padding; use the overload below to enlarge it per side.
        HoleBean bean = new HoleBean(targetView, hightLightViewShape);
        mHoleList.add(bean);
        return this;
    }

    public Guide addHighLightView(View targetView, int hightLightViewShape, int inflateLeftPx, int inflateTopPx, int inflateRightPx, int inflateBottomPx) {
        HoleBean bean = new HoleBean(targetView, hightLightViewShape);
        // The four inflate values, in pixels, are stored on the bean for the overlay to use when
        // it draws this hole.
        bean.setOffset(inflateLeftPx, inflateTopPx, inflateRightPx, inflateBottomPx);
        mHoleList.add(bean);
        return this;
    }

    /**
     * 如指示箭头
     */
    public Guide addIndicateImg(int iconResId, int offsetXpx, int offsetYpx) {
        ImageView imgIndicator = new ImageView(mContext);
        imgIndicator.setImageResource(iconResId);
        mGuideView.addView(imgIndicator, getLp(offsetXpx, offsetYpx));
        return this;
    }

    public Guide addIndicateImg(int iconResId, int offsetXpx, int offsetYpx, OnClickListener onClickListener) {
        ImageView imgIndicator = new ImageView(mContext);
        imgIndicator.setImageResource(iconResId);
        mGuideView.addView(imgIndicator, getLp(offsetXpx, offsetYpx));
        // The listener is attached only to the image, so other taps still follow the overlay's
        // touch rule.
        imgIndicator.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 一个“我知道了”的控制按钮,点击后移除引导层
     */
    public Guide addKnowTv(String txt, int offsetXpx, int offsetYpx) {
        // A null listener is passed, so tapping this text removes the overlay through the default
        // handler.
        mGuideView.addView(generateKnowTv(txt, null), getLp(offsetXpx, offsetYpx));
        return this;
    }

    public Guide addKnowTv(String txt, int offsetXpx, int offsetYpx, OnClickListener onClickListener) {
        mGuideView.addView(generateKnowTv(txt, onClickListener), getLp(offsetXpx, offsetYpx));
        return this;
    }

    /**
     * 添加自定义的spannable文字
     *
     * @return 返回所添加的messageTextView, 可在链接中添加点击事件
     */
    public TextView addMessage(SpannableString spannableString, int offsetXpx, int offsetYpx, int alignment, int textSize) {
        TextView messageView = generateMsgTv(spannableString, alignment, textSize);
        mGuideView.addView(messageView, getLp(offsetXpx, offsetYpx));
        // Returns the TextView instead of the Guide, which ends the method chain but lets the
        // caller make spans in the message clickable.
        return messageView;
    }

    /**
     * 添加单一样式text文字
     *
     * @return 返回所添加的messageTextView, 可在链接中添加点击事件
     */
    public TextView addMessage(String message, int offsetXpx, int offsetYpx, int alignment) {
        TextView messageView = generateMsgTv(message, alignment);
        mGuideView.addView(messageView, getLp(offsetXpx, offsetYpx));
        return messageView;
    }

    public Guide addView(View view, int offsetXpx, int offsetYpx) {
        mGuideView.addView(view, getLp(offsetXpx, offsetYpx));
        return this;
    }

    public Guide addView(View view, int width, int offsetXpx, int offsetYpx) {
        mGuideView.addView(view, getLp(width, offsetXpx, offsetYpx));
        return this;
    }

    public Guide addView(View view, int width, int offsetXpx, int offsetYpx, OnClickListener onClickListener) {
        mGuideView.addView(view, getLp(width, offsetXpx, offsetYpx));
        view.setOnClickListener(onClickListener);
        return this;
    }

    public Guide addView(View view, int offsetXpx, int offsetYpx, OnClickListener onClickListener) {
        mGuideView.addView(view, getLp(offsetXpx, offsetYpx));
        view.setOnClickListener(onClickListener);
        return this;
    }

    public Guide addViewWithSize(View view, RelativeLayout.LayoutParams lp, int offsetXpx, int offsetYpx) {
        // The caller's LayoutParams object is changed in place by the added rules and margins, so
        // reusing it for another view carries those settings over.
        mGuideView.addView(view, getLp(lp, offsetXpx, offsetYpx));
        return this;
    }

    public void remove() {
        // This guard makes remove() repeatable: a second call, or a call before show(), returns
        // without recycling or notifying again.
        if (mGuideView == null || mGuideView.getParent() == null) {
            return;
        }
        ((GuideView) mGuideView).recycler();
        ((ViewGroup) mGuideView.getParent()).removeView(mGuideView);
        // The listener is notified only after the overlay has left the view tree.
        if (mOnGuideChangedListener != null) {
            mOnGuideChangedListener.onRemoved();
        }
    }

    /**
     * 默认点击引导层任意区域即移除引导层
     */
    public Guide setEveryWhereTouchable(boolean everyWhereTouchable) {
        mEveryWhereTouchable = everyWhereTouchable;
        return this;
    }

    public void setOnGuideChangedListener(OnGuideChangedListener listener) {
        mOnGuideChangedListener = listener;
    }

    public void show() {
        ((GuideView) mGuideView).setData(mHoleList);
        // The overlay is added as the parent's last child, so it draws above earlier children.
        // Calling show() twice would add a view that already has a parent, which ViewGroup rejects
        // with an exception.
        mParentView.addView(mGuideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mOnGuideChangedListener != null) {
            mOnGuideChangedListener.onShowed();
        }
        // The touch listener is installed only after attaching, and only when everywhere-touch is
        // enabled.
        if (mEveryWhereTouchable) {
            mGuideView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Removal happens on the first event that reaches the overlay, usually
                    // ACTION_DOWN. Later events in the same gesture hit the guard in remove().
                    // Returning false leaves the event unconsumed.
                    remove();
                    return false;
                }
            });
        }
    }

    /**
     * onShowed fires after the overlay is attached in show(); onRemoved fires after it is detached
     * in remove().
     */
    public interface OnGuideChangedListener {
        void onShowed();

        void onRemoved();
    }
}
