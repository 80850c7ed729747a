/*
 * Each call to getClient builds a new OkHttpClient with 60-second connect and read timeouts, and a
 * new Gson-converting Retrofit on AppController.domainName_base_retrofit. The static field is
 * overwritten on every call and holds the latest instance. Service paths that start with "/"
 * resolve against the host of this base URL.
 */
package com.ZensaRia.BusNew;

import com.ZensaRia.Controller.AppController;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the new bus API (AppController.SERVER_URL_BusNew on the main backend).
 */
public class RetrofitBuilder {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(AppController.domainName_base_retrofit)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
