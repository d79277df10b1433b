/*
 * Binds single plan entries of a fixed schedule, the nested rows filled by
 * HomeMsgFixedListAdapter. It copies instrument, weekday, start time and class length straight
 * from the bean with no formatting.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.FixedCoureListBean;

import java.util.List;

/**
 * 消息中心常规课程adatper1
 *
 */
public class HomeMsgFixedListInfoAdapter extends RecyclerArrayAdapter<FixedCoureListBean.RowsBean.SchedulesBean.PlanListBean> {
    public HomeMsgFixedListInfoAdapter(Context context, List<FixedCoureListBean.RowsBean.SchedulesBean.PlanListBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<FixedCoureListBean.RowsBean.SchedulesBean.PlanListBean> {
        /**
         * Resolved with $() after the super constructor inflates the row.
         */
        private TextView duration = $(R.id.duration);//时长
        private TextView musicalType = $(R.id.musicalType);//乐器的类型
        private TextView time = $(R.id.time);//时间
        private TextView day = $(R.id.day);//星期

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_home_msgconter_fixe_info);
        }

        @Override
        public void setData(FixedCoureListBean.RowsBean.SchedulesBean.PlanListBean item) {
            // Logs the data position on every bind.
            Log.i("ViewHolder", "position" + getDataPosition());
            musicalType.setText(item.getInstrumentName());//类型
            day.setText(item.getDayOfWeek());//星期
            time.setText(item.getDurationBegin());//时间 ‘14:00'
            duration.setText(item.getClassTimeName());

        }

    }
}
