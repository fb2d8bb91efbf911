/*
 * Shows a grid of fifteen numbered sets; tapping one gathers that set's questions from the
 * database and opens the slide-through exam screen with them. onCreate builds the ad banner (when
 * ad items exist), the grid labels, the repository and the click listener. The listener maps a
 * grid position to a fixed array of question ids and passes it to loadQuestions. loadQuestions
 * runs one query per id and launches the exam screen only from the interstitial's close callback.
 * The shared intent and questions fields carry the latest tap's data into that callback.
 */
package com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.SybeTra.OnThiLaiXeOto.OnThiSplashScreenOnThi;
import com.SybeTra.OnThiLaiXeOto.R;
import com.SybeTra.OnThiLaiXeOto.utils.AdManager;
import com.SybeTra.OnThiLaiXeOto.model.Answer;
import com.SybeTra.OnThiLaiXeOto.adapter.NumberGridAdapter;
import com.SybeTra.OnThiLaiXeOto.database.QuestionRepository;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

@SuppressLint("Registered")
public class OnThiActivityBo15DeOto extends AppCompatActivity{
    NumberGridAdapter numberAdapter;
    QuestionRepository database;
    /**
     * Created once in onCreate and reused for every tap, so each tap's putExtra calls overwrite
     * the extras of the tap before it.
     */
    Intent intent;
    /**
     * Holds the id array of the most recently tapped set; replaced on every tap.
     */
    int[] questionIds;
    /**
     * Rebuilt from empty by every loadQuestions call, so it never mixes questions from two sets.
     */
    ArrayList<Answer> questions;
    /**
     * Grid labels "1" to "15"; a label's index is the position the click listener switches on.
     */
    ArrayList<String> numbers = new ArrayList<>();
    GridView gridView;

    /**
     * Queries the repository once per id in the given order and appends whatever each query
     * returns. The final list therefore follows the array's order, with each id's rows placed
     * where that id sits.
     */
    private void loadQuestions(int[] questionIds) {
        // Collect the questions of the chosen set, one query per id
        questions = new ArrayList<>();
        for (int i=0;i<questionIds.length;i++)
        {
            // The id is concatenated into an IN clause holding one value. For case 0 the first
            // query is "... in(5)", then "... in(6)", and so on through all 30 ids.
            ArrayList<Answer> found = database.queryQuestions("SELECT * FROM QUESTION where id_question in("+questionIds[i]+")");
            // A null result is skipped, because ArrayList.addAll(null) would throw a
            // NullPointerException.
            if (found != null) {
                questions.addAll(found);
            }
        }
        // Navigation happens only inside onAdClosed. The exam screen opens only when this callback
        // runs, not directly after the queries finish.
        AdManager.getInstance().showInterstitial(
                new AdManager.Callback() {
                    @Override
                    public void onAdClosed() {
                        // The exam screen reads this key only when the "check" extra equals 15.
                        // The two puts must stay together, or it will fall back to random
                        // questions.
                        intent.putExtra("mangbode15", questions);
                        intent.putExtra("check", 15);
                        startActivity(intent);
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hoclaixe_activity_bo15cauhoi);
        // The banner is built only when ad items were loaded. Entries 0 and 1 are read below, so
        // this block relies on at least two items.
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
            // The container is made visible only from this listener callback, not when the view is
            // added.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }
             });
        }
        // Targets the exam screen; the extras are filled in later by loadQuestions.
        intent = new Intent(getApplicationContext(),OnThiActivityScreenSlideOto.class);
        gridView = (GridView) findViewById(R.id.gvbode15cau);
        numbers.add("1");numbers.add("2");numbers.add("3");
        numbers.add("4");numbers.add("5");numbers.add("6");
        numbers.add("7");numbers.add("8");numbers.add("9");
        numbers.add("10");numbers.add("11");numbers.add("12");
        numbers.add("13");numbers.add("14");numbers.add("15");
        // Created before the click listener is installed, so loadQuestions always has a repository
        // to query.
        database = new QuestionRepository(this);
        numberAdapter = new NumberGridAdapter(this,numbers);
        gridView.setAdapter(numberAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 14 match the fifteen labels. Each case sets 30 ids and calls
                // loadQuestions, and any other position does nothing.
                switch (position)
                {
                    case 0:
                        // Example: tapping label "1" gives position 0. Its 30 ids are queried one
                        // by one, and the resulting list is sent with check = 15.
                        questionIds = new int[]{5,6,145,149,151,170,200,218,219,220,235,
                                24,25,32,17,33,34,349,350,351,352,353,354,355,445,446,447,448,449,450};
                        loadQuestions(questionIds);
                        break;
                    case 1:
                        questionIds = new int[]{2,4,124,125,126,127,128,129,130,144,175,199,215,216,217,234,
                                9,342,343,344,345,346,347,348,439,440,441,442,443,444};
                        loadQuestions(questionIds);
                        break;
                    case 2:
                        questionIds = new int[]{1,28,117,118,119,120,121,122,123,143,148,174,198,212,213,214,233,
                                335,336,337,338,339,340,341,433,434,435,436,437,438};
                        loadQuestions(questionIds);
                        break;
                    case 3:
                        questionIds = new int[]{26,27,110,111,112,113,114,115,116,142,146,173,197,209,210,211,232,
                                328,329,330,331,332,333,334,427,428,429,430,431,432};
                        loadQuestions(questionIds);
                        break;
                    case 4:
                        questionIds = new int[]{21,22,23,103,104,105,106,107,108,109,141,172,195,206,207,208,231,
                                321,322,323,324,325,326,327,421,422,423,424,425,426};
                        loadQuestions(questionIds);
                        break;
                    case 5:
                        questionIds = new int[]{20,96,97,98,99,100,101,102,140,159,160,171,193,203,204,205,230,
                                314,315,316,317,318,319,320,415,416,417,418,419,420};
                        loadQuestions(questionIds);
                        break;
                    case 6:
                        questionIds = new int[]{18,89,90,91,92,93,94,95,139,157,158,169,194,201,202,229,255,
                                307,308,309,310,311,312,313,409,410,411,412,413,414};
                        loadQuestions(questionIds);
                        break;
                    case 7:
                        questionIds = new int[]{15,82,83,84,85,86,87,88,138,155,156,168,193,228,252,253,254,
                                300,301,302,303,304,305,306,403,404,405,406,407,408};
                        loadQuestions(questionIds);
                        break;
                    case 8:
                        questionIds = new int[]{14,75,76,77,78,79,80,81,137,153,154,167,192,227,249,250,251,
                                293,294,295,296,297,298,299,397,398,399,400,401,402};
                        loadQuestions(questionIds);
                        break;
                    case 9:
                        questionIds = new int[]{13,68,69,70,71,72,73,74,136,150,152,166,191,226,246,247,248,
                                286,287,288,289,290,291,292,391,392,393,394,395,396};
                        loadQuestions(questionIds);
                        break;
                    case 10:
                        questionIds = new int[]{12,53,61,62,63,64,65,66,67,131,135,147,165,189,221,244,245,
                                280,281,282,283,284,285,384,385,386,387,388,389,390};
                        loadQuestions(questionIds);
                        break;
                    case 11:
                        questionIds = new int[]{3,11,52,54,55,56,57,58,59,60,134,164,185,189,224,242,243,
                                274,275,276,277,278,279,377,378,379,380,381,382,383};
                        loadQuestions(questionIds);
                        break;
                    case 12:
                        questionIds = new int[]{10,45,46,47,48,49,50,51,133,161,182,183,184,188,221,240,241,
                                268,269,270,271,272,273,370,371,372,373,374,375,376};
                        loadQuestions(questionIds);
                        break;
                    case 13:
                        questionIds = new int[]{8,39,40,57,41,42,43,44,132,162,179,180,181,187,222,238,239,
                                262,263,264,265,266,267,363,364,365,366,367,368,369};
                        loadQuestions(questionIds);
                        break;
                    case 14:
                        questionIds = new int[]{7,29,30,31,35,36,37,38,161,176,177,178,186,221,236,237,18,
                                256,257,258,259,260,261,356,357,358,359,360,361,362};
                        loadQuestions(questionIds);
                        break;
                }
            }
        });
    }
}
