/*
 * Shows the available appointment times for a class, one row per Long timestamp. Each row has the
 * date, weekday and start time, the instrument name given to the constructor, and a duration label
 * picked from classTimeType. The instrument and duration are the same on every row.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

/* 班级
* 预约时间的适配
* */
public class AppointmentClassTimeAdapter extends BaseRecyclerViewAdapter<Long> {
    private int classTimeType;
    private String week;
    private Context mContext;
    private String instrumentName;
    public AppointmentClassTimeAdapter(Context context, int classTimeType,String instrumentName) {
        super(context);
        this.classTimeType = classTimeType;
        this.mContext = context;
        this.instrumentName=instrumentName;

    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        Long item = getItem(position);
        TextView monthDayWeekTv = (TextView) holder.getView(R.id.monthDayWeekTv, false);
        TextView tvClassType = (TextView) holder.getView(R.id.tvClassType, false);
        TextView classTheLength = (TextView) holder.getView(R.id.classTheLength, false);
        // Each timestamp becomes text of the form "MM月dd日    周<day>    HH:mm", with dayForWeek
        // supplying the weekday.
        monthDayWeekTv.setText(AppDateUtil.TimeStamp2Date(String.valueOf(item),"MM月dd日")+"    周"+AppDateUtil.dayForWeek(item)+"    "+AppDateUtil.TimeStamp2Date(String.valueOf(item),"HH:mm"));
        tvClassType.setText(instrumentName);

        String theLengthString = "";
        // Type 1 is 25 minutes, and types 3 to 6 step up by 25 each to 125 minutes for 6. Type 2
        // and any other value leave the label empty.
        switch (classTimeType){
            case 1:
                theLengthString="25分钟";
                break;
            case 3:
                theLengthString="50分钟";
                break;
            case 4:
                theLengthString="75分钟";
                break;
            case 5:
                theLengthString="100分钟";
                break;
            case 6:
                theLengthString="125分钟";
                break;
            default:
                break;
        }

        classTheLength.setText(theLengthString);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_teacher_appointment_time;
    }
}
