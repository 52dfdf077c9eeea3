/*
 * Callback given the adapter, the view and the item position.
 */
package com.chad.library.adapter.base.f;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface g{

    void a(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);

}
