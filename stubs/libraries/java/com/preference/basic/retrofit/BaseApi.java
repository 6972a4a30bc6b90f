package com.preference.basic.retrofit;

// Stand-in for BaseApi of the private base library com.preference.basic, not the real library:
// a small working replacement written from the app's calls. Builds Retrofit with the RxJava2 call
// adapter and the Gson converter on the subclass's client.

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApi {

    protected abstract OkHttpClient setClient();

    /**
     * The system property jellyfishdoctor.server, when set and non-empty, replaces baseUrl.
     */
    public Retrofit initRetrofit(String baseUrl) {
        String server = System.getProperty("jellyfishdoctor.server");
        return new Retrofit.Builder()
                .baseUrl(server == null || server.isEmpty() ? baseUrl : server)
                .client(setClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
