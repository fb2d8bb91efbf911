/*
 * Declares the GET request to the PHP endpoint that returns the ad settings as a list of AdItem.
 */
package com.SybeTra.OnThiLaiXeOto.utils;

import retrofit2.Call;
import retrofit2.http.GET;

import com.SybeTra.OnThiLaiXeOto.model.AdItem;

import java.util.List;

public interface QuestionApi {
    @GET("BG_OnThiLaiXeOTo.php")
    Call<List<AdItem>> getAdItems();
}
