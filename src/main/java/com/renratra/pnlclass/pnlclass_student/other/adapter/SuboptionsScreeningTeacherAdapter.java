/*
 * Shows filter suboptions as text chips in an EasyRecyclerView RecyclerArrayAdapter. A chip whose
 * isDefault is 1 gets pink text, the bg_filterbars_suboptions_yes background and
 * AppViewUtil.fontText; any other value gets gray text, the no background and normalText. A tap
 * only forwards the item, its TextView, its layout position and the list given to the constructor
 * to the onSClickListener. The adapter changes no isDefault itself, so the highlight moves only
 * after the listener updates the beans and the rows are bound again.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.SuboptionsBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;

import java.util.List;

/**
 * 筛选老师
 */
public class SuboptionsScreeningTeacherAdapter extends RecyclerArrayAdapter<SuboptionsBean> {
    private Context context;
    private List<SuboptionsBean> suboptionsBeans;
    /**
     * Set through setOnClickListener; onClick calls it with no null check, so it must be set
     * before any chip can be tapped.
     */
    private onSClickListener onSClickListener;

    public SuboptionsScreeningTeacherAdapter(Context context, List<SuboptionsBean>  suboptionsBeans) {
        super(context, suboptionsBeans);
        this.context = context;
        this.suboptionsBeans = suboptionsBeans;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<SuboptionsBean> {
        private TextView tvSuboptions;

        private ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_screening_suboptions);
            tvSuboptions = $(R.id.tvSuboptions);
            tvSuboptions.setTag(getLayoutPosition());
        }

        @Override
        public void setData(final SuboptionsBean item) {
            super.setData(item);
            tvSuboptions.setText(item.getName());

            if (item.getIsDefault() == 1) {
                tvSuboptions.setTextColor(Color.parseColor("#FF5570"));
                tvSuboptions.setBackgroundResource(R.drawable.bg_filterbars_suboptions_yes);
                AppViewUtil.fontText(tvSuboptions);
            } else {
                tvSuboptions.setTextColor(Color.parseColor("#4A4A4A"));
                tvSuboptions.setBackgroundResource(R.drawable.bg_filterbars_suboptions_no);
                AppViewUtil.normalText(tvSuboptions);
            }
            tvSuboptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time rather than captured at bind, so the
                    // reported position matches the row's current place.
                    onSClickListener.onShow(item,tvSuboptions,getLayoutPosition(),suboptionsBeans);
                }
            });

        }
    }

    public interface onSClickListener{
        void onShow(SuboptionsBean ccmcBean, View view, int position, List<SuboptionsBean> suboptionsBeans);
    }

    public void setOnClickListener(onSClickListener onSClickListener){
        this.onSClickListener = onSClickListener;
    }


}
