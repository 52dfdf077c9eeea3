/*
 * Connects the MyFragment layout to the fragment. The constructor looks up six views, stores them
 * in the fragment's fields, and attaches a listener to each of nine clickable views that forwards
 * the click to onNavigationItemSelected. header_view is the only view that is both a stored field
 * and a click target. Each clickable view is also kept in a private field so that unbind can
 * detach its listener later. unbind then nulls the fragment's view fields and may be called only
 * once per binding.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value marks the binding as already
     * released.
     */
    private MyFragment target;

    /**
     * Kept only so that unbind can remove the listeners. The fragment itself holds no reference to
     * the navigation rows.
     */
    private View viewHeader;
    private View viewInfo;
    private View viewDeveloping;
    private View viewTask;
    private View viewWishList;
    private View viewTheme;
    private View viewShdz;
    private View viewFeedback;
    private View viewSetting;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has the wrong type,
        // so a layout change fails at bind time, not on first use.
        target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivHeadIcon, "field 'ivHeadIcon'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tvFocus, "field 'tvFocus'", TextView.class);
        // header_view is needed both as a field and as a click target, so it is found once as a
        // plain View, then cast for the field and reused for the listener. The description string
        // names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.header_view, "field 'header_view' and method 'onNavigationItemSelected'");
        target.header_view = Utils.castView(view, R.id.header_view, "field 'header_view'", ImageView.class);
        viewHeader = view;
        // Every listener is a debouncing one, so a quick double tap does not launch the same
        // screen twice. Each listener only passes the clicked view on, and the fragment tells rows
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigationItemSelected(v);
            }
        });
        target.imgApp = Utils.findRequiredViewAsType(source, R.id.img_app, "field 'imgApp'", ImageView.class);
        // This row gets a listener like the others, but the fragment has no branch for its id, so
        // its clicks end without an action.
        view = Utils.findRequiredView(source, R.id.item_navigation_info, "method 'onNavigationItemSelected'");
        viewInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigationItemSelected(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_navigation_developing, "method 'onNavigationItemSelected'");
        viewDeveloping = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigationItemSelected(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_navigation_task, "method 'onNavigationItemSelected'");
        viewTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigationItemSelected(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_navigation_wish_list, "method 'onNavigationItemSelected'");
        viewWishList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigationItemSelected(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_navigation_theme, "method 'onNavigationItemSelected'");
        viewTheme = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigationItemSelected(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_navigation_shdz, "method 'onNavigationItemSelected'");
        viewShdz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigationItemSelected(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_navigation_feedback, "method 'onNavigationItemSelected'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigationItemSelected(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_navigation_setting, "method 'onNavigationItemSelected'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigationItemSelected(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // A second unbind call fails loudly instead of silently passing, since target is nulled on
        // the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivHeadIcon = null;
        target.tvNickname = null;
        target.tvLevel = null;
        target.tvFocus = null;
        target.header_view = null;
        target.imgApp = null;

        // Removing each listener drops the anonymous classes that capture target, so the views no
        // longer keep the fragment reachable after unbind.
        viewHeader.setOnClickListener(null);
        viewHeader = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewDeveloping.setOnClickListener(null);
        viewDeveloping = null;
        viewTask.setOnClickListener(null);
        viewTask = null;
        viewWishList.setOnClickListener(null);
        viewWishList = null;
        viewTheme.setOnClickListener(null);
        viewTheme = null;
        viewShdz.setOnClickListener(null);
        viewShdz = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
    }
}
