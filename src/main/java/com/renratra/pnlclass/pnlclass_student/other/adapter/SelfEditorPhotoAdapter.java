/*
 * Shows a list of pictures, each loaded from the bean's URL and drawn at the bean's rotation
 * through GlideImageLoader.glideRotate, with img_loading as the placeholder.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class SelfEditorPhotoAdapter extends BaseRecyclerViewAdapter<PictureRotateBean> {

    private Context context;

    public SelfEditorPhotoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        PictureRotateBean info = getItem(position);
        ImageView ivMusicBook = holder.getView(R.id.ivMusicBook, true);
        GlideImageLoader.glideRotate(context,info.getUrl(),ivMusicBook,info.getRotate(), R.mipmap.img_loading);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the position offset by 10000, so position 0 gets 10000; an id follows the
        // position, not the picture at it.
        return position + 10000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_self_photo_detail;
    }
}
