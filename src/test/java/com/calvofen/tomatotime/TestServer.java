package com.calvofen.tomatotime;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The backend stand-in, started in-process on the port the app's api_base_url names. */
public final class TestServer {
    private static StubServer server;

    public static StubServer start() {
        stop();
        // Other worktrees' test runs on this machine may hold the port for a while: wait for it.
        for (long end = System.currentTimeMillis() + 180_000; server == null; ) {
            try {
                server = StubServer.start(StubServer.DEFAULT_PORT);
            } catch (IOException e) {
                if (!(e instanceof java.net.BindException) || System.currentTimeMillis() > end) {
                    throw new AssertionError(e);
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    throw new AssertionError(ie);
                }
            }
        }
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Idles the main looper (where Retrofit calls back) until the condition holds, at most ~5 s. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
