/*
 * A generic RecyclerView adapter that inflates the same layout for every row and leaves the
 * filling of each row to the subclass's convert method. It keeps the list it was given and reads
 * it on every count, bind and click. Tap and long-press listeners are attached once, when a holder
 * is created. At click time they look up the holder's current adapter position and hand the
 * matching item to the one optional OnItemClickListener.
 */
package com.calvofen.tomatotime.base.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.tomatotime.base.adapter.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder>
{
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    /**
     * Shared by every holder's click handlers. While it is null, a tap does nothing and a
     * long-press returns false.
     */
    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    /**
     * Hook checked once per created holder. Returning false for a view type means setListener
     * attaches no tap or long-press listeners to rows of that type.
     */
    protected boolean isEnabled(int viewType)
    {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The holder is built with a null convert view and position -1. The real position is
        // supplied later through updatePosition when the holder is bound.
        final ViewHolder viewHolder = ViewHolder.get(mContext, null, parent, mLayoutId, -1);
        // Listeners are set here, once per holder, not on each bind. That is why they fetch the
        // position at click time instead of capturing it.
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The default implementation returns 0 for every position, so all rows share one view type
        // and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        holder.updatePosition(position);
        // The item is taken straight from the list. A position outside its bounds throws rather
        // than being skipped.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount()
    {
        // An empty list gives 0 rows.
        return mDatas.size();
    }

    protected abstract void convert(ViewHolder holder, T t);

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType)
    {
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mOnItemClickListener != null)
                {
                    int position = getPosition(viewHolder);
                    // getAdapterPosition is NO_POSITION (-1) while a change is pending; such a tap
                    // is ignored.
                    if (position == RecyclerView.NO_POSITION) return;
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if (mOnItemClickListener != null)
                {
                    int position = getPosition(viewHolder);
                    if (position == RecyclerView.NO_POSITION) return false;
                    // The listener's result decides whether the long-press is consumed. Returning
                    // true stops a tap from also being delivered.
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                return false;
            }
        });

    }


    protected int getPosition(RecyclerView.ViewHolder viewHolder)
    {
        // The adapter position reflects updates already notified but not yet laid out. It is the
        // value used to index mDatas.
        return viewHolder.getAdapterPosition();
    }
}
