/*
 * Binds unfinished-mission rows into a RecyclerView, showing the task name, grow and goal points,
 * and progress as current over complete schedule. A row's TaskHub decides whether the action
 * button appears and supplies its caption. Taps go to the onShowListener given through
 * setOnClickListener. The rule view passes the task's name and description, and the button passes
 * the TaskHub. getTaskHub must return non-null for every row, because binding reads it without a
 * check.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MissionNoFinishBean;

import java.util.List;

public class MissionNoFinishAdapter extends RecyclerArrayAdapter<MissionNoFinishBean.RowsBean> {

    private onShowListener onShowListener;

    public MissionNoFinishAdapter(Context context, List<MissionNoFinishBean.RowsBean> objects) {
        super(context, objects);
    }

    public void setOnClickListener(onShowListener listener) {
        onShowListener = listener;
    }

    public interface onShowListener {
        void onShow(int postion, String missionTitle, String missionTxtRule);

        /**
         * This callback receives the row's TaskHub rather than the row itself.
         */
        void onShowMission(int postion, MissionNoFinishBean.RowsBean.TaskHubBean taskHubBean);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<MissionNoFinishBean.RowsBean> {

        private TextView t1, t2, t3, t4;
        private Button bt_next;
        private View rule;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_mission_no_finish);
            t1 = $(R.id.t1);
            t2 = $(R.id.t2);
            t3 = $(R.id.t3);
            t4 = $(R.id.t4);
            bt_next = $(R.id.bt_next);
            rule = $(R.id.rule);
        }

        @Override
        public void setData(MissionNoFinishBean.RowsBean row) {
            Log.i("ViewHolder", "position" + getDataPosition());

            t1.setText(row.getTaskName());
            String greens = "成长值<font color='#FF5570'>+" + row.getGrowPoints() + "</font>";
            t2.setText(Html.fromHtml(greens));

            String golden = "音乐石<font color='#FF5570'>+" + row.getGoalPoints() + "</font>";
            t3.setText(Html.fromHtml(golden));

            // Progress renders as "current/complete" in #FF5570. For example, currentSchedule 2
            // and completeSchedule 5 give "2/5" after the fixed prefix.
            String completiongoal = "已完成<font color='#FF5570'>" + row.getCurrentSchedule() + "/" + row.getCompleteSchedule() + "</font>";
            t4.setText(Html.fromHtml(completiongoal));

            // The caption is set before the visibility check, so it is written even when showType
            // hides the button.
            bt_next.setText(row.getTaskHub().getName());
            // Only showType 1 shows the button and attaches its listener. Any other value hides
            // the button.
            if (row.getTaskHub().getShowType() == 1)
            {
                bt_next.setVisibility(View.VISIBLE);
                bt_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onShowListener.onShowMission(getDataPosition(), row.getTaskHub());
                    }
                });
            }
            else {
                bt_next.setVisibility(View.GONE);
            }
            rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getDataPosition is read at tap time, so the callback gets the row's current
                    // data position.
                    onShowListener.onShow(getDataPosition(), row.getTaskName(), row.getTaskDesc());
                }
            });
        }
    }
}
