/*
 * Shows growth-value records as rows of reason, amount and creation time, with the time formatted
 * by AppDateUtil's YMDHMS pattern.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter.grade;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.grade.GrowthValueDetailListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

/**
 * 体验成长值列表
 */
public class GrowthValueDetailListAdapter extends RecyclerArrayAdapter<GrowthValueDetailListBean.ResultListBean> {


    public GrowthValueDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one holder type, whatever the viewType.
        return new GrowthValueDetailListViewHolder(parent);
    }

    public class GrowthValueDetailListViewHolder extends BaseViewHolder<GrowthValueDetailListBean.ResultListBean> {

        private TextView txtContent = $(R.id.txt_content);
        private TextView txtTime = $(R.id.txt_time);
        private TextView txtGrowthValue = $(R.id.txt_growth_value);

        public GrowthValueDetailListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_growth_value_detail);
        }

        @Override
        public void setData(GrowthValueDetailListBean.ResultListBean data) {
            // The base class gets the item first, and the views are filled only for a non-null
            // item, so a null entry leaves the previous texts of a reused holder in place.
            super.setData(data);
            if (data != null) {
                txtContent.setText(data.getGrowReason());
                // The amount is passed straight to setText without formatting.
                txtGrowthValue.setText(data.getGrowNum());
                txtTime.setText(AppDateUtil.getStringByFormat(data.getCreateTime(), AppDateUtil.chatDateFormatYMDHMS));
            }
        }
    }
}
