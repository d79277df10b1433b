/*
 * Observes every touch before SwipeRefreshLayout handles it, recording the Y where the gesture
 * began and its latest Y. Both the list's onScroll callback and ACTION_UP compare those two
 * against the touch slop and ask canLoad whether the last row shows and nothing else is running.
 * loadData sets loading, which adds the footer, then calls the listener. The caller must later
 * call setLoading(false); this removes the footer and clears the recorded gesture so load-more can
 * fire again.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renratra.pnlclass.pnlclass_student.R;

/**
 * Pull-down refresh plus pull-up "load more" for the ListView given to initListView: when the list
 * shows its last row and the finger pulls up (or a fling reaches the end), the OnLoadListener is
 * called once, with a "loading" footer under the list, until setLoading(false). setCanPullLoad
 * turns load-more on and off (off while a page is requested or when there is no more).
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * Minimum upward travel in pixels before a drag counts as a pull-up.
     */
    private final int touchSlop;
    private ListView listView;
    private LinearLayout footerView;
    private OnLoadListener onLoadListener;
    private boolean canPullLoad = true;
    private boolean loading;
    /**
     * Guards against adding the footer twice or removing one that was never added.
     */
    private boolean footerAdded;
    /**
     * downY - lastY is positive when the finger moved up; e.g. down at 800 and last at 760 with a
     * slop of 24 gives 40, enough to load.
     */
    private float downY;
    private float lastY;

    public SwipeRefreshView(Context context) {
        this(context, null);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void initListView(ListView listView) {
        this.listView = listView;
        // setOnScrollListener keeps a single listener, so this replaces any the list had.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only a pull-up (finger moving upwards) reaching the end loads more.
                if (downY - lastY > touchSlop && canLoad()) {
                    // lastY keeps its ACTION_UP value after the finger lifts, so a fling that
                    // scrolls the last row into view still passes this test.
                    loadData();
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setCanPullLoad(boolean canPullLoad) {
        this.canPullLoad = canPullLoad;
    }

    /**
     * Called before initListView it only records the flag.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (listView == null) {
            return;
        }
        if (loading) {
            if (!footerAdded) {
                // The footer is added as not selectable and carries no data object.
                listView.addFooterView(getFooterView(), null, false);
                footerAdded = true;
            }
        } else {
            if (footerAdded) {
                listView.removeFooterView(footerView);
                footerAdded = false;
            }
            // Resets the gesture so scroll callbacks caused by the new rows do not reuse the old
            // pull and load again.
            downY = 0;
            lastY = 0;
        }
    }

    private LinearLayout getFooterView() {
        if (footerView == null) {
            footerView = new LinearLayout(getContext());
            footerView.setGravity(Gravity.CENTER);
            int padding = DensityUtil.dp2px(getContext(), 10);
            footerView.setPadding(0, padding, 0, padding);
            ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
            footerView.addView(progressBar);
            TextView textView = new TextView(getContext());
            textView.setText(R.string.loading);
            textView.setTextColor(0xFF999999);
            textView.setPadding(padding, 0, 0, 0);
            footerView.addView(textView);
        }
        return footerView;
    }

    private boolean canLoad() {
        // loading blocks repeat calls until setLoading(false), and isRefreshing keeps load-more
        // from overlapping a pull-down refresh.
        if (listView == null || onLoadListener == null || !canPullLoad || loading || isRefreshing()) {
            return false;
        }
        int count = listView.getAdapter() == null ? 0 : listView.getAdapter().getCount();
        // E.g. 20 rows with last visible position 19 can load; an empty list never loads.
        return count > 0 && listView.getLastVisiblePosition() == count - 1;
    }

    private void loadData() {
        setLoading(true);
        // loading is set before the callback, so a listener that calls setLoading(false)
        // synchronously is not overwritten.
        onLoadListener.onLoad();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastY starts equal to downY so a tap gives a difference of 0.
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                lastY = ev.getY();
                // Covers a list already showing its end, where the drag scrolls nothing and
                // onScroll may not fire.
                if (downY - lastY > touchSlop && canLoad()) {
                    loadData();
                }
                break;
            default:
                break;
        }
        // Every event is still passed on, so the refresh gesture and list scrolling work as usual.
        return super.dispatchTouchEvent(ev);
    }
}
