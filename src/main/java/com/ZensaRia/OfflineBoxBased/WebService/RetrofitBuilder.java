/*
 * Builds a Retrofit client with Gson conversion and 60-second read and connect timeouts. Each call
 * makes a new OkHttpClient and Retrofit and overwrites the static field, so nothing is reused
 * between requests.
 */
package com.ZensaRia.OfflineBoxBased.WebService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder  {

    private static Retrofit retrofit;

    public static Retrofit getClientCyrus() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://payments.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }


}
