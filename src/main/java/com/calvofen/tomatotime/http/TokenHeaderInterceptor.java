/*
 * Adds the saved token as a "token" header to each outgoing OkHttp request; when no token is
 * saved, the request goes out unchanged.
 */
package com.calvofen.tomatotime.http;

import android.text.TextUtils;

import com.calvofen.tomatotime.utils.SPUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = SPUtil.getValue("token");
        Request request;
        if (TextUtils.isEmpty(token)) {
            request = chain.request();
        } else {
            // header() replaces any existing token header rather than adding a second one.
            request = chain.request().newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
