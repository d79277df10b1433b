/*
 * Builds an auto-scrolling carousel of images given by URL, with optional titles, in code. setData
 * stores the URL list and, in its two-argument form, a parallel title list; each page takes an
 * ImageView from a pool of four, or a new one when that pooled view is still attached, shows the
 * placeholder and hands the view with its URL to IOnPageListener.onPageImageLoad. Selecting a page
 * updates the title text and the highlighted dot. setLoopTime starts a Handler that advances one
 * page per interval, wrapping to page 0, and skips one tick after the user drags; detaching
 * removes the pending tick.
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
import android.view.LayoutInflater;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SuperViewPagerTwo extends LinearLayout {
    private boolean pointCenter = false;
    private ViewPager adverViewPager;
    private ViewPagerCallBackAdapter advertImageAdapter;
    private IOnPageListener onPageListener;
    private HashMap<String, String> fieldMap;
    private GridView gridPoint;
    private AdvertPointAdapter advertPointAdapter;
    private List<String> list;
    /**
     * Titles indexed by page; onPageSelected reads them, and the one-argument setData leaves them
     * unchanged.
     */
    private List<String> titles;
    private TextView tvAdvertTitle;
    private RelativeLayout rlPointLayout;
    private Activity activity;
    private List<ImageView> mViews;
    private boolean isTouch = false;
    private int loopTime = 3000;
    private boolean isLoop = false;

    public SuperViewPagerTwo(Context context) {
        super(context);
        init();
    }

    public SuperViewPagerTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // The cast requires an Activity context, or it throws ClassCastException.
        activity = (Activity) getContext();
        RelativeLayout rlLayout = new RelativeLayout(getContext());
        adverViewPager = new ViewPager(getContext());
        rlLayout.addView(adverViewPager);
        rlPointLayout = new RelativeLayout(getContext());
        tvAdvertTitle = new TextView(getContext());
        gridPoint = new GridView(getContext());
        // Adding rlPointLayout first gives it RelativeLayout.LayoutParams, so the cast below gets
        // an object instead of null.
        rlLayout.addView(rlPointLayout);
        RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) rlPointLayout.getLayoutParams();
        parentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlPointLayout.setLayoutParams(parentParams);
        //下面的文本
        rlPointLayout.addView(tvAdvertTitle);
        //下面的指示点
        rlPointLayout.addView(gridPoint);
        addView(rlLayout);
        // The dot follows the selected page, not the scroll position. The title switches only when
        // titles has an entry at that index; otherwise the previous title stays on screen.
        adverViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                if (titles != null && titles.size() > position) {
                    String textTitle = titles.get(position);
                    tvAdvertTitle.setText(textTitle);
                }
                advertPointAdapter.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // 四个图片视图按位置循环复用
        mViews = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ImageView roundImageView = new ImageView(activity);
            mViews.add(roundImageView);
        }
        advertPointAdapter = new AdvertPointAdapter(activity);
        gridPoint.setAdapter(advertPointAdapter);
        advertImageAdapter = new ViewPagerCallBackAdapter();
        advertImageAdapter.setPageViewListener(new IPageViewListener() {

            @Override
            public View instantiateItem(final int tposition) {
                int position;
                // Position modulo 4 picks the pooled view. For example, pages 1 and 5 share
                // mViews[1]. A pooled view still attached to another live page (as on the wrap
                // from the last page to page 0, or with a larger offscreen limit) is not reused; a
                // new view is made instead.
                position = tposition % 4;
                ImageView imageView = mViews.get(position);
                // ViewGroup.addView throws IllegalStateException for a view that already has a
                // parent, so a busy pooled view is replaced with a new one.
                if (imageView.getParent() != null) {
                    imageView = new ImageView(activity);
                }
                if (onPageListener != null) {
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
                    // tposition indexes the URL list; the pager's count comes from the list size
                    // set in setData.
                    String _url = list.get(tposition);
                    onPageListener.onPageImageLoad(imageView, _url, tposition);
                }
                return imageView;
            }
        });
        adverViewPager.setAdapter(advertImageAdapter);
    }

    public void hidenTitle() {
        tvAdvertTitle.setVisibility(View.GONE);
    }

    public void setData(List<String> list) {
        if (onPageListener == null) {
            Toast.makeText(getContext(), "请先设置：IOnPageListener事件监听", Toast.LENGTH_SHORT).show();
            return;
        }
        // titles is left as it was, so titles from an earlier two-argument call are still shown by
        // onPageSelected.
        this.list = list;
        // A null or empty list sets both counts to 0, so the pager and the dots empty out; the
        // size check below then skips the rest.
        if (list == null || list.isEmpty()) {
            advertImageAdapter.setCount(0);
            advertPointAdapter.setCount(0);
        }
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
        // getItemPosition returns POSITION_NONE, so every live page is rebuilt and fetches its URL
        // again.
        advertImageAdapter.notifyDataSetChanged();
    }

    /**
     * A null or empty list empties the pager. Otherwise the title row requires a non-empty
     * titleList, or the counts stay unchanged. The first title is shown straight away, because
     * onPageSelected does not fire for page 0.
     */
    public void setData(List<String> list, List<String> titleList) {
        if (onPageListener == null) {
            Toast.makeText(getContext(), "请先设置：IOnPageListener事件监听", Toast.LENGTH_SHORT).show();
            return;
        }
        this.list = list;
        this.titles = titleList;
        if (list == null || list.isEmpty()) {
            advertImageAdapter.setCount(0);
            advertPointAdapter.setCount(0);
        }
        if (list != null) {
            int size = list.size();
            if (size > 0 && titleList != null && titleList.size() > 0) {
                if (size == 1) {
                    gridPoint.setVisibility(View.GONE);
                }
                String textTitle = titleList.get(0);
                tvAdvertTitle.setText(textTitle);
                advertImageAdapter.setCount(size);
                advertPointAdapter.setCount(size);
                fillAdvertPoint(size);
                if (isLoop) {
                    handler.removeMessages(0);
                    sendMsg();
                }
            }
        }
        advertImageAdapter.notifyDataSetChanged();
    }

    /**
     * Gives the dot grid one column per page and a width of the normal dot bitmap plus 10 px per
     * column: 3 pages with a 16 px bitmap give 3 * (16 + 10) = 78 px. The normal-dot resource must
     * be a BitmapDrawable.
     */
    private void fillAdvertPoint(int num) {
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(onPageListener.getPointNormalBg());
        int width = drawable.getBitmap().getWidth();
        gridPoint.setNumColumns(num);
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
        // Starts the timer at once; a tick that finds no list returns without reposting, so the
        // loop then waits for setData.
        this.loopTime = loopTime;
        isLoop = true;
        sendMsg();
        //设置touch事件
        adverViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Every tick uses what 0, so removeMessages(0) cancels the pending one.
        handler.sendEmptyMessageDelayed(0, loopTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only what-0 messages are removed, which covers every tick, since sendMsg posts nothing
        // else.
        handler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-arms the loop after reattachment, because detaching removed the pending tick.
        if (isLoop) {
            handler.removeMessages(0);
            sendMsg();
        }
    }

    /**
     * The loop stops when list is null or empty; a later setData with items restarts it once
     * setLoopTime has been called. Pending messages are removed when the view is detached.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (list == null || list.size() == 0)
                return;
            int position = adverViewPager.getCurrentItem();
            if (!isTouch) {
                //没有按住，自动滚动
                position++;
                // With 4 pages, on page 3 position becomes 4, equals the size and wraps to 0.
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
     * onPageImageLoad receives the URL stored at the page index; the three getters return drawable
     * resource ids.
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
     * from the URL list.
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

        /**
         * Removes the view given as object, which may be a pooled view or one made when the
         * pooled view was busy, and clears its image before removing it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView iv = (ImageView) object;
            if (iv != null) {
                iv.setImageResource(0);
            }
            container.removeView(iv);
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
            // Makes the pager destroy and recreate every page on each notifyDataSetChanged, so
            // pooled views are released and refilled for the new data.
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
        private LayoutInflater inflater;

        public AdvertPointAdapter(Context context) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  // LayoutInflater的作用：将xml定义的一个布局找出来。

        }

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
         * Called from onPageSelected, so the highlight moves only when a page is selected.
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
