package com.chad.library.adapter.base.e.c;

/**
 * 节点是有 子条目的
 */
public abstract class a_2 extends b_2 {
    /**
     * Nodes start expanded until a(false) is called.
     */
    private boolean a = true;

    /**
     * Set expand status.
     *
     * @param expanded Expand or not.
     */
    public final void a(boolean expanded) {
        this.a = expanded;
    }

    /**
     * Expand status.
     *
     * @return If it has been expanded.
     */
    public final boolean b() {
        return this.a;
    }


}
