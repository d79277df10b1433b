/*
 * Shows each collected channel as a single name label in a list row.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.response.ChannelCollectBean;

public class ChannelCollectHoriAdapter extends BaseQuickAdapter<ChannelCollectBean.CollectionBean, BaseViewHolder> {

    public ChannelCollectHoriAdapter() {
        super(R.layout.list_item_channel_collect);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChannelCollectBean.CollectionBean data) {
        TextView tvName = baseViewHolder.getView(R.id.tvName);
        // A null item or name returns before setText, so the label keeps whatever text the reused
        // row already held.
        if (data == null || data.name == null) return;
        tvName.setText(data.name);
    }
}
