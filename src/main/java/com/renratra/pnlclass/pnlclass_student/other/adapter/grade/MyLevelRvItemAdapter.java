/*
 * Binds a level's benefits to grid cells that show a logo, a name and a button whose label is the
 * benefit's multiple or its number of classes. A haveLevel of 0 greys the name, and the button is
 * labelled unless both the multiple and the class count are zero. For an owned level, the button
 * is hidden when nothing has been received and both amounts are zero, and it is labelled only
 * while receive is not 1. A multiple greater than zero always takes precedence over the class
 * count.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter.grade;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.grade.MyLevelBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.BaseRecyclerViewAdapter;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

import java.text.DecimalFormat;

/**
 * 等级福利
 */
public class MyLevelRvItemAdapter extends BaseRecyclerViewAdapter<MyLevelBean.RankingListBean.BenefitListBean> {
    private Context mContext;

    public MyLevelRvItemAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        MyLevelBean.RankingListBean.BenefitListBean benefitListBean = datas.get(position);
        // 注册整项点击
        ConstraintLayout constraintLayout = (ConstraintLayout) holder.getView(R.id.item_level_rv, true);
        ImageView ivLabel = (ImageView) holder.getView(R.id.iv_label, false);
        Button tvGet = (Button) holder.getView(R.id.tv_get, false);
        TextView tvName = (TextView) holder.getView(R.id.tv_name, false);

        // ic_xinrenli1 is passed for both of the loader's extra image arguments.
        GlideImageLoader.display1(mContext, ivLabel, benefitListBean.getLogo(), R.mipmap.ic_xinrenli1, R.mipmap.ic_xinrenli1);
        tvName.setText(benefitListBean.getBenefitName());
        // A haveLevel of 0 marks a level the user does not have, and its name gets the muted
        // colour.
        if (benefitListBean.getHaveLevel() == 0) {//未拥有该等级
            tvName.setTextColor(Color.parseColor("#669B9B9B"));
            if (benefitListBean.getMultiple() == 0 && benefitListBean.getClassGiveNum() == 0) {

                // The button is hidden only when there is nothing to offer.
                tvGet.setVisibility(View.GONE);
            } else {

                if (benefitListBean.getMultiple() > 0) {
                    // "#0.#####" keeps up to five decimals and drops trailing zeros, so 1.5
                    // becomes "1.5倍" and 2.0 becomes "2倍".
                    tvGet.setText(new DecimalFormat("#0.#####").format(benefitListBean.getMultiple()) + "倍");
                } else if (benefitListBean.getClassGiveNum() > 0) {
                    // Reached only when the multiple is not positive, so a count of 3 becomes
                    // "3节".
                    tvGet.setText(String.valueOf(benefitListBean.getClassGiveNum()) + "节");
                }
            }
        } else {
            // For an owned level, the button is hidden only when receive is 0 and both amounts are
            // zero.
            if (benefitListBean.getReceive() == 0 && benefitListBean.getMultiple() == 0 && benefitListBean.getClassGiveNum() == 0) {
                tvGet.setVisibility(View.GONE);
            } else {
                // When receive is 1 the label is not touched, so the button keeps whatever text it
                // already had.
                if (benefitListBean.getReceive() != 1) {
                    if (benefitListBean.getMultiple() > 0) {
                        tvGet.setText(new DecimalFormat("#0.#####").format(benefitListBean.getMultiple()) + "倍");
                    } else if (benefitListBean.getClassGiveNum() > 0) {
                        tvGet.setText(String.valueOf(benefitListBean.getClassGiveNum()) + "节");
                    }
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        // Each benefit cell uses the item_level_rv layout, whose root id MyLevelAdapter checks
        // when a cell is tapped.
        return R.layout.item_level_rv;
    }
}
