/*
 * Generic RecyclerView base adapter: subclasses give the row layout through getItemLayoutId and
 * fill each row in showData, which onBindViewHolder calls with the item from mDatas and its
 * position. mDatas is the single backing list, and the mutators refresh the whole list with
 * notifyDataSetChanged when they change data, addAll only when isNotify is true. MyViewHolder
 * caches findViewById results per id, and setOnClick routes taps on a view to the shared
 * onItemClick callback.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @param <T>
 */
public abstract class SuperRecyclerAdapter<T> extends RecyclerView.Adapter<SuperRecyclerAdapter<T>.MyViewHolder> {

    public List<T> mDatas = new ArrayList<>();

    public Context mContext;

    public SuperRecyclerAdapter(Context context){
        this.mContext = context;
    }
    /**
     * A non-null list is kept by reference, so later changes made through the caller's list show
     * up here; null keeps the empty list.
     */
    public SuperRecyclerAdapter(Context context,List<T> datas){
        this.mContext = context;
        if(datas != null){
            this.mDatas = datas;
        }
    }
    /**
     * Null or empty input is ignored; pass isNotify false to add without refreshing and notify
     * later.
     */
    public void addAll(List<T> list,boolean isNotify){
        if(list != null && list.size() > 0){
            mDatas.addAll(list);
            if(isNotify){
                notifyDataSetChanged();
            }
        }
    }
    public void addItem(T t){
        mDatas.add(t);
        notifyDataSetChanged();
    }
    /**
     * Positions past the end are ignored without a refresh; e.g. with 3 items, position 3 fails 2
     * >= 3.
     */
    public void deleItem(int position){
        if(mDatas.size() - 1 >= position){
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Null leaves the current data and views untouched; otherwise the given list replaces mDatas
     * by reference.
     */
    public void setDatas(List<T> datas){
        if(datas == null){
            return;
        }
        this.mDatas = datas;
        notifyDataSetChanged();
    }
    public List<T> getDatas(){
        return mDatas;
    }
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        showData(holder, mDatas.get(position), position);
    }

    protected abstract int getItemLayoutId();
    public abstract void showData(MyViewHolder holder, T data, int position);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private Map<Integer, View> views;
        private View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            views = new HashMap<>();
        }
        /**
         * Looks the id up in the cache first, and a miss calls findViewById and stores the result;
         * since a stored null reads as a miss, an absent id is searched again on each call. The
         * cast to T is unchecked.
         */
        public <T extends View> T getView(int id) {
            View view=null;
            view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

    }

    /**
     * data and position are captured when this is called, while onItemClick is read at tap time,
     * so the callback may be set after binding; with none set, a tap does nothing.
     */
    public void setOnClick(final View view,final T data, final int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick != null){
                    onItemClick.onItemClick(view, data, position);
                }

            }
        });
    }


    public OnItemClick onItemClick;

    public interface OnItemClick<T>{
        void onItemClick(View view, T t, int position);
    }

    public void setOnItemClick(OnItemClick<T> onItemClick){
        this.onItemClick = onItemClick;
    }



}
