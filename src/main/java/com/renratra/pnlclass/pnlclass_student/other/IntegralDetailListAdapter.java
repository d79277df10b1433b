/*
 * Shows a points detail list in which each row gives the deal description, a formatted deal time
 * and the deal amount with a sign. The sign comes from the adapter-wide Type set through GetType,
 * so every row in one adapter carries the same sign.
 */
package com.renratra.pnlclass.pnlclass_student.other;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ResultList;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

/*
*积分明细
* */
public class IntegralDetailListAdapter extends RecyclerArrayAdapter<ResultList> {

    /**
     * A value of 1 prints a plus sign and any other value prints a minus, e.g. Type 2 with deal
     * number 20 shows -20. A change shows on rows only when they are next bound.
     */
    private int Type=1;//判断是正数还是负数
    public void GetType(int  type){
        Type=type;
    }
    public IntegralDetailListAdapter(Context context) {
        super(context);


    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowthValueDetailListViewHolder(parent);
    }

    public class GrowthValueDetailListViewHolder extends BaseViewHolder<ResultList> {
        private TextView tv_content = $(R.id.tv_content);//名称
        private TextView tv_time = $(R.id.tv_time);//时间
        private TextView tv_integral = $(R.id.tv_integral);//分数

        public GrowthValueDetailListViewHolder(ViewGroup parent) {
            super(parent, R.layout.integral_detail_item);
        }

        @Override
        public void setData(ResultList data) {
            super.setData(data);
            if(data!=null){
                tv_content.setText(data.getDealDetail());
                // dealTime is a string parsed as a long before formatting, so a null or
                // non-numeric value makes Long.parseLong throw NumberFormatException.
                tv_time.setText(AppDateUtil.getStringByFormat(Long.parseLong(data.getDealTime()), AppDateUtil.dateFormatYMDHMS));
                if(Type==1){
                    tv_integral.setText("+"+data.getDealNum());
                }else{
                    tv_integral.setText("-"+data.getDealNum());
                }
            }
        }

    }

    private Context context;

}
