/*
 * Holds one SimpleLoadMoreView created when the class loads, and a() returns that same instance to
 * every caller.
 */
package com.chad.library.adapter.base.g;

import org.jetbrains.annotations.NotNull;

public final class e {

    private e() {}

    @NotNull
    public static final com.chad.library.adapter.base.loadmore.BaseLoadMoreView a() {
        return a;
    }

    @NotNull
    private static  com.chad.library.adapter.base.loadmore.BaseLoadMoreView a = new com.chad.library.adapter.base.loadmore.SimpleLoadMoreView();

}
