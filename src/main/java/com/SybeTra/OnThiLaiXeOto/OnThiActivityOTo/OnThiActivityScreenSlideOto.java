/*
 * Runs a timed exam: questions are shown one per page in a ViewPager, with a 20-minute countdown
 * and a dialog for jumping between questions or finishing. onCreate picks the question list from
 * the intent (a review list, a set passed as "mangbode15", or random questions from the
 * repository), then builds the pager and starts the timer. Finishing through the dialog, or the
 * timer running out, sends the list to the scoring screen and closes this one. Every exit path
 * cancels the timer first. In review mode the timer is stopped at once and a score label, when
 * tapped, closes the screen. Destroying the screen cancels the timer too.
 */
package com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SybeTra.OnThiLaiXeOto.OnThiSplashScreenOnThi;
import com.SybeTra.OnThiLaiXeOto.R;
import com.SybeTra.OnThiLaiXeOto.utils.AdManager;
import com.SybeTra.OnThiLaiXeOto.model.Answer;
import com.SybeTra.OnThiLaiXeOto.model.PageTransformer;
import com.SybeTra.OnThiLaiXeOto.adapter.AnswerAdapter;
import com.SybeTra.OnThiLaiXeOto.database.QuestionRepository;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class OnThiActivityScreenSlideOto extends AppCompatActivity {
    /**
     * Shared with the pager fragments through getQuestions and sent whole to the scoring screen.
     */
    ArrayList<Answer> questions;
    TextView timerText;
    QuestionCountDownTimer timer;
    /**
     * testMode comes from the "test" extra and checkMode from "check". durationMinutes sets the
     * countdown length.
     */
    int testMode, checkMode, durationMinutes;
    private ViewPager viewPager;
    /**
     * Snapshot of questions.size() taken in onCreate; the pager's page count reads it.
     */
    private int pageCount;
    QuestionRepository database;
    TextView checkButton, scoreText;
    private TextView hintText;
    /**
     * 0 during the exam and 1 after enterReviewMode; passed to each page fragment as it is
     * created.
     */
    int reviewMode = 0;

    public ArrayList<Answer> getQuestions() {
        return questions;
    }

    /**
     * Builds a dialog whose grid lists every question through AnswerAdapter. Tapping a cell jumps
     * the pager to that index, and Finish moves on to scoring.
     */
    public void showCheckAnswerDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.hoclaixe_check_answer_dialog);
        AnswerAdapter adapter = new AnswerAdapter(questions, this);
        GridView gridView = (GridView) dialog.findViewById(R.id.gvLsQuestion);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions match pager indexes because both come from the same questions
                // list.
                viewPager.setCurrentItem(position);
                dialog.dismiss();
            }
        });
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancle);
        Button btnFinish = (Button) dialog.findViewById(R.id.btnFinish);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showInterstitial(
                        new AdManager.Callback() {
                            @Override
                            public void onAdClosed() {
                                // The timer is cancelled before leaving, so its onFinish cannot
                                // start the scoring screen a second time.
                                timer.cancel();
                                Intent intent = new Intent(OnThiActivityScreenSlideOto.this,OnThiActivityTinhDiemOto.class);
                                intent.putExtra("mangcauhoi",questions);
                                startActivity(intent);
                                dialog.dismiss();
                                finish();
                            }
                        }
                );
            }
        });
        dialog.show();
    }

    /**
     * Switches to review: resets to the first page, swaps the check button for the score label,
     * and stops the timer.
     */
    public void enterReviewMode() {
        reviewMode = 1;
        viewPager.setCurrentItem(0);
        checkButton.setVisibility(View.GONE);
        scoreText.setVisibility(View.VISIBLE);
        timer.cancel();
        scoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Not cancelable, so only the two buttons close it. "CÓ" cancels the timer before
        // finishing, so a running countdown cannot open the scoring screen after the user has
        // left.
        AlertDialog.Builder AD = new AlertDialog.Builder(this);
        AD.setCancelable(false);
        AD.setTitle("THÔNG BÁO");
        AD.setMessage("Bạn có chắc chắn muốn thoát ?");
        AD.setPositiveButton("CÓ",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timer.cancel();
                finish();
            }
        });
        AD.setNegativeButton("KHÔNG", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AD.show();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hoclaixe_activity_screen_slide);
        timerText = (TextView) findViewById(R.id.tvTimer);
        checkButton = (TextView) findViewById(R.id.tvKiemTra);
        scoreText = (TextView) findViewById(R.id.tvScore);
        hintText = (TextView) findViewById(R.id.meo1);
        hintText.setVisibility(View.VISIBLE);
        // The hint stays visible for 5000 ms after creation, then is hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hintText.setVisibility(View.INVISIBLE);
            }
        },5000);
        // Optional banner: it runs only when ad items exist, reads entries 0 and 1, and shows the
        // container only from the listener callback.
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
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCheckAnswerDialog();
            }
        });
        Intent intent = getIntent();
        // Defaults to 1 when absent. Only the value 15 selects the list passed as "mangbode15".
        checkMode = intent.getIntExtra("check",1);
        database = new QuestionRepository(this);
        testMode = intent.getIntExtra("test", 0);
        // Order of choice: "test" = 1 uses "arr_Ques"; otherwise check != 15 loads random
        // questions; otherwise "mangbode15" is used. For example, the random-exam screen sends no
        // extras, giving test 0 and check 1, so it gets random questions.
        questions = (testMode == 1) ? (ArrayList<Answer>) intent.getExtras().getSerializable("arr_Ques") :
                ((checkMode!=15)?database.getRandomExamQuestions():(ArrayList<Answer>) intent.getExtras().getSerializable("mangbode15"));
        assert questions != null;
        // Fixed here. Later changes to the list's size do not change the page count.
        pageCount = questions.size();
        viewPager = (ViewPager) findViewById(R.id.pager);
        QuestionPagerAdapter qpAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(qpAdapter);
        viewPager.setPageTransformer(true,new PageTransformer());
        //create timer
        durationMinutes = 20;
        // 20 × 60 × 1000 = 1,200,000 ms, ticking every 1000 ms.
        timer = new QuestionCountDownTimer(durationMinutes * 60 * 1000, 1000);
        timer.start();
        // The timer has already started, so review mode cancels it right after it starts.
        if (testMode == 1) {
            enterReviewMode();
        }
    }

    /**
     * Updates timerText every tick and moves to scoring when time runs out.
     */
    public class QuestionCountDownTimer extends CountDownTimer {
        QuestionCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onFinish() {
            timerText.setText("00:00");
            timer.cancel();
            Intent intent = new Intent(OnThiActivityScreenSlideOto.this,OnThiActivityTinhDiemOto.class);
            intent.putExtra("mangcauhoi",questions);
            startActivity(intent);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are the total seconds minus the whole minutes. For example, 754,300 ms gives
            // 12 minutes and 754 − 720 = 34 seconds, shown as "12:34".
            String time = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            timerText.setText(time);
        }
    }

    /**
     * Supplies one QuestionPageFragment per index, up to the pageCount snapshot.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {
        QuestionPagerAdapter(FragmentManager fm) {super(fm);}
        @Override
        public Fragment getItem(int position) {
            // Passes the reviewMode value current at creation time, so pages built after
            // enterReviewMode receive 1.
            return QuestionPageFragment.newInstance(position, reviewMode);
        }
        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
