package com.renratra.pnlclass.pnlclass_student.other.widget.dragrv.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * MoveTouchCallback whose adapter is also told when a drag ends (to save the new order).
 */
public class MoveTouchCallbackNew extends MoveTouchCallback {

    public MoveTouchCallbackNew(ItemTouchAdapter adapter) {
        super(adapter);
    }

    public interface ItemTouchAdapter extends MoveTouchCallback.ItemTouchAdapter {
        void onFinishDrag();
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        ((ItemTouchAdapter) adapter).onFinishDrag();
    }
}
