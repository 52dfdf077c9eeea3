package com.chad.library.adapter.base.d;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 用于解析 Item 类型
 * Used to parse and resolve item view type
 */
public abstract class a_2<T> {

    /**
     * 解析 ItemViewType
     * Resolve ItemViewType
     *
     * @param data     当前的数据列表
     *                 current data list
     * @param position item position
     * @return item view type
     */
    public abstract int a(@NotNull List<? extends T> data, int position);

    /**
     * Always throws; callers must use the abstract two-argument overload instead.
     */
    public final int a(int position) {
        throw null;
    }
}
