/*
 * Lists questions, each row a question line above a nested answer list. onCreateViewHolder builds
 * the row in code and keeps its two views in MyViewHolder. onBindViewHolder numbers the question
 * and gives the nested list a new RequireSecondAdapter with the whole question list, the answers,
 * the row position and beans. beans is one list shared by every nested adapter; it is kept by
 * reference, not copied.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.bean.Content;
import com.renratra.pnlclass.pnlclass_student.bean.RequireBean;
import com.renratra.pnlclass.pnlclass_student.bean.newFourChoiceQuestion;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程要求的选择题: per question its text and its answers (RequireSecondAdapter), whose pick is
 * written into beans at the question's index.
 */
public class RequireAdapter extends RecyclerView.Adapter<RequireAdapter.MyViewHolder> {
    private Context context;
    private List<newFourChoiceQuestion> newFourChoiceQuestion;
    /**
     * This is the caller's own list, so the caller reads the same entries the nested adapters work
     * on.
     */
    private List<RequireBean> beans;

    public RequireAdapter(Context context, List<newFourChoiceQuestion> newFourChoiceQuestion, List<RequireBean> beans) {
        this.context = context;
        this.newFourChoiceQuestion = newFourChoiceQuestion;
        this.beans = beans;
    }

    /**
     * The questions to show; null shows none.
     */
    public void setDatas(List<newFourChoiceQuestion> list) {
        // Stored by reference, so later changes to the caller's list show after the next notify.
        this.newFourChoiceQuestion = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(0, AppUtil.dip2px(context, 8), 0, AppUtil.dip2px(context, 8));
        TextView question = new TextView(context);
        question.setTextSize(15);
        question.setTextColor(Color.parseColor("#4A4A4A"));
        row.addView(question);
        RecyclerView answers = new RecyclerView(context);
        answers.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the answers do not scroll on their own inside the outer list.
        answers.setNestedScrollingEnabled(false);
        row.addView(answers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(row, question, answers);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        newFourChoiceQuestion item = newFourChoiceQuestion.get(position);
        // Numbered from 1: position 0 with "Which note?" shows "1. Which note?", and a null
        // question shows only the number.
        holder.question.setText((position + 1) + ". " + (item.getQuestion() == null ? "" : item.getQuestion()));
        // A question without answers gets an empty list, so the nested adapter never receives
        // null.
        List<Content> answers = item.getContent() == null ? new ArrayList<Content>() : item.getContent();
        // A new adapter is built on each bind because a recycled row may now show a different
        // question.
        holder.answers.setAdapter(new RequireSecondAdapter(newFourChoiceQuestion, context, answers, position, beans));
    }

    @Override
    public int getItemCount() {
        return newFourChoiceQuestion == null ? 0 : newFourChoiceQuestion.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        RecyclerView answers;

        MyViewHolder(LinearLayout itemView, TextView question, RecyclerView answers) {
            super(itemView);
            this.question = question;
            this.answers = answers;
        }
    }
}
