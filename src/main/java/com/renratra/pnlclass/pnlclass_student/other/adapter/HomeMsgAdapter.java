/*
 * Binds message-center category rows on the home screen. Each item supplies a type that picks the
 * icon, a name, an unread count shown as a badge, the last message and its time.
 * RecyclerArrayAdapter creates one ViewHolder per row, and setData refills it on each bind.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MsgConterBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

import java.util.List;

/**
 * 首页消息中心adatpter
 *
 */
public class HomeMsgAdapter extends RecyclerArrayAdapter<MsgConterBean.RowsBean> {
    public HomeMsgAdapter(Context context, List<MsgConterBean.RowsBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<MsgConterBean.RowsBean> {
        /**
         * $() resolves views from the row inflated by the super constructor; field initializers
         * run after super(...) returns, so the layout already exists.
         */
        private ImageView img = $(R.id.img);
        private TextView time = $(R.id.time);
        private TextView name = $(R.id.name);
        private TextView content = $(R.id.content);
        private TextView msgSum = $(R.id.msgSum);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_home_msgconter);
        }

        @Override
        public void setData(MsgConterBean.RowsBean item) {
            Log.i("ViewHolder", "position" + getDataPosition());
            //课程消息
            if(!TextUtils.isEmpty(item.getType())&&item.getType().equals("course")){
                img.setImageResource(R.mipmap.ic_teach);
            }
            //活动消息
            else if(!TextUtils.isEmpty(item.getType())&&item.getType().equals("activity")){
                img.setImageResource(R.mipmap.icon_huodong);
            }
            //系统消息
            else if(!TextUtils.isEmpty(item.getType())&&item.getType().equals("system")){
                img.setImageResource(R.mipmap.ic_sys);
            }
            //名字
            if(!TextUtils.isEmpty(item.getName())){
                name.setText(item.getName());
            }
            //数量
            if(item.getCount()==0){
                msgSum.setVisibility(View.INVISIBLE);
            }else{
                msgSum.setVisibility(View.VISIBLE);
                if(item.getCount()>99){
                    msgSum.setText("99+");
                }else{
                    msgSum.setText(""+item.getCount());
                }
            }
            //lastMessage
            if(TextUtils.isEmpty(item.getLastMessage())){
                content.setText("暂时没有消息");
            }else{
                content.setText(item.getLastMessage());
            }
            //时间
            if(item.getLastTime()==0){
                time.setText("");
            }else{
                time.setText(AppDateUtil.getChatTime(""+item.getLastTime()));
            }
        }

    }
}
