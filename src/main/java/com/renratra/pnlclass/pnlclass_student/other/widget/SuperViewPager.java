/*
 * Builds an auto-scrolling image carousel in code. It is a ViewPager of ImageViews with a strip
 * along the bottom that holds a title TextView and a GridView of indicator dots. The host must
 * register an IOnPageListener before setData, because that listener supplies the placeholder and
 * dot images, loads each page's image and receives clicks. setData sets the page count on both
 * adapters and sizes the dot grid, and scrolling the pager moves the highlighted dot. setLoopTime
 * starts a Handler that reposts itself, advancing one page per interval, wrapping to page 0, and
 * skipping one tick after the user drags.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.List;

public class SuperViewPager extends LinearLayout {
    private boolean pointCenter = false;
    private ViewPager adverViewPager;
    private ViewPagerCallBackAdapter advertImageAdapter;
    private IOnPageListener onPageListener;
    private HashMap<String, String> fieldMap;
    private GridView gridPoint;
    private AdvertPointAdapter advertPointAdapter;
    /**
     * Only the size of this list is read: the auto-scroll wrap and nextPage use list.size(), while
     * page content comes from the listener by index.
     */
    private List<?> list;
    private TextView tvAdvertTitle;
    private RelativeLayout rlPointLayout;
    private Activity activity;
    /**
     * Set when the user starts dragging; the next Handler tick clears it instead of advancing, so
     * a drag postpones auto-scroll by one interval.
     */
    private boolean isTouch = false;
    /**
     * Delay in milliseconds between auto-scroll ticks; 3000 until setLoopTime changes it.
     */
    private int loopTime = 3000;
    /**
     * Becomes true in setLoopTime; setData and onAttachedToWindow restart the timer only when it
     * is set.
     */
    private boolean isLoop = false;

    public SuperViewPager(Context context) {
        super(context);
        init();
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // The cast requires the view to be built with an Activity context, or it throws
        // ClassCastException.
        activity = (Activity) getContext();
        RelativeLayout rlLayout = new RelativeLayout(getContext());
        adverViewPager = new ViewPager(getContext());
        rlLayout.addView(adverViewPager);
        rlPointLayout = new RelativeLayout(getContext());
        tvAdvertTitle = new TextView(getContext());
        gridPoint = new GridView(getContext());
        // rlPointLayout must be added before its layout params are read: addView gives it default
        // RelativeLayout.LayoutParams, so the cast below gets an object instead of null.
        rlLayout.addView(rlPointLayout);
        RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) rlPointLayout.getLayoutParams();
        // Pins the title and dot strip to the bottom centre, drawn over the pager that was added
        // first.
        parentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlPointLayout.setLayoutParams(parentParams);
        //下面的文本
        rlPointLayout.addView(tvAdvertTitle);
        //下面的指示点
        rlPointLayout.addView(gridPoint);
        addView(rlLayout);
        adverViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the index of the first page currently shown, so the dot follows the
                // scroll itself; each callback redraws the whole grid.
                advertPointAdapter.setSelection(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        advertPointAdapter = new AdvertPointAdapter();
        gridPoint.setAdapter(advertPointAdapter);
        advertImageAdapter = new ViewPagerCallBackAdapter();
        // A fresh ImageView is made for every page instantiation, and tposition is captured so a
        // click reports the page index.
        advertImageAdapter.setPageViewListener(new IPageViewListener() {

            @Override
            public View instantiateItem(final int tposition) {
                ImageView imageView = new ImageView(activity);
                if (onPageListener != null) {
                    // Placeholder shown until onPageImageLoad fills the image.
                    imageView.setImageResource(onPageListener.getDefaultBg());
                }
                imageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onPageListener == null) {
                            return;
                        }
                        onPageListener.onPageClick(tposition);
                    }
                });
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (onPageListener != null) {
                    // This widget passes an empty URL argument, so the listener has only the
                    // position to choose the image.
                    onPageListener.onPageImageLoad(imageView, "", tposition);
                }
                return imageView;
            }
        });
        adverViewPager.setAdapter(advertImageAdapter);
    }

    public void hidenTitle() {
        tvAdvertTitle.setVisibility(View.GONE);
    }

    /**
     * Without a listener it shows a toast and returns before storing the list, since dot drawing
     * needs getPointNormalBg. A null or empty list leaves both counts as they were. A single item
     * hides the dots; this method never shows them again, cancelPoint(false) does.
     */
    public void setData(List<?> list) {
        if (onPageListener == null) {
            Toast.makeText(getContext(), "请先设置：IOnPageListener事件监听", Toast.LENGTH_SHORT).show();
            return;
        }
        this.list = list;
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                if (size == 1) {
                    gridPoint.setVisibility(View.GONE);
                }
                advertImageAdapter.setCount(size);
                advertPointAdapter.setCount(size);
                fillAdvertPoint(size);
                // With looping on, the pending tick is replaced so the first advance comes a full
                // loopTime after the new data.
                if (isLoop) {
                    handler.removeMessages(0);
                    sendMsg();
                }
            }
        }
        // getItemPosition returns POSITION_NONE, so this rebuilds every live page even when the
        // count is unchanged.
        advertImageAdapter.notifyDataSetChanged();
    }

    /**
     * Gives the dot grid one column per page and a width of the normal dot bitmap plus 10 px per
     * column: 4 pages with a 12 px bitmap give 4 * (12 + 10) = 88 px. The normal-dot resource must
     * be a BitmapDrawable or the cast fails.
     */
    private void fillAdvertPoint(int num) {
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(onPageListener.getPointNormalBg());
        int width = drawable.getBitmap().getWidth();
        gridPoint.setNumColumns(num);
        // The cast holds because init added gridPoint to the RelativeLayout rlPointLayout.
        RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams) gridPoint.getLayoutParams();
        gridParams.width = num * (width + 10);
        // pointCenter is read here, so setPointCenter must come before setData to take effect.
        if (pointCenter) {
            gridParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            gridParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        gridPoint.setLayoutParams(gridParams);
    }

    public void setOnPageListener(IOnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    public void setPointCenter(boolean show) {
        pointCenter = show;
    }

    /**
     * Overrides the visibility setData chose: true hides the dots, false shows them.
     */
    public void cancelPoint(boolean isAllCancel) {
        if (isAllCancel) {
            if (gridPoint != null) {
                gridPoint.setVisibility(View.GONE);
            }
        } else {
            if (gridPoint != null) {
                gridPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 跳转到上一页
     */
    public void lastPage() {
        int currentItem = adverViewPager.getCurrentItem();
        // Stops at page 0; there is no wrap.
        if (currentItem > 0) {
            adverViewPager.setCurrentItem(currentItem - 1);
        }
    }

    /**
     * 跳转到下一页
     */
    public void nextPage() {
        int currentItem = adverViewPager.getCurrentItem();
        // Needs setData to have stored a non-null list first; stops at the last page without
        // wrapping.
        if (currentItem < list.size() - 1) {
            adverViewPager.setCurrentItem(currentItem + 1);
        }
    }

    /**
     * 无背景时将指示区背景设为透明
     */
    public void setHasPointBg(boolean hasPointBg) {
        if (!hasPointBg) {
            rlPointLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    public ViewPager getAdverViewPager() {
        return adverViewPager;
    }

    public void setAdvertTitleBackground(int drawId) {
        rlPointLayout.setBackgroundResource(drawId);
    }

    public void setAdvertTitleBackground(String color) {
        rlPointLayout.setBackgroundColor(Color.parseColor(color));
    }

    public TextView getAdvertTitleTextView() {
        return tvAdvertTitle;
    }

    /*********************************************
     * 设置循环时间，并实现循环
     *********************************************/
    public void setLoopTime(int loopTime) {
        // Starts the timer at once, with or without data; a tick that finds no list returns
        // without reposting, so the loop then waits for setData to restart it.
        this.loopTime = loopTime;
        isLoop = true;
        sendMsg();
        //设置touch事件
        adverViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // State 1 is ViewPager.SCROLL_STATE_DRAGGING; the timer's own smooth scroll
                // settles without dragging, so it never sets the flag.
                if (state == 1) {  //1代表手动滚动
                    isTouch = true;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

        });
    }

    public void sendMsg() {
        // Every tick uses what 0, which is why removeMessages(0) elsewhere cancels the pending
        // tick.
        handler.sendEmptyMessageDelayed(0, loopTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-arms the loop after reattachment, because detaching removed every pending message.
        if (isLoop) {
            handler.removeMessages(0);
            sendMsg();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending ticks so the handler stops driving the pager once the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Created on the thread that builds the view, normally the main thread. It keeps posting to
     * itself until list is null or empty. Pending messages are removed when the view is detached.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Returning here also ends the loop. A later setData with items restarts it once
            // setLoopTime has been called.
            if (list == null  || list.size() == 0 )
                return;
            int position = adverViewPager.getCurrentItem();
            if (!isTouch) {
                //没有按住，自动滚动
                position++;
                // With 3 pages, on page 2 position becomes 3, equals the size and wraps to 0; the
                // smooth scroll then runs back across all pages.
                if (position == list.size()) {
                    position -= list.size(); //这个代表从0位置开始
                }
                adverViewPager.setCurrentItem(position, true);
            } else {
                isTouch = false;  //这是为了让下一次可以自动滚动
            }

            sendMsg();  //自己调自己
        }

    };

    /**
     * Callbacks the host sets before setData; the three getters return drawable resource ids.
     */
    public interface IOnPageListener {
        /**
         * 图片加载
         */
        void onPageImageLoad(ImageView imageView, String imgUrl, int position);

        /**
         * 页面点击
         */
        void onPageClick(int position);

        /**
         * 获取指示符默认样式
         */
        int getPointNormalBg();

        /**
         * 获取指示符选中样式
         */
        int getPointSelectBg();

        /**
         * 获取默认背景
         */
        int getDefaultBg();
    }

    public interface IPageViewListener {
        /**
         * 返回指定View
         */
        View instantiateItem(int position);
    }

    /**
     * Page creation is delegated to pageViewListener; the count is set through setCount, not taken
     * from any data.
     */
    public class ViewPagerCallBackAdapter extends PagerAdapter {
        private int count = 0;
        private IPageViewListener pageViewListener;

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View view = pageViewListener.instantiateItem(position);
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager destroy and recreate every page on each notifyDataSetChanged, so a
            // new data set replaces all old images.
            return POSITION_NONE;
        }

        public void setPageViewListener(IPageViewListener pageViewListener) {
            this.pageViewListener = pageViewListener;
        }

        /**
         * Notifies straight away; setData notifies once more at its end.
         */
        public void setCount(int count) {
            this.count = count;
            notifyDataSetChanged();
        }
    }

    /**
     * Shows count dot cells, with the cell at selection drawn with the selected image and the rest
     * with the normal one.
     */
    private class AdvertPointAdapter extends BaseAdapter {
        private int count = 0;
        private int selection = 0;

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Integer getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is a RelativeLayout wrapping one ImageView, kept in the ViewHolder tag so
            // recycled cells skip building views.
            ViewHolder holder;
            if (convertView == null) {
                RelativeLayout parentLayout = new RelativeLayout(getContext());
                convertView = parentLayout;
                holder = new ViewHolder();
                ImageView imageView = new ImageView(getContext());
                parentLayout.addView(imageView);
                holder.ivPointImg = imageView;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (selection == position) {
                holder.ivPointImg.setImageResource(onPageListener.getPointSelectBg());
            } else {
                holder.ivPointImg.setImageResource(onPageListener.getPointNormalBg());
            }
            return convertView;
        }

        /**
         * Redraws the grid on every call, which happens on each scroll callback.
         */
        public void setSelection(int selection) {
            this.selection = selection;
            this.notifyDataSetChanged();
        }

        public void setCount(int count) {
            this.count = count;
            this.notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        ImageView ivPointImg;
    }
}
