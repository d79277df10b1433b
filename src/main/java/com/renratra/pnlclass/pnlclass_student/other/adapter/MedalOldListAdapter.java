/*
 * Binds earlier medals into the same row layout as the current medal list. Each gets a name, a
 * main image with a placeholder and a "new" badge, and the type icon is not set here.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MedalHomeBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class MedalOldListAdapter extends BaseRecyclerViewAdapter<MedalHomeBean.OldMedalListBean> {
    private Context context;

    public MedalOldListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MedalHomeBean.OldMedalListBean oldMedalListBean = getItem(position);
        TextView medalName = (TextView) holder.getView(R.id.medal_name, true);
        ImageView medalIvIcon = (ImageView) holder.getView(R.id.iv_medal, true);
        ImageView medalIvType = (ImageView) holder.getView(R.id.medal_type_iv, true);
        Button medalButton = (Button) holder.getView(R.id.newMedalTv, false);
        // isNew of 0 hides the badge, and any other value shows it.
        medalButton.setVisibility(oldMedalListBean.getIsNew() == 0 ? View.GONE : View.VISIBLE);
        medalName.setText(oldMedalListBean.getMedalName());
        // Shows the placeholder until the image loads or if it fails.
        GlideImageLoader.display(context, medalIvIcon, oldMedalListBean.getImageUrl(), R.mipmap.medal_detail_default);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_growth_medals;
    }
}
