/*
 * Shows the thumbnails of one uploaded item as small rounded images, each rotated by its own
 * stored angle. The adapter only renders; it reports taps to a ClickListener that the owner sets.
 * The owner must give it data before it has anything to draw. In the shown code,
 * IndependentUploadAdapter nests one of these inside each of its rows.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.IndependentUploadListBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideRoundTransform;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.RotateTransformation;
import com.renratra.pnlclass.pnlclass_student.other.widget.RoundAngleFrameImageView;

/** 已上传图片
 *
 */

public class IndependentImageAdapter extends BaseRecyclerViewAdapter<IndependentUploadListBean.RowsBean.CourseImageBean> {

    private Context context;
    private int mPosition;

    public IndependentImageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Optional; when it is null, taps on a thumbnail do nothing.
     */
    private IndependentImageAdapter.ClickListener clickListener;

    public void setClickListener(IndependentImageAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {

        void OntopicClickListener(View view, int position);

    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

        final IndependentUploadListBean.RowsBean.CourseImageBean item = getItem(position);

        RoundAngleFrameImageView imageView = (RoundAngleFrameImageView) holder.getView(R.id.ivMusicBook, true);
        // Sets the frame paint colour of the custom image view from the bg_line colour resource.
        imageView.setPaintColor(ActivityCompat.getColor(context, R.color.bg_line));
        // The image is decoded at 150x150 and transformed in order: centre-cropped, rounded with
        // radius 3, then rotated by the item's rotate value. Because the rotation runs last, the
        // rounding is rotated along with the image.
        Glide.with(context.getApplicationContext())
                .load(item.getSmallUrl())
                .placeholder(R.mipmap.ic_load_fail_white)
                .override(150,150)
                .transform(
                        new CenterCrop(context.getApplicationContext()),
                        new GlideRoundTransform(context, 3),
                        new RotateTransformation(context,item.getRotate())
                )
                .into(imageView);
        // The position reported is the one captured at bind time, not a value looked up at the
        // moment of the click.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.OntopicClickListener(view,position);
                }
            }
        });
    }

    /**
     * Ids are derived from position, offset by 10000, so position 0 gets id 10000. An item's id
     * therefore changes whenever it moves.
     */
    @Override
    public long getItemId(int position) {
        return position + 10000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_require_two_photo;
    }




}
