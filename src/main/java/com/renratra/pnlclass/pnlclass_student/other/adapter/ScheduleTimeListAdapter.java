/*
 * Innermost level of the nested schedule list, filled by ScheduleTeacherListAdapter. Each row
 * shows one fixed lesson's instrument and length and its weekly start slot, both built as strings
 * from the item and from string resources.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.model.ScheduleBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

public class ScheduleTimeListAdapter extends RecyclerArrayAdapter<ScheduleBean.ScheduleListDTO.TeacherListDTO.FixListDTO> {

    private Context context;
    public ScheduleTimeListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleTimeListAdapter.ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ScheduleBean.ScheduleListDTO.TeacherListDTO.FixListDTO> {
        private TextView timeTv;
        private TextView instrumentsTv;
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_fixed_time);
            timeTv = $(R.id.timeTv);
            instrumentsTv = $(R.id.instrumentsTv);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(ScheduleBean.ScheduleListDTO.TeacherListDTO.FixListDTO dto) {
            // Instrument name, a space, then the duration followed directly by the minutes string;
            // a duration of 45 yields the name, " 45" and that string, with no space between the
            // last two.
            String instrumentsStr = dto.getInstrumentName()+" "+dto.getClassDuration()+context.getString(R.string.minutes);
            instrumentsTv.setText(instrumentsStr);
            // Joins the every string, the weekday from AppDateUtil.dayForWeek, a space, and the
            // hours and minutes of the same start time in dateFormatHM.
            String timeStr = context.getString(R.string.every)+AppDateUtil.dayForWeek(dto.getStartTime())+" "+AppDateUtil.getStringByFormat1(dto.getStartTime(), AppDateUtil.dateFormatHM);
            timeTv.setText(timeStr);
        }
    }
}
