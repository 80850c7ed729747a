/*
 * Builds a Retrofit client for a separate base URL, with Gson conversion and 60-second connect and
 * read timeouts.
 */
package com.ZensaRia.WebService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilderCyrus {

    private static final String CurysRechargeURL = "https://partner-api.example";

    private static Retrofit retrofit;

    /**
     * Each call creates a new OkHttpClient and Retrofit and overwrites the static field, so
     * nothing is cached between calls.
     */
    public static Retrofit getClientCyrus() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                readTimeout(60, TimeUnit.SECONDS).
                connectTimeout(60, TimeUnit.SECONDS).
                build();
        retrofit = new Retrofit.Builder().
                baseUrl(CurysRechargeURL).
                client(okHttpClient).
                addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

}
