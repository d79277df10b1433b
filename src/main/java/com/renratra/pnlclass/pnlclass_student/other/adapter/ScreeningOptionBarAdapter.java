/*
 * Binds the bar of filter options for the teacher screen: each row shows an option's name and
 * switches between a selected and an unselected look according to the option's isXz flag. The
 * adapter only reflects that flag and keeps no selection state of its own.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherOptionBarBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;

import java.util.List;

/**
 * 老师教师筛选栏
 */
public class ScreeningOptionBarAdapter  extends RecyclerArrayAdapter<TeacherOptionBarBean.OptionBarsBean> {
    private Context context;

    public ScreeningOptionBarAdapter(Context context, List<TeacherOptionBarBean.OptionBarsBean> objects) {
        super(context, objects);
        this.context =context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<TeacherOptionBarBean.OptionBarsBean> {
        private TextView tvScreening;

        private ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_screening_option_bar);
            tvScreening = (TextView) $(R.id.tvScreening);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(TeacherOptionBarBean.OptionBarsBean teacherBean) {
            super.setData(teacherBean);
            tvScreening.setText(teacherBean.getShowName());
            //设置选择样式
            if (teacherBean.isXz()) {
                tvScreening.setTextColor(Color.parseColor("#FF5570"));
                AppViewUtil.setTextViewDrawable(context,tvScreening,R.mipmap.screening_optionbar_yes,2);
                AppViewUtil.fontText(tvScreening);
            }else{
                AppViewUtil.setTextViewDrawable(context,tvScreening,R.mipmap.screening_optionbar_no,2);
                tvScreening.setTextColor(Color.parseColor("#4A4A4A"));
                AppViewUtil.normalText(tvScreening);
            }

        }
    }
}
