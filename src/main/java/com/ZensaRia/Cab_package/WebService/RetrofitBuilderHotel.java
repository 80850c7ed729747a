/*
 * Builds a new OkHttpClient and Retrofit on every getClientCyrus call, with 60-second read and
 * connect timeouts and Gson conversion, and overwrites the static field each time instead of
 * reusing it.
 */
package com.ZensaRia.Cab_package.WebService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilderHotel {
    private static Retrofit retrofit;

    public static Retrofit getClientCyrus() {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();
        // The base URL has no path, so the APIService paths, which start with "/", resolve from
        // the host root.
        retrofit = new Retrofit.Builder().baseUrl("https://cabs.example")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
