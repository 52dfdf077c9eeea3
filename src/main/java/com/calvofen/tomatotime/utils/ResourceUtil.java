/*
 * Static helpers that read resources through the application context from
 * CommonUtil.getApplication(), or through a caller's Context for lookups by name. Color,
 * dimension, drawable, string, string-array and typed-array reads take a compiled resource id. The
 * mipmap and raw helpers pass a name and a type to getResourceId, which resolves it at run time
 * within the context's own package.
 */
package com.calvofen.tomatotime.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * 资源工具类
 */

public class ResourceUtil {


    /**
     * Collects the resource id stored at each index of a typed array resource; an index that holds
     * no resource reference yields 0. The TypedArray is recycled before returning, so it must not
     * be read after that point.
     */
    public static int[] getArrayId(int id){
        Resources res = CommonUtil.getApplication().getResources();
        TypedArray ar = res.obtainTypedArray(id);
        int len = ar.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = ar.getResourceId(i, 0);
        }
        ar.recycle();
        return resIds;
    }

    public static int getColor(int id){
        return ContextCompat.getColor(CommonUtil.getApplication(),id);
    }

    public static float getDimension(int id){
        return CommonUtil.getApplication().getResources().getDimension(id);
    }

    public static Drawable getDrawable(int id){
        return ContextCompat.getDrawable(CommonUtil.getApplication(),id);
    }

    /**
     * 根据字符名称获取Mipmap资源里的图片id
     *
     * @param context Context
     * @param name     字符名称
     * @return mipmap下的图片资源id
     */
    public static int getMipmapResourceId(Context context,String name) {
        return getResourceId( context, name,"mipmap");
    }

    /**
     * 根据字符名称获取Raw资源里的语音id
     *
     * @param context Context
     * @param name     字符名称
     * @return raw下的语音资源id
     */
    public static int getRawResourceId(Context context,String name) {
        return getResourceId( context, name,"raw");
    }

    /**
     * Returns 0 for a null context or an empty name or type without any lookup.
     * Resources.getIdentifier also returns 0 when no resource of that name and type exists, so
     * callers must treat 0 as not found.
     */
    public static int getResourceId(Context context, String name, String type) {
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) {
            return 0;
        }
        Resources r = context.getResources();
        String packageName = context.getPackageName();
        return r.getIdentifier(name, type, packageName);
    }

    public static String getString(int id){
        return CommonUtil.getApplication().getResources().getString(id);
    }

    public static String[] getStringArray(int id){
        return CommonUtil.getApplication().getResources().getStringArray(id);
    }


}
