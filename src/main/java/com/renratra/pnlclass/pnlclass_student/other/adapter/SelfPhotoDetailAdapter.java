/*
 * Same display and layout as SelfEditorPhotoAdapter, but for ChoosePhotoBean items: each picture
 * is loaded from getImgUrl and turned by getRotation through GlideImageLoader.glideRotate.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class SelfPhotoDetailAdapter extends BaseRecyclerViewAdapter<ChoosePhotoBean> {

    private Context context;

    public SelfPhotoDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ChoosePhotoBean info = getItem(position);
        ImageView ivMusicBook = holder.getView(R.id.ivMusicBook, true);
        GlideImageLoader.glideRotate(context,info.getImgUrl(),ivMusicBook,info.getRotation(), R.mipmap.img_loading);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the position alone plus 10000, so position 3 gives 10003, and reordering
        // items does not move ids with them.
        return position + 10000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_self_photo_detail;
    }
}
