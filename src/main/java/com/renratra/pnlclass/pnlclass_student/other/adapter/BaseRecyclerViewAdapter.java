package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: one item layout (getLayoutId), rows filled in bindData. A view taken
 * with holder.getView(id, true) is clickable and reports (view, position) to the
 * MyItemClickListener; the adapter keeps its own copy of the list it is given.
 */
public abstract class BaseRecyclerViewAdapter<T> extends ViewHolderAdapter {

    protected Context context;
    /**
     * The adapter's own list: setDatas copies into it, so later edits to the caller's list do not
     * show until it is set again.
     */
    protected List<T> datas = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    protected abstract void bindData(BaseViewHolder holder, int position);

    /**
     * The row view; inflates getLayoutId(). Adapters whose row has no layout build it here.
     */
    protected View createItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false: the row gets the parent's layout params, and RecyclerView adds
        // the row itself.
        return LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps the listener set at this moment; one set later still reaches clicks
        // through onClick.
        return new BaseViewHolder(createItemView(parent, viewType), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        return datas.get(position);
    }

    public List<T> getDatas() {
        // This is the live list; edits made through it show only after refreshData.
        return datas;
    }

    /**
     * Replaces the rows; null leaves the list empty.
     */
    public void setDatas(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        addData(item, true);
    }

    /**
     * With isNotify false the caller refreshes later (refreshData).
     */
    public void addData(T item, boolean isNotify) {
        // With isNotify false the list and the view disagree until refreshData is called.
        datas.add(item);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    public void set(int position, T item) {
        // Does not notify; call refreshData afterwards.
        datas.set(position, item);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // A position out of range is ignored rather than thrown.
        if (position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }
}

/**
 * Holds BaseViewHolder outside the generic class, so that subclasses may name it as
 * BaseViewHolder, BaseRecyclerViewAdapter.BaseViewHolder or BaseRecyclerViewAdapter<T>.BaseViewHolder
 * and still get typed views from getView.
 */
abstract class ViewHolderAdapter extends RecyclerView.Adapter<ViewHolderAdapter.BaseViewHolder> {
    /**
     * Read by every holder's onClick at click time.
     */
    protected MyItemClickListener mItemClickListener;

    public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * A cache per holder, so findViewById runs once per id.
         */
        private final SparseArray<View> views = new SparseArray<>();

        private final MyItemClickListener listener;

        public BaseViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            this.listener = listener;
        }

        /**
         * The view with this id in the row (the row itself when it has the id); clickable views
         * report their clicks to the adapter's item click listener.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id, boolean clickable) {
            View view = views.get(id);
            // A missing id is stored as null and looked up again on the next call.
            if (view == null) {
                // The row itself counts, so a whole row can be made clickable by its own id.
                view = itemView.getId() == id ? itemView : itemView.findViewById(id);
                views.put(id, view);
            }
            if (clickable && view != null) {
                // Set again on every clickable call; it is always this holder.
                view.setOnClickListener(this);
            }
            return (V) view;
        }

        @Override
        public void onClick(View v) {
            // The adapter's current listener wins over the one the holder was made with.
            MyItemClickListener l = mItemClickListener != null ? mItemClickListener : listener;
            // NO_POSITION when the row was removed or adapter updates are pending; the click is
            // dropped then.
            int position = getAdapterPosition();
            if (l != null && position != RecyclerView.NO_POSITION) {
                l.onItemClick(v, position);
            }
        }
    }
}
