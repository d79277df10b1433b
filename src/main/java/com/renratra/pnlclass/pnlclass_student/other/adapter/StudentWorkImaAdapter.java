/*
 * Binds image path strings into item_image rows, loading each into the iv_img RoundedImageView
 * through GlideImageLoader with the ic_load_fail_white mipmap also passed; StudentWorkAdapter uses
 * it for each work's image strip and listens for taps on iv_img.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class StudentWorkImaAdapter extends BaseRecyclerViewAdapter<String> {
    private Context mContext;
    public StudentWorkImaAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        RoundedImageView ivImage = holder.getView(R.id.iv_img, true);
        GlideImageLoader.display(mContext, ivImage,datas.get(position), R.mipmap.ic_load_fail_white);

    }
}
