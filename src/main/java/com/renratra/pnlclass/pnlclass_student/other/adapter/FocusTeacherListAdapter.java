/*
 * Binds one followed-teacher row: name, avatar, description, a rate area with a highlighted or
 * struck-through label, and colored label chips. The adapter-wide state flag switches every row
 * between a selection mode and a normal mode. Selection mode shows the check icon and hides both
 * booking buttons; normal mode shows the booking buttons. Within normal mode, the fixed-booking
 * button further depends on the item's isShowFixedButton.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.FocusTeacherListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;

public class FocusTeacherListAdapter extends BaseRecyclerViewAdapter<FocusTeacherListBean.RowsBean> {

    private Context context;
    //true 老师长按的状态  false 非长按的状态
    private boolean state = false;

    public FocusTeacherListAdapter(Activity context) {
        super(context);
        // Kept for Glide and for the dp-to-pixel conversions used by the label chips.
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int pos) {
        //控件初始化
        final FocusTeacherListBean.RowsBean item = getItem(pos);
        // Each holder may be recycled, so every view below whose content depends on the item or on
        // state is set again on each bind.
        ConstraintLayout allBg = (ConstraintLayout) holder.getView(R.id.allBg, true);
        TextView teacherName = (TextView) holder.getView(R.id.teacherName, false);//老师名字
        TextView appointmentLView = (TextView) holder.getView(R.id.appointmentl, true);//长按的预约老师订按钮
        CircleImageView headCiv = (CircleImageView) holder.getView(R.id.headCiv, false);//老师头像
        TextView appointmentGView = (TextView) holder.getView(R.id.appointmentG, true);//非老师订按钮
        ImageView choiceIv = (ImageView) holder.getView(R.id.choiceIv, false);//选中的小勾勾
        LinearLayout teacherRatell = (LinearLayout) holder.getView(R.id.teacherRatell, false);//老师的数值区域布局
        TagsLayout teacherTags = (TagsLayout) holder.getView(R.id.teacherTags, false);//老师的标签区域
        TextView teacherTypeTv = (TextView) holder.getView(R.id.teacherTypeTv, false);//老师的类型
        TextView teacherRate = (TextView) holder.getView(R.id.teacherRate, false);//老师的数值
        TextView promotionRate = (TextView) holder.getView(R.id.promotionRate, false);//老师的促销值
        TextView teacherContent = (TextView) holder.getView(R.id.teacherContent, false);//老师的提示内容

        //选中
        if (item.getIsCheck() == 1) {
            // isCheck 1 shows the ticked icon and 0 the unticked one. Any other value leaves
            // whatever icon the recycled view last had.
            choiceIv.setImageResource(R.mipmap.ic_music_choice);
        }
        //未选中
        else if (item.getIsCheck() == 0) {
            choiceIv.setImageResource(R.mipmap.ic_music_unchoice);
        }


        //长按的时候显示选中按钮、隐藏预约按钮，非长按的时候相反
        if (!state) {
            // This block sets all three views by mode. For appointmentGView, the very next block
            // overrides it.
            choiceIv.setVisibility(View.GONE);
            appointmentGView.setVisibility(View.VISIBLE);
            appointmentLView.setVisibility(View.VISIBLE);
        } else {
            choiceIv.setVisibility(View.VISIBLE);
            appointmentGView.setVisibility(View.GONE);
            appointmentLView.setVisibility(View.GONE);
        }

        //未预约的时候，我的老师订按钮才显示
        if (!state && item.getIsShowFixedButton() == 1) {
            // This runs after the mode block, so it decides appointmentGView by itself. The button
            // shows only when state is false and isShowFixedButton is exactly 1.
            appointmentGView.setVisibility(View.VISIBLE);
        } else {
            appointmentGView.setVisibility(View.GONE);
        }

        teacherName.setText(item.getTeacherShowName());
        // ic_teacher_icon is the fallback image for the avatar.
        GlideImageLoader.display(context, headCiv, item.getHeadIcon(), R.mipmap.ic_teacher_icon);
        //描述
        if (!TextUtils.isEmpty(item.getDesc())) {
            teacherContent.setVisibility(View.VISIBLE);
            teacherContent.setText(item.getDesc());
        } else {
            teacherContent.setVisibility(View.GONE);
        }

        //判断是否有类型字段
        if (!TextUtils.isEmpty(item.getSubsidyName())) {
            // The whole rate area, including type, rate and promotion rate, depends on a non-empty
            // subsidyName; without one it is hidden.
            teacherRatell.setVisibility(View.VISIBLE);
            teacherTypeTv.setText(item.getSubsidyName());
            //奖励转化率的是尊享（显示关键字颜色和大小）
            if (item.getSubsidyName().equals("尊享")) {
                // The coefficient is turned into a string by AppStrUtil.getIntegral and searched
                // for in the label. Only when the label contains that substring is it styled as a
                // keyword; otherwise the plain label is shown.
                String intredal=AppStrUtil.getIntegral(item.getActualRatioCoefficient());

                if (item.getActualRatioLable() != null && item.getActualRatioLable().contains(intredal) ){
                    KeyWordUtil.keyWordSizeStyle(teacherRate, item.getActualRatioLable(), intredal);
                } else {
                    teacherRate.setText("" + item.getActualRatioLable());
                }
            } else {
                // Every subsidy type other than 尊享 shows the label text without keyword styling.
                teacherRate.setText("" + item.getActualRatioLable());
            }

            if (!TextUtils.isEmpty(item.getNormalRatioLable())) {
                promotionRate.setVisibility(View.VISIBLE);
                // The label is wrapped in parentheses before styling, and only the bare label is
                // passed as the keyword. For example, a label 1.2 displays as (1.2), with the
                // keyword range covering 1.2.
                promotionRate.setText("(" + item.getNormalRatioLable() + ")");
                KeyWordUtil.keyWordStrikethrough(promotionRate, promotionRate.getText().toString(), item.getNormalRatioLable());
            } else {
                promotionRate.setVisibility(View.GONE);
            }
        } else {
            teacherRatell.setVisibility(View.GONE);
        }


        // Clears chips left from an earlier bind of this recycled holder before adding this item's
        // labels.
        if (teacherTags.getChildCount() > 0) teacherTags.removeAllViews();
        //标签集合
        if (item.getLabels() != null) {
            //设置老师标签
            for (int i = 0; i < item.getLabels().size(); i++) {
                TextView mTvTag = new TextView(UIApplication.getInstance());
                mTvTag.setText(item.getLabels().get(i).getName());

                // styleType 2 gives gold text on bg_teacher_level1; every other value gives grey
                // text on bg_teacher_attribute.
                mTvTag.setTextColor(Color.parseColor(item.getLabels().get(i).getStyleType()==2?"#C39230":"#9B9B9B"));

                mTvTag.setBackgroundResource(item.getLabels().get(i).getStyleType()==2? R.drawable.bg_teacher_level1:R.drawable.bg_teacher_attribute);
                mTvTag.setGravity(Gravity.CENTER);
                mTvTag.setTextSize(10f);
                // The padding is 3dp horizontal and 2dp vertical, converted to pixels, so the
                // chips scale with screen density.
                mTvTag.setPadding(AppUtil.dip2px(context, 3), AppUtil.dip2px(context, 2), AppUtil.dip2px(context, 3), AppUtil.dip2px(context, 2));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                teacherTags.addView(mTvTag, lp);
            }
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_focus_teacher;
    }

    /**
     * true 老师长按的状态  false 非长按的状态
     *
     * @param state
     */
    public void setState(boolean state) {
        // Only stores the flag; rows already on screen change only after the caller triggers a
        // rebind, for example through notifyDataSetChanged.
        this.state = state;
    }
}
