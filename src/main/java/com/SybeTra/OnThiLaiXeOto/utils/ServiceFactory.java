/*
 * Creates the ad-settings API, using the base URL from the system property "adserver.baseUrl", or
 * the built-in default when it is unset.
 */
package com.SybeTra.OnThiLaiXeOto.utils;

public class ServiceFactory {
    private static String baseUrl = System.getProperty("adserver.baseUrl", "http://adserver.example/A_Data/ServerQuangCao/TK3/");

    public static QuestionApi createService() {
        // A new Retrofit client is built on every call.
        return ApiClient.createRetrofit(baseUrl).create(QuestionApi.class);
    }

}
