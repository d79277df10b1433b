/*
 * Shows one row per instrument category: the category name, followed by a tag for each instrument
 * in that category, held in a TagsLayout. Tags are built in code on every bind. Instruments whose
 * flag is true get bold pink text on one background; the others get grey text on another. A tap on
 * a tag hands that instrument to the onClickListener, which must be set first.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.InstrmentBean;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;

public class InstrumentAdapter extends RecyclerArrayAdapter<InstrmentBean> {

    /**
     * Called without a null check when a tag is tapped, so it must be set before the list is
     * shown.
     */
    private onClickListener onClickListener;

    public void setOnClickListener(InstrumentAdapter.onClickListener OnClickListener) {
        onClickListener = OnClickListener;
    }

    public InstrumentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<InstrmentBean> {

        private TextView  instrumentTv;
        private TagsLayout tagsLayout;

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_instrument2);
            instrumentTv = $(R.id.instrumentTv);
            tagsLayout = $(R.id.rv_Instruments);
        }

        @Override
        public void setData(final InstrmentBean instrument) {
            super.setData(instrument);

            instrumentTv.setText(instrument.getType());


            // A single LayoutParams object is built per bind and reused for every tag that the
            // loop below adds.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Any exception thrown while adding the rule is printed and then ignored, so the tags
            // are still added.
            try {
                params.addRule(RelativeLayout.END_OF);
            } catch (Exception e) {
                e.printStackTrace();
            }



            // Holders are recycled, so the old tags are cleared first; without this, each bind
            // would add another copy of every tag.
            tagsLayout.removeAllViews();

            for (final InstrmentBean.Bean bean : instrument.getList()) {
                TextView textView = new TextView(getContext());
                textView.setText(bean.getName());

                TextPaint tp = textView.getPaint();

                // The bold setting is applied in both branches, because the paint belongs to a new
                // TextView that has no previous state.
                if (bean.getTrue()) {
                    tp.setFakeBoldText(true);
                    textView.setBackgroundResource(R.drawable.bg_instrument_true);
                    textView.setTextColor(Color.parseColor("#FF5570"));
                } else {
                    tp.setFakeBoldText(false);
                    textView.setBackgroundResource(R.drawable.bg_instrument_false);
                    textView.setTextColor(Color.parseColor("#4A4A4A"));
                }

                textView.setText(bean.getName());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // Padding is 15dp on the left and right and 6dp on the top and bottom, converted
                // to pixels for the current screen density.
                textView.setPadding(AppUtil.dip2px(getContext(), 15),AppUtil.dip2px(getContext(), 6),AppUtil.dip2px(getContext(), 15),AppUtil.dip2px(getContext(), 6));

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onShowImg(bean);
                    }
                });

                tagsLayout.addView(textView, params);
            }
        }
    }

    public interface onClickListener {
        void onShowImg(InstrmentBean.Bean bean);

    }


}
