/*
 * Lists appointment times that failed, one row per failed slot, showing its start date and time
 * followed by its end time. The end is the slot's begin time plus a fixed amount chosen by its
 * class time type, and both are formatted with the same date utility.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentConfirmBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

/**
 * 预约失败时间Adapter
 */
public class AppointmentFailTimeAdapter extends BaseRecyclerViewAdapter<AppointmentConfirmBean.FailListBean> {

    public AppointmentFailTimeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final int position) {
        AppointmentConfirmBean.FailListBean item = getItem(position);
        TextView textView = holder.getView(R.id.failName, false);
        // Type 1 adds 1500 and any other type adds 3000, so a begin time of 10000 with type 1
        // gives an end of 11500.
        int multiplyType = item.getClassTimeType() == 1 ? 1500 : 3000;
        textView.setText(String.format("%s%s", AppDateUtil.TimeStamp2Date(item.getBeginTime() + "", "• M月d日 HH:mm"),
                AppDateUtil.TimeStamp2Date((item.getBeginTime() + multiplyType) + "", "- HH:mm")));


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_appointment_fail_time;
    }
}
