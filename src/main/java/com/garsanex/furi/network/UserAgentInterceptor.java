/*
 * OkHttp interceptor that puts one fixed User-Agent header, built once from its constructor
 * arguments, on every request that passes through it.
 */
package com.garsanex.furi.network;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    private String userAgent;

    public UserAgentInterceptor(String appName, String appVersion, String deviceName) {
        // For example, app A, version 2.1 and device D on SDK 29 give A/2.1(D) Android/29.
        this.userAgent = String.format("%s/%s(%s) %s/%s", appName, appVersion, deviceName,
                "Android", Build.VERSION.SDK_INT);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request.Builder builder = chain.request().newBuilder();
        builder.header("User-Agent", userAgent);
        return chain.proceed(builder.build());
    }
}
