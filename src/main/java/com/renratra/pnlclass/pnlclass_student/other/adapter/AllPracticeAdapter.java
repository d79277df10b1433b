/*
 * Lists practice entries with their name, book name, and either a practice count or a marker shown
 * when the count is zero. Row clicks go to the single onClickListener set through
 * setOnClickListener, together with the row's data position.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AllPracticeBean;

import java.util.List;

public class AllPracticeAdapter extends RecyclerArrayAdapter<AllPracticeBean.RowsBean> {
    /**
     * This field is dereferenced without a null check when a row is clicked, so it must be set
     * before the user can tap any row.
     */
    private onClickListener onClickListener;
    public AllPracticeAdapter(Context context, List<AllPracticeBean.RowsBean> allPracticeBean) {
        super(context,allPracticeBean);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<AllPracticeBean.RowsBean> {

        private TextView ypName = $(R.id.ypName);
        private TextView ypType = $(R.id.ypType);
        private TextView newT = $(R.id.newT);
        private TextView count1 = $(R.id.count1);
        private TextView count2 = $(R.id.count2);
        private ConstraintLayout cl = $(R.id.cl);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_all_practice);
        }

        @Override
        public void setData(AllPracticeBean.RowsBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            // Each bind replaces the previous listener, and getDataPosition is read at click time,
            // so the reported position is the holder's current row.
            cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onShow(person, getDataPosition());

                }
            });
            ypName.setText(person.getYpName());
            ypType.setText(person.getBookName());
            // A count of zero shows only newT. Any other count shows count1 and count2, with
            // count1 reading the number plus 次 (e.g. 3 gives 3次), while count2 keeps the text from
            // the layout.
            if (person.getCount() == 0) {
                count1.setVisibility(View.GONE);
                count2.setVisibility(View.GONE);
                newT.setVisibility(View.VISIBLE);
            } else {
                count1.setVisibility(View.VISIBLE);
                count2.setVisibility(View.VISIBLE);
                newT.setVisibility(View.GONE);
                count1.setText(person.getCount() + "次");
            }

        }

    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * mGroup receives the data position of the clicked row.
     */
    public interface onClickListener {
        void onShow(AllPracticeBean.RowsBean person, int mGroup);

    }

}
