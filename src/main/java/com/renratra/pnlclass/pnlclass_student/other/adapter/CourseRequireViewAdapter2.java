/*
 * Binds a list of image URL strings into a RecyclerView, loading each into a 150×150,
 * center-cropped thumbnail with rounded corners. The base adapter supplies each item through
 * getItem, and the row layout through getLayoutId.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideRoundTransform;

public class CourseRequireViewAdapter2 extends BaseRecyclerViewAdapter<String> {
    private Context context;

    public CourseRequireViewAdapter2(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        String item = getItem(position);
        ImageView ivMusicBook = (ImageView) holder.getView(R.id.ivMusicBook, true);
        // Glide is tied to the application context, so requests follow the application's lifecycle
        // rather than an activity's. The transforms run in array order: the bitmap is first
        // cropped to fill the view, then rounded by GlideRoundTransform with 3. The placeholder
        // shows while the URL loads.
        Glide.with(context.getApplicationContext())
                .load(item).placeholder(R.mipmap.ic_load_fail_white)
                .override(150, 150)
                .transform( new BitmapTransformation[]{new CenterCrop(context.getApplicationContext()),
                        new GlideRoundTransform(context, 3)})

                .into(ivMusicBook);
    }


    @Override
    public int getLayoutId() {
        return R.layout.list_item_require_two_photo2;
    }

    @Override
    public long getItemId(int position) {
        // Ids depend only on position, never on the string: position 0 gets 10000 and position 5
        // gets 10005.
        return position + 10000;
    }

}
