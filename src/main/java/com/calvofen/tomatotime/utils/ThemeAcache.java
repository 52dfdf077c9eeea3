/*
 * Keeps the list of obtained themes in ObjectCache under the key "thememodel". Each theme carries
 * a state of 1 when in use and 0 otherwise. Each write reads the whole list, edits it in memory
 * and stores the whole list back, dropping null entries along the way. updateThemeDetailBean
 * switches the in-use theme by storing the old one with state 0 before marking and storing the new
 * one.
 */
package com.calvofen.tomatotime.utils;

import com.calvofen.tomatotime.base.HomeApplication;
import com.calvofen.tomatotime.model.CardExchangeThemeModel;
import com.calvofen.tomatotime.pserver.ObjectCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThemeAcache {
    // 主题状态：1 为使用中，0 为未使用
    public static void updateThemeDetailBean(CardExchangeThemeModel newTheme){
        // Only the first theme found in state 1 is reset before the new theme is stored with state
        // 1.
        CardExchangeThemeModel oldBean = queryThemeDetailBeanState(1);
        if(oldBean != null){
            oldBean.setThemeState(0);
            ThemeAcache.insertOrReplace(oldBean);
        }
        newTheme.setThemeState(1);
        ThemeAcache.insertOrReplace(newTheme);
    }
    /**
     * Replaces every cached entry with the same product id; an id not present is added.
     */
    private static void insertOrReplace(CardExchangeThemeModel bean) {
        ObjectCache acache = ObjectCache.get(HomeApplication.getInstance());
        ArrayList<CardExchangeThemeModel> themeDetail = (ArrayList<CardExchangeThemeModel>) acache.getAsObject("thememodel");
        // A missing or empty list goes to install, which adds the bean only when no theme with its
        // product id exists.
        if (themeDetail == null || themeDetail.size() <= 0) {
            ThemeAcache.install(bean);
            return;
        }
        themeDetail.removeAll(Collections.singleton(null));
        for (int i = 0; i < themeDetail.size(); i++) {
            // Product ids are compared as ints; every matching entry is replaced by the same bean.
            if (themeDetail.get(i).getProduct_id() == bean.getProduct_id()) {
                themeDetail.set(i,bean);
            }
        }
        // contains uses the model's equals, so the bean is appended only when no entry equal to it
        // is in the list after the loop.
        if (!themeDetail.contains(bean)) {
            themeDetail.add(bean);
        }
        acache.put("thememodel",themeDetail);
    }

    /**
     * Adds the bean only when no cached theme has its product id; otherwise it does nothing, so an
     * existing entry keeps its old fields.
     */
    public static void install(CardExchangeThemeModel bean){
        CardExchangeThemeModel theme = ThemeAcache.queryThemeDetailBeanById(bean.getProduct_id());
        if(theme != null){
            return;
        }
        ObjectCache acache = ObjectCache.get(HomeApplication.getInstance());
        ArrayList<CardExchangeThemeModel> themeDetail = (ArrayList<CardExchangeThemeModel>) acache.getAsObject("thememodel");
        if (themeDetail == null) {
            themeDetail = new ArrayList<>();
        }
        themeDetail.removeAll(Collections.singleton(null));
        themeDetail.add(bean);
        acache.put("thememodel",themeDetail);
    }

    public static CardExchangeThemeModel queryThemeDetailBeanById(int productId) {
        ObjectCache acache = ObjectCache.get(HomeApplication.getInstance());
        List<CardExchangeThemeModel> themeDetail = (ArrayList<CardExchangeThemeModel>) acache.getAsObject("thememodel");
        if (themeDetail == null || themeDetail.size() <= 0) {
            return null;
        }
        // Nulls are removed so the loop can call getters on every entry; the cleaned list is not
        // stored back.
        themeDetail.removeAll(Collections.singleton(null));
        for (int i = 0; i < themeDetail.size(); i++) {
            if (themeDetail.get(i).getProduct_id() == productId) {
                return themeDetail.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the first theme whose state equals the argument, or null when none matches or the
     * list is missing or empty.
     */
    public static CardExchangeThemeModel queryThemeDetailBeanState(int state) {
        ObjectCache acache = ObjectCache.get(HomeApplication.getInstance());
        List<CardExchangeThemeModel> themeDetail = (ArrayList<CardExchangeThemeModel>) acache.getAsObject("thememodel");
        if (themeDetail == null || themeDetail.size() <= 0) {
            return null;
        }
        themeDetail.removeAll(Collections.singleton(null));
        for (int i = 0; i < themeDetail.size(); i++) {
            if (themeDetail.get(i).getThemeState() == state) {
                return themeDetail.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the stored list as it is. It may be null and may hold null entries, which the query
     * methods drop first.
     */
    public static List<CardExchangeThemeModel> queryAllTheme() {
        ObjectCache acache = ObjectCache.get(HomeApplication.getInstance());
        return (ArrayList<CardExchangeThemeModel>) acache.getAsObject("thememodel");
    }

}
