/*
 * Binds fixed-schedule groups in the message center. Each row shows an optional time title, the
 * teacher name and avatar, and a nested vertical list of that schedule's plan entries. Every
 * ViewHolder builds its own HomeMsgFixedListInfoAdapter once in its constructor and refills it on
 * each bind, so the nested items follow the row being shown.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.FixedCoureListBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心常规课程adatper
 *
 */
public class HomeMsgFixedListAdapter extends RecyclerArrayAdapter<FixedCoureListBean.RowsBean.SchedulesBean> {
    public HomeMsgFixedListAdapter(Context context, List<FixedCoureListBean.RowsBean.SchedulesBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<FixedCoureListBean.RowsBean.SchedulesBean> {
        private TextView title = $(R.id.title);
        private ImageView img = $(R.id.img);
        private TextView name = $(R.id.name);
        private RecyclerView rvList = $(R.id.rvList);

        /**
         * Backing list handed to this row's nested adapter; the list and adapter live as long as
         * the ViewHolder.
         */
        private List<FixedCoureListBean.RowsBean.SchedulesBean.PlanListBean> list=new ArrayList<>();
        private HomeMsgFixedListInfoAdapter homeMsgFixedListInfoAdapter;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_home_msgconter_fixe);

            homeMsgFixedListInfoAdapter=new HomeMsgFixedListInfoAdapter(getContext(),list);
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer list.
            rvList.setNestedScrollingEnabled(false);
            rvList.setAdapter(homeMsgFixedListInfoAdapter);
        }

        @Override
        public void setData(FixedCoureListBean.RowsBean.SchedulesBean item) {
            Log.i("ViewHolder", "position" + getDataPosition());
            //上课时间
            if (!TextUtils.isEmpty(item.getTime())) {
                title.setText(item.getTime());
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
            //老师的名字
            name.setText(item.getTeacherShowName());
            //老师头像
            GlideImageLoader.display(getContext(), img, item.getHeadIcon(), R.mipmap.ic_teacher_icon);

            // Clearing before addAll drops the plans of the item this recycled row showed before;
            // without it, plan lists would pile up across binds.
            homeMsgFixedListInfoAdapter.clear();
            homeMsgFixedListInfoAdapter.addAll(item.getPlanList());
        }

    }
}
