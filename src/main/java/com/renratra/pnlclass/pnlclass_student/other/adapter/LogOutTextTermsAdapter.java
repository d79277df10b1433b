/*
 * Shows each string of its list in the single text view of a row. It serves as the nested list
 * inside each logout text row.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;

public class LogOutTextTermsAdapter extends BaseRecyclerViewAdapter<String> {
    private Context mContext;
    public LogOutTextTermsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The string is set as it is, with no formatting.
        String item = getItem(position);
        TextView view = (TextView) holder.getView(R.id.tv1,false);
        view.setText(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_logout_text_terms;
    }
}
