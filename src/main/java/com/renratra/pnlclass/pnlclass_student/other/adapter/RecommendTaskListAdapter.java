/*
 * Builds each task row in code and fills it from a RowsBean. A row has the task name, a help icon
 * shown only when the task has a description, a line with points and progress, and an action
 * button labelled from the task's jump target. Every view that bindData needs gets a fixed id in
 * createItemView, so bindData finds it through the holder.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.RowsBean;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

/**
 * 推荐任务列表: per task its name with a "?" for the description (btn_question_mark), the music
 * stones it gives, the progress and a button (tvGoPerfect) named by the task's jump.
 */
public class RecommendTaskListAdapter extends BaseRecyclerViewAdapter<RowsBean> {

    public RecommendTaskListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        int dp15 = AppUtil.dip2px(context, 15);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The vertical padding is half of 15 dp by integer division; for example, 45 px becomes 22
        // px.
        row.setPadding(dp15, dp15 / 2, dp15, dp15 / 2);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // With weight 1 the text column takes all the width left of the button.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout nameLine = new LinearLayout(context);
        nameLine.setGravity(Gravity.CENTER_VERTICAL);
        texts.addView(nameLine);
        TextView name = text(R.id.t1, 15, "#4A4A4A");
        nameLine.addView(name);
        ImageView mark = new ImageView(context);
        mark.setId(R.id.btn_question_mark);
        mark.setImageResource(android.R.drawable.ic_menu_help);
        int size = AppUtil.dip2px(context, 20);
        nameLine.addView(mark, new LinearLayout.LayoutParams(size, size));
        texts.addView(text(R.id.t2, 12, "#9B9B9B"));

        TextView go = text(R.id.tvGoPerfect, 13, "#FFFFFF");
        go.setGravity(Gravity.CENTER);
        // The button's vertical padding is a third of 15 dp, and its pink background has 14 dp
        // rounded corners.
        go.setPadding(dp15, dp15 / 3, dp15, dp15 / 3);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(AppUtil.dip2px(context, 14));
        bg.setColor(Color.parseColor("#FF5570"));
        go.setBackground(bg);
        row.addView(go);
        return row;
    }

    /**
     * Each text view gets its id here. t1, t2 and tvGoPerfect are the ids bindData looks up.
     */
    private TextView text(int id, int sp, String color) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setTextSize(sp);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        RowsBean item = getItem(position);
        TextView name = holder.getView(R.id.t1, false);
        TextView detail = holder.getView(R.id.t2, false);
        ImageView mark = holder.getView(R.id.btn_question_mark, true);
        TextView go = holder.getView(R.id.tvGoPerfect, true);
        name.setText(item.getTaskName());
        // The icon is hidden when the description is null or empty, so a task with nothing to
        // explain shows no help icon.
        mark.setVisibility(TextUtils.isEmpty(item.getTaskDesc()) ? View.GONE : View.VISIBLE);
        // For example, 5 points with progress 2 of 3 shows 音乐石+5  已完成2/3. It is built as HTML so
        // that only the +5 is pink.
        detail.setText(Html.fromHtml("音乐石<font color='#FF5570'>+" + item.getGoalPoints() + "</font>  已完成"
                + item.getCurrentSchedule() + "/" + item.getCompleteSchedule()));
        // The label falls back to 去完成 when there is no jump target or its name is null or empty.
        go.setText(item.getTaskHub() != null && !TextUtils.isEmpty(item.getTaskHub().getName())
                ? item.getTaskHub().getName() : "去完成");
    }

    /**
     * The row is built in createItemView.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
