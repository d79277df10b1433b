/*
 * Fills a book list from MusicBookListBean.BookListBean entries by giving BaseListAdapter a view
 * type, a layout and a bind step for each position. Each entry's from value is its view type. A
 * value of 1 selects the self-uploaded layout and the short bind, and 0 selects the full book
 * layout and bind. The full bind loads the cover, label and uploader images. It also shows or
 * hides the author, publisher, media tags and course marker according to the bean's fields.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;

/**
 * 专辑列表
 */

public class MusicBookListFragmentAdapter extends BaseListAdapter<MusicBookListBean.BookListBean> {

    private boolean isHighLight = false;

    private String keyWordString;

    public void setHighLight(boolean highLight) {
        isHighLight = highLight;
    }

    public void setKeyWordString(String keyWordString) {
        this.keyWordString = keyWordString;
    }

    public MusicBookListFragmentAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the bean, so its from field must hold a value that both
        // handleItem and getItemLayoutId handle.
        return getItem(position).getFrom();
    }

    @Override
    protected void handleItem(int fType, int position, MusicBookListBean.BookListBean bean, ViewHolder holder, boolean tag) {
        // A from value other than 0 or 1 binds nothing here, while getItemLayoutId still gives it
        // the book list layout.
        if (fType == 0) {
            showMusicBookItem(position, bean, holder, tag);
        }

        if (fType == 1) {
            showSelfupItem(position, bean, holder, tag);
        }
    }

    /**
     * Self-uploaded books show only the name and the filePath image, with ic_book_self_up passed
     * as the fallback. Both upload-time fields are cleared, so a recycled view shows nothing
     * there.
     */
    private void showSelfupItem(int position, MusicBookListBean.BookListBean bean, ViewHolder holder, boolean tag) {
        ImageView ivMusicBook = holder.get(R.id.ivMusicBook, ImageView.class);

        //show name
        TextView nameTv = holder.get(R.id.tvMusicBookName, TextView.class);
        nameTv.setText(bean.getBookName());
        TextView uptime1Tv = holder.get(R.id.tvUpTime1, TextView.class);
        uptime1Tv.setText("");
        TextView uptime2Tv = holder.get(R.id.tvUpTime2, TextView.class);
        uptime2Tv.setText("");

        GlideImageLoader.display(mContext, ivMusicBook, bean.getFilePath(), R.mipmap.ic_book_self_up);
    }

    private void showMusicBookItem(int position, MusicBookListBean.BookListBean bean, ViewHolder holder, boolean tag) {
        ImageView ivMusicBook = holder.get(R.id.ivMusicBook, ImageView.class);
        ImageView ivLabel = (ImageView) holder.get(R.id.ivLabel);
        TextView publisherTv = (TextView) holder.get(R.id.publisherTv);
        TextView tagOneTv = (TextView) holder.get(R.id.tagOneTV);
        TextView tagTwoTv = (TextView) holder.get(R.id.tagTwoTV);
        TextView containTv = (TextView) holder.get(R.id.containTv);
        TextView swriterTv = (TextView) holder.get(R.id.tvMusicBookWriter);
        //show name
        TextView nameTv = (TextView) holder.get(R.id.tvMusicBookName);


        TextView tvName_a=holder.get(R.id.zzTv, TextView.class);
        CircleImageView iv_name_a=holder.get(R.id.zzIv, CircleImageView.class);

        // In the peilian business line, the uploader's name and avatar are hidden. In any other
        // line they are filled from the bean's upload name and head icon, with ic_user passed to
        // the loader.
        if (UIApplication.getInstance().businessLine.equals("peilian")) {
            tvName_a.setVisibility(View.GONE);
            iv_name_a.setVisibility(View.GONE);
        } else {
            tvName_a.setText(bean.getUseridUploadName());
            GlideImageLoader.display(mContext, iv_name_a, bean.getUseridUploadHeadIcon(), R.mipmap.ic_user);
        }

        //show ImageView
        GlideImageLoader.display(mContext, ivMusicBook, bean.getSmallFilePath(), R.mipmap.ic_zanwei);

        nameTv.setText(bean.getBookName());

        //show book label
        if (bean.getBookLableIcon() != null && !bean.getBookLableIcon().equals("")) {
            Glide.with(mContext).load(bean.getBookLableIcon()).into(ivLabel);
            ivLabel.setVisibility(View.VISIBLE);
        } else {
            ivLabel.setVisibility(View.GONE);
        }

        //show writer
        if (bean.getAuthor() != null && !"".equals(bean.getAuthor())) {
            swriterTv.setText(bean.getAuthor());
            swriterTv.setVisibility(View.VISIBLE);
        } else {
            swriterTv.setVisibility(View.GONE);
        }

        //publish house
        if (bean.getPublishHouse() != null && !"".equals(bean.getPublishHouse())) {
            publisherTv.setText(bean.getPublishHouse());
            publisherTv.setVisibility(View.VISIBLE);
        } else {
            publisherTv.setVisibility(View.GONE);
        }

        //标签 视频，音频
        if (bean.getHasVideo() != 0) {
            tagOneTv.setVisibility(View.VISIBLE);
        } else {
            tagOneTv.setVisibility(View.GONE);
        }

        if (bean.getHasAudio() != 0) {
            tagTwoTv.setVisibility(View.VISIBLE);
        } else {
            tagTwoTv.setVisibility(View.GONE);
        }

        //是否包含数字课程
        if (bean.getIsCourse() == 1) {
            containTv.setVisibility(View.VISIBLE);
        } else {
            containTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemLayoutId(int fType) {
        // This must agree with handleItem. Type 1 maps to the self-up layout, and every other
        // type, 0 included, maps to the book list layout.
        if (fType == 1) {
            return R.layout.list_item_music_book_self_up;
        }
        return R.layout.list_item_music_book_list;
    }
}
