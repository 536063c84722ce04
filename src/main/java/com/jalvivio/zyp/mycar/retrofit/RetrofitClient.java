/*
 * Builds Retrofit instances with Gson conversion and RxJava2 call adapters, all on one shared
 * OkHttpClient. Two cached instances, one for each getter, are each rebuilt whenever the
 * mycar.baseUrl system property differs from the url that instance was built with. The property is
 * read on every call and falls back to DEFAULT_BASE_URL.
 */
package com.jalvivio.zyp.mycar.retrofit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端。服务器地址取自系统属性 mycar.baseUrl
 */
public class RetrofitClient {

    public static final String DEFAULT_BASE_URL = "https://api.carshop.example/";

    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;
    private static Retrofit secondRetrofit;
    private static String retrofitBaseUrl;
    private static String secondBaseUrl;

    public static String getBaseUrl() {
        return System.getProperty("mycar.baseUrl", DEFAULT_BASE_URL);
    }

    /**
     * Returns the same instance as getRetrofit.
     */
    public static Retrofit getInstance() {
        return getRetrofit();
    }

    /**
     * Suppose the property changes from the default to another url: the next call builds a new
     * Retrofit, while references handed out earlier keep the old one.
     */
    public static synchronized Retrofit getRetrofit() {
        String baseUrl = getBaseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = build(baseUrl);
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    public static synchronized Retrofit getSecondRetrofit() {
        String baseUrl = getBaseUrl();
        if (secondRetrofit == null || !baseUrl.equals(secondBaseUrl)) {
            secondRetrofit = build(baseUrl);
            secondBaseUrl = baseUrl;
        }
        return secondRetrofit;
    }

    /**
     * Both callers are static synchronized methods that share the class lock, so this lazy
     * creation runs on one thread at a time and creates a single client that is reused.
     */
    private static Retrofit build(String baseUrl) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
