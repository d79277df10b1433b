// Small replacement of TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written from this
// app's callers: a FrameLayout around one content view; when load-more is enabled and the content
// cannot scroll further down, pulling it up far enough shows a spinner at the bottom and calls
// the listener's onLoadMore until finishLoadmore().
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Handles only pulling up to load more at the bottom. There is no pull-down refresh, header or
 * overscroll bounce, all of which the TwinklingRefreshLayout library offers.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final int footerHeight;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean loading;
    private boolean pulling;
    private float downY;
    private float drag;
    private ProgressBar footer;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Nothing to turn off: this layout never bounces the content past its edges by itself. */
    public void setEnableOverScroll(boolean enable) {
    }

    public void finishLoadmore() {
        loading = false;
        moveContent(0);
        if (footer != null) footer.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != footer) return getChildAt(i);
        return null;
    }

    private boolean canPullUp() {
        View c = content();
        return enableLoadmore && !loading && listener != null && c != null && !c.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pulling = downY - ev.getY() > touchSlop && canPullUp();
            return pulling;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = canPullUp();
                return pulling;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) return false;
                drag = Math.max(0, Math.min((downY - ev.getY()) / 2, footerHeight * 2));
                moveContent(-drag);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) return false;
                pulling = false;
                if (drag >= footerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) startLoadMore();
                else moveContent(0);
                drag = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startLoadMore() {
        loading = true;
        if (footer == null) {
            footer = new ProgressBar(getContext());
            addView(footer, new LayoutParams(footerHeight / 2, footerHeight / 2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        footer.setVisibility(VISIBLE);
        footer.bringToFront();
        moveContent(-footerHeight);
        listener.onLoadMore(this);
    }

    private void moveContent(float y) {
        View c = content();
        if (c != null) c.setTranslationY(y);
    }
}
