/*
 * Shows a list of image URLs as rounded thumbnails, with one Glide request per row into
 * ivMusicBook and item ids derived from the position.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideRoundTransform;

public class CourseRequireViewAdapter extends BaseRecyclerViewAdapter<String> {

    private Context context;

    public CourseRequireViewAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final String imgUrl = getItem(position);
        ImageView ivMusicBook = (ImageView) holder.getView(R.id.ivMusicBook, true);
        // The request is bound to the application context rather than an activity. The image is
        // sized to 150x150 and center-cropped, then the cropped result goes through
        // GlideRoundTransform. The placeholder stays until loading finishes.
        Glide.with(context.getApplicationContext()).load(imgUrl)
                .placeholder(R.mipmap.ic_load_fail_white)
                .override(150, 150)
                .transform(new CenterCrop(context.getApplicationContext()), new GlideRoundTransform(context, 5))
                .into(ivMusicBook);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_require_two_photo;
    }

    @Override
    public long getItemId(int position) {
        // Position plus 10000, for example position 2 gets id 10002.
        return position + 10000;
    }
}
