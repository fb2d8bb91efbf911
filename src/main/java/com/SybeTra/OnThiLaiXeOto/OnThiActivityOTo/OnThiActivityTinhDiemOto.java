/*
 * Shows a finished test's score: onCreate optionally adds a banner ad, reads the answer list from
 * the launching Intent, tallies it with countResults and shows the counts with a pass or fail
 * message and sound. The MediaPlayer created in onCreate is stopped on Back and in onStop and
 * released in onDestroy, so those callbacks rely on onCreate having assigned it. Both buttons send
 * the list back to OnThiActivityScreenSlideOto, wiped for a new attempt or kept for review.
 */
package com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SybeTra.OnThiLaiXeOto.OnThiSplashScreenOnThi;
import com.SybeTra.OnThiLaiXeOto.R;
import com.SybeTra.OnThiLaiXeOto.model.Answer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class OnThiActivityTinhDiemOto extends AppCompatActivity {

    ArrayList<Answer> answers = new ArrayList<>();
    int unansweredCount = 0;
    int correctCount = 0;
    int wrongCount = 0;

    MediaPlayer player;

    Button saveButton, againButton;
    TextView trueView, totalView, notAnsView, falseView;

    /**
     * Resets every user answer to the empty string, which countResults counts as unanswered; the
     * againButton handler calls it before reusing the list.
     */
    public void clearAnswers() {
        for (int i = 0; i < answers.size(); i++) {
            answers.get(i).setUserAnswer("");
        }
    }

    // Converts the chosen letters to option numbers and compares them with the correct answer
    public void countResults() {
        for (int i = 0; i < answers.size(); i++) {
            String thisAnswer = answers.get(i).getUserAnswer()
                    .replace("A", "1")
                    .replace("B", "2")
                    .replace("C", "3")
                    .replace("D", "4");
            // With commas stripped both sides become digit strings: a user answer "AC" turns into
            // "13" and a correct answer "1,3" into "13", so they match.
            String correctAns = answers.get(i).getCorrectAnswer().replace(",", "");
            // The check uses the unconverted user answer, and an empty one is counted neither
            // right nor wrong.
            if (answers.get(i).getUserAnswer().equals("")) {
                unansweredCount++;
            } else {
                if (thisAnswer.equals(correctAns)) {
                    correctCount++;
                } else {
                    wrongCount++;
                }
            }
        }
    }

    public void bindViews() {

        falseView = findViewById(R.id.tvFalse);
        trueView = findViewById(R.id.tvTrue);
        notAnsView = findViewById(R.id.tvNotAns);
        totalView = findViewById(R.id.tvTotalPoint);
        againButton = findViewById(R.id.btnAgain);
        saveButton = findViewById(R.id.btnSaveScore);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        player.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hoclaixe_activity_tinh_diem);
        // The banner is built only when the splash screen's adItems list is non-empty; entry 0
        // gives the id for MobileAds.initialize and entry 1 the ad unit id, and the container is
        // shown only after an ad loads.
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

        // The cast assumes an ArrayList of Answer was stored as a Serializable extra under
        // "mangcauhoi".
        answers = (ArrayList<Answer>) getIntent().getExtras().getSerializable("mangcauhoi");

        bindViews();
        countResults();

        notAnsView.setText(unansweredCount + " Câu");
        falseView.setText(wrongCount + " Câu");
        trueView.setText(correctCount + " Câu");

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.thilaixe_scale);
        totalView.startAnimation(animation);

        // Only the correct count decides: 26 gives the pass text and sound, 25 the fail text and
        // sound, however many were wrong or unanswered.
        if (correctCount >= 26) {
            player = MediaPlayer.create(this, R.raw.amthanhdung);
            player.start();
            player.setVolume(0.2f, 0.2f);
            totalView.setText("Chúc mừng\nBạn Đã Đỗ");
        } else {
            player = MediaPlayer.create(this, R.raw.amthanhsai);
            player.start();
            player.setVolume(0.2f, 0.2f);
            totalView.setText("Rất tiếc\nBạn Đã Trượt");
        }

        // The answers are cleared first, so the list goes back as a fresh attempt under
        // "mangbode15" with check 15.
        againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearAnswers();
                Intent intent = new Intent(OnThiActivityTinhDiemOto.this, OnThiActivityScreenSlideOto.class);
                intent.putExtra("mangbode15", answers);
                intent.putExtra("check", 15);
                startActivity(intent);
                finish();
            }
        });

        // Keeps the user's answers and sends them under "arr_Ques" with test 1; in both handlers
        // finish() closes this screen so Back does not return to it.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OnThiActivityTinhDiemOto.this, OnThiActivityScreenSlideOto.class);
                intent.putExtra("arr_Ques", answers);
                intent.putExtra("test", 1);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void onStop() {
        // Only stops playback here; the player is released in onDestroy and not used after that.
        player.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
