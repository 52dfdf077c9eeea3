/*
 * String helpers: two-way mapping between displayed Chinese noise names and their resource names,
 * a comparison text for a focus length in minutes, whitespace stripping, JSON pretty-printing and
 * URL encoding.
 */
package com.calvofen.tomatotime.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Any name not listed falls back to "wuyanyudi", and a null name throws NullPointerException.
     * changeToChina reverses this mapping, so each pair round-trips.
     */
    public static String changeString(String noiseName) {
        String resName = "wuyanyudi";
        if (noiseName.equals("春雨无声")) {
            resName = "chunyuwusheng";
        } else if (noiseName.equals("海洋呼吸")) {
            resName = "shenhaihuxi";
        } else if (noiseName.equals("时钟嘀嗒")) {
            resName = "shizhongdida";
        }
        return resName;
    }

    public static String changeToChina(String resName) {
        String noiseName = "屋檐雨滴";
        if (resName.equals("chunyuwusheng")) {
            noiseName = "春雨无声";
        } else if (resName.equals("shenhaihuxi")) {
            noiseName = "海洋呼吸";
        } else if (resName.equals("shizhongdida")) {
            noiseName = "时钟嘀嗒";
        }
        return noiseName;

    }

    /**
     * Only 5, 10, 15, 25, 30, 45, 60, 75 and 90 have texts; any other minute count returns an
     * empty string.
     */
    public static String fomatLongTime(int minute) {
        String time = "";
        switch (minute) {
            case 5:
                time = "猎豹能跑10公里";
                break;
            case 10:
                time = "长征五号运载火箭进入太空轨道";
                break;
            case 15:
                time = "全世界出生4000人";
                break;
            case 25:
                time = "坐直升机从广州飞到深圳";
                break;
            case 30:
                time = "复兴号高铁能从北京到达天津";
                break;
            case 45:
                time = "太阳发出的光线到达木星";
                break;
            case 60:
                time = "优秀运动员能完成半程马拉松（21.0975公里）";
                break;
            case 75:
                time = "F1赛车能从北京开到济南";
                break;
            case 90:
                time = "SpaceX火箭能绕地球赤道飞行一周";
                break;
        }
        return time;
    }


    /**
     * Strips all whitespace before parsing, including inside string values, so "a b" comes out as
     * "ab". If parsing fails, the original text is returned unchanged.
     */
    public static String jsonFormatter(String text) {
        String message = replaceBlank(text);
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(message);
            text = gson.toJson(je);
        } catch (Exception e) {
        }
        return text;
    }


    public static String replaceBlank(String text) {
        String dest = "";
        if (text != null) {
            // The pattern also matches empty text, but replacing those zero-width matches changes
            // nothing, so the net effect is that every whitespace character is removed.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(text);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * Percent-encodes the text as UTF-8, turning spaces into '+'. Null or empty input is returned
     * as it is.
     */
    public static String toUtf8(String text) {
        String result = null;
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        try {
            result = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;

    }


}
