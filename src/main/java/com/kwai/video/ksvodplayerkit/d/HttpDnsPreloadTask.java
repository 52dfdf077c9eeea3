/*
 * Preload task for a single media URL that prefers an HTTP-DNS resolved address. The constructor
 * builds a first task at once. createTask refreshes DNS and rebuilds the task when a record with a
 * URL exists, and getTask builds one again whenever task is null.
 */
package com.kwai.video.ksvodplayerkit.d;

import android.text.TextUtils;

import com.kwai.video.hodor.AbstractHodorPreloadTask;
import com.kwai.video.hodor.MediaPreloadPriorityTask;
import com.kwai.video.ksvodplayerkit.HttpDns.HttpDnsResolver;
import com.kwai.video.ksvodplayerkit.PlayerConfig;
import com.kwai.video.ksvodplayerkit.c.DeviceUtils;
import com.kwai.video.ksvodplayerkit.c.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class HttpDnsPreloadTask extends PreloadTask {

  public HttpDnsPreloadTask(String itemUrl, String sceneName, int priority) {
    List<String> urls = new ArrayList<>();
    urls.add(itemUrl);
    setupHttpDnsTask(urls, sceneName, priority);
  }

  /**
   * Starts from the original URL and the address that NetworkUtils.resolveHost gives for it. When
   * the resolver already has a record with a URL, both are replaced by the record's URL and
   * resolved IP. The task's host comes from whichever URL was chosen.
   */
  private void setupHttpDnsTask(List<String> urls, String sceneName, int priority) {
    dnsResolver = new HttpDnsResolver(urls);
    dnsConfigValue = PlayerConfig.getInstance().getDnsConfigValue();
    originUrl = urls.get(0);
    String address = NetworkUtils.resolveHost(originUrl);
    if (dnsResolver.getRecord() != null && !TextUtils.isEmpty(dnsResolver.getRecord().url)) {
      originUrl = dnsResolver.getRecord().url;
      address = dnsResolver.getResolvedIp();
    }
    this.priority = priority;
    this.sceneName = sceneName;
    task = MediaPreloadPriorityTask.newTaskWithHttpDns(originUrl, address,
        DeviceUtils.getHostFromUrl(originUrl));
  }

  /**
   * Uses the same give-up checks as the adaptive task; when they pass but the record has no URL,
   * the task built earlier is returned unchanged.
   */
  @Override
  protected AbstractHodorPreloadTask createTask() {
    dnsResolver.resolve(false);
    if (dnsResolver.getTtl() <= 0 || dnsResolver.isExpired()
        || retryCount.get() >= PlayerConfig.getInstance().getMaxPreloadCount()
        || !dnsResolver.isAvailable()) {
      return null;
    }
    if (dnsResolver.getRecord() != null && !TextUtils.isEmpty(dnsResolver.getRecord().url)) {
      originUrl = dnsResolver.getRecord().url;
      task = MediaPreloadPriorityTask.newTaskWithHttpDns(originUrl, dnsResolver.getResolvedIp(),
          DeviceUtils.getHostFromUrl(originUrl));
    }
    return task;
  }

  @Override
  protected AbstractHodorPreloadTask getTask() {
    // Falls back to NetworkUtils.resolveHost on originUrl when the resolver has no IP.
    if (task == null) {
      String ip = dnsResolver.getResolvedIp();
      if (ip == null) {
        ip = NetworkUtils.resolveHost(originUrl);
      }
      task = MediaPreloadPriorityTask.newTaskWithHttpDns(originUrl, ip, DeviceUtils.getHostFromUrl(originUrl));
    }
    return task;
  }
}
