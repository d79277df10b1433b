/*
 * Shows a teacher's appraisal tags as a list, one text label per tag, styled by whether the tag is
 * positive or negative.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AppraiseBean;

public class AppraiseListAdapter extends BaseRecyclerViewAdapter<AppraiseBean.TagBean> {
    private Context context;

    public AppraiseListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        AppraiseBean.TagBean item = getItem(position);

        TextView tvTitle = holder.getView(R.id.tvTitle, false);
        // Only an isGood value of 0 picks the bad-tag background, and every other value gets the
        // good-tag one. Both branches set a background, so a reused row never keeps the previous
        // tag's style.
        if (item.getIsGood() == 0) {
            tvTitle.setBackgroundResource(R.drawable.bad_tag_button);
        } else {
            tvTitle.setBackgroundResource(R.drawable.good_tag_button);
        }
        tvTitle.setText(item.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_teacher_appraise;
    }

}
