/*
 * Binds a level's benefits, each as an icon and a name. A benefit whose haveLevel is 0 gets a
 * faded grey text, and any other value gets back the text colour the layout gave the view.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.grade.MyLevelBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class LevelBenefitAdapter extends BaseRecyclerViewAdapter<MyLevelBean.RankingListBean.BenefitListBean> {
    public LevelBenefitAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MyLevelBean.RankingListBean.BenefitListBean benefitListBean = getItem(position);
        ImageView benefitIv = (ImageView) holder.getView(R.id.benefitIv, false);
        TextView benefitTv = (TextView) holder.getView(R.id.benefitTv, false);
        // The layout's own colour is kept on the view, so a recycled view is restored when it is
        // rebound to a reached benefit.
        if (benefitTv.getTag(R.id.benefitTv) == null) {
            benefitTv.setTag(R.id.benefitTv, benefitTv.getTextColors());
        }
        // Only 0 counts as not reached; any other value is treated as reached.
        if (benefitListBean.getHaveLevel() == 0) {
            //未达到
            benefitTv.setTextColor(Color.parseColor("#669B9B9B"));
        } else {
            // The stored ColorStateList is the one saved on the view's first bind, before any grey
            // was applied.
            benefitTv.setTextColor((ColorStateList) benefitTv.getTag(R.id.benefitTv));
        }
        benefitTv.setText(benefitListBean.getBenefitName());
        // The logo is loaded with the application context, and the placeholder icon shows until it
        // loads or if it fails.
        GlideImageLoader.display(UIApplication.getInstance().getApplicationContext(), benefitIv, benefitListBean.getLogo(), R.mipmap.ic_xinrenli1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_level_shear_benefit;
    }
}
