/*
 * Lists the whole question bank for study in one scrolling list, with an optional banner ad set up
 * first in onCreate. Questions come from QuestionRepository into quizItems and are shown through
 * QuestionAdapter; a spinner of seven category names then jumps the list to the fixed row where
 * each category starts.
 */
package com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.SybeTra.OnThiLaiXeOto.OnThiSplashScreenOnThi;
import com.SybeTra.OnThiLaiXeOto.R;
import com.SybeTra.OnThiLaiXeOto.adapter.QuestionAdapter;
import com.SybeTra.OnThiLaiXeOto.database.QuestionRepository;
import com.SybeTra.OnThiLaiXeOto.model.Question;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class OnThiActiviyOnTapOto extends AppCompatActivity {

    /**
     * Filled by dbHelper.getQuestions() in onCreate before setupList builds the adapter from it.
     */
    ArrayList<Question> quizItems;
    ListView listView;
    QuestionRepository dbHelper;
    QuestionAdapter adapter;

    /**
     * Order matters: a name's index here is the position the spinner reports, which
     * CategorySelectedListener maps to a list row.
     */
    String[] categories = new String[]{
            "Khái Niệm Quy Tắc", "Nghiệp Vụ Vận Tải", "Văn Hoá Đạo Đức", "Kỹ Thuật Lái Xe",
            "Cấu Tạo Sửa Chữa", "Biển Báo", "Sa Hình"};

    /**
     * Must run after quizItems is loaded, since the adapter is built from that list.
     */
    private void setupList() {
        listView = (ListView) findViewById(R.id.lv450cau);
        adapter = new QuestionAdapter(getApplicationContext(), quizItems);
        listView.setAdapter(adapter);
    }

    // Scrolls the list to the first question of the selected category
    private class CategorySelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Each spinner position maps to a hard-coded starting row; for example, picking "Biển
            // Báo" (position 5) calls setSelection(255) to scroll to row 255. Positions outside 0
            // to 6 match no case and leave the list alone.
            switch (i) {
                case 0:
                    listView.setSelection(0);
                    break;
                case 1:
                    listView.setSelection(145);
                    break;
                case 2:
                    listView.setSelection(175);
                    break;
                case 3:
                    listView.setSelection(200);
                    break;
                case 4:
                    listView.setSelection(235);
                    break;
                case 5:
                    listView.setSelection(255);
                    break;
                case 6:
                    listView.setSelection(355);
                    break;
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hoclaixe_activiy_on_tap);
        if (OnThiSplashScreenOnThi.adItems.size() != 0) {
            final LinearLayout adLayout = findViewById(R.id.layoutquangcaomain);

            MobileAds.initialize(getApplicationContext(), OnThiSplashScreenOnThi.adItems.get(0).getAdId());
            final AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(OnThiSplashScreenOnThi.adItems.get(1).getAdId());
            mAdView.setAdSize(AdSize.BANNER);
            adLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        dbHelper = new QuestionRepository(getApplicationContext());
        quizItems = dbHelper.getQuestions();
        setupList();

        Spinner spinner = (Spinner) findViewById(R.id.spinner);

        // This local adapter holds the category names for the spinner and is separate from the
        // adapter field that backs the question list.
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, categories);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new CategorySelectedListener());
    }
}
