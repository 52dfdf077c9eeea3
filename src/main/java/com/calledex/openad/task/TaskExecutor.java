/*
 * Runs background work on a shared cached thread pool and posts the outcome to the main thread.
 * The static execute wraps an AsyncTaskCallback: its execute runs on a pool thread, then either
 * onSuccess or onError is posted to the main looper, so either callback may touch views.
 */
package com.calledex.openad.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the mediation's background work on a small pool and hands results to the main looper.
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();
    /**
     * A cached pool creates threads on demand without an upper bound and reuses idle ones.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    public static <R, P> void execute(final AsyncTaskCallback<R, P> callback) {
        INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final R result = callback.execute();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Throwable throwable) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(throwable);
                        }
                    });
                }
            }
        });
    }
}
