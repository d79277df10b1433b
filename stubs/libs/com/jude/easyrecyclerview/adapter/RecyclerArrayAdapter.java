// Small replacement of EasyRecyclerView's RecyclerArrayAdapter (com.jude.easyrecyclerview), written
// from this app's callers: a list-backed RecyclerView.Adapter with item clicks and a "load more"
// footer row that asks its OnMoreListener for the next page when it comes into view.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Keeps a list of items and an optional load-more footer row after the last item, calling
 * onMoreShow once per page when that row is bound and onMoreClick when it is tapped. Unlike the
 * EasyRecyclerView class, it has no header or footer views and no no-more or error views, so
 * addHeader, setNoMore and setError are not available.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    private static final int TYPE_MORE = -0x4D4F5245;

    protected List<T> mObjects;
    private final Context mContext;
    private OnItemClickListener itemClickListener;
    private View moreView;
    private int moreRes;
    private OnMoreListener moreListener;
    private boolean moreShown;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        // a copy: callers refill with clear() then addAll(theListTheyPassedHere)
        mObjects = objects != null ? new ArrayList<>(objects) : new ArrayList<T>();
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setMore(int res, OnMoreListener listener) {
        moreRes = res;
        moreView = null;
        moreListener = listener;
        notifyDataSetChanged();
    }

    public void setMore(View view, OnMoreListener listener) {
        moreView = view;
        moreListener = listener;
        notifyDataSetChanged();
    }

    private boolean hasMore() {
        return moreListener != null && (moreView != null || moreRes != 0) && !mObjects.isEmpty();
    }

    public void add(T object) {
        mObjects.add(object);
        moreShown = false;
        notifyItemInserted(mObjects.size() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) return; // nothing new: no further page asked
        mObjects.addAll(collection);
        moreShown = false;
        notifyDataSetChanged();
    }

    @SafeVarargs
    public final void addAll(T... items) {
        addAll(Arrays.asList(items));
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(index);
    }

    public void remove(T object) {
        int index = mObjects.indexOf(object);
        if (index >= 0) remove(index);
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(position);
    }

    public void removeAll() {
        clear();
    }

    public void clear() {
        mObjects.clear();
        moreShown = false;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    public int getCount() {
        return mObjects.size();
    }

    @Override
    public final int getItemCount() {
        return mObjects.size() + (hasMore() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        return position == mObjects.size() ? TYPE_MORE : getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_MORE) return OnCreateViewHolder(parent, viewType);
        View footer = moreView != null ? moreView
                : LayoutInflater.from(parent.getContext()).inflate(moreRes, parent, false);
        if (footer.getParent() instanceof ViewGroup) ((ViewGroup) footer.getParent()).removeView(footer);
        footer.setOnClickListener(v -> {
            if (moreListener != null) moreListener.onMoreClick();
        });
        return new BaseViewHolder<Object>(footer) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position == mObjects.size()) {
            if (!moreShown && moreListener != null) {
                moreShown = true;
                moreListener.onMoreShow();
            }
            return;
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (p >= 0 && p < mObjects.size()) itemClickListener.onItemClick(p);
            });
        }
        holder.setData(getItem(position));
    }
}
