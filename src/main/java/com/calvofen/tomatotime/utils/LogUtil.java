package com.calvofen.tomatotime.utils;

import androidx.annotation.Nullable;

import c.e.a.a_2;
import c.e.a.b_2;
import c.e.a.c_2;
import c.e.a.i;
import c.e.a.k;

/**
 * @Description: 日志工具类
 */
public class LogUtil {
    /**
     * 初始化日志配置
     */
    public static void initLog() {
        // Single-letter builder and config types are used as they stand; the tag "TomatoTime" is
        // shared by both adapters below.
        k.b_2 logBuilder = k.a();
        logBuilder.a(false);
        logBuilder.a(0);
        logBuilder.b(7);
        logBuilder.a("TomatoTime");
        k logConfig = logBuilder.a();

        i.a(new a_2(logConfig) {
            // Returning false for every priority and tag suppresses all output from this adapter
            // regardless of the config above.
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }

        });

        b_2.b_3 formatBuilder = b_2.a();
        formatBuilder.a("TomatoTime");
        b_2 formatter = formatBuilder.a();
        i.a(new c_2(formatter) {
            // Also always false, so this formatter-backed adapter never logs either.
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }
        });

    }
}
