/*
 * Binds a list of RowsBean task rows into recycled rows of item_rv_upgrade. Each row shows the
 * task's name, its grow and music-stone rewards and its progress, with the numeric parts tinted,
 * plus a help icon and an action button. Clicks on those two views go to the one
 * OnItemClickListener stored on the adapter. The holders read that listener at click time, so it
 * can be set before or after rows are bound.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter.grade;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.RowsBean;
import com.renratra.pnlclass.pnlclass_student.bean.TaskHubBean;

public class UpdateBeanAdapter extends RecyclerArrayAdapter<RowsBean> {

    Context mContext;
    /**
     * Read by every holder's click handlers when a click happens, not when a row is bound; while
     * it is null, clicks are ignored.
     */
    OnItemClickListener onItemClickListener;

    public UpdateBeanAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UpdateViewHolder(parent);
    }


    /**
     * Looks up its child views once per inflated row; setData then overwrites their contents each
     * time the row is reused for another item.
     */
    private class UpdateViewHolder extends BaseViewHolder<RowsBean> {
        TextView tvTypeName;
        View ivQuestion;
        TextView tvGrow;
        TextView tvMusic;
        View viewLine;
        TextView tvGet;
        Button tvDone;

        public UpdateViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_rv_upgrade);
            tvTypeName = $(R.id.tv_type_name);
            ivQuestion = $(R.id.iv_question);
            tvGrow = $(R.id.tv_grow);
            tvMusic = $(R.id.tv_music);
            viewLine = $(R.id.view_line);
            tvGet = $(R.id.tv_get);
            tvDone = $(R.id.tv_done);
        }


        /**
         * Rows are recycled, so every view state set here must be set on both branches; ivQuestion
         * is shown or hidden on every bind according to the item's description.
         */
        @Override
        public void setData(final RowsBean data) {
            super.setData(data);
            tvTypeName.setText(data.getTaskName());
            // The prefix is four characters, so the span from 3 to 4 plus the number's length
            // covers the plus sign and the number: grow points "20" give 成长值+20, six characters,
            // and indices 3 to 6 tint +20.
            SpannableString grow = new SpannableString("成长值+" + data.getGrowPoints());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5570"));
            grow.setSpan(colorSpan, 3, 4 + data.getGrowPoints().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvGrow.setText(grow);
            SpannableString music = new SpannableString("音乐石+" + data.getGoalPoints());
            music.setSpan(colorSpan, 3, 4 + data.getGoalPoints().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvMusic.setText(music);
            SpannableString get = new SpannableString("已完成" + data.getCurrentSchedule() + "/" + data.getCompleteSchedule());
            // Here the prefix is three characters and the tail is current, slash, total, so 4 plus
            // both lengths is the full length: current "2" and total "5" give 已完成2/5, and indices
            // 3 to 6 tint 2/5.
            get.setSpan(colorSpan, 3, 4 + data.getCurrentSchedule().length() + data.getCompleteSchedule().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvGet.setText(get);
            if (TextUtils.isEmpty(data.getTaskDesc())) {
                ivQuestion.setVisibility(View.GONE);
            } else {
                ivQuestion.setVisibility(View.VISIBLE);
            }
            // Visible is restored before the check because a reused row may have been hidden for
            // an earlier item whose show type was "0".
            tvDone.setVisibility(View.VISIBLE);
            tvDone.setText(data.getTaskHub().getName());
            if (data.getTaskHub().getShowType().equals("0")) {
                tvDone.setVisibility(View.GONE);
            }
            // The handler captures this call's data, so a click reports the item the row was last
            // bound to.
            ivQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onQuestionClick(data.getTaskName(), data.getTaskDesc());
                    }
                }
            });

            tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDoneClick(data.getTaskNum(), data.getTaskHub());
                    }
                }
            });
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onDoneClick(String taskNum, TaskHubBean taskHub);

        void onQuestionClick(String taskName, String taskDesc);

    }
}
