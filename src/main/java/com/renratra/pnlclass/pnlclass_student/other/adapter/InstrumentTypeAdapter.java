/*
 * Lists instrument categories in a single-choice style: the selected category's name is drawn in
 * orange and every other name in grey. Selection is stored on the data beans themselves.
 * selectItem moves the selection and redraws the list, and showData reads each bean's flag when it
 * draws the row.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.InstrumentAndTagBean;

import java.util.List;

/** 乐器选择
 *
 */

public class InstrumentTypeAdapter extends OmnipotenceAdapter<InstrumentAndTagBean.InstrumentListBean> {


    public InstrumentTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Colour comes only from the bean's select flag, which selectItem keeps set on at most one
     * bean.
     */
    @Override
    public void showData(ViewHolder holder, InstrumentAndTagBean.InstrumentListBean data, int position) {
        TextView instrumentTv = (TextView) holder.getView(R.id.instrumentTv);

        instrumentTv.setText(data.getCategoryName());

        if (data.isSelect()){
            instrumentTv.setTextColor(Color.parseColor("#FF6600"));
        }else{
            instrumentTv.setTextColor(Color.parseColor("#4A4A4A"));
        }




    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.list_item_instrument;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Clears the flag on every bean, sets it on the one at position, then redraws the list. For
     * example, position 2 in a list of 5 leaves only index 2 selected. A null list or a position
     * that is not below the size changes nothing. A negative position is not checked.
     */
    public void selectItem(int position) {//单选

        List<InstrumentAndTagBean.InstrumentListBean> datas = getDatas();
        if (datas == null){
            return;
        }
        if (position<datas.size()){
            for (InstrumentAndTagBean.InstrumentListBean bean : datas) {
                bean.setSelect(false);
            }
            datas.get(position).setSelect(true);

            notifyDataSetChanged();
        }

    }

}
