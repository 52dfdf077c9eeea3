package com.calvofen.tomatotime.http;

import android.os.Handler;
import android.os.Looper;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.utils.CommonUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit NetApi; every request carries the saved token (TokenHeaderInterceptor).
 * The base URL is the setting R.string.api_base_url.
 */
public class OkHttpWrapper {
    /**
     * volatile so another thread cannot see a half-built instance through the unlocked check in
     * getInstance.
     */
    private static volatile OkHttpWrapper mInstance;
    private final NetApi mNetApi;

    private OkHttpWrapper() {
        // One client for every request, so all of them share its connections and carry the token
        // header.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenHeaderInterceptor())
                .build();
        mNetApi = new Retrofit.Builder()
                .baseUrl(CommonUtil.getApplication().getString(R.string.api_base_url))
                .client(client)
                // Replies on the main thread, as Retrofit does on a device (under Robolectric it takes the JVM for a server).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetApi.class);
    }

    public static OkHttpWrapper getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (mInstance == null) {
            synchronized (OkHttpWrapper.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpWrapper();
                }
            }
        }
        return mInstance;
    }

    public NetApi getNetApiInstance() {
        return mNetApi;
    }
}
