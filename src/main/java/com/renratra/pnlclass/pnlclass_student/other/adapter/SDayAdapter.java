/*
 * Binds a list of day entries, each row showing a weekday label and the entry's day string, using
 * the EasyRecyclerView array adapter whose holder finds its views with $.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.DayListBean;

import java.util.List;

public class SDayAdapter extends RecyclerArrayAdapter<DayListBean> {
    public SDayAdapter(Context context, List<DayListBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<DayListBean> {

        private TextView Week = $(R.id.Week);
        private TextView day = $(R.id.day);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_sday);
        }

        @Override
        public void setData(DayListBean data) {
            Log.i("ViewHolder","position"+getDataPosition());

            // Position 0 always reads "今天", whatever its dayForWeek holds. Other rows map
            // dayForWeek "1" to "7" to one-character labels, so "3" shows "三" and "7" shows "日".
            // Any other value, null included, leaves Week with the text from the holder's previous
            // bind.
            if (getDataPosition()==0){
                Week.setText("今天");
            }else if ("1".equals(data.getDayForWeek())) {
                Week.setText("一");
            } else if ("2".equals(data.getDayForWeek())) {
                Week.setText("二");
            } else if ("3".equals(data.getDayForWeek())) {
                Week.setText("三");
            } else if ("4".equals(data.getDayForWeek())) {
                Week.setText("四");
            } else if ("5".equals(data.getDayForWeek())) {
                Week.setText("五");
            } else if ("6".equals(data.getDayForWeek())) {
                Week.setText("六");
            } else if ("7".equals(data.getDayForWeek())) {
                Week.setText("日");
            }
            // The day text is set on every row, whichever branch above was taken.
            day.setText(data.getDayStr());
        }
    }
}
