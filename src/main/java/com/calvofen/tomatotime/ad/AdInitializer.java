package com.calvofen.tomatotime.ad;

import android.content.Context;

import com.calledex.openad.AdConfig;
import com.calledex.openad.AdSdk;
import com.calvofen.tomatotime.R;

/**
 * Starts the ad mediation: the platforms' app ids (placeholders until real ones are issued) and
 * the URL of the scenes' strategies, on the API's server.
 */
public class AdInitializer {

    public static void initAds(Context context) {
        // Uses the application context, so the SDK holds no activity.
        final Context appContext = context.getApplicationContext();
        AdConfig adConfig = new AdConfig.Builder()
                .setAppName(appContext.getString(R.string.app_name))
                .setToutiaoAppId("YOUR_TT_APP_ID")
                .setGdtAppId("YOUR_GDT_APP_ID")
                .setTag("tomato")
                .setEventListener(() -> appContext.getString(R.string.api_base_url) + "ad/strategies")
                .build();
        // These two ids are set on the built config, not through the builder.
        adConfig.setBaiduAppId("YOUR_BD_APP_ID");
        adConfig.setKsAppId("YOUR_KS_APP_ID");
        AdSdk.init(appContext, adConfig);
    }
}
