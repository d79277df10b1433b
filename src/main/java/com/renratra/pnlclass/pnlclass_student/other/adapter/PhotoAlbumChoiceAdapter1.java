/*
 * Shows album photos as a grid of square cells. createItemView takes the base row, makes it square
 * and adds a round number badge. bindData loads the photo and sets the badge from the item's
 * picked state and index. isLayer, set through addLayer, changes only how unpicked cells are
 * drawn.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.RotateTransformation;

/**
 * 相册图片选择: a grid cell per photo with its pick number in the top-right corner. Taps on the
 * photo and on the number are both reported; while the pick limit is reached (addLayer(true)) the
 * photos not picked are dimmed.
 */
public class PhotoAlbumChoiceAdapter1 extends BaseRecyclerViewAdapter<ChoosePhotoBean> {
    private boolean isLayer = false;

    public PhotoAlbumChoiceAdapter1(Context context) {
        super(context);
    }

    /**
     * true once as many photos are picked as allowed.
     */
    public void addLayer(boolean isLayer) {
        // The value is only stored: cells bound after this call use it, so the caller must refresh
        // the list for cells already on screen.
        this.isLayer = isLayer;
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        View view = super.createItemView(parent, viewType);
        // Square cells filling the grid's columns.
        int width = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 4 : AppUtil.dip2px(context, 90);
        // The height is set to the computed width. For example, a parent measured at 1080 px gives
        // cells 270 px tall; before the parent is measured (width 0), 90 dp is used.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = width;
        TextView indexView = new TextView(context);
        // This id is how bindData finds the badge through the holder.
        indexView.setId(R.id.indexView);
        indexView.setGravity(Gravity.CENTER);
        indexView.setTextSize(12);
        indexView.setTextColor(Color.WHITE);
        // The badge is a fixed 24 dp box at the top right with a 4 dp inset. The inflated row's
        // root must be a RelativeLayout, or the cast fails with ClassCastException.
        int size = AppUtil.dip2px(context, 24);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, AppUtil.dip2px(context, 4), AppUtil.dip2px(context, 4), 0);
        ((RelativeLayout) view).addView(indexView, params);
        return view;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ChoosePhotoBean item = getItem(position);
        ImageView photo = holder.getView(R.id.photoalbumchoiceitem_photo, true);
        TextView indexView = holder.getView(R.id.indexView, true);
        // The thumbnail is loaded if it exists, otherwise the full image URL. The image is
        // center-cropped first, then turned by the item's rotation.
        Glide.with(context.getApplicationContext())
                .load(item.getThumbPath() != null ? item.getThumbPath() : item.getImgUrl())
                .placeholder(R.mipmap.ic_load_small)
                .transform(new BitmapTransformation[]{new CenterCrop(context.getApplicationContext()),
                        new RotateTransformation(context.getApplicationContext(), item.getRotation())})
                .into(photo);
        // A picked photo shows its pick order on a pink dot (index 2 shows "2") and stays fully
        // opaque whatever isLayer is.
        if (item.isCheck()) {
            indexView.setText(String.valueOf(item.getIndex()));
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.parseColor("#FF5570"));
            indexView.setBackground(dot);
            photo.setAlpha(1f);
        } else {
            // An unpicked cell clears the number and shows ic_unselect; it is dimmed to 40% only
            // while isLayer is true.
            indexView.setText("");
            indexView.setBackgroundResource(R.mipmap.ic_unselect);
            photo.setAlpha(isLayer ? 0.4f : 1f);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_recyler_choice;
    }
}
