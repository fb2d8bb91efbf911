/*
 * Shows a user's answers as list rows, one per Answer, each labelled "Câu n: " with the answer
 * text. Rows are recycled: a ViewHolder kept in each row's tag caches its two TextViews, so
 * inflation and view lookup happen only when no recycled row is passed in.
 */
package com.SybeTra.OnThiLaiXeOto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SybeTra.OnThiLaiXeOto.R;
import com.SybeTra.OnThiLaiXeOto.model.Answer;

import java.util.ArrayList;

public class AnswerAdapter extends BaseAdapter {
    /**
     * Untyped list; getView casts every element to Answer, so any other element type fails with
     * ClassCastException.
     */
    private ArrayList answers;
    private Context context;

    public AnswerAdapter(ArrayList answers, Context context) {
        this.answers = answers;
        this.context = context;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {//position: vị trí
        Answer ans = (Answer) getItem(position);

        ViewHolder viewHolder;

        // A new row is inflated and its holder attached only when the list has no recycled view to
        // hand back; otherwise the cached holder is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hoclaixe_item_gridview_list_answer, null);

            viewHolder.tvAns = (TextView) convertView.findViewById(R.id.tvAnswer);
            viewHolder.tvNumAns = (TextView) convertView.findViewById(R.id.tvNumAns);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag(); // giữ layout

        // Positions start at zero, so position 0 is labelled "Câu 1: ".
        int count = position + 1;
        viewHolder.tvNumAns.setText("Câu " + count + ": ");
        viewHolder.tvAns.setText(ans.getUserAnswer());

        return convertView;

    }

    private static class ViewHolder {
        TextView tvAns;
        TextView tvNumAns;
    }
}
