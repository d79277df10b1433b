/*
 * Feeds practice rows into an easyrecyclerview RecyclerArrayAdapter, choosing a row kind from each
 * item's optType and funnelling every row action to one listener. getViewType maps each item to a
 * type. OnCreateViewHolder then builds a holder of each kind, wires both to forward their six
 * callbacks, and returns the one matching the type. The forwarders read onClickListener when a
 * click happens, so it can be set after the list is filled but must be set before the first tap.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.bean.latelyPracticeBean;

public class LatelyPracticeAdapter extends RecyclerArrayAdapter<latelyPracticeBean.RowsBean> {
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;


    /**
     * An optType of "1" gives TYPE_1 and "2" gives TYPE_2. Any other string, such as "3", falls
     * back to TYPE_1.
     */
    @Override
    public int getViewType(int position) {
        if (getItem(position).getOptType().equals("1")){
            return TYPE_1;
        }else  if (getItem(position).getOptType().equals("2")){
            return TYPE_2;
        }
        return TYPE_1;
    }

    public LatelyPracticeAdapter(Context context) {
        super(context);
    }


    /**
     * Both holders are constructed on each call, but only one is returned and the other is
     * discarded. TYPE_2 selects LatelyPracticeAdapter2, and every other viewType selects
     * LatelyPracticeAdapter1.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        LatelyPracticeAdapter1 holder1 = new LatelyPracticeAdapter1(parent);
        holder1.setOnClickListener(new LatelyPracticeAdapter1.onClickListener() {
            @Override
            public void onShowImg(latelyPracticeBean.RowsBean data, int index, int con) {
                onClickListener.onShowImg(data,index,con);
            }

            @Override
            public void onShowVideo(latelyPracticeBean.RowsBean data, int index, int con) {
                onClickListener.onShowVideo(data,index,con);
            }

            @Override
            public void onShow(latelyPracticeBean.RowsBean data, int index) {
                onClickListener.onShow(data,index);
            }

            @Override
            public void onAdd(latelyPracticeBean.RowsBean data, int index) {
                onClickListener.onAdd(data,index);
            }

            @Override
            public void onDel(latelyPracticeBean.RowsBean data, int index) {
                onClickListener.onDel(data,index);
            }

            @Override
            public void onLately(latelyPracticeBean.RowsBean data, int index) {
                onClickListener.onLately(data,index);
            }
            
        });



        // Every callback is relayed with its arguments unchanged, the same as for holder1 above.
        LatelyPracticeAdapter2 holder = new LatelyPracticeAdapter2(parent);
        holder.setOnClickListener(new LatelyPracticeAdapter2.onClickListener() {
            @Override
            public void onShowImg(latelyPracticeBean.RowsBean data, int index, int con) {
                onClickListener.onShowImg(data,index,con);
            }

            @Override
            public void onShowVideo(latelyPracticeBean.RowsBean data, int index, int con) {
                onClickListener.onShowVideo(data,index,con);
            }

            @Override
            public void onShow(latelyPracticeBean.RowsBean data, int index) {
                onClickListener.onShow(data,index);
            }

            @Override
            public void onAdd(latelyPracticeBean.RowsBean data, int index) {
                onClickListener.onAdd(data,index);
            }

            @Override
            public void onDel(latelyPracticeBean.RowsBean data, int index) {
                onClickListener.onDel(data,index);
            }

            @Override
            public void onLately(latelyPracticeBean.RowsBean data, int index) {
                onClickListener.onLately(data,index);
            }
        });

        return  viewType == TYPE_1 ? holder1 : holder;
    }

    /**
     * Single sink for row actions from both holder kinds. The index arguments are the data
     * positions the holders report.
     */
    private onClickListener onClickListener;
    public void setOnClickListener(LatelyPracticeAdapter.onClickListener listener) {
        onClickListener = listener;
    }
    /**
     * For the image and video callbacks, LatelyPracticeAdapter1 passes con as the card slot, 0 or
     * 1.
     */
    public interface onClickListener{
        void onShowImg(latelyPracticeBean.RowsBean data, int index, int con );
        void onShowVideo(latelyPracticeBean.RowsBean data, int index, int con );
        void onShow(latelyPracticeBean.RowsBean data, int index);
        void onAdd(latelyPracticeBean.RowsBean data, int index);
        void onDel(latelyPracticeBean.RowsBean data, int index);
        void onLately(latelyPracticeBean.RowsBean data, int index);
    }

}
