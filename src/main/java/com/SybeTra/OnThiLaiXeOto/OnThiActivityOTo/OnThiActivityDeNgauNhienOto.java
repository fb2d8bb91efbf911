/*
 * Shows the start screen for a random exam, with an optional banner ad. Its single button opens
 * the exam screen without extras, so that screen falls back to loading a random question set from
 * its repository.
 */
package com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.SybeTra.OnThiLaiXeOto.OnThiSplashScreenOnThi;
import com.SybeTra.OnThiLaiXeOto.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class OnThiActivityDeNgauNhienOto extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hoclaixe_activity_dengaunhien);
        // Same banner setup as the other screens: it runs only when ad items exist and reads
        // entries 0 and 1.
        if (OnThiSplashScreenOnThi.adItems.size()!=0)
        {
            final LinearLayout adContainer = (LinearLayout) findViewById(R.id.layoutquangcaomain);
            MobileAds.initialize(getApplicationContext(), OnThiSplashScreenOnThi.adItems.get(0).getAdId());
            final AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(OnThiSplashScreenOnThi.adItems.get(1).getAdId());
            mAdView.setAdSize(AdSize.BANNER);
            adContainer.addView(mAdView);
            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        }
        ImageView imbBatDauThi = (ImageView) findViewById(R.id.btnbatdauthi);
        imbBatDauThi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "check" or "test" extra is set. The exam screen therefore reads its defaults
                // (1 and 0) and calls getRandomExamQuestions.
                Intent intent = new Intent(getApplicationContext(),OnThiActivityScreenSlideOto.class);
                startActivity(intent);
            }
        });
    }
}
