package com.calvofen.tomatotime.network;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

/**
 * 下载工具类
 */
public class HttpHelper
{

    /**
     * 获取URL对应的下载任务（不存在则新建并保存），注册回调，未在下载时启动任务
     *
     * @param url      下载URL，同时作为任务tag
     * @param callBack 回调
     * @return 下载任务
     */
    public static DownloadTask fetch(String url, DownloadListener callBack)
    {
        DownloadTask request;
        // The URL is the task tag, so a repeat call for the same URL reuses the saved task instead
        // of creating a duplicate.
        if (OkDownload.getInstance().hasTask(url))
        {
            request = OkDownload.getInstance().getTask(url);
        } else
        {
            request = OkDownload.request(url, OkGo.get(url));
            request.save();
        }

        request.register(callBack);

        int status = request.progress.status;

        // Because of the status != LOADING check, only NONE, PAUSE, ERROR and FINISH start the task;
        // any other status, LOADING included, is left as it is.
        if (status == Progress.NONE || status != Progress.LOADING && (status == Progress.PAUSE || status == Progress.ERROR || status == Progress.FINISH))
        {
            request.start();
        }

        return request;
    }
}
