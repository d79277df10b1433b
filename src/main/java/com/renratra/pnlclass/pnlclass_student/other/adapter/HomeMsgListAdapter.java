/*
 * Binds home message rows to a single item layout that holds three alternative blocks: the g1
 * group, the g2 group and the c1 card. Each bind shows exactly one block, chosen by the row's
 * template type and, for type 1, by its jump flag. The chosen block is filled with the title, text
 * and a formatted time, and the card also gets a picture. Because holders are recycled, every
 * handled branch sets the visibility of all three blocks, not just the one it shows.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MsgConterListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

import java.util.List;

/** 显示消息列表
 *
 */

public class HomeMsgListAdapter extends RecyclerArrayAdapter<MsgConterListBean.RowsBean> {

    public HomeMsgListAdapter(Context context, List<MsgConterListBean.RowsBean> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Holds references to every view of all three blocks, so the same holder can render any
     * template type without inflating again.
     */
    public class ViewHolder extends BaseViewHolder<MsgConterListBean.RowsBean> {

        /**
         * Fields ending in C belong to the card, fields ending in 2 belong to g2, and the
         * unsuffixed ones belong to g1.
         */
        private TextView title,time,content,lock,titleC,timeC, contentC,title2,content2,time2;
        private ImageView img,imgC;
        private View v1;
        private CardView c1;
        private Group g1,g2;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_home_msgconter_list);
            title = $(R.id.title);
            img = $(R.id.img);
            time = $(R.id.time);
            content = $(R.id.content);
            lock = $(R.id.lock);
            c1 = $(R.id.c1);
            g1 = $(R.id.g1);
            g2 = $(R.id.g2);
            titleC = $(R.id.titleC);
            imgC = $(R.id.imgC);
            timeC = $(R.id.timeC);
            contentC = $(R.id.contentC);
            title2 = $(R.id.title2);
            content2 = $(R.id.content2);
            time2 = $(R.id.time2);
        }

        /**
         * Only template types 1 and 2 are handled here. The time is turned into a string before
         * formatting, so a msgTime of 0 is passed as "0".
         */
        @Override
        public void setData(MsgConterListBean.RowsBean dataBean) {
            Log.i("ViewHolder","position"+ getDataPosition());
            if (dataBean.getTemplateType() == 1){
                // A jump flag of 1 selects the g1 block, which has a button label in lock. Any
                // other value selects g2, which has no label.
                if (dataBean.getJumpSup()==1){
                    g1.setVisibility(View.VISIBLE);
                    g2.setVisibility(View.GONE);
                    c1.setVisibility(View.GONE);
                    title.setText(dataBean.getMsgTitle());
                    content.setText(dataBean.getTextMsg());
                    time.setText(AppDateUtil.getChatTime(dataBean.getMsgTime()+""));
                    lock.setText(dataBean.getBtnLable());
                }else {
                    g1.setVisibility(View.GONE);
                    g2.setVisibility(View.VISIBLE);
                    c1.setVisibility(View.GONE);
                    title2.setText(dataBean.getMsgTitle());
                    content2.setText(dataBean.getTextMsg());
                    time2.setText(AppDateUtil.getChatTime(dataBean.getMsgTime()+""));
                }
            }else if (dataBean.getTemplateType() == 2){
                // Template 2 hides g1 and g2 and shows the card.
                g1.setVisibility(View.GONE);
                g2.setVisibility(View.GONE);
                c1.setVisibility(View.VISIBLE);
                // The same placeholder image is used both while loading and when the load fails.
                GlideImageLoader.display(getContext(),imgC,dataBean.getPicUrl(), R.mipmap.pic_zhanwei,R.mipmap.pic_zhanwei);
                titleC.setText(dataBean.getMsgTitle());
                contentC.setText(dataBean.getTextMsg());
                timeC.setText(AppDateUtil.getChatTime(dataBean.getMsgTime()+""));
            }
        }
    }
}
