package com.calvofen.tomatotime;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.presenter.LoginPresenter;
import com.calvofen.tomatotime.utils.SPUtil;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The backend stand-in, started in-process on the port the app's api_base_url names. */
public final class TestServer {
    private static StubServer server;

    /** Waits (up to 2 min) while another test run on this machine holds the port. */
    public static StubServer start() {
        // Stops any earlier server first, so a repeated start in the same JVM never meets its own
        // old socket on the port.
        stop();
        long end = System.currentTimeMillis() + 120_000;
        while (server == null) {
            try {
                server = StubServer.start(StubServer.DEFAULT_PORT);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError(e);
                }
                sleep(200);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Also ends Glide's loads, so no picture of this test arrives in the next one's views. */
    public static void stop() {
        Glide.tearDown();
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Idles the main looper (where Retrofit calls back) until the condition holds, at most ~30 s (a loaded machine is slow). */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                // Returns false instead of throwing, so callers that need the condition wrap this
                // in assertTrue.
                return false;
            }
            // A short pause lets the server thread answer between idles without spinning.
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs a user in through the app's LoginPresenter (WeChat code "test-wechat-code", the same
     * user for every call while the server runs); returns once the user info step has ended.
     */
    public static User login(Context context) {
        SPUtil.setValue("wechat_oauth_code", "test-wechat-code");
        // Removed first, so its reappearance marks the end of this login and not of an earlier
        // one.
        SPUtil.remove("last_reset_time");
        new LoginPresenter(context).requestOpenId();
        if (!idleUntil(() -> SPUtil.contains("last_reset_time"))) {
            throw new AssertionError("login did not finish");
        }
        return UserManager.getInstance().getUser();
    }
}
