/*
 * Outer level of a three-level schedule list. Each schedule row shows its status and time span and
 * hosts a nested list of teachers, and each teacher in turn hosts a nested list of fixed lesson
 * times. Each setData builds a fresh ScheduleTeacherListAdapter and LinearLayoutManager for the
 * row's inner RecyclerView and fills it from the schedule's teacher list.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.model.ScheduleBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;

import java.util.Locale;

public class ScheduleListAdapter extends RecyclerArrayAdapter<ScheduleBean.ScheduleListDTO> {

    private Context context;
    public ScheduleListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleListAdapter.ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ScheduleBean.ScheduleListDTO> {
        private TextView runningStateTv;
        private TextView runningTimeTv;
        private RecyclerView coursesList;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_fixed_courses);
            runningStateTv = $(R.id.runningStateTv);
            runningTimeTv = $(R.id.runningTimeTv);
            coursesList = $(R.id.coursesList);


        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(ScheduleBean.ScheduleListDTO dto) {
            // Status 1 selects the in_progress text and, below, the bg_ffad3e_r3 background; any
            // other status shows not_started with bg_9b9b9b_r3.
            runningStateTv.setText(dto.getStatus() == 1 ? context.getString(R.string.in_progress) : context.getString(R.string.not_started));
            // Compared by identity with Locale.CHINESE, so this is true only when getCurrentLocale
            // returns that very constant; it picks dateFormatYMD over dateFormatYMD33.
            boolean isChinese = LanguageUtil.getCurrentLocale()== Locale.CHINESE;
            //设置课程时间
            String startTimeTv = AppDateUtil.getStringByFormat1(dto.getStartTime(),isChinese ? AppDateUtil.dateFormatYMD : AppDateUtil.dateFormatYMD33  ) ;
            // Type 2 appends " - " and the formatted end time, giving "start - end". Any other
            // type appends a space and the start_the_course string after the start date, and
            // getEndTime is not read.
            String endTimeTv = dto.getType() == 2?" - "+ AppDateUtil.getStringByFormat1(dto.getEndTime(),isChinese ? AppDateUtil.dateFormatYMD : AppDateUtil.dateFormatYMD33  ) : " " + context.getString(R.string.start_the_course);
            runningTimeTv.setText(startTimeTv + endTimeTv);
            runningStateTv.setBackgroundResource(dto.getStatus() == 1 ? R.drawable.bg_ffad3e_r3:R.drawable.bg_9b9b9b_r3 );

            ScheduleTeacherListAdapter adapter = new ScheduleTeacherListAdapter(context);
            coursesList.setLayoutManager(new LinearLayoutManager(context));
            coursesList.setAdapter(adapter);

            adapter.addAll(dto.getTeacherList());
        }
    }
}
