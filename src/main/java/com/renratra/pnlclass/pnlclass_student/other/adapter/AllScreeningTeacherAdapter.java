/*
 * Shows teacher filter groups, each a title over a grid of suboptions, and tracks the chosen
 * suboptions through their isDefault flag. Each group's grid gets its own
 * SuboptionsScreeningTeacherAdapter. A click on a suboption makes the choice single-select within
 * that group, and getXzList then scans every group to tell the listener whether any filter is
 * chosen at all. The list given to the constructor goes to the superclass and is also kept as
 * FilterBars, and getXzList reads the flags that clicks change on those beans.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.SuboptionsBean;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherOptionBarBean;
import com.renratra.pnlclass.pnlclass_student.other.widget.DensityUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.My2SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AllScreeningTeacherAdapter  extends RecyclerArrayAdapter<TeacherOptionBarBean.FilterBarsBean> {

    private  OnViewLisener onViewLisener;
    public void setOnViewLisener(OnViewLisener onViewLisener){
        this.onViewLisener=onViewLisener;

    }
    private Context context;

    private List<TeacherOptionBarBean.FilterBarsBean> FilterBars=new ArrayList<>();
    public AllScreeningTeacherAdapter(Context context, List<TeacherOptionBarBean.FilterBarsBean> filterBars) {
        super(context,filterBars);
        this.context=context;
        this.FilterBars=filterBars;

    }

    /**
     * Returns every suboption with isDefault 1 across all groups, in group order, and is empty
     * when nothing is chosen. A group whose suboptions list is null makes the loop throw
     * NullPointerException.
     */
    public List<SuboptionsBean> getXzList(){
        List<SuboptionsBean> xzList=new ArrayList<>();
        for (int i = 0; i< FilterBars.size(); i++) {
            List<SuboptionsBean> suboptions = FilterBars.get(i).getSuboptions();
            for (SuboptionsBean bean:suboptions){
                if(bean.getIsDefault() == 1){
                    xzList.add(bean);
                }
            }
        }

        return xzList;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<TeacherOptionBarBean.FilterBarsBean> {

        private TextView tvTitle = $(R.id.tvTitle);
        private RecyclerView rvSuboptions = $(R.id.rvSuboptions);

        private ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_all_screening_filterbars);
            rvSuboptions.setTag(getLayoutPosition());
        }

        @Override
        public void setData(TeacherOptionBarBean.FilterBarsBean data) {
            super.setData(data);
            tvTitle.setText(data.getShowName());
            // The column count comes from each group's tagNumber, so groups can have different
            // widths.
            rvSuboptions.setLayoutManager(new GridLayoutManager(context,data.getTagNumber()));
            SuboptionsScreeningTeacherAdapter suboptionsScreeningTeacherAdapter = new SuboptionsScreeningTeacherAdapter(context,data.getSuboptions());
            // The spacing decoration is added on the first bind only, so it does not add up on
            // rebound or recycled holders.
            if (rvSuboptions.getItemDecorationCount() == 0)
                rvSuboptions.addItemDecoration(new My2SpaceItemDecoration(DensityUtil.dp2px(context,8)));
            rvSuboptions.setAdapter(suboptionsScreeningTeacherAdapter);
            suboptionsScreeningTeacherAdapter.setOnClickListener(new SuboptionsScreeningTeacherAdapter.onSClickListener() {
                @Override
                public void onShow(SuboptionsBean bean, View v, int position, List<SuboptionsBean> beanList) {
                    // Clears every other suboption in this group and flips the clicked one. For
                    // example, with three options and option 1 off, a click gives 0,1,0, and a
                    // second click on option 1 gives 0,0,0, so a group can end with nothing
                    // chosen. Other groups are left untouched.
                    for (int i = 0; i < beanList.size(); i++) {

                        if (i != position) {
                            beanList.get(i).setIsDefault(0);
                        } else if (i == position) {
                            beanList.get(position).setIsDefault(bean.getIsDefault() == 0 ? 1 : 0);
                        }
                    }
                    if(onViewLisener!=null){
                        // Yes is 1 when any group still has a chosen suboption, not just this one,
                        // so clearing this group while another keeps a choice still sends 1.
                        int Yes=0;//代表没选中
                        if(getXzList().size()>0){
                            Yes=1;//代表选中
                        }
                        onViewLisener.getViews(Yes,beanList.get(position));//把是否选中条件传
                    }

                    // Redraws this group's grid so the changed flags show.
                    suboptionsScreeningTeacherAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Yes is 1 if any suboption in any group is chosen and 0 otherwise; bean is the clicked
     * suboption after its flag has changed.
     */
    public  interface OnViewLisener{
        public abstract void getViews(int Yes,SuboptionsBean bean);//传数据到fragment
    }
}
