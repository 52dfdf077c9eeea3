/*
 * Lists the stored themes in a grid and lets the user switch the active one. ThemeAcache supplies
 * all themes and records the chosen one. Each cell shows either a bundled image for local themes
 * or the first product image loaded with Glide, plus an in-use or use badge. Tapping a theme that
 * is not in use updates the cache and reloads the adapter from it, so the badges come from the
 * stored state.
 */
package com.calvofen.tomatotime.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.model.CardExchangeThemeModel;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.ThemeAcache;

import java.util.List;

public class MyThemeActivity extends ToolBarActivity {

    @BindView(R.id.gv_fruits)
    GridView mGridView;

    private CommonAdapter mAdapter;
    public static void startActivity(FragmentActivity from) {
        if (ContextUtils.checkContext(from)) {
            Intent intent = new Intent(from, MyThemeActivity.class);
            from.startActivity(intent);
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_theme;
    }

    List<CardExchangeThemeModel> list;
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.theme_set));
        // The list is read once here to fill the adapter. Later changes are picked up only through
        // the click handler's reload.
        list = ThemeAcache.queryAllTheme();
        mAdapter = new CommonAdapter<CardExchangeThemeModel>(mContext, R.layout.item_theme, list) {
            @Override
            protected void convert(ViewHolder holder, CardExchangeThemeModel item) {
                ImageView ivUse = holder.getView(R.id.iv_use);
                ImageView ivImage = holder.getView(R.id.iv_image);
                // Local themes always show the same bundled drawable. Remote themes need at least
                // one product image URL, because index 0 is read.
                if (item.isLocal()) {
                    ivImage.setImageResource(R.drawable.ic_default_card_classic4);
                } else {
                    RequestBuilder builder = Glide.with(mContext)
                            .load(item.getProduct_images().get(0))
                            .placeholder(R.drawable.ic_sale);
                    builder.into(ivImage);
                }
                // A theme state of 1 means in use and picks the using badge. Any other value shows
                // the use badge.
                ivUse.setImageResource(item.getThemeState() == 1?R.drawable.ic_theme_using:R.drawable.ic_theme_use);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the theme already in use does nothing.
                        if (item.getThemeState() == 1) {
                            return;
                        }
                        // The cache is updated first and then queried again, so every cell's badge
                        // is redrawn from the stored state rather than changed in place.
                        ThemeAcache.updateThemeDetailBean(item);
                        mAdapter.setData(ThemeAcache.queryAllTheme());
                    }
                });
            }
        };
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
