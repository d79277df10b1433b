/*
 * Binds DotLineBean items to dot-and-line cells, choosing a layout and drawing flags from each
 * cell's place in the list. getItemViewType writes the type field, and getLayoutId and bindData
 * read whatever value it last held, so all three depend on that shared field. Positions map to
 * types as follows: 0 is the first, size-2 is the second to last, size-1 is the last, and every
 * other position is a middle cell.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter.grade;

import android.content.Context;
import android.text.TextUtils;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.grade.DotLineBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.BaseRecyclerViewAdapter;
import com.renratra.pnlclass.pnlclass_student.other.widget.DotWithLineView;

/**
 * 等级表点点
 */
public class DotLineAdapter extends BaseRecyclerViewAdapter<DotLineBean> {
    /**
     * Shared between the methods below, since getLayoutId takes no position and reads this field.
     */
    private int type;//0中间，1第一个，2倒数第二个，3.倒数最后一个
    private Context mContext;

    public DotLineAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        // Only the first cell uses the separate first-item layout.
        if (type == 1) {
            return R.layout.item_rv_dot_first;
        }
        return R.layout.item_rv_dot;
    }

    @Override
    public int getItemViewType(int position) {
        // The first position wins. With 5 items, positions are typed 1,0,0,2,3. With 2 items they
        // are typed 1,3, because position 0 matches first. With 1 item, position 0 is typed 1.
        if (position == 0) {
            type = 1;
        } else if (position == datas.size() - 2) {
            type = 2;
        } else if (position == datas.size() - 1) {
            type = 3;
        } else {
            type = 0;
        }
        return type;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        DotLineBean data = datas.get(position);
        DotWithLineView dotView = (DotWithLineView) holder.getView(R.id.dv_item, false);
        dotView.setLabel(data.getLabel());
        // The first or last dot is not drawn when its label is empty.
        if (TextUtils.isEmpty(data.getLabel()) && (type == 1 || type == 3)) {
            dotView.setNotDraw(true);
        }
        // Only the second-to-last cell hides its line.
        if (position == datas.size() - 2 && type == 2) {
            dotView.setNotShowLine(true);
        }

        if (data.isGet()) {
            // A rate is applied only to reached dots, while setGet is always updated.
            dotView.setRate(data.getRate());
        }
        dotView.setGet(data.isGet());
    }
}
