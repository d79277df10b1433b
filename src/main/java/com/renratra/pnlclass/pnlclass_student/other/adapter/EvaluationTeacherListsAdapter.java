/*
 * Binds one teacher-evaluation comment into a list row. The row shows the class and comment times,
 * the comment text, the avatar and a rating bar whose fill icon depends on the grade. It also
 * shows up to five tag chips and a fold/unfold label. Each time is formatted without the year when
 * it falls on or after AppDateUtil.getCurrYearFirst(), and with the year otherwise. The fold label
 * is settled only after layout, from the text's line count and the item's isOpne flag. That flag
 * is stored on the item, so a rebind of the same item repeats the state it was left in.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluationTeacherBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.PLRatingBar;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;

public class EvaluationTeacherListsAdapter extends BaseRecyclerViewAdapter<EvaluationTeacherBean.CommentsBean> {

    /**
     * Context used by Glide, the drawable lookups in changeByStar and the dynamically created tag
     * TextViews.
     */
    private Context mContext;

    public EvaluationTeacherListsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_class_evaluation_teacher_list;
    }

    @Override
    public long getItemId(int position) {
        // Only delegates to the base adapter; this class adds no id scheme of its own.
        return super.getItemId(position);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int pos) {
        // Runs for every bind of a possibly recycled holder, so each view whose state depends on
        // the item is set again below.
        final TextView name = (TextView) holder.getView(R.id.name, false);
        final TextView haveClassTime = (TextView) holder.getView(R.id.haveClassTime, false);
        final TextView evaluationTime = (TextView) holder.getView(R.id.evaluationTime, false);
        final TextView evaluationContent = (TextView) holder.getView(R.id.evaluationContent, false);
        final TextView tvOpneClose = (TextView) holder.getView(R.id.tvOpneClose, true);
        final TagsLayout tagsLayout = (TagsLayout) holder.getView(R.id.tagsLayout, false);
        final CircleImageView ivHead = (CircleImageView) holder.getView(R.id.ivHead, false);
        final PLRatingBar ratinbar = (PLRatingBar) holder.getView(R.id.ratinbar, false);
        final View line = holder.getView(R.id.line, false);
        final EvaluationTeacherBean.CommentsBean item = getItem(pos);
        if (item.getTimeClass() > 0) {
            // A timestamp at or after AppDateUtil.getCurrYearFirst() uses dateFormatMD2 and an
            // earlier one uses dateFormatYMD2; either way the suffix 上课 is appended.
            haveClassTime.setText(AppDateUtil.getStringByFormat(item.getTimeClass(), AppDateUtil.getCurrYearFirst() <= item.getTimeClass() ? AppDateUtil.dateFormatMD2 : AppDateUtil.dateFormatYMD2) + "上课");
            haveClassTime.setVisibility(View.VISIBLE);
        } else {
            // A non-positive class time hides both the text and the divider line.
            haveClassTime.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (item.getTimeComment() > 0) {
            evaluationTime.setText(AppDateUtil.getStringByFormat(item.getTimeComment(), AppDateUtil.getCurrYearFirst() <= item.getTimeComment() ? AppDateUtil.dateFormatMD2 : AppDateUtil.dateFormatYMD2) + "评价");
            evaluationTime.setVisibility(View.VISIBLE);
        } else {
            // The divider is hidden when either of the two times is missing.
            evaluationTime.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        AppLogUtil.d("今年：" + AppDateUtil.getCurrYearFirst() + "---现在：" + item.getTimeClass());

        name.setText(item.getName());
        // Null and the empty string both hide the comment body.
        if (item.getStudentComment() == null || item.getStudentComment().equals("")) {
            evaluationContent.setVisibility(View.GONE);
        } else {
            // The first argument is a regex, so every carriage return and line feed is removed;
            // the literal replace then drops ASCII spaces. For example, "好 老师\n" becomes "好老师".
            evaluationContent.setText(item.getStudentComment().replaceAll("\r|\n", "").replace(" ", ""));
            evaluationContent.setVisibility(View.VISIBLE);
        }
        GlideImageLoader.display(mContext, ivHead, item.getHeadIcon(), R.mipmap.ic_user, R.mipmap.ic_user);
        // Hidden here and shown again, if needed, only by the layout listener below, once the real
        // line count is known.
        tvOpneClose.setVisibility(View.GONE);
        // Grade is an int on a 0–50 scale, so integer division picks the icon and float division
        // sets the fill. For example, a grade of 45 selects icon 4 and fills 4.5 stars.
        changeByStar(ratinbar, item.getGrade() / 10);
        ratinbar.setStar(item.getGrade() / 10f);

        //标签
        if (tagsLayout.getChildCount() > 0) tagsLayout.removeAllViews();
        // The chips from an earlier bind are cleared first. At most five chips are made: 3 tags
        // give 3 chips, while 6 tags give 5, the fifth being a placeholder.
        int KE = item.getTagNames().size() <= 4 ? item.getTagNames().size() : 5;
        for (int i = 0; i < KE; i++) {
            TextView mTvTag = new TextView(mContext);
            // Index 4 is reached only when there are five or more tags, and it always shows the
            // ellipsis instead of the fifth tag name.
            mTvTag.setText(i == 4 ? " ··· " : item.getTagNames().get(i));
            mTvTag.setTextColor(Color.parseColor("#9B9B9B"));
            mTvTag.setBackgroundResource(R.drawable.bg_teacher_good_at);
            mTvTag.setGravity(Gravity.CENTER);
            mTvTag.setTextSize(11f);
            // setPadding takes raw pixels, so these values are not scaled by screen density.
            mTvTag.setPadding(18, 16, 18, 16);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagsLayout.addView(mTvTag, lp);
        }


        // getLineCount is meaningful only after the text has been laid out, so the fold decision
        // waits for the next global layout pass.
        evaluationContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AppLogUtil.d(evaluationContent.getLineCount() + "行数");
                // With 3 or more lines, isOpne 0 collapses the text to 3 lines with a trailing
                // ellipsis and offers 全文, while isOpne 1 shows every line and offers 收起.
                if (evaluationContent.getLineCount() >= 3 && item.getIsOpne() == 0) {//显示全文 的状态
                    tvOpneClose.setText("全文");
                    tvOpneClose.setVisibility(View.VISIBLE);
                    evaluationContent.setMaxLines(3);
                    evaluationContent.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                } else if (evaluationContent.getLineCount() >= 3 && item.getIsOpne() == 1) {//收起 的状态
                    tvOpneClose.setText("收起");
                    tvOpneClose.setVisibility(View.VISIBLE);
                    evaluationContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    // Short text is marked -1, so neither fold branch can match it later.
                    item.setIsOpne(-1);
                    tvOpneClose.setVisibility(View.GONE);
                }
                // The listener removes itself after one pass, so later layouts of this view do not
                // re-run the decision.
                evaluationContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Always sets ic_moren_expression as the empty-star drawable. starNum 1 through 5 chooses the
     * fill, from ic_evaluation_worst for 1 to ic_evaluation_best for 5. Any other value, such as 0
     * from a grade below 10, leaves the bar's current fill drawable unchanged.
     */
    private void changeByStar(PLRatingBar plRatingBar, int starNum) {
        Drawable defaultDrawable;
        Drawable normalDrawable;
        Drawable qianstarDrawable;
        Drawable decentDrawable;
        Drawable goodDrawable;
        Drawable awesomeDrawable;

        defaultDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_moren_expression);
        normalDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_evaluation_best);
        qianstarDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_evaluation_better);
        decentDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_evaluation_good);
        goodDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_evaluation_bad);
        awesomeDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_evaluation_worst);

        plRatingBar.setStarEmptyDrawable(defaultDrawable);

        if (starNum == 1) {
            plRatingBar.setStarFillDrawable(awesomeDrawable);
        } else if (starNum == 2) {
            plRatingBar.setStarFillDrawable(goodDrawable);
        } else if (starNum == 3) {
            plRatingBar.setStarFillDrawable(decentDrawable);
        } else if (starNum == 4) {
            plRatingBar.setStarFillDrawable(qianstarDrawable);
        } else if (starNum == 5) {
            plRatingBar.setStarFillDrawable(normalDrawable);
        }
    }

}
