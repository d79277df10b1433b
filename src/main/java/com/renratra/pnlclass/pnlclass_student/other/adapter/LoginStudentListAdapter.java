/*
 * Shows children as selectable name chips. item.isSelect chooses between a highlighted background
 * with the check view shown and white text, or a grey background with the check view hidden and
 * dark text. LoadMoreModule adds the library's load-more support to the list.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChildBean;

public class LoginStudentListAdapter extends BaseQuickAdapter<ChildBean, BaseViewHolder> implements LoadMoreModule {

    public LoginStudentListAdapter() {
        super(R.layout.list_item_student_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildBean item) {

        View ll_back = helper.getView(R.id.ll_back);
        View ivSelect = helper.getView(R.id.ivSelect);
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.realName);
        // Both branches set all three properties, so a recycled holder never keeps the other
        // state's look. The flag itself is changed elsewhere on ChildBean, and the list must be
        // notified to redraw.
        if (item.isSelect) {
            ll_back.setBackgroundResource(R.drawable.bg_7580e5_p09);
            ivSelect.setVisibility(View.VISIBLE);
            tvName.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            ll_back.setBackgroundResource(R.drawable.bg_b6b6b6_p09);
            ivSelect.setVisibility(View.GONE);
            tvName.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }

    }
}
