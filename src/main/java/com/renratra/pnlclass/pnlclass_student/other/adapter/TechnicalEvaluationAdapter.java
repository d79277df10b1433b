/*
 * Shows a student record's technical evaluation answers, one row per answer, with the subject name
 * and its answer description in two TextViews.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.StudentRecordDetailBean;

public class TechnicalEvaluationAdapter extends BaseRecyclerViewAdapter<StudentRecordDetailBean.TechnicalevaluationAnswerBean.AnswerDescBean> {

    public TechnicalEvaluationAdapter(Context context) {
        super(context);
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The item is read from getDatas() by position, so position must lie within that list.
        StudentRecordDetailBean.TechnicalevaluationAnswerBean.AnswerDescBean beans = getDatas().get(position);
        TextView subjectNameTv = (TextView) holder.getView(R.id.subjectName, false);
        subjectNameTv.setText(beans.getSubjectName());
        TextView answerDescTv = (TextView) holder.getView(R.id.answerDesc, false);
        answerDescTv.setText(beans.getAnswerDesc());

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_technical_evaluation_desc;
    }

}
