// Shared part of the ad SDK stand-ins (Pangle, Kuaishou, Baidu, GDT): the placeholder ad they serve.
package adstub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A plain placeholder ad: a blank view, and the SDK's callbacks called one after another on the
 * main thread, as an SDK calls back after a load or a show.
 */
public final class PlaceholderAd {

    private PlaceholderAd() {
    }

    /**
     * The ad's creative: a blank view.
     */
    public static View view(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    /**
     * Calls the steps in order, each in its own turn of the main loop.
     */
    public static void post(Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            handler.post(step);
        }
    }

    /**
     * Shows a full-screen placeholder over the activity while the steps run; the last step (the
     * close) runs once it is taken away again.
     */
    public static void show(Context context, Runnable... steps) {
        final ViewGroup content = context instanceof Activity
                ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : null;
        final View view = view(context);
        if (content != null) {
            content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        final Runnable close = steps[steps.length - 1];
        steps[steps.length - 1] = new Runnable() {
            @Override
            public void run() {
                if (content != null) {
                    content.removeView(view);
                }
                close.run();
            }
        };
        post(steps);
    }
}
