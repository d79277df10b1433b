/*
 * Binds each logout text row to its content text and a nested vertical list of that row's term
 * strings, shown by LogOutTextTermsAdapter.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.LogoutTextBean;

public class LogOutTextAdapter extends BaseRecyclerViewAdapter<LogoutTextBean.RowsBean> {
    private Context mContext;
    public LogOutTextAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        LogoutTextBean.RowsBean rowsBean = getItem(position);
        TextView view = (TextView) holder.getView(R.id.contentTv,false);
        view.setText(rowsBean.getContent());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rvText, false);
        // Each bind creates a new layout manager and adapter, so the nested list always shows the
        // current row's txs and not those of the row the view was recycled from.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LogOutTextTermsAdapter adapter = new LogOutTextTermsAdapter(mContext);
        adapter.setDatas(rowsBean.getTxs());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_logout_text;
    }
}
