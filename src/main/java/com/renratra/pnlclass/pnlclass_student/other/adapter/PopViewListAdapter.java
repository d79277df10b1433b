/*
 * Renders a list of strings, one per folder name, as plain text rows built in code, with no layout
 * resource.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

/**
 * 相册文件夹弹窗列表: one row per album folder name; a tap reports the row position.
 */
public class PopViewListAdapter extends BaseRecyclerViewAdapter<String> {

    public PopViewListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // bindData finds the row by this id through the holder, so the two must match.
        textView.setId(android.R.id.text1);
        // Rows are a fixed 44 dp tall and kept to one line, so a long name is cut off instead of
        // making the row taller.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dip2px(context, 44)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(AppUtil.dip2px(context, 15), 0, AppUtil.dip2px(context, 15), 0);
        textView.setSingleLine(true);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#4A4A4A"));
        return textView;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView textView = holder.getView(android.R.id.text1, true);
        textView.setText(getItem(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    /**
     * The row is built in createItemView.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
