/*
 * Shows each item, a string taken as the image location, in the review chat picture layout through
 * GlideImageLoader.display, with ic_zanwei as the placeholder.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class StringPhotoDetailVPAdapter extends BaseRecyclerViewAdapter<String> {

    private Context context;

    public StringPhotoDetailVPAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView ivMusicBook = holder.getView(R.id.ivMusicBook, true);
        String path = getItem(position);
        GlideImageLoader.display(context,ivMusicBook,path,R.mipmap.ic_zanwei);

    }
    /**
     * Unlike the two rotating photo adapters, this one applies no getItemId override and no
     * rotation.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_review_chat_picture;
    }
}
