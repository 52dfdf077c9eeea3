/*
 * Keeps its own copy of the fruit list and builds a new FruitFragment for each page from it. Since
 * getItemPosition always answers POSITION_NONE, each notifyDataSetChanged makes the pager drop and
 * recreate all existing pages, so a list passed to setDataList always shows.
 */
package com.calvofen.tomatotime.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvofen.tomatotime.fragment.FruitFragment;
import com.calvofen.tomatotime.model.FruitModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 水果翻页：每页一个 FruitFragment，越界位置给出没有水果的一页
 */
public class SimpleFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<FruitModel> fruitModelList = new ArrayList<>();

    public SimpleFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setDataList(List<FruitModel> list) {
        // The caller's list is copied, so later changes to it do not reach the pager; a null list
        // leaves the pager empty.
        fruitModelList.clear();
        if (list != null) {
            fruitModelList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<FruitModel> getFruitModelList() {
        // This is the internal list itself, not a copy.
        return fruitModelList;
    }

    public FruitModel getFruit(int position) {
        // Example: with 3 fruits, positions 0 to 2 return a fruit, while 3 or -1 return null.
        return position >= 0 && position < fruitModelList.size() ? fruitModelList.get(position) : null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return FruitFragment.newInstance(getFruit(position));
    }

    @Override
    public int getCount() {
        return fruitModelList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
