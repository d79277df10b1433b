/*
 * Binds the current medals of a shown medal group. Each medal gets a name, a main image with a
 * placeholder, an optional type icon from bannerIcon, and a "new" badge driven by isNew.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MedalHomeBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class MedalHoemListAdapter extends BaseRecyclerViewAdapter<MedalHomeBean.ShowMedalListBean.MedalListBean>{
    private Context context;
    public MedalHoemListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MedalHomeBean.ShowMedalListBean.MedalListBean medalListBean = getItem(position);
        TextView medalName = (TextView) holder.getView(R.id.medal_name, true);
        ImageView medalIvIcon = (ImageView) holder.getView(R.id.iv_medal, true);
        ImageView medalIvType = (ImageView) holder.getView(R.id.medal_type_iv, true);
        Button medalButton = (Button) holder.getView(R.id.newMedalTv, false);
        // isNew of 0 hides the badge, and any other value shows it.
        medalButton.setVisibility(medalListBean.getIsNew() == 0 ? View.GONE : View.VISIBLE);
        medalName.setText(medalListBean.getMedalName());
        // TextUtils.isEmpty is true for both null and "", so the type icon is hidden in either
        // case. The loader is still called with that value on the next line.
        medalIvType.setVisibility(TextUtils.isEmpty(medalListBean.getBannerIcon()) ? View.GONE:View.VISIBLE);
        GlideImageLoader.display(context, medalIvType, medalListBean.getBannerIcon());
        // Shows the placeholder until the image loads or if it fails.
        GlideImageLoader.display(context, medalIvIcon, medalListBean.getImageUrl(), R.mipmap.medal_detail_default);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_growth_medals;
    }
}
