/*
 * Shows negative evaluation tags as chips. A checked tag gets the bad-tag background, dark text
 * and fontText styling; an unchecked one gets the default background, grey text and normalText.
 * Setting the public toFalse field to 1 makes every later bind clear the bean's check flag, so a
 * refresh resets all chips. The flag stays in effect until the caller sets it back.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluateTagListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;

public class EvaluateTeacherBadListAdapter extends RecyclerArrayAdapter<EvaluateTagListBean.BadTagListBean> {
    private Context context;
    /**
     * 1 means "clear each bound tag's check"; any other value leaves tags as they are.
     */
    public int toFalse=0;

    public EvaluateTeacherBadListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateTeacherBadListAdapter.ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<EvaluateTagListBean.BadTagListBean> {

        private TextView tvTitle;

        private ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_evaluate_teacher_appraise);

            tvTitle = $(R.id.tvTitle);
        }


        @Override
        public void setData(EvaluateTagListBean.BadTagListBean data) {
            super.setData(data);

            // This changes the bean itself, not just the view, so a tag cleared here stays
            // unchecked even after toFalse is set back to 0.
            if (toFalse==1){
                data.setCheck(false);
            }

            // The chip's whole look comes from isCheck alone, so flipping the flag and rebinding
            // is what toggles its appearance.
            if (!data.isCheck()) {
                tvTitle.setBackgroundResource(R.drawable.tag_default_buttonstyle);
                tvTitle.setTextColor(Color.parseColor("#9B9B9B"));
                AppViewUtil.normalText(tvTitle);
            } else {
                tvTitle.setBackgroundResource(R.drawable.bad_tag_button);
                tvTitle.setTextColor(Color.parseColor("#4A4A4A"));
                AppViewUtil.fontText(tvTitle);
            }
            tvTitle.setText(data.getName());
        }

    }
}
