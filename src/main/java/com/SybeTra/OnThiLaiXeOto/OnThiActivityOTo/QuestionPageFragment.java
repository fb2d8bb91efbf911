/*
 * Shows one question of a paged test and records the user's picks. newInstance stores a page index
 * and a mode in the arguments; onCreate reads them and takes the question list from the hosting
 * OnThiActivityScreenSlideOto, onCreateView binds the views and, for a non-zero mode, locks the
 * options and shows the explanation and marked answers, and onActivityCreated fills in text and
 * image and attaches the check listeners. Each listener rewrites the current Answer's user answer
 * as a sorted string of checked letters, the form highlightAnswer and the result screen read.
 */
package com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.SybeTra.OnThiLaiXeOto.OnThiActivityMainOnThi;
import com.SybeTra.OnThiLaiXeOto.R;
import com.SybeTra.OnThiLaiXeOto.model.Answer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class QuestionPageFragment extends Fragment {
    /**
     * Index into questions for this page, set from the "page" argument in onCreate.
     */
    public int pageIndex;
    /**
     * Obtained from the host activity's getQuestions, so the listeners below write the user's
     * choices into the Answer objects that activity handed out.
     */
    ArrayList<Answer> questions;
    /**
     * Zero means the options accept input; any other value turns the page into a read-only review
     * in onCreateView.
     */
    int mode;
    TextView questionView;
    TextView numberView;
    CheckBox optionA, optionB, optionC, optionD;
    ImageView imageView;
    TextView explanationView;

    // Marks the correct options in red and re-checks the options the user chose
    private void highlightAnswer(String userAnswer, String correct) {
        // Correct answers are comma-separated option numbers, 1 to 4 for A to D; only single
        // numbers and the six two-number pairs listed here get a background, and any other string
        // matches no case.
        switch (correct) {
            case "1":
                optionA.setBackgroundColor(Color.parseColor("#81e9080d"));
                break;
            case "2":
                optionB.setBackgroundColor(Color.parseColor("#81e9080d"));
                break;
            case "3":
                optionC.setBackgroundColor(Color.parseColor("#81e9080d"));
                break;
            case "4":
                optionD.setBackgroundColor(Color.parseColor("#81e9080d"));
                break;
            case "1,2":
                optionA.setBackgroundColor(Color.parseColor("#81e9080d"));
                optionB.setBackgroundColor(Color.parseColor("#81e9080d"));
                break;
            case "2,3":
                optionB.setBackgroundColor(Color.parseColor("#81e9080d"));
                optionC.setBackgroundColor(Color.parseColor("#81e9080d"));
                break;
            case "1,3":
                optionA.setBackgroundColor(Color.parseColor("#81e9080d"));
                optionC.setBackgroundColor(Color.parseColor("#81e9080d"));
                break;
            case "1,4":
                optionA.setBackgroundColor(Color.parseColor("#81e9080d"));
                optionD.setBackgroundColor(Color.parseColor("#81e9080d"));
                break;
            case "3,4":
                optionC.setBackgroundColor(Color.parseColor("#81e9080d"));
                optionD.setBackgroundColor(Color.parseColor("#81e9080d"));
                break;
            case "2,4":
                optionB.setBackgroundColor(Color.parseColor("#81e9080d"));
                optionD.setBackgroundColor(Color.parseColor("#81e9080d"));
                break;
        }

        // User answers use the sorted letter form from sortLetters, so "AC" matches but "CA" would
        // not; an empty answer matches nothing and leaves every option unchecked.
        switch (userAnswer) {
            case "A":
                optionA.setChecked(true);
                break;
            case "B":
                optionB.setChecked(true);
                break;
            case "C":
                optionC.setChecked(true);
                break;
            case "D":
                optionD.setChecked(true);
                break;
            case "AB":
                optionA.setChecked(true);
                optionB.setChecked(true);
                break;
            case "BC":
                optionB.setChecked(true);
                optionC.setChecked(true);
                break;
            case "AC":
                optionA.setChecked(true);
                optionC.setChecked(true);
                break;
            case "AD":
                optionA.setChecked(true);
                optionD.setChecked(true);
                break;
            case "CD":
                optionC.setChecked(true);
                optionD.setChecked(true);
                break;
            case "BD":
                optionB.setChecked(true);
                optionD.setChecked(true);
                break;
            case "ABC":
                optionA.setChecked(true);
                optionB.setChecked(true);
                optionC.setChecked(true);
                break;
            case "ABD":
                optionA.setChecked(true);
                optionB.setChecked(true);
                optionD.setChecked(true);
                break;
            case "ACD":
                optionA.setChecked(true);
                optionC.setChecked(true);
                optionD.setChecked(true);
                break;
            case "BCD":
                optionB.setChecked(true);
                optionC.setChecked(true);
                optionD.setChecked(true);
                break;
            case "ABCD":
                optionA.setChecked(true);
                optionB.setChecked(true);
                optionC.setChecked(true);
                optionD.setChecked(true);
                break;
        }
    }

    /**
     * page is the index into the activity's question list; check selects the mode read in onCreate.
     */
    public static QuestionPageFragment newInstance(int page, int check) {
        // Keeping the values in the arguments Bundle lets Android hand them back when it recreates
        // the fragment; onCreate reads them from there.
        QuestionPageFragment pageFragment = new QuestionPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putInt("check", check);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    // Sorts the characters of the string in ascending order
    public static String sortLetters(String str) {
        // Bubble sort: pass i moves the largest remaining character to index length - i. For
        // "DBA", pass 1 gives "BAD" and pass 2 gives "ABD"; strings of length 0 or 1 skip the
        // loops and come back unchanged.
        int length = str.length();
        StringBuilder sb = new StringBuilder();
        char temp;
        char[] arr = str.toCharArray();

        for (int i = 1; i < length; i++) {
            for (int j = 0; j < length - i; j++) {
                if (arr[j] > arr[j + 1]) {
                    temp = arr[j];
                    arr[j] = arr[j + 1];
                    arr[j + 1] = temp;
                }
            }
        }
        for (char anArr : arr) {
            sb.append(anArr);
        }
        return sb.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.hoclaixe_fragment_screen_slide_page, container, false);

        numberView = rootView.findViewById(R.id.tvNum);
        questionView = rootView.findViewById(R.id.tvQuestion);
        optionA = rootView.findViewById(R.id.radA);
        optionB = rootView.findViewById(R.id.radB);
        optionC = rootView.findViewById(R.id.radC);
        optionD = rootView.findViewById(R.id.radD);
        imageView = rootView.findViewById(R.id.ivIcon);
        explanationView = rootView.findViewById(R.id.giaithichthi);
        // Runs before onActivityCreated attaches the check listeners, so the setChecked calls in
        // highlightAnswer mark the boxes without rewriting the stored user answer.
        if (mode != 0) {
            optionA.setClickable(false);
            optionB.setClickable(false);
            optionC.setClickable(false);
            optionD.setClickable(false);
            // Shown only when non-empty, and parsed as HTML after the "Giải thích: " prefix.
            if (!questions.get(pageIndex).getExplanation().equals("")) {
                explanationView.setVisibility(View.VISIBLE);
                explanationView.setText(Html.fromHtml("Giải thích: " + questions.get(pageIndex).getExplanation()));
            }
            highlightAnswer(questions.get(pageIndex).getUserAnswer(), questions.get(pageIndex).getCorrectAnswer());
        }

        return rootView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the host to be OnThiActivityScreenSlideOto; the list is taken here,
        // before any view exists.
        OnThiActivityScreenSlideOto activity = (OnThiActivityScreenSlideOto) getActivity();
        assert activity != null;
        questions = activity.getQuestions();
        assert getArguments() != null;
        pageIndex = getArguments().getInt("page");
        mode = getArguments().getInt("check");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pages are numbered from 1 for display, so page index 0 shows "Câu 1".
        numberView.setText("Câu " + (pageIndex + 1));
        questionView.setText(questions.get(pageIndex).getQuestion());
        optionA.setText(questions.get(pageIndex).getOptionA());
        optionB.setText(questions.get(pageIndex).getOptionB());
        // Options C and D are filled and made visible only when their text is non-empty; otherwise
        // they keep the visibility set in the layout.
        if (!questions.get(pageIndex).getOptionC().equals("")) {
            optionC.setVisibility(View.VISIBLE);
            optionC.setText(questions.get(pageIndex).getOptionC());
        }
        if (!questions.get(pageIndex).getOptionD().equals("")) {
            optionD.setVisibility(View.VISIBLE);
            optionD.setText(questions.get(pageIndex).getOptionD());
        }

        // The file name is the question's image value plus ".png" in the hinhcauhoioto asset
        // folder, scaled to the screen width stored in OnThiActivityMainOnThi and a fixed height
        // of 350 pixels.
        Picasso.with(getContext())
                .load("file:///android_asset/hinhcauhoioto/" + questions.get(pageIndex).getImage() + ".png")
                .resize(OnThiActivityMainOnThi.screenWidth, 350)
                .into(imageView);

        optionA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Removing the letter before appending keeps it from appearing twice if the box
                // reports checked again; with a stored answer "C", checking A gives "C", then
                // "CA", which sortLetters turns into "AC". Unchecking removes the letter and
                // re-sorts, so "AC" becomes "C".
                if (optionA.isChecked()) {
                    questions.get(pageIndex).setUserAnswer(questions.get(pageIndex).getUserAnswer().replace("A", ""));
                    questions.get(pageIndex).setUserAnswer(sortLetters(questions.get(pageIndex).getUserAnswer() + "A"));
                } else {
                    questions.get(pageIndex).setUserAnswer(sortLetters(questions.get(pageIndex).getUserAnswer().replace("A", "")));
                }
            }
        });

        optionB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same pattern as option A, keeping the stored string sorted so it matches
                // highlightAnswer's cases.
                if (optionB.isChecked()) {
                    questions.get(pageIndex).setUserAnswer(questions.get(pageIndex).getUserAnswer().replace("B", ""));
                    questions.get(pageIndex).setUserAnswer(sortLetters(questions.get(pageIndex).getUserAnswer() + "B"));
                } else {
                    questions.get(pageIndex).setUserAnswer(sortLetters(questions.get(pageIndex).getUserAnswer().replace("B", "")));
                }
            }
        });

        optionC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (optionC.isChecked()) {
                    questions.get(pageIndex).setUserAnswer(questions.get(pageIndex).getUserAnswer().replace("C", ""));
                    questions.get(pageIndex).setUserAnswer(sortLetters(questions.get(pageIndex).getUserAnswer() + "C"));
                } else {
                    questions.get(pageIndex).setUserAnswer(sortLetters(questions.get(pageIndex).getUserAnswer().replace("C", "")));
                }
            }
        });

        optionD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // As above for D; a stored "AB" plus D becomes "ABD", one of the three-letter
                // cases highlightAnswer checks.
                if (optionD.isChecked()) {
                    questions.get(pageIndex).setUserAnswer(questions.get(pageIndex).getUserAnswer().replace("D", ""));
                    questions.get(pageIndex).setUserAnswer(sortLetters(questions.get(pageIndex).getUserAnswer() + "D"));
                } else {
                    questions.get(pageIndex).setUserAnswer(sortLetters(questions.get(pageIndex).getUserAnswer().replace("D", "")));
                }
            }
        });
    }

}
