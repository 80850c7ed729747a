/*
 * Builds a Retrofit client with 60-second connect and read timeouts and Gson JSON conversion;
 * every call constructs a fresh client, stores it in the static field and returns it.
 */
package com.ZensaRia.Hotel.WebService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilderHotel {

    /**
     * Overwritten on every getClientCyrus call, so it only holds the latest client.
     */
    private static Retrofit retrofit;

    public static Retrofit getClientCyrus() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://travelbooking.example")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

}
