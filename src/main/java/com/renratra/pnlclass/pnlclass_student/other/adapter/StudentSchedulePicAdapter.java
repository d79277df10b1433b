/*
 * Shows the path of each AppSchedulePicListBean as an image in a RoundedImageView, passing
 * ic_load_fail_white to GlideImageLoader.display as the placeholder.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.StudentRecordDetailBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class StudentSchedulePicAdapter extends BaseRecyclerViewAdapter<StudentRecordDetailBean.AppSchedulePicListBean>{

    private Context mContext;
    public StudentSchedulePicAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        RoundedImageView ivImg = holder.getView(R.id.iv_img, true);
        // Reads the inherited datas list directly rather than through getItem, so position must
        // lie within that list.
        GlideImageLoader.display(mContext,ivImg,datas.get(position).getPath(), R.mipmap.ic_load_fail_white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sx_image;
    }
}
