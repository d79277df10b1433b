/*
 * Backs a ListView from items that subclasses render. getView inflates the layout that
 * getItemLayoutId returns for the position's view type, keeps a ViewHolder in the row's tag and
 * passes holder, item and position to showData. The adapter owns the item list: setDatas, addAll
 * and clear change it, and they copy the given elements in rather than keep the caller's list.
 * Subclasses call setOnClick from showData, so each bind connects its views to the one shared
 * OnItemClick listener.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List view adapter: a layout per view type (getItemLayoutId), rows filled in showData. Views
 * passed to setOnClick report (view, item, position) to the OnItemClick.
 */
public abstract class OmnipotenceAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    private OnItemClick<T> onItemClick;

    public OmnipotenceAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract int getItemLayoutId(int viewType);

    public abstract void showData(ViewHolder holder, T data, int position);

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the rows; null leaves the list empty.
     */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * With isNotify false the rows change without a refresh, so the caller must call
     * notifyDataSetChanged afterwards, for example after several batches.
     */
    public void addAll(List<T> list, boolean isNotify) {
        if (list != null) {
            mDatas.addAll(list);
        }
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change after setDatas or addAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already has its ViewHolder in the tag. Only a new row is inflated, with
        // the layout for getItemViewType(position), which is 0 unless a subclass overrides it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getItemLayoutId(getItemViewType(position)), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        showData(holder, mDatas.get(position), position);
        return convertView;
    }

    /**
     * The data and position are captured at the call, so this must run on every bind; otherwise a
     * recycled row reports the item it showed before.
     */
    public void setOnClick(final View view, final T data, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(view, data, position);
                }
            }
        });
    }

    public void setOnItemClick(OnItemClick<T> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick<T> {
        void onItemClick(View view, T t, int position);
    }

    public class ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();
        private final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            // Each found view is cached by id, so findViewById runs once per row. An id that is
            // not in the row gives null, and a null entry is looked up again on every call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
