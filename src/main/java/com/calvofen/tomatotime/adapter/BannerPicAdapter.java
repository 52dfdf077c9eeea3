/*
 * Feeds a list of picture URLs to a banner, one image view per page, and loads each picture
 * through GlideUtil when the page is bound. The holder needs no view lookups because its item view
 * is the image itself.
 */
package com.calvofen.tomatotime.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.tomatotime.utils.GlideUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner of pictures given by their urls (the list may be null).
 */
public class BannerPicAdapter extends BannerAdapter<String, BannerPicAdapter.PicHolder> {

    private final Context mContext;

    public BannerPicAdapter(Context context, List<String> urls) {
        super(urls);
        this.mContext = context;
    }

    @Override
    public PicHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built in code rather than from a layout. MATCH_PARENT on both sides fills
        // the banner page, and CENTER_CROP covers it without stretching, cutting off the overflow.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PicHolder(imageView);
    }

    @Override
    public void onBindView(PicHolder holder, String url, int position, int size) {
        // The cast holds because onCreateHolder always creates the item view as an ImageView.
        GlideUtil.loadImage(mContext, url, (ImageView) holder.itemView);
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        PicHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
