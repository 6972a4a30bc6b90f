// Stand-in for parkingwang's okhttp3-loginterceptor (com.parkingwang.okhttp3.LogInterceptor.LogInterceptor), not
// the real library: a small working replacement written from the app's calls. Hands on to okhttp's
// HttpLoggingInterceptor (level BODY), logging through android.util.Log.
package com.parkingwang.okhttp3.LogInterceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LogInterceptor implements Interceptor {

    private final HttpLoggingInterceptor logging =
            new HttpLoggingInterceptor(message -> Log.d("LogInterceptor", message)).setLevel(HttpLoggingInterceptor.Level.BODY);

    @Override
    public Response intercept(Chain chain) throws IOException {
        return logging.intercept(chain);
    }
}
