/*
 * Shows a list of plain strings, one TextView per row. RecyclerArrayAdapter creates a holder
 * through OnCreateViewHolder and passes each item to setData.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;

import java.util.List;

public class DListAdapter extends RecyclerArrayAdapter<String> {


    public DListAdapter(Context context, List<String> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<String> {
        private TextView day;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.activity_d_list_adapter);
            day = $(R.id.day);
        }

        @Override
        public void setData(String dayListBean) {
            // The row's string goes straight into the view. A null item shows as empty text,
            // because TextView treats null as "".
            day.setText(dayListBean);
        }
    }
}
