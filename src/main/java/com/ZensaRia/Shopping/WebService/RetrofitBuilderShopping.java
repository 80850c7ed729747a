/*
 * Builds the Retrofit client that every request in CallApiService uses. It sets 60-second connect
 * and read timeouts and uses Gson to turn JSON bodies into the response beans.
 */
package com.ZensaRia.Shopping.WebService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilderShopping {
    private static Retrofit retrofit;

    private static final String CurysRechargeURL = "https://topup-service.example";

    public static Retrofit getClientCyrus() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();
        // The base URL ends in a slash, which Retrofit requires so that relative endpoint paths
        // resolve beneath it.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop-backend.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
