package com.calvofen.tomatotime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvofen.tomatotime.activity.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a launcher would, with the stand-in server, under Robolectric: prints the
 * activity on screen with its view tree and writes target/screen.png. Not a test (surefire's
 * default includes leave it out); run it with `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Up before the app is created, so its start-up fetches (remote settings) reach it. */
    @BeforeClass
    public static void startServer() {
        // Started before the app is created so its start-up fetches reach this server.
        TestServer.start();
    }

    @Test
    public void start() throws Exception {
        // The server is stopped even if launch, drawing or writing fails.
        try {
            Activity activity = launch();
            System.out.println("On screen: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            print(root, "");
            // Native graphics let draw produce real pixels. The 360x640 dp screen at xhdpi (2 px
            // per dp) gives about 720x1280.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            TestServer.stop();
        }
    }

    /**
     * Starts the LAUNCHER activity and every activity it starts in turn, letting the welcome screen
     * pass (the agreement accepted as a user would); returns the activity left on top.
     */
    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity is kept as home. Later intents for its class bring it back instead
        // of building another.
        Activity home = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity top = home;
        Intent next;
        // Follows each started activity in turn until none is pending.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(home.getClass().getName())) {
                // HomeActivity is singleTask: the running one comes to the front.
                top = home;
                continue;
            }
            top = start(next);
            if (top instanceof WelcomeActivity) {
                AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
                if (agreement != null && agreement.isShowing()) {
                    agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
                // Lets 3 s of main-looper time pass so the welcome screen's delayed steps run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // with "ad_switch" on, the splash ad loads in the background before the welcome screen ends
                TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            }
        }
        return top;
    }

    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idles so work posted during start-up runs before the next intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // Skips invisible and gone views together with their subtrees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up by name.
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Ids with no resource entry give an empty name instead of an exception.
     */
    private static String safeName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
