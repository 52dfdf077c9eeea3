// Stand-in for OkServer's OkDownload (com.lzy.okserver, not served): keeps the download tasks by tag and runs them on worker threads.
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> taskMap = new HashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public static synchronized DownloadTask request(String tag, GetRequest<?> request) {
        DownloadTask task = INSTANCE.taskMap.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request);
            INSTANCE.taskMap.put(tag, task);
        }
        return task;
    }

    public synchronized boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public synchronized DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
