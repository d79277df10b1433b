/*
 * Binds rows of cancelled classes in the message center, showing instrument, class length and the
 * class time split into date, weekday and clock time. Each row's timeClass is turned into a long
 * and formatted three ways through AppDateUtil.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CancleClassDetailBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

import java.util.List;

/**
 * 消息中心取消课程adatper
 *
 */
public class HomeMsgCancleClassAdapter extends RecyclerArrayAdapter<CancleClassDetailBean.RowsBean> {
    public HomeMsgCancleClassAdapter(Context context, List<CancleClassDetailBean.RowsBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<CancleClassDetailBean.RowsBean> {
        /**
         * Looked up with $() after the super constructor inflates the row layout.
         */
        private TextView duration = $(R.id.duration);//时长
        private TextView musicalType = $(R.id.musicalType);//乐器的类型
        private TextView time = $(R.id.time);//几点几分
        private TextView day = $(R.id.day);//星期
        private TextView timeClass = $(R.id.timeClass);//日期


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_home_msgconter_cancle_info);
        }

        @Override
        public void setData(CancleClassDetailBean.RowsBean item) {
            Log.i("ViewHolder", "position" + getDataPosition());
            //上课时间
            musicalType.setText(item.getInstrumentName());//乐器的种类
            duration.setText(item.getClassTimeName());//时长

            // timeClass is turned into text and parsed, so any value whose text is a whole number
            // works, and other text throws NumberFormatException. It is treated as seconds, with
            // the weekday call given milliseconds.
            String datea = AppDateUtil.getStringByFormat(Long.parseLong(""+item.getTimeClass()), AppDateUtil.dateFormatYMD);//日期
            String datea1 = AppDateUtil.getWeekNumberStr(Long.parseLong(""+item.getTimeClass())*1000);//周几
            String datea2 = AppDateUtil.getStringByFormat(Long.parseLong(""+item.getTimeClass()), AppDateUtil.dateFormatHM2);//几点几分
            timeClass.setText(datea);
            day.setText(datea1);
            time.setText(datea2);

        }

    }
}
