/*
 * A generic ListView adapter that keeps its items in its own list and leaves layout choice and
 * binding to subclasses. getView picks a layout id for each view type and either reuses or
 * inflates the row. It then passes a cached ViewHolder to handleItem, together with a flag saying
 * whether the row was recycled. Click handling goes through one optional callback set on the
 * adapter.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Caches a row's child views by id so repeated binds skip findViewById. A lookup that finds
     * nothing is stored as null and is retried on the next call.
     */
    protected static class ViewHolder {
        SparseArray<View> mViews = new SparseArray<View>();

        private View mItemLayout;

        public ViewHolder(View layout) {
            mItemLayout = layout;
        }

        public View gettemLayout() {
            return mItemLayout;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T get(int id) {
            View v = mViews.get(id);
            if (v == null) {
                v = mItemLayout.findViewById(id);
                mViews.put(id, v);
            }
            return (T)v;
        }

        /**
         * Works the same as get(int); the Class argument only fixes the return type for the
         * caller.
         */
        public <T extends View> T get(int id, Class<T> clazzView) {
            View v = mViews.get(id);
            if (v == null) {
                v = mItemLayout.findViewById(id);
                mViews.put(id, v);
            }
            return (T)v;
        }
    }

    /**
     * This is a LinkedList, so getItem(position) walks the list. getAll returns this live list
     * rather than a copy.
     */
    protected List<T> mData = new LinkedList<T>();

    protected Context mContext;

    protected LayoutInflater	mInflater;

    public BaseListAdapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return mData.size();
    }

    @Override
    public final T getItem(int position) {
        return mData.get(position);
    }

    protected abstract int getItemLayoutId(int itemViewType);

    protected abstract void handleItem(int itemViewType, int position, T data, ViewHolder vh, boolean recycled);


    /**
     * Position and data are captured when the row is bound, but the callback is read at click
     * time, so a listener set later still receives clicks.
     */
    protected void setClickListener(View view, final int position, final Object data) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListenerCallBack != null) {
                    onEventListenerCallBack.onClickListener(v, position, data);
                }
            }
        });
    }


    protected IOnEventListenerCallBack onEventListenerCallBack;

    public interface IOnEventListenerCallBack {
        void onClickListener(View view, int position, Object value);
    }

    public void setOnEventListenerCallBack(IOnEventListenerCallBack onEventListenerCallBack) {
        this.onEventListenerCallBack = onEventListenerCallBack;
    }

    /**
     * With needClear false the new items are appended. A null list adds nothing but still
     * refreshes the view.
     */
    public final void setData(List<T> datas, boolean needClear) {
        if(needClear) {
            mData.clear();
        }

        if(datas != null) {
            mData.addAll(datas);
        }

        notifyDataSetChanged();
    }

    public void addAll(List<T> datas) {
        if (datas != null) mData.addAll(datas);
        notifyDataSetChanged();
    }

    public List<T> getAll() {
        return mData;
    }

    public void clear() {
        if(mData != null) mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        T item = getItem(position);
        View view = convertView;
        boolean recycled = false;
        ViewHolder vh;
        // The layout id doubles as the tag key, which View.setTag accepts because it is a resource
        // id. A recycled row inflated for a different layout has no holder under this key, so it
        // is re-inflated rather than bound to the wrong views. recycled is true only when a holder
        // was found.
        int itemLayoutId = getItemLayoutId(itemViewType);
        if (convertView == null) {
            view = mInflater.inflate(itemLayoutId, null);
            vh = new ViewHolder(view);
            view.setTag(itemLayoutId,vh);
        } else {
            if(view.getTag(itemLayoutId) != null) {
                vh = (ViewHolder)view.getTag(itemLayoutId);
                recycled = true;
            }else{
                view = mInflater.inflate(itemLayoutId, null);
                vh = new ViewHolder(view);
                view.setTag(itemLayoutId,vh);

            }
        }

        handleItem(itemViewType, position, item, vh, recycled);

        return view;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

}
