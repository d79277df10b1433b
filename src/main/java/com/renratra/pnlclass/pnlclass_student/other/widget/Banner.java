/*
 * Builds a carousel from a ViewPager with a row of dots stacked over its bottom edge in a
 * FrameLayout. The setters only store values and return this; start applies them by creating a new
 * adapter over the stored URLs, rebuilding the dots and posting autoPlay to a main-thread handler.
 * autoPlay reposts itself while there are two or more images, and every page change, whether from
 * a swipe or from autoPlay, repaints the dots. Detaching from the window removes the pending post.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renratra.pnlclass.pnlclass_student.bean.BannerListBean;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: pages through the banner pictures every delay time (back to the first after the last),
 * with a row of dots under them in the circle style (1), and tells the listener which picture
 * was tapped. setImages(..).setOnBannerListener(..).start() shows it.
 */
public class Banner extends FrameLayout {

    /**
     * Only CIRCLE_INDICATOR is checked, so any other style value leaves the dot row empty.
     */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Filled by setImages and read by the adapter and autoPlay; changes take effect through start,
     * which builds the adapter over this list.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds between pages; read at each repost, so a new value applies from the next step.
     */
    private int delayTime = 2000;
    private int bannerStyle = CIRCLE_INDICATOR;
    private OnBannerListener onBannerListener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = imageUrls.size();
            if (count > 1) {
                // Example: with 3 images at item 2, (2+1)%3 = 0, and the jump back to the first
                // page is made without a smooth scroll, so the pager does not visibly scroll back
                // across every page.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
                // The chain ends once fewer than two images remain.
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first, so the dot row is drawn above it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = DensityUtil.dp2px(context, 8);
        addView(indicator, lp);
        // Swipes and automatic steps both pass through here, so the dots follow either.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImages(List<BannerListBean> images) {
        imageUrls.clear();
        // A null list leaves the banner empty.
        if (images != null) {
            for (BannerListBean bean : images) {
                imageUrls.add(bean.getBannerImageUrl());
            }
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
        return this;
    }

    public Banner start() {
        // Removing a pending post first keeps a second start from running two chains at once,
        // which would double the paging speed.
        handler.removeCallbacks(autoPlay);
        viewPager.setAdapter(new ImageAdapter());
        indicator.removeAllViews();
        // With one image or none there are no dots and, below, no automatic paging.
        if (bannerStyle == CIRCLE_INDICATOR && imageUrls.size() > 1) {
            int size = DensityUtil.dp2px(getContext(), 6);
            for (int i = 0; i < imageUrls.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                // Example: 6 dp dots with 3 dp on each side sit 12 dp apart, centre to centre.
                lp.leftMargin = lp.rightMargin = size / 2;
                indicator.addView(dot, lp);
            }
        }
        // A new adapter starts at the first page, so dot 0 is highlighted.
        updateDots(0);
        if (imageUrls.size() > 1) {
            handler.postDelayed(autoPlay, delayTime);
        }
        return this;
    }

    private void updateDots(int selected) {
        // With no dots the loop does nothing.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Opaque white marks the selected page and half-transparent white marks the others;
            // each dot gets its own drawable.
            dot.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the post stops the handler from paging a banner that has left the window.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's ImageView is also its key object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(container.getContext()).load(imageUrls.get(position)).centerCrop().into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after start still receives
                    // clicks; the position is the one captured when the page was created.
                    if (onBannerListener != null) {
                        onBannerListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages outside the offscreen limit are removed here and rebuilt on return.
            container.removeView((View) object);
        }
    }
}
