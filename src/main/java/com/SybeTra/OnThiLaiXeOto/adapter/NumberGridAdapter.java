/*
 * Feeds a grid with one text cell per string in the given list, so the grid's size and order
 * follow that list. getView reuses the recycled cell the grid passes in and only inflates a new
 * one when there is none, then writes the position's string into tvNumBoDe; item ids are simply
 * positions.
 */
package com.SybeTra.OnThiLaiXeOto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SybeTra.OnThiLaiXeOto.R;

import java.util.ArrayList;

/**
 * Grid of the fifteen set labels; position i shows numbers.get(i).
 */
public class NumberGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference, so changes the caller makes to it show up the next
     * time the grid asks for counts or views.
     */
    private ArrayList<String> numbers;

    public NumberGridAdapter(Context context, ArrayList<String> numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false applies the grid's layout
            // parameters but leaves attaching the cell to the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.hoclaixe_item_gridview_bode, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvNumBoDe)).setText(numbers.get(position));
        return convertView;
    }
}
