/*
 * Fills each message row with its title, created date and content through the showData hook of
 * SuperRecyclerAdapter, using the list_item_message layout.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MessageBean;

public class MessageAdapter extends SuperRecyclerAdapter<MessageBean.ListBean> {
    public MessageAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void showData(MyViewHolder holder,  MessageBean.ListBean bean, int position) {
        TextView titleTv = (TextView) holder.getView(R.id.titleTv);
        TextView dataTv = (TextView) holder.getView(R.id.dataTv);
        TextView explainTv = (TextView) holder.getView(R.id.explainTv);
        titleTv.setText(bean.getTitle());
        // The date string is shown as it is received, with no parsing or formatting.
        dataTv.setText(bean.getCreatedDate());
        explainTv.setText(bean.getContent());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.list_item_message;
    }
}
