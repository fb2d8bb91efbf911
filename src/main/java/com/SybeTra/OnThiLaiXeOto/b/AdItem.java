package com.SybeTra.OnThiLaiXeOto.b;

/**
 * One server entry. Its meaning depends on its position in the returned list.
 */
public class AdItem {
    /**
     * The JSON key "idquangcao" maps to this field.
     */
    @com.google.a.a.c_2(a = "idquangcao")
    @com.google.a.a.a_2
    private String adId;

    public String getAdId() {
        return adId;
    }
}
