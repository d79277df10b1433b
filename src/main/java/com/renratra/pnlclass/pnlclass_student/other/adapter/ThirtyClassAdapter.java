/*
 * Renders a selectable list of course sessions. Each row shows the date, weekday and time span,
 * the instrument, the teacher's avatar and title badge, and either the teacher's nickname or an
 * abnormal-class reason. Each bean's isCheck value sets the check icon; this adapter only displays
 * it. getType stores the page mode and the chosen instrument id, and bindData reads both on every
 * bind. So getType must run before rows bind for the pre-selection tinting to apply.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;

public class ThirtyClassAdapter extends BaseRecyclerViewAdapter<CouresDetailBean> {

    private int type = 0; //判断是不是预选页面 1为是
    private Context context;
    private String instrumentId = "";//存储当前所选乐器ID用于对比是否禁选

    public ThirtyClassAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 获取页面类型
     */
    public void getType(int type, String instrumentId) {
        // instrumentId is later the receiver of equals, so on a type 1 page a null here throws
        // NullPointerException when a checked row binds.
        this.type = type;
        this.instrumentId = instrumentId;
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        CouresDetailBean beans = getItem(position);
        TextView dateTv = (TextView) holder.getView(R.id.dateTv, false);
        // The weekday helper gets classStart * 1000L, the value scaled to milliseconds in long
        // arithmetic so it cannot overflow int, while getStringByFormat gets the raw value.
        dateTv.setText(AppDateUtil.getStringByFormat(beans.getClassStart(), AppDateUtil.dateFormatMD1) + " " + AppDateUtil.getWeekNumberStr(beans.getClassStart() * 1000L) + " " + AppDateUtil.getStringByFormat(beans.getClassStart(), AppDateUtil.dateFormatHM)
                + "-" + AppDateUtil.getStringByFormat(beans.getClassEnd(), AppDateUtil.dateFormatHM));

        TextView typeClassTv = (TextView) holder.getView(R.id.typeClassTv, false);
        typeClassTv.setText(beans.getInstrumentName());

        CircleImageView headIv = (CircleImageView) holder.getView(R.id.headIv, false);
        TextView tvTeacherName = (TextView) holder.getView(R.id.tvTeacherName, false);
        ImageView selectIv = (ImageView) holder.getView(R.id.selectIv, false);
        ConstraintLayout allBg = (ConstraintLayout) holder.getView(R.id.all_bg, true);
        TextView superTeacherIcon = (TextView) holder.getView(R.id.superTeacherIcon, false);
        //当前老师头像右上角标签显示老师等级判断
        if (!TextUtils.isEmpty(beans.getTeacherTitleName())) {
            superTeacherIcon.setVisibility(View.VISIBLE);
            superTeacherIcon.setText(beans.getTeacherTitleName());
            //老师标签类型为2时使用金色样式
            superTeacherIcon.setBackgroundResource(beans.getTeacherTitleStyleType() == 2 ? R.drawable.bg_teacher_level1 : R.drawable.bg_teacher_attribute);
            // Any style type other than 2, including 0, gets the grey attribute background and
            // #9B9B9B text.
            superTeacherIcon.setTextColor(Color.parseColor(beans.getTeacherTitleStyleType() == 2 ? "#C39230" : "#9B9B9B"));
        } else {
            superTeacherIcon.setVisibility(View.GONE);
        }

        GlideImageLoader.display(context, headIv, beans.getHeadIcon(), R.mipmap.ic_teacher_icon);
        //温馨提示
        if ("1".equals(beans.getIsAbnormalClass())) {
            // The constant "1" is the receiver of equals, so a null isAbnormalClass falls through
            // to the normal branch.
            tvTeacherName.setTextColor(ActivityCompat.getColor(context, R.color.tv_fd));
            tvTeacherName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_zhuyi, 0, 0, 0);
            tvTeacherName.setText(beans.getAbnormalClassReason());
        } else {
            // Both branches set color, left drawable and text, so a recycled row never keeps the
            // warning icon of an earlier abnormal row.
            tvTeacherName.setTextColor(ActivityCompat.getColor(context, R.color.tv_9b));
            tvTeacherName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvTeacherName.setText(beans.getTeacherNick());
        }

        //已选中和未选中
        if (beans.getIsCheck() == 1) {
            // Only isCheck values 1 and 0 are handled; any other value leaves selectIv with the
            // image from its previous binding.
            selectIv.setImageResource(R.mipmap.ic_music_choice);
        } else if (beans.getIsCheck() == 0) {
            selectIv.setImageResource(R.mipmap.ic_music_unchoice);
        }

        //判断是否可选
        //等于1为改课程预选页面，0为课程表页面
        if (type == 1) {
            //已选中和未选中底板颜色,未选中白色
            if (beans.getIsCheck() == 0) {
                // On the pre-selection page an unchecked row stays white whatever its instrument.
                allBg.setBackgroundColor(Color.WHITE);
            } else {
                //已选中且非本乐器底板标红,否则白色
                if (!instrumentId.equals(beans.getInstrumentType())) {
                    // Example: with instrumentId "2" and a checked row whose instrumentType is
                    // "3", the row gets #12FF5570, red at alpha 0x12, a light tint marking a
                    // choice that is not allowed.
                    allBg.setBackgroundColor(Color.parseColor("#12FF5570"));
                } else {
                    allBg.setBackgroundColor(Color.WHITE);
                }
            }
        } else {
            // On the timetable page every row is white, checked or not.
            allBg.setBackgroundColor(Color.WHITE);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_thirty_class;
    }

}
