/*
 * Lists class time slots, one text line per CouresDetailBean, built from the bean's class start
 * and end.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

public class ConfirmClassTimeAdapter extends BaseRecyclerViewAdapter<CouresDetailBean> {

    public ConfirmClassTimeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        CouresDetailBean message = getItem(position);
        TextView name = (TextView) holder.getView(R.id.failName, false);
        // The text reads date, space, weekday, space, start time, hyphen, end time. classStart and
        // classEnd go to getStringByFormat as they are, while the weekday helper gets classStart
        // times 1000. The 1000L literal makes that product a long.
        name.setText(AppDateUtil.getStringByFormat(message.getClassStart(), AppDateUtil.dateFormatMD1) + " " +
                AppDateUtil.getWeekNumberStr(message.getClassStart()*1000L)+" "+
                AppDateUtil.getStringByFormat(message.getClassStart(), AppDateUtil.dateFormatHM) +
                "-" +
                AppDateUtil.getStringByFormat(message.getClassEnd(), AppDateUtil.dateFormatHM));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_appointment_fail_time;
    }
}
