/*
 * Pages through chat images in a ViewPager using only four page views, which setViewContainter
 * builds once and which are shared by position modulo 4. instantiateItem loads a page's image into
 * its slot's ImageView and attaches that slot's view, and destroyItem clears the slot's Glide load
 * and detaches the view. setViewContainter must run before the pager asks for a count, because
 * mDatas is set only there. The image slot of the most recently instantiated page is kept for
 * getCurrImg.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChatMessageBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppImageUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.view.iview.IPhotoClick;

import java.util.ArrayList;
import java.util.List;

public class ChatPhotoDetailVPAdapter extends PagerAdapter {
    private List<View> viewContainer = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    private Context context;
    private List<ChatMessageBean> mDatas;
    private View viewMusicBook;
    private ImageView ivMusicBook,currImg;
    private Bitmap currBitmap;
    private int getPosition;
    private IPhotoClick IPhotoClick;

    @Override
    public int getCount() {
        return mDatas.size();
    }

    public void setViewContainter(List<ChatMessageBean> datas, Context context, IPhotoClick IPhotoClick) {
        this.mDatas=datas;
        this.context=context;
        // Four slots cover the pages a ViewPager holds at once by default: the current page and
        // one on each side. Taps on any image go to the IPhotoClick passed in here.
        for (int i = 0; i < 4; i++) {
            viewMusicBook = LayoutInflater.from(context).inflate(R.layout.layout_review_chat_picture, null);
            ivMusicBook = (ImageView) viewMusicBook.findViewById(R.id.ivMusicBook);
            ivMusicBook.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViews.add(ivMusicBook);
            viewContainer.add(viewMusicBook);
            ivMusicBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IPhotoClick.photoOnClick();
                }
            });
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Position 5 maps to slot 1, the same views used by positions 1 and 9, so clearing here
        // cancels whatever load that slot last started.
        int viewShowPostion = position%4;
        if (imageViews != null && imageViews.size() > 0) {
            ImageView  view = imageViews.get(viewShowPostion);
            if (view!=null){
                Glide.clear(view);
            }
        }
        ((ViewPager) container).removeView(viewContainer.get(viewShowPostion));
    }

    public ImageView getCurrImg(){
        return currImg;
    }

    public Bitmap getCurrBitmap(int position){
        AppLogUtil.i("获取的保存位置"+getPosition);

        // Captures whatever the position's slot currently draws; for example, position 6 reads
        // slot 2.
        Bitmap bitmap = AppImageUtil.getViewBitmap(imageViews.get(position%4));
        return  bitmap;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        //实例化布局，4个页面视图循环复用
        getPosition=position%4;
        if (imageViews != null && imageViews.size() > 0) {
            currImg = imageViews.get(getPosition);
            GlideImageLoader.display(context, imageViews.get(getPosition), mDatas.get(position).getChatImageUrl(), R.mipmap.img_chat_loading);
        }
        ((ViewPager) container).addView(viewContainer.get(getPosition));
        return viewContainer.get(getPosition);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

}
