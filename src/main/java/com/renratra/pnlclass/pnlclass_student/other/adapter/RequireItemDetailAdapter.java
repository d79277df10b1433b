/*
 * Shows a list of strings as numbered text rows built in code, with no layout resource.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

/**
 * 课程要求的详细列表: one line per other requirement note of a lesson, numbered from 1.
 */
public class RequireItemDetailAdapter extends BaseRecyclerViewAdapter<String> {

    public RequireItemDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // bindData finds the row by this id, so the two must match.
        textView.setId(android.R.id.text1);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, AppUtil.dip2px(context, 4), 0, AppUtil.dip2px(context, 4));
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#4A4A4A"));
        return textView;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView textView = holder.getView(android.R.id.text1, false);
        // For example, position 0 holding "Practise scales" shows "1. Practise scales", and a null
        // item shows "1. null".
        textView.setText((position + 1) + ". " + getItem(position));
    }

    /**
     * The row is built in createItemView.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
