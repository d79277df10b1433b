/*
 * Renders instant-messaging messages as chat rows, showing each sender's nickname above the
 * message text. Each message is logged as it is bound, and its text element is read without a type
 * check, so the adapter expects text messages.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

public class ChatLiveListAdapter extends BaseQuickAdapter<V2TIMMessage, BaseViewHolder> {
    public ChatLiveListAdapter() {
        // Every row uses the same layout, so there is only one view type.
        super(R.layout.list_item_chat_live_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2TIMMessage item) {
        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText(item.getNickName());
        TextView tvContent = holder.getView(R.id.tvContent);
        // Logs each message text at info level every time a row is bound, which includes rebinding
        // during scrolling.
        AppLogUtil.i("新消息" + item.getTextElem().getText());
        tvContent.setText(item.getTextElem().getText());
    }
}
