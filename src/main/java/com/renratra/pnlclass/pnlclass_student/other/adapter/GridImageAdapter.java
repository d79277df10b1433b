/*
 * Feeds a photo-picker grid: each chosen ChoosePhotoBean is shown as a cropped, rounded, rotated
 * thumbnail, and one extra add tile sits after them while fewer than selectMax photos are held.
 * getItemCount adds that slot, getItemViewType marks it TYPE_CAMERA by its position, and bindData
 * draws it as an icon instead of loading a picture. onMove reorders datas for drag gestures
 * reported through MoveTouchCallback, but it refuses any move that starts or ends on the add tile.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideRoundTransform;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.RotateTransformation;
import com.renratra.pnlclass.pnlclass_student.other.widget.dragrv.callback.MoveTouchCallback;

import java.util.Collections;

public class GridImageAdapter extends BaseRecyclerViewAdapter<ChoosePhotoBean> implements MoveTouchCallback.ItemTouchAdapter {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private Context mContext;
    /**
     * Cap on photos; once datas holds this many, the add tile is no longer counted or shown.
     */
    private int selectMax = 12;

    public GridImageAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 设置最大图片显示数
     */
    @Override
    public int getItemCount() {
        // Example: with 3 photos the grid has 4 cells and cell 3 is the add tile; with 12 photos
        // it has 12 cells and no add tile.
        if (datas.size() < selectMax) {
            return datas.size() + 1;
        } else {
            return datas.size();
        }
    }

    /**
     * Counts photos only, leaving out the add tile that getItemCount may include.
     */
    public int getTrueItemCount() {
        return datas.size();
    }

    @Override
    protected void bindData(BaseRecyclerViewAdapter<ChoosePhotoBean>.BaseViewHolder holder, int position) {
        final ImageView imageView = (ImageView) holder.getView(R.id.fiv, true);
        if (getItemViewType(position) == TYPE_CAMERA) { // 点击添加图片
            imageView.setImageResource(R.mipmap.ic_add_require1);
        } else { // 显示已选图片
            ChoosePhotoBean choosePhotoBean = getItem(position);
            // Transforms run in array order: crop to the cell, round the corners with radius 3,
            // then rotate by the bean's stored rotation.
            Glide.with(mContext.getApplicationContext())
                    .load(choosePhotoBean.getImgUrl())
                    .placeholder(R.mipmap.ic_load_small)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext.getApplicationContext()),
                            new GlideRoundTransform(mContext.getApplicationContext(), 3),
                            new RotateTransformation(mContext.getApplicationContext(), choosePhotoBean.getRotation())
                    })
                    .into(imageView);
        }
    }

    /**
     * The add tile is the position equal to the photo count, the one just past the last photo.
     */
    private boolean isShowAddItem(int position) {
        int size = datas.size() == 0 ? 0 : datas.size();
        return position == size;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Position datas.size() is the add tile, so it can neither be dragged nor serve as a drop
        // target.
        if (fromPosition != datas.size() && toPosition != datas.size()) { // 添加图标不执行动画 // 设置添加图标为不能移动
            if (datas != null && datas.size() > 0) {
                // Adjacent swaps shift the item one step at a time: moving 1 to 4 in [a,b,c,d,e]
                // gives [a,c,d,e,b], keeping the others in order.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(datas, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(datas, i, i - 1);
                    }
                }
                notifyItemMoved(fromPosition, toPosition);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_gv_filter_image;
    }
}
