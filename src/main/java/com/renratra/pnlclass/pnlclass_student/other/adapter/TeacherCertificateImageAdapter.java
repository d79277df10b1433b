/*
 * Shows teacher certificate image URLs in item_teacher_certificate_image rows, loading each into
 * ivCertificate through GlideImageLoader with home_img_default passed for both extra drawable
 * arguments.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.DensityUtil;

public class TeacherCertificateImageAdapter extends BaseRecyclerViewAdapter<String> {


    private Context context;

    public TeacherCertificateImageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        String item = getItem(position);
        RelativeLayout rl_bg = holder.getView(R.id.rl_bg, false);
        ImageView imageView = holder.getView(R.id.ivCertificate, true);
        GlideImageLoader.display(context, imageView, item, R.mipmap.home_img_default, R.mipmap.home_img_default);

        // extra right margin only on the last item
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rl_bg.getLayoutParams());
        // Example: with 3 images only position 2 matches (3 - 1); the margin is 15 dp converted to
        // pixels by DensityUtil.dp2px, and other rows do not get these params applied.
        if (getDatas().size() - 1 == position) {
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 15), 0);
            rl_bg.setLayoutParams(layoutParams);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_teacher_certificate_image;
    }

}
