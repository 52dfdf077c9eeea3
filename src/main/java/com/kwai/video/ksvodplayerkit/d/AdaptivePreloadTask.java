/*
 * Preload task that builds a VodAdaptivePreloadPriorityTask from the HTTP-DNS resolved URL and a
 * device and network profile. initAdaptiveInit captures that profile. createTask refreshes DNS and
 * either gives up or builds a new task, and getTask builds one lazily from the last URL.
 */
package com.kwai.video.ksvodplayerkit.d;

import android.content.Context;

import com.kwai.video.hodor.AbstractHodorPreloadTask;
import com.kwai.video.hodor.VodAdaptivePreloadPriorityTask;
import com.kwai.video.ksvodplayerkit.PlayerConfig;
import com.kwai.video.ksvodplayerkit.b.UrlProcessor;
import com.kwai.video.ksvodplayerkit.c.DeviceUtils;
import com.kwai.video.ksvodplayerkit.c.NetworkUtils;

public class AdaptivePreloadTask extends PreloadTask {

  private String url;
  private VodAdaptivePreloadPriorityTask.VodAdaptiveInit adaptiveInit;

  /**
   * Returns null and builds nothing when the DNS TTL is not positive, the record has expired,
   * retries have reached the max preload count or the resolver is unavailable.
   */
  @Override
  protected AbstractHodorPreloadTask createTask() {
    dnsResolver.resolve(false);
    if (dnsResolver.getTtl() <= 0 || dnsResolver.isExpired()
        || retryCount.get() >= PlayerConfig.getInstance().getMaxPreloadCount()
        || !dnsResolver.isAvailable()) {
      return null;
    }
    url = UrlProcessor.process(dnsResolver.getUrl());
    task = new VodAdaptivePreloadPriorityTask(url, adaptiveInit);
    return task;
  }

  /**
   * Snapshots rate config, low-device flag, network type and screen size at call time; tasks built
   * later use this snapshot, which is null until this runs.
   */
  void initAdaptiveInit(Context context) {
    adaptiveInit = new VodAdaptivePreloadPriorityTask.VodAdaptiveInit();
    adaptiveInit.rateConfig = PlayerConfig.getInstance().getRateConfig();
    adaptiveInit.lowDevice = PlayerConfig.getInstance().isLowDevice();
    adaptiveInit.netType = NetworkUtils.getNetType(context);
    adaptiveInit.devResHeigh = DeviceUtils.getScreenHeight(context);
    adaptiveInit.devResWidth = DeviceUtils.getScreenWidth(context);
  }

  @Override
  protected AbstractHodorPreloadTask getTask() {
    if (task == null) {
      task = new VodAdaptivePreloadPriorityTask(url, adaptiveInit);
    }
    return task;
  }
}
