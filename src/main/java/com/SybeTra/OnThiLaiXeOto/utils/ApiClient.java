/*
 * Builds a Retrofit client with 10-second connect, read and write timeouts, retry on connection
 * failure, HTTP/1.1 only, and a lenient Gson converter.
 */
package com.SybeTra.OnThiLaiXeOto.utils;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static Retrofit client;

    public static Retrofit createRetrofit(String baseUrl) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .build();

        // Lenient parsing lets Gson accept loosely formed JSON from the server.
        Gson gson = new GsonBuilder().setLenient().create();

        // Each call builds a new client and overwrites the static field with it.
        client = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return client;
    }

}
