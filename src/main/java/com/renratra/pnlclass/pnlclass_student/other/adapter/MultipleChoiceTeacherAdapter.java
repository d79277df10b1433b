/*
 * Shows a list of SuboptionsBean choices, where each item's isDefault flag marks it as picked. A
 * picked item shows ivScreening and a label colored #FF5570 and styled with AppViewUtil.fontText.
 * Other items hide ivScreening and show a #9B9B9B label styled with normalText.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.SuboptionsBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;

import java.util.List;

public class MultipleChoiceTeacherAdapter extends RecyclerArrayAdapter<SuboptionsBean> {

    private Context context;

    public MultipleChoiceTeacherAdapter(Context context, List<SuboptionsBean> objects) {
        super(context, objects);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<SuboptionsBean> {

        private TextView tvScreening;
        private ImageView ivScreening;

        private ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_teacher_screening_conditions);
            tvScreening = (TextView) $(R.id.tvScreening);
            ivScreening = (ImageView) $(R.id.ivScreening);
        }

        @Override
        public void setData(SuboptionsBean suboptionsBean) {
            super.setData(suboptionsBean);
            tvScreening.setText(suboptionsBean.getName());

            // Only isDefault 1 counts as picked. Both branches set image visibility, text color
            // and text style, so a recycled holder never carries the previous item's look. The
            // picked state lives in the beans, so changing the highlight means updating isDefault
            // and rebinding.
            if(suboptionsBean.getIsDefault()==1){
                ivScreening.setVisibility(View.VISIBLE);
                tvScreening.setTextColor(Color.parseColor("#FF5570"));
                AppViewUtil.fontText(tvScreening);
            }
            else{
                ivScreening.setVisibility(View.GONE);
                tvScreening.setTextColor(Color.parseColor("#9B9B9B"));
                AppViewUtil.normalText(tvScreening);
            }
        }
    }
}
