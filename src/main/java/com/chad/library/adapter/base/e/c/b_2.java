package com.chad.library.adapter.base.e.c;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 树状节点
 */
public abstract class b_2 {

    /**
     * 有子节点列表
     */
    @Nullable
    public abstract List<b_2> a();


}
