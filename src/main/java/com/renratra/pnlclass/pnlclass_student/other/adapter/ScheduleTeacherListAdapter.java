/*
 * Middle level of the nested schedule list: each teacher row shows a name and an avatar and hosts
 * its own list of fixed lesson times. ScheduleListAdapter creates one of these per schedule row.
 * Each setData here creates a new ScheduleTimeListAdapter with its own LinearLayoutManager and
 * adds the teacher's fix list to it.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.model.ScheduleBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;

public class ScheduleTeacherListAdapter extends RecyclerArrayAdapter<ScheduleBean.ScheduleListDTO.TeacherListDTO> {

    private Context context;
    public ScheduleTeacherListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleTeacherListAdapter.ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ScheduleBean.ScheduleListDTO.TeacherListDTO> {
        private TextView teacherNameTv;
        private CircleImageView ivHead;
        private RecyclerView timeList;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_fixed_teacher);
            teacherNameTv = $(R.id.teacherNameTv);
            ivHead = $(R.id.ivHead);
            timeList = $(R.id.timeList);


        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(ScheduleBean.ScheduleListDTO.TeacherListDTO dto) {
            teacherNameTv.setText(dto.getTeacherName());
            // The placeholder follows gender: 0 gives icon_head_man and any other value gives
            // icon_head_woman, while GlideImageLoader is asked to show the URL from
            // getHeadIconUrl.
            GlideImageLoader.display(context,ivHead,dto.getHeadIconUrl(),dto.getGender() == 0 ? R.mipmap.icon_head_man: R.mipmap.icon_head_woman);
            // A new adapter is set on every bind, so a recycled holder drops the previous
            // teacher's times instead of appending to them.
            ScheduleTimeListAdapter adapter = new ScheduleTimeListAdapter(context);
            timeList.setLayoutManager(new LinearLayoutManager(context));
            timeList.setAdapter(adapter);

            adapter.addAll(dto.getFixList());
        }
    }
}
