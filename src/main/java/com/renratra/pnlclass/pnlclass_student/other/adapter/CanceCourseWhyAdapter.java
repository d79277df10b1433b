/*
 * Lists cancellation reasons, each row showing the reason text next to a checked or unchecked
 * icon.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CancelCourseBean;

/**
 * 取消课程理由Adapter
 */
public class CanceCourseWhyAdapter extends BaseRecyclerViewAdapter<CancelCourseBean.ListBean> {

    public CanceCourseWhyAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final int position) {
        CancelCourseBean.ListBean item = getItem(position);

        RelativeLayout allBg = holder.getView(R.id.all_bg, true);
        ImageView ivSelect = holder.getView(R.id.im_isSelect, false);
        TextView tvWhy = holder.getView(R.id.tvWhy, false);
        // The icon follows the bean's isSelect field, so selecting a reason means changing that
        // field on the beans and refreshing the list. The adapter keeps no selection state of its
        // own.
        ivSelect.setImageResource(item.isSelect ? R.mipmap.ic_music_choice : R.mipmap.ic_music_unchoice);
        tvWhy.setText(item.getReason());
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_cance_course_layout;
    }


}
