/*
 * Shows settings entries in an EasyRecyclerView list that uses one holder type for all rows. Each
 * CommonSetBean supplies a title and a content line. Rows whose tag is "version" or
 * "record_number" hide their trailing arrow.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CommonSetBean;

import java.util.List;

public class CommonSetListAdapter extends RecyclerArrayAdapter<CommonSetBean> {

    public CommonSetListAdapter(Context context, List<CommonSetBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets the same holder, which inflates item_common_set.
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<CommonSetBean> {
        private TextView commonTitleTv;
        private TextView commonTv;
        private ImageView arrowIv;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_common_set);
            commonTitleTv = $(R.id.commonTitleTv);
            arrowIv = $(R.id.arrowIv);
            commonTv = $(R.id.commonTv);
        }

        @Override
        public void setData(CommonSetBean bean) {
            commonTitleTv.setText(bean.getCommonTitle());
            commonTv.setText(bean.getCommonContent());
            // The tag is compared with equals, so each bean needs a non-null tag. INVISIBLE keeps
            // the arrow's space, so these rows stay aligned with the others.
            if (bean.getTag().equals("version") || bean.getTag().equals("record_number")) {
                arrowIv.setVisibility(View.INVISIBLE);
            }

        }
    }
}
