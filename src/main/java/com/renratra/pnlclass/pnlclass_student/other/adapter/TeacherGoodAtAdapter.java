/*
 * Binds each of a teacher's good-at entries into one row: the instrument name plus one grey tag
 * per subject, built at bind time and added to a TagsLayout. The base adapter supplies items
 * through getItem and inflates the layout named by getLayoutId. bindData clears the tags and
 * rebuilds them on every bind. The public tagView field ends up pointing at the first tag of the
 * row bound most recently that has at least one subject.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherInfoBean;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;

public class TeacherGoodAtAdapter extends BaseRecyclerViewAdapter<TeacherInfoBean.GoodAtBean> {

    private Context mContext;
    /**
     * Overwritten with the first tag each time a row with a non-empty subject list is bound, so it
     * follows binding order, not adapter position.
     */
    public View tagView;
    private ViewGroup.MarginLayoutParams layoutParams;
    private TextView textView;
    private int classTimeType;

    public TeacherGoodAtAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TeacherInfoBean.GoodAtBean dataBean = getItem(position);
        TextView instrumentsTv = (TextView) holder.getView(R.id.instrumentsTv, false);
        instrumentsTv.setText(dataBean.getInstrumentName());
        // One LayoutParams instance is created per bind and shared by every tag of that row.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TagsLayout tagsLayout = (TagsLayout) holder.getView(R.id.tagsLayout, false);
        tagsLayout.removeAllViews();
        // An empty subject list adds no tags and leaves tagView as it was.
        for (int i = 0; i < dataBean.getSubjectList().size(); i++) {
            textView = new TextView(mContext);
            textView.setText(dataBean.getSubjectList().get(i));
            textView.setTextColor(Color.parseColor("#9B9B9B"));
            textView.setBackgroundResource(R.drawable.bg_teacher_good_at);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            // setPadding takes raw pixels, while setTextSize(12) above is read as sp, so tag
            // padding does not scale with the font setting.
            textView.setPadding(18, 16, 18, 16);
            // tagsLayout is cleared before this loop, so a holder that is bound again shows only
            // the tags of its current binding.
            tagsLayout.addView(textView, layoutParams);
            if (i == 0) {
                tagView = textView;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_teacher_good_at;
    }

}
