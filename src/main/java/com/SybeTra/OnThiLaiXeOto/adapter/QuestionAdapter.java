/*
 * Builds a read-only review row for each driving-test question: the number, question text, HTML
 * explanation, an asset image and up to four answer checkboxes, with the correct ones pre-checked.
 * getView inflates a fresh row on every call and stores its checkboxes in static fields, which
 * highlightCorrectAnswer then reads, so the highlighting always acts on the row built most
 * recently. The checkboxes are made non-clickable at the end, so the user sees the answer key but
 * cannot change it.
 */
package com.SybeTra.OnThiLaiXeOto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.SybeTra.OnThiLaiXeOto.OnThiActivityMainOnThi;
import com.SybeTra.OnThiLaiXeOto.R;
import com.SybeTra.OnThiLaiXeOto.model.Question;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Question> questions;
    /**
     * The four option fields are static and shared across all rows and instances; each getView
     * call overwrites them with the current row's checkboxes before highlightCorrectAnswer uses
     * them.
     */
    @SuppressLint("StaticFieldLeak")
    private static CheckBox optionA;
    @SuppressLint("StaticFieldLeak")
    private static CheckBox optionB;
    @SuppressLint("StaticFieldLeak")
    private static CheckBox optionC;
    @SuppressLint("StaticFieldLeak")
    private static CheckBox optionD;

    public QuestionAdapter(Context context, ArrayList<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; rows are built straight from the questions list inside
        // getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint({"SetTextI18n", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call inflates and binds a new row.
        @SuppressLint({"InflateParams", "ViewHolder"})
        View view = LayoutInflater.from(context).inflate(R.layout.hoclaixe_layout_item_demo, parent, false);


        TextView tvnums = (TextView) view.findViewById(R.id.tvNumo);
        TextView tvques = (TextView) view.findViewById(R.id.tvQuestiono);
        TextView tvgiaithich1 = (TextView) view.findViewById(R.id.tvgiaithich);

        optionA = (CheckBox) view.findViewById(R.id.radA);
        optionB = (CheckBox) view.findViewById(R.id.radB);
        optionC = (CheckBox) view.findViewById(R.id.radC);
        optionD = (CheckBox) view.findViewById(R.id.radD);
        ImageView img = (ImageView) view.findViewById(R.id.ivIcono);

        Question tc = questions.get(position);
        tvques.setText(tc.getQuestion());
        tvnums.setText("Câu " + (position + 1) + ": ");

        // From Android N on, the flag form of fromHtml is used; older versions only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvgiaithich1.setText(Html.fromHtml(tc.getExplanation(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvgiaithich1.setText(Html.fromHtml(tc.getExplanation()));
        }
        optionA.setText(tc.getAnswerA());
        optionB.setText(tc.getAnswerB());
        // Options C and D are shown and filled only when their text is non-empty, so two-answer
        // questions keep just A and B; their text getters must not return null, since equals is
        // called on the result.
        if (!(tc.getAnswerC().equals(""))) {
            optionC.setVisibility(View.VISIBLE);
            optionC.setText(tc.getAnswerC());
        }
        if (!(tc.getAnswerD().equals(""))) {
            optionD.setVisibility(View.VISIBLE);
            optionD.setText(tc.getAnswerD());
        }
        String imgPath = "file:///android_asset/hinhcauhoioto/" + tc.getImage() + ".png";
        Picasso picassoImageLoader = Picasso.with(context);

        // Scaled to the screen width from the main activity and a fixed height of 350 pixels.
        picassoImageLoader.load(imgPath).resize(OnThiActivityMainOnThi.screenWidth, 350).into(img);
        String traloi = tc.getCorrectAnswer();
        // Must run after the option fields are assigned above, since it works only through those
        // static references.
        highlightCorrectAnswer(traloi);


        //  khong cho  check  answer
        optionA.setClickable(false);
        optionB.setClickable(false);
        optionC.setClickable(false);
        optionD.setClickable(false);

        return view;

    }

    /**
     * Maps the answer code to checkboxes: "1" to "4" stand for A to D, and a pair such as "2,4"
     * checks B and D and darkens their text. Only the listed single codes and ascending pairs
     * match; a code like "4,2" or "1,2,3" falls through and nothing is checked.
     */
    private static void highlightCorrectAnswer(String answer) {
        switch (answer) {
            case "1":
                optionA.setTextColor(Color.parseColor("#5b5959"));
                optionA.setChecked(true);
                break;
            case "2":
                optionB.setTextColor(Color.parseColor("#5b5959"));
                optionB.setChecked(true);
                break;
            case "3":
                optionC.setTextColor(Color.parseColor("#5b5959"));
                optionC.setChecked(true);
                break;
            case "4":
                optionD.setTextColor(Color.parseColor("#5b5959"));
                optionD.setChecked(true);
                break;
            case "1,2":
                optionA.setTextColor(Color.parseColor("#5b5959"));
                optionB.setTextColor(Color.parseColor("#5b5959"));
                optionA.setChecked(true);
                optionB.setChecked(true);
                // Ánh xạ cho các đáp án kết hợp
                break;
            case "1,3":
                optionA.setTextColor(Color.parseColor("#5b5959"));
                optionC.setTextColor(Color.parseColor("#5b5959"));
                optionA.setChecked(true);
                optionC.setChecked(true);
                break;
            case "1,4":
                optionA.setTextColor(Color.parseColor("#5b5959"));
                optionD.setTextColor(Color.parseColor("#5b5959"));
                optionA.setChecked(true);
                optionD.setChecked(true);
                break;
            case "2,3":
                optionB.setTextColor(Color.parseColor("#5b5959"));
                optionC.setTextColor(Color.parseColor("#5b5959"));
                optionB.setChecked(true);
                optionC.setChecked(true);
                break;
            case "2,4":
                optionB.setTextColor(Color.parseColor("#5b5959"));
                optionD.setTextColor(Color.parseColor("#5b5959"));
                optionB.setChecked(true);
                optionD.setChecked(true);
                break;
            case "3,4":
                optionC.setTextColor(Color.parseColor("#5b5959"));
                optionD.setTextColor(Color.parseColor("#5b5959"));
                optionC.setChecked(true);
                optionD.setChecked(true);
                break;
        }
    }


}
