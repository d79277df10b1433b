/*
 * Binds video comments into list_item_live_comment_list rows through BaseQuickAdapter, with
 * LoadMoreModule adding paged loading at the list end. convert fills one row per VideoCommentBean:
 * the avatar through Glide, then the name and the comment text.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.view.channel.VideoCommentBean;

public class VideoCommentListAdapter extends BaseQuickAdapter<VideoCommentBean, BaseViewHolder>
        implements LoadMoreModule {
    public VideoCommentListAdapter() {
        super(R.layout.list_item_live_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommentBean item) {
        ImageView ivUser = helper.getView(R.id.ivUser);
        // ic_user is passed for both image fallback arguments.
        GlideImageLoader.display(getContext(), ivUser, item.headIcon, R.mipmap.ic_user, R.mipmap.ic_user);
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.name);

        TextView tvContent = helper.getView(R.id.tvContent);
        tvContent.setText(item.content);
    }
}
