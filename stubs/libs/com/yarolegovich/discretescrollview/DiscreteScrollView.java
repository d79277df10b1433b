// Small replacement of DiscreteScrollView (com.yarolegovich.discretescrollview), written from this
// app's callers: a RecyclerView on a LinearLayoutManager with a PagerSnapHelper, padded so the
// first and last items can sit in the centre; it applies the item transformer while scrolling and
// tells OnItemChangedListeners the centred item after data changes, scrollToPosition and each
// settled swipe.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener<ViewHolder>> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int currentPosition = NO_POSITION;
    private boolean notifyAfterLayout;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyAfterLayout = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyAfterLayout = true;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyAfterLayout = true;
        }
    };

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        // The library lays items out with its own layout manager and throws if setLayoutManager is
        // called. This stub uses a plain LinearLayoutManager snapped by a PagerSnapHelper and lets
        // setLayoutManager through.
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransform();
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        listeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(dataObserver);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        notifyAfterLayout = true;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        notifyAfterLayout = true;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null) {
            boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
            int pad = Math.max(0, horizontal ? (getWidth() - first.getWidth()) / 2 : (getHeight() - first.getHeight()) / 2);
            if (horizontal ? pad != getPaddingLeft() : pad != getPaddingTop()) {
                if (horizontal) setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                else setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
                layoutManager.scrollToPositionWithOffset(Math.max(currentPosition, 0), 0); // keep it centred
                post(this::requestLayout); // laid out again with the padding; the current item is told then
                return;
            }
        }
        applyTransform();
        if (notifyAfterLayout && getScrollState() == SCROLL_STATE_IDLE && getChildCount() > 0) {
            notifyAfterLayout = false;
            notifyCurrent();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        applyTransform();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != SCROLL_STATE_IDLE) return;
        View snap = snapHelper.findSnapView(layoutManager);
        if (snap != null && getChildAdapterPosition(snap) != currentPosition) notifyCurrent();
    }

    private void notifyCurrent() {
        View snap = snapHelper.findSnapView(layoutManager);
        if (snap == null) return;
        currentPosition = getChildAdapterPosition(snap);
        ViewHolder holder = getChildViewHolder(snap);
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(listeners)) {
            listener.onCurrentItemChanged(holder, currentPosition);
        }
    }

    private void applyTransform() {
        if (transformer == null) return;
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            if (size == 0) continue;
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            transformer.transformItem(child, (childCenter - center) / size);
        }
    }
}
