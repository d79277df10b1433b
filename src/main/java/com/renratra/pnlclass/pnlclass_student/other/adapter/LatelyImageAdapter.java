/*
 * Shows a grid of small rounded thumbnails, given as image URL strings, with no click handling.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideRoundTransform;

public class LatelyImageAdapter extends BaseRecyclerViewAdapter<String> {

    private Context context;

    public LatelyImageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

        final String item = getItem(position);

        // Each image is decoded at 70x70, centre-cropped and then rounded with radius 3. Unlike
        // the upload thumbnails, it is not rotated.
        ImageView imageView = (ImageView) holder.getView(R.id.ivMusicBook, true);
        Glide.with(context.getApplicationContext())
                .load(item)
                .placeholder(R.mipmap.ic_load_fail_white)
                .override(70,70)
                .transform(
                        new CenterCrop(context.getApplicationContext()),
                        new GlideRoundTransform(context, 3)
                )
                .into(imageView);
    }

    /**
     * Ids are position plus 10000, so they follow position rather than the URL.
     */
    @Override
    public long getItemId(int position) {
        return position + 10000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_image_view;
    }



}
