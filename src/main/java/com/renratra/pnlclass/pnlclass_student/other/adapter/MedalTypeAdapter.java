/*
 * Binds the medal type tabs. The checked tab (isCheck 1) is dark, 18sp, fake-bold and underlined
 * by the line view. Every other tab is grey, 14sp, not bold and without the line.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MedalHomeBean;

/**
 * 奖牌
 */
public class MedalTypeAdapter extends BaseRecyclerViewAdapter<MedalHomeBean.ShowTypeListBean> {
    public MedalTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MedalHomeBean.ShowTypeListBean showTypeListBean = getItem(position);
        TextView medalTypeTv = (TextView) holder.getView(R.id.medalTypeTv, true);
        View line = holder.getView(R.id.line, true);
        medalTypeTv.setText(showTypeListBean.getShowType());
        // Fake bold is set on the view's own paint and is not reset by a later setText.
        TextPaint tp = medalTypeTv.getPaint();
        // Only 1 counts as checked, and any other value gets the unchecked look.
        if (showTypeListBean.getIsCheck() == 1) {
            //选择状态
            medalTypeTv.setTextColor(Color.parseColor("#4A4A4A"));
            // setTextSize with a single argument uses scaled pixels, so these sizes follow the
            // user's font scale.
            medalTypeTv.setTextSize(18);
            tp.setFakeBoldText(true);
            line.setVisibility(View.VISIBLE);
        } else {
            medalTypeTv.setTextColor(Color.parseColor("#9B9B9B"));
            medalTypeTv.setTextSize(14);
            tp.setFakeBoldText(false);
            line.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_medal_type_layout;
    }
}
