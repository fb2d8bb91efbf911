package com.SybeTra.OnThiLaiXeOto.a;

import a.x;
import a.y;

import c.m;

import com.google.a.f;
import com.google.a.g;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Builds the HTTP client and Retrofit instance used to reach the question/ad server.
 */
public class ApiClient {
    private static m client;

    public static m createRetrofit(String baseUrl) {

        // Three 10000 ms (10 s) timeouts. The protocol list is limited to HTTP/1.1.
        x okHttpClient = new x.a_2()
                .b(10000L, TimeUnit.MILLISECONDS)
                .c(10000L, TimeUnit.MILLISECONDS)
                .a(10000L, TimeUnit.MILLISECONDS)
                .a(true)
                .a(Arrays.asList(y.HTTP_1_1))
                .a();

        f gson = new g().a().b();

        // Each call builds a new instance and overwrites the static field. Only the returned value
        // is used.
        client = new m.a_2()
                .a(baseUrl)
                .a(okHttpClient)
                .a(c.a.a.a_2.a(gson))
                .a();
        return client;
    }

}
