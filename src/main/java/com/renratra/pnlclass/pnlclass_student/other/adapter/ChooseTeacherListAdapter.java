/*
 * Fills one teacher row in a single-type list: name, avatar through Glide with a default icon, an
 * optional description, an optional subsidy block with styled rate labels, and a freshly rebuilt
 * row of tags. Every bind first clears the tag container, then creates a TextView per label. After
 * the last tag is added, a one-shot layout listener caps the tag area at two tag heights. The
 * field textView is shared between the tag loop and that listener. The appointment view goes to
 * the base adapter's setOnClick together with the bean and position.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ChooseTeacherBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;

public class ChooseTeacherListAdapter extends OmnipotenceAdapter<ChooseTeacherBean.TeacherListBean> {

    /**
     * Kept for image loading and for dp-to-pixel conversion while binding.
     */
    private Context context;

    public ChooseTeacherListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_choose_teacher;
    }

    /**
     * Every row reports type 0, which has to stay below the count of 1 returned by
     * getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void showData(OmnipotenceAdapter<ChooseTeacherBean.TeacherListBean>.ViewHolder holder, final ChooseTeacherBean.TeacherListBean bean, int position) {
        TextView teacherName = (TextView) holder.getView(R.id.teacherName);
        TextView promoteBtn = (TextView) holder.getView(R.id.appointment);
        TextView specialty = (TextView) holder.getView(R.id.teacherContent);
        CircleImageView headCiv = (CircleImageView) holder.getView(R.id.headCiv);
        TextView promotionRate=(TextView) holder.getView(R.id.promotionRate);
        LinearLayout ll_teacherRate=(LinearLayout) holder.getView(R.id.teacherRatell);
        TextView tv_teacherType=(TextView) holder.getView(R.id.teacherTypeTv);
        TextView tv_teacherRate=(TextView) holder.getView(R.id.teacherRate);

        TagsLayout tagsLayout = (TagsLayout) holder.getView(R.id.teacherTags);
        // Both branches set visibility because a recycled row may still show the previous item's
        // state; GONE also gives back the space of an empty description.
        if (!TextUtils.isEmpty(bean.getDesc())) {
            specialty.setVisibility(View.VISIBLE);
            specialty.setText(bean.getDesc());

        } else {
            specialty.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.getSubsidyName())){
            ll_teacherRate.setVisibility(View.VISIBLE);
            tv_teacherType.setText(bean.getSubsidyName());
            // Only the "尊享" subsidy gets highlighting. The integral form of the actual ratio
            // coefficient is styled inside the actual label when the label contains it. Otherwise,
            // and also for a null label, the label is shown as plain text.
            if(bean.getSubsidyName().equals("尊享")){
                String match=AppStrUtil.getIntegral(bean.getActualRatioCoefficient());
                if(bean.getActualRatioLable()!=null&&bean.getActualRatioLable().contains(match)){
                    KeyWordUtil.keyWordSizeStyle(tv_teacherRate,bean.getActualRatioLable(),match);
                }else{
                    // Concatenating with an empty string hands setText a String even when the
                    // label is null.
                    tv_teacherRate.setText(bean.getActualRatioLable()+"");
                }

            }else{
                tv_teacherRate.setText(bean.getActualRatioLable()+"");
            }
            if(!TextUtils.isEmpty(bean.getNormalRatioLable())){
                promotionRate.setVisibility(View.VISIBLE);
                // The normal label is wrapped in parentheses, and the label alone is passed to
                // keyWordStrikethrough as the keyword within that text. For example, "1.5" becomes
                // "(1.5)" with "1.5" as the marked part.
                promotionRate.setText("("+bean.getNormalRatioLable()+")");
                KeyWordUtil.keyWordStrikethrough(promotionRate,promotionRate.getText().toString(),bean.getNormalRatioLable());

            }else{
                promotionRate.setVisibility(View.GONE);
            }

        }else{
            ll_teacherRate.setVisibility(View.GONE);
        }
        teacherName.setText(bean.getTeacherShowName());

        GlideImageLoader.display(context, headCiv, bean.getHeadIcon(),R.mipmap.ic_teacher_icon);

        // Recycled rows still hold the previous item's tag views, so clearing them first keeps
        // tags from piling up.
        if (tagsLayout.getChildCount() > 0) {
            tagsLayout.removeAllViews();
        }
        if (bean.getLabels() != null) {
            for (int i = 0; i < bean.getLabels().size(); i++) {
                textView = new TextView(UIApplication.getInstance());
                textView.setText(bean.getLabels().get(i).getName());
                // Style type 2 gets the gold colour and the level background; every other value
                // gets grey and the attribute background.
                textView.setTextColor(Color.parseColor(bean.getLabels().get(i).getStyleType() == 2 ? "#C39230" : "#9B9B9B"));
                textView.setBackgroundResource(bean.getLabels().get(i).getStyleType() == 2 ? R.drawable.bg_teacher_level1 : R.drawable.bg_teacher_attribute);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(10);
                // Gives 3 dp of horizontal and 2 dp of vertical padding, converted to pixels for
                // this context.
                textView.setPadding(AppUtil.dip2px(context, 3), AppUtil.dip2px(context, 2), AppUtil.dip2px(context, 3), AppUtil.dip2px(context, 2));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tagsLayout.addView(textView, params);
                // The listener is registered only once per bind, after the last tag, so it
                // measures the area with all tags in place.
                if (i == bean.getLabels().size() - 1) {
                    // limit the tag area to two rows of tags
                    tagsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Example: with tags 20 px tall wrapping into three rows, the area is
                            // 60 px. Since 60 ≥ 40, the height is pinned to 40 px. A single row of
                            // 20 px is left alone.
                            if (tagsLayout.getHeight() >= textView.getHeight() * 2) {
                                tagsLayout.getLayoutParams().height = textView.getHeight() * 2;
                                tagsLayout.requestLayout();
                            }
                            // Unregistering inside the callback makes the check run on the first
                            // layout pass only, not on every later one.
                            tagsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

                }
            }
        }

        setOnClick(promoteBtn, bean, position);

    }

    /**
     * This is a field rather than a local, so the layout listener reads whatever view it points to
     * when the callback runs, normally the last tag added.
     */
    TextView textView;

}
