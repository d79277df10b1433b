/*
 * Shows the instruments of a grading record as images. The image for each row is chosen from the
 * ending of the instrument's name. The rows use one layout, which holds a single image view.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.GradingDetails;

public class InstrumentsAdapter extends RecyclerArrayAdapter<GradingDetails.InstrumentListBean> {

    private onShowListener onShowListener;

    public void setOnClickListener(onShowListener OnClickListener) {
        onShowListener = OnClickListener;
    }

    public InstrumentsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<GradingDetails.InstrumentListBean> {

        private ImageView img;


        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_music_instruments);

            img = $(R.id.img);

        }

        /**
         * The name is matched against four fixed endings, each tied to one image resource; only a
         * name with one of those endings sets an image. The name must not be null, because
         * endsWith is called on it directly.
         */
        @Override
        public void setData(final GradingDetails.InstrumentListBean bean) {
            super.setData(bean);

            if (bean.getInstrumentName().endsWith("钢琴")) {
                img.setImageResource(R.mipmap.img_piano);
            } else if (bean.getInstrumentName().endsWith("小提琴")) {
                img.setImageResource(R.mipmap.img_xtq);
            } else if (bean.getInstrumentName().endsWith("手风琴")) {
                img.setImageResource(R.mipmap.img_accordion);
            }else if (bean.getInstrumentName().endsWith("古筝")) {
                img.setImageResource(R.mipmap.img_gz);
            }


        }
    }

    public interface onShowListener {
        void onShow(int position);
    }


}
