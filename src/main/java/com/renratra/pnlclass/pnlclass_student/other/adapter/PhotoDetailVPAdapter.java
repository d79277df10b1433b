/*
 * Builds each preview page on demand from the shared photo list. instantiateItem inflates a page,
 * starts a rotated image load into it and adds it to the pager; destroyItem cancels that load and
 * then removes the page. The page view is its own key.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册大图预览: one page per album photo, fitted and turned by the photo's rotation.
 */
public class PhotoDetailVPAdapter extends PagerAdapter {
    /**
     * The list starts empty, so getCount is 0 and no page is built before setViewContainter
     * supplies the context.
     */
    private List<ChoosePhotoBean> mDatas = new ArrayList<>();
    private Context context;

    /**
     * The photos (the album's list itself, so selection changes show through) and the context
     * the pages are built with.
     */
    public void setViewContainter(List<ChoosePhotoBean> datas, Context context) {
        this.mDatas = datas;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to setViewContainter counts as no pages.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.layout_review_chat_picture, container, false);
        ImageView imageView = page.findViewById(R.id.ivMusicBook);
        ChoosePhotoBean item = mDatas.get(position);
        GlideImageLoader.glideRotate(context, item.getImgUrl(), imageView, item.getRotation(), R.mipmap.img_loading);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        // The image is cleared first, which stops any load still running for a page that has left
        // the pager.
        Glide.clear((View) page.findViewById(R.id.ivMusicBook));
        container.removeView(page);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
