/*
 * Registers two Logger adapters, a logcat one with a pretty format and a disk one writing CSV
 * lines. Each overrides isLoggable to return false, so messages passed to Logger after initLog are
 * dropped by both.
 */
package com.calvofen.tomatotime.utils;

import androidx.annotation.Nullable;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * @Description: 日志工具类
 */
public class LogUtil {
    /**
     * 初始化日志配置
     */
    public static void initLog() {
        // The tag "TomatoTime" is shared by both adapters below.
        PrettyFormatStrategy.Builder logBuilder = PrettyFormatStrategy.newBuilder();
        logBuilder.showThreadInfo(false);
        // With a method count of zero no call-stack lines are printed around the message.
        logBuilder.methodCount(0);
        logBuilder.methodOffset(7);
        logBuilder.tag("TomatoTime");
        PrettyFormatStrategy logConfig = logBuilder.build();

        // Returning false for every priority and tag makes this adapter skip all output.
        Logger.addLogAdapter(new AndroidLogAdapter(logConfig) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }

        });

        CsvFormatStrategy.Builder formatBuilder = CsvFormatStrategy.newBuilder();
        formatBuilder.tag("TomatoTime");
        CsvFormatStrategy formatter = formatBuilder.build();
        // This disk adapter also rejects every priority and tag, so nothing is written to a file.
        Logger.addLogAdapter(new DiskLogAdapter(formatter) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }
        });

    }
}
