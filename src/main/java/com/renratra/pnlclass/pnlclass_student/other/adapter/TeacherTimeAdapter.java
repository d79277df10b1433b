/*
 * Lists conflicting time slots from an appointment confirmation, one line per slot, such as "•
 * 3月5日 14:00- 15:00". Items are typed Object and cast at bind time by the public type field: 1
 * means student conflicts and any other value means teacher conflicts. The caller must set type to
 * match the list it supplies before rows bind, or the cast throws ClassCastException.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherConfirmBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

public class TeacherTimeAdapter extends BaseRecyclerViewAdapter<Object> {

    public int type;


    public TeacherTimeAdapter(Context context) {
        super(context);
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView failName = (TextView) holder.getView(R.id.failName, false);
        if (type == 1) {
            TeacherConfirmBean.StudentConflictBean dataBeans = (TeacherConfirmBean.StudentConflictBean) getItem(position);
            // Each timestamp is turned into a String for TimeStamp2Date. The end pattern begins
            // with "- ", so the two parts joined by %s%s read as a range.
            failName.setText(String.format("%s%s"
                    , AppDateUtil.TimeStamp2Date(String.valueOf(dataBeans.getBeginTime()), "\u2022 M月d日 HH:mm")
                    , AppDateUtil.TimeStamp2Date(String.valueOf(dataBeans.getEndTime()), "- HH:mm")));
        } else {
            TeacherConfirmBean.TeacherConflictBean dataBeans = (TeacherConfirmBean.TeacherConflictBean) getItem(position);
            failName.setText(String.format("%s%s"
                    , AppDateUtil.TimeStamp2Date(String.valueOf(dataBeans.getBeginTime()), "\u2022 M月d日 HH:mm")
                    , AppDateUtil.TimeStamp2Date(String.valueOf(dataBeans.getEndTime()), "- HH:mm")));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_appointment_fail_time;
    }

}
