package com.calvofen.tomatotime.tomato;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calvofen.tomatotime.service.CountDownService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/** Hands the intents the app sent to CountDownService to one service, as the system would. */
final class CountDownDriver {
    private ServiceController<CountDownService> service;
    private int startId;

    CountDownService deliver() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(CountDownService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        return service.get();
    }

    static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
