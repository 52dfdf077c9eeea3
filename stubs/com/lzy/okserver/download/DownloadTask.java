// Stand-in for OkServer's DownloadTask (com.lzy.okserver, not served): downloads the URL for real over OkHttp on a worker thread into the cache's download folder, calling the listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    public final Progress progress = new Progress();
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(String tag, GetRequest<?> request) {
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    /** The real one stores the task in its database; here the tasks live in OkDownload. */
    public DownloadTask save() {
        return this;
    }

    /** One listener per tag: a later one with the same tag replaces the earlier. */
    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        progress.status = Progress.WAITING;
        OkDownload.getInstance().getExecutor().execute(this::download);
    }

    private void download() {
        // Files go under the cache directory, named after the URL's last segment, where OkServer
        // defaults to a download folder on external storage and lets the folder and file name be
        // set.
        File folder = new File(OkGo.getInstance().getContext().getCacheDir(), "download");
        folder.mkdirs();
        String name = progress.url.substring(progress.url.lastIndexOf('/') + 1);
        File file = new File(folder, name.isEmpty() ? "download" : name);
        progress.filePath = file.getAbsolutePath();
        progress.fraction = 0;
        progress.currentSize = 0;
        progress.status = Progress.LOADING;
        post(l -> l.onStart(progress));
        Request request = new Request.Builder().url(progress.url).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            progress.totalSize = body.contentLength();
            long lastPost = 0;
            // The file is written from its start on every run, where OkServer resumes a paused
            // download from its saved size with a Range request.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    progress.currentSize += len;
                    if (progress.totalSize > 0) {
                        progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    }
                    if (SystemClock.uptimeMillis() - lastPost > 300) {
                        lastPost = SystemClock.uptimeMillis();
                        post(l -> l.onProgress(progress));
                    }
                }
            }
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            post(l -> l.onFinish(file, progress));
        } catch (Exception e) {
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(l -> l.onError(progress));
        }
    }

    private interface Call {
        void on(DownloadListener listener);
    }

    private void post(Call call) {
        mainHandler.post(() -> {
            List<DownloadListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners.values());
            }
            for (DownloadListener listener : copy) {
                call.on(listener);
            }
        });
    }
}
