/*
 * Shows a paged list of videos in list_item_video_show rows using BaseQuickAdapter with
 * LoadMoreModule. convert binds one VideDetailBean per row: cover image with a book icon as its
 * fallback, then the title, formatted duration and like count.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.response.VideoListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class VideoListAdapter extends BaseQuickAdapter<VideoListBean.VideDetailBean, BaseViewHolder>
        implements LoadMoreModule {
    public VideoListAdapter() {
        super(R.layout.list_item_video_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.VideDetailBean item) {
        ImageView ivMusicBook = helper.getView(R.id.ivMusicBook);

        GlideImageLoader.display(getContext(), ivMusicBook, item.coverPath, R.mipmap.ic_book_self_up);

        TextView tvVideoName = helper.getView(R.id.tvVideoName);
        tvVideoName.setText(item.title);

        TextView tvTime = helper.getView(R.id.tvTime);
        // Duration is scaled by 1000 in long arithmetic before formatting, e.g. 90 becomes 90000,
        // so a large value cannot overflow int.
        tvTime.setText(AppDateUtil.showFormatTime(item.duration * 1000L));

        TextView tvPraise = helper.getView(R.id.tvPraise);
        // The count is turned into text first, since TextView.setText with an int argument treats
        // the number as a string resource id.
        tvPraise.setText(String.valueOf(item.zan));
    }
}
