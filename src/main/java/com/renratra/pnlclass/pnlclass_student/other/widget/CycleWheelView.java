package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择: a ListView showing wheelSize rows (odd) of labels, the middle row being the selection.
 * After a fling it snaps to a whole row. With cycling on, the labels repeat endlessly; without it
 * the list stops at the first and last label. Rows come from the item layout set with
 * setWheelItemLayout (the label is its TextView with the given id), or a plain TextView.
 * WheelItemSelectedListener hears every change of the middle row, from the finger or from
 * setSelection; WheelItemSelectedListener2 only hears where a finger scroll comes to rest.
 */
public class CycleWheelView extends ListView {

    public static class CycleWheelViewException extends Exception {
        public CycleWheelViewException(String message) {
            super(message);
        }
    }

    public interface WheelItemSelectedListener {
        void onItemSelected(int position, String label);
    }

    public interface WheelItemSelectedListener2 {
        void onItemSelected(int position, String label);
    }

    /** How many times the labels repeat when cycling; the start is in the middle copy. */
    private static final int CYCLE_COPIES = 1000;

    private final List<String> mLabels = new ArrayList<>();
    private final WheelAdapter mAdapter = new WheelAdapter();
    private final Paint mPaint = new Paint();
    private final int mDefaultItemHeight;
    private int mWheelSize = 5;
    private boolean mCycleEnable;
    private int mCurrentPosition;
    private int mItemLayout;
    private int mLabelId;
    private int mLabelColor = Color.GRAY;
    private int mLabelSelectColor = Color.BLACK;
    private float mAlphaGradual = 0.7f;
    private int mDividerColor = Color.GRAY;
    private int mDividerHeight = 1;
    private int mSolidColor = Color.TRANSPARENT;
    private int mSelectedSolidColor = Color.TRANSPARENT;
    private boolean mTouchScrolling;
    private WheelItemSelectedListener mListener;
    private WheelItemSelectedListener2 mListener2;

    public CycleWheelView(Context context) {
        this(context, null);
    }

    public CycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultItemHeight = DensityUtil.dp2px(context, 36);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setCacheColorHint(Color.TRANSPARENT);
        // The list's own divider is off because the two middle lines are drawn in dispatchDraw.
        // The cast picks the ListView method over this class's setDivider(int, int).
        super.setDivider((Drawable) null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setAdapter(mAdapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger scroll sets this, so the later snap tells
                // WheelItemSelectedListener2 only about scrolls the user started.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    mTouchScrolling = true;
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onWheelScrolled();
            }
        });
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the wheel. Null or empty
     * leaves no rows, and the current index is set to 0.
     */
    public void setLabels(List<String> labels) {
        mLabels.clear();
        if (labels != null) {
            mLabels.addAll(labels);
        }
        mCurrentPosition = Math.max(0, Math.min(mCurrentPosition, mLabels.size() - 1));
        mAdapter.notifyDataSetChanged();
        // Calls super because it takes an adapter row, not a label index, and so that no listener
        // is told.
        super.setSelection(topFor(mCurrentPosition));
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public void setWheelSize(int wheelSize) throws CycleWheelViewException {
        // An odd size leaves one middle row with the same number of rows above and below it, for
        // example 5 gives 2 and 2.
        if (wheelSize < 3 || wheelSize % 2 == 0) {
            throw new CycleWheelViewException("Wheel size must be an odd number of at least 3");
        }
        mWheelSize = wheelSize;
        reset();
    }

    public void setCycleEnable(boolean cycleEnable) {
        if (mCycleEnable != cycleEnable) {
            mCycleEnable = cycleEnable;
            reset();
        }
    }

    public void setWheelItemLayout(int itemLayout, int labelId) {
        mItemLayout = itemLayout;
        mLabelId = labelId;
        // A new adapter round, so no row of the old layout is reused.
        setAdapter(mAdapter);
        super.setSelection(topFor(mCurrentPosition));
    }

    public void setLabelColor(int labelColor) {
        mLabelColor = labelColor;
        refreshItems();
    }

    public void setLabelSelectColor(int labelSelectColor) {
        mLabelSelectColor = labelSelectColor;
        refreshItems();
    }

    /**
     * Each row away from the middle keeps this share of the opacity of the row before it.
     */
    public void setAlphaGradual(float alphaGradual) {
        mAlphaGradual = alphaGradual;
        refreshItems();
    }

    /**
     * The two lines above and below the middle row.
     */
    public void setDivider(int dividerColor, int dividerHeight) {
        mDividerColor = dividerColor;
        mDividerHeight = dividerHeight;
        invalidate();
    }

    /**
     * Background of the wheel and of its middle row.
     */
    public void setSolid(int unselectedSolidColor, int selectedSolidColor) {
        mSolidColor = unselectedSolidColor;
        mSelectedSolidColor = selectedSolidColor;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener) {
        mListener = listener;
    }

    public void setOnWheelItemSelectedListener2(WheelItemSelectedListener2 listener2) {
        mListener2 = listener2;
    }

    /**
     * Puts the label at this index in the middle and tells WheelItemSelectedListener.
     */
    @Override
    public void setSelection(int position) {
        if (mLabels.isEmpty()) {
            return;
        }
        // Out-of-range indexes are clamped to the first or last label. An empty wheel returns with
        // no call to the listener.
        mCurrentPosition = Math.max(0, Math.min(position, mLabels.size() - 1));
        super.setSelection(topFor(mCurrentPosition));
        refreshItems();
        if (mListener != null) {
            mListener.onItemSelected(mCurrentPosition, mLabels.get(mCurrentPosition));
        }
    }

    private void reset() {
        mAdapter.notifyDataSetChanged();
        super.setSelection(topFor(mCurrentPosition));
        requestLayout();
    }

    private int half() {
        return mWheelSize / 2;
    }

    private int itemHeight() {
        // Before the first layout the height is 0, so the 36dp default is used in its place.
        return getHeight() > 0 ? getHeight() / mWheelSize : mDefaultItemHeight;
    }

    /** Adapter row to show at the top so that label index sits in the middle. */
    private int topFor(int labelIndex) {
        // With cycling, the top row lies in the middle copy, so there is room to scroll both ways.
        // For example, 7 labels, wheel size 5 and index 3 give 3500 + 3 - 2 = 3501; the middle row
        // is then 3503, and 3503 % 7 = 3. Without cycling, the half blank rows at the start put
        // the row at labelIndex + half in the middle.
        return mCycleEnable ? mLabels.size() * (CYCLE_COPIES / 2) + labelIndex - half() : labelIndex;
    }

    /** Label index of an adapter row, or -1 for the blank rows before and after the labels. */
    private int labelFor(int row) {
        if (mLabels.isEmpty()) {
            return -1;
        }
        if (mCycleEnable) {
            // Every copy starts at a multiple of the label count, so the remainder is the label.
            return row % mLabels.size();
        }
        int index = row - half();
        return index >= 0 && index < mLabels.size() ? index : -1;
    }

    /** Child index nearest to the middle of the wheel, or -1 without children. */
    private int middleChild() {
        int middle = getHeight() / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Compares row centres, so a row that is partly scrolled out still counts by its
            // centre.
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    private void onWheelScrolled() {
        int child = middleChild();
        if (child < 0) {
            return;
        }
        refreshItems();
        int label = labelFor(getFirstVisiblePosition() + child);
        // Blank end rows (-1) never become the selection. The listener is told only when the
        // middle label changes, not on every scroll pixel.
        if (label >= 0 && label != mCurrentPosition) {
            mCurrentPosition = label;
            if (mListener != null) {
                mListener.onItemSelected(label, mLabels.get(label));
            }
        }
    }

    private void snap() {
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        int top = first.getTop();
        int itemHeight = itemHeight();
        // The first visible row's top is 0 or negative. If more than half of it is hidden, scroll
        // forward to the next row, otherwise back. For example, with rows 100 high, top -70 gives
        // +30 and top -20 gives -20.
        int distance = -top > itemHeight / 2 ? itemHeight + top : top;
        // At either end of the list there is nothing left to snap to.
        if (distance != 0 && canScrollList(distance > 0 ? 1 : -1)) {
            // This scroll ends in another idle state, which calls snap again. Only when no
            // distance is left does the code below run.
            smoothScrollBy(distance, 100);
            return;
        }
        if (mTouchScrolling) {
            mTouchScrolling = false;
            // The size check keeps an empty wheel, whose index is 0, from reading a label.
            if (mListener2 != null && mCurrentPosition < mLabels.size()) {
                mListener2.onItemSelected(mCurrentPosition, mLabels.get(mCurrentPosition));
            }
        }
    }

    private void refreshItems() {
        int middle = middleChild();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            TextView label = labelView(child);
            if (label != null) {
                label.setTextColor(i == middle ? mLabelSelectColor : mLabelColor);
            }
            // Opacity falls by a factor per row away from the middle. At 0.7 that is 1, 0.7 and
            // 0.49 for two rows off.
            child.setAlpha(middle < 0 ? 1f : (float) Math.pow(mAlphaGradual, Math.abs(i - middle)));
        }
    }

    private TextView labelView(View row) {
        // Without a label id the whole row is the label, as with the default TextView.
        View label = mLabelId != 0 ? row.findViewById(mLabelId) : row;
        return label instanceof TextView ? (TextView) label : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Without an exact height, the wheel is wheelSize rows of 36dp each.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mDefaultItemHeight * mWheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A whole number of rows, so a snapped wheel has no part row at its ends.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() / mWheelSize * mWheelSize);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        // The middle band starts after half rows. The fills are drawn before the children so the
        // rows cover them, and the divider lines after so they lie on top.
        int top = half() * itemHeight;
        int bottom = top + itemHeight;
        mPaint.setColor(mSolidColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        mPaint.setColor(mSelectedSolidColor);
        canvas.drawRect(0, top, getWidth(), bottom, mPaint);
        super.dispatchDraw(canvas);
        mPaint.setColor(mDividerColor);
        canvas.drawRect(0, top, getWidth(), top + mDividerHeight, mPaint);
        canvas.drawRect(0, bottom - mDividerHeight, getWidth(), bottom, mPaint);
    }

    private class WheelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (mLabels.isEmpty()) {
                return 0;
            }
            // Without cycling there are half blank rows before and after the labels, so the first
            // and last label can reach the middle.
            return mCycleEnable ? mLabels.size() * CYCLE_COPIES : mLabels.size() + 2 * half();
        }

        @Override
        public Object getItem(int position) {
            int label = labelFor(position);
            return label < 0 ? "" : mLabels.get(label);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // No row is clickable or selectable; the only way to choose is scrolling.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                if (mItemLayout != 0) {
                    row = LayoutInflater.from(getContext()).inflate(mItemLayout, parent, false);
                } else {
                    TextView textView = new TextView(getContext());
                    textView.setGravity(Gravity.CENTER);
                    textView.setSingleLine();
                    textView.setTextSize(16);
                    row = textView;
                }
            }
            // Every row is one wheel step high, so wheelSize rows fill the wheel.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight());
            row.setLayoutParams(lp);
            TextView label = labelView(row);
            if (label != null) {
                label.setText((String) getItem(position));
                // In a cycling wheel every copy of the current label starts coloured, and
                // refreshItems then colours only the middle child.
                label.setTextColor(labelFor(position) == mCurrentPosition ? mLabelSelectColor : mLabelColor);
            }
            return row;
        }
    }
}
