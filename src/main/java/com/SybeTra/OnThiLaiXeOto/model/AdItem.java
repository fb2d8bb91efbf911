/*
 * Holds one server ad setting, read by Gson from the JSON field "idquangcao".
 */
package com.SybeTra.OnThiLaiXeOto.model;

public class AdItem {
    @com.google.gson.annotations.SerializedName("idquangcao")
    @com.google.gson.annotations.Expose
    private String adId;

    public String getAdId() {
        return adId;
    }
}
