/*
 * Creates two Retrofit services from the same interface with the same OkHttp setup, one per base
 * address. Each lives in its own holder class. The JVM initializes a holder once, on the first
 * call to its getter, so creation is lazy and happens only once per service.
 */
package top.taltadex.app.jellyfishdoctor.api;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.parkingwang.okhttp3.LogInterceptor.LogInterceptor;
import com.preference.basic.retrofit.BaseApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Api extends BaseApi{
    @Override
    protected OkHttpClient setClient() {
        // Application interceptors run in the order added on the way out: logging, headers, cookie
        // capture. Responses pass back in reverse, so cookies are captured before logging sees the
        // response. Stetho is a network interceptor, closer to the wire. All three timeouts are 90
        // seconds.
        return  new OkHttpClient.Builder()
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new HeadersInterceptor())
                .addInterceptor(new ReceivedCookiesInterceptor())
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addNetworkInterceptor( new StethoInterceptor())
                .build();
    }

    private static class ApiHolder {
        private static Api api = new Api();
        private static final ApiService apiService = api.initRetrofit(ApiService.BASE_URL).create(ApiService.class);
    }

    public static ApiService getInstance() {
        return ApiHolder.apiService;
    }

    /**
     * A separate Api instance builds the service for the second base address, independent of the
     * first holder.
     */
    private static class ApiHolder114 {
        private static Api api = new Api();
        private static final ApiService apiService = api.initRetrofit(ApiService.BASE_URL_114).create(ApiService.class);
    }

    public static ApiService getInstance114() {
        return ApiHolder114.apiService;
    }
}
