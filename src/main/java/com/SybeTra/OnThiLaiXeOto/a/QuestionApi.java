package com.SybeTra.OnThiLaiXeOto.a;

import c.b.f;

import com.SybeTra.OnThiLaiXeOto.b.AdItem;

import java.util.List;

public interface QuestionApi {
    /**
     * Relative GET path, resolved against the base URL in ServiceFactory.
     */
    @f(a = "BG_OnThiLaiXeOTo.php")
    c.b_2<List<AdItem>> loadQuestions();
}
