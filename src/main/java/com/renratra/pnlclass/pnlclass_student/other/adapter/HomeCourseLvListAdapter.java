/*
 * Binds each scheduled class on the home timetable into one row layout. Each row shows the
 * teacher, instrument, date and time range, and an action label whose text and style depend on
 * where the item's current time falls relative to class start and end. showData picks that label
 * by time window and may write status 1 into the item. It then calls showAbnormalClass last, which
 * reads that status and can replace the teacher name with an error reason. Clicks on the row and
 * on the abnormal-class buttons go through the base adapter's setOnClick with the item and
 * position.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.DensityUtil;

/**
 * 首页课程表ListView适配器
 *
 */
public class HomeCourseLvListAdapter extends OmnipotenceAdapter<CouresDetailBean> {
    /**
     * Set from the Activity passed to the constructor and used for resource lookups, image loading
     * and dp conversion while binding.
     */
    private Context context;

    public HomeCourseLvListAdapter(Activity context) {
        super(context);
        this.context = context;

    }

    @Override
    protected int getItemLayoutId(int viewType) {

        // Every row uses this one layout, which matches the single view type declared below.
        return R.layout.list_item_home_list;
    }

    @Override
    public int getItemViewType(int position) {

        // ListView needs the returned type to lie between 0 and getViewTypeCount() - 1, so with
        // one type this must stay 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {

        return 1;
    }

    /**
     * Fills one recycled row. Because rows are reused, it sets the action label visible, the row
     * clickable and the label padding before branching, since one later branch clears padding and
     * background. Class times are in seconds, as the *1000 conversion for getWeekNumberStr shows.
     */
    @Override
    public void showData(final ViewHolder holder, final CouresDetailBean item, final int position) {
        TextView tvWeek = holder.getView(R.id.tvWeek);
        TextView tvClassType = holder.getView(R.id.tvClassType);
        tvClassType.setText(item.getInstrumentName());//乐器种类
        TextView tvMusicBookType = holder.getView(R.id.tvMusicBookType);
        ImageView ivUserIcon = holder.getView(R.id.ivUserIcon);
        TextView tvTeacherName = holder.getView(R.id.tvTeacherName);
        View rlBase = holder.getView(R.id.rlBase);
        TextView superTeacherIcon = holder.getView(R.id.superTeacherIcon);
        // A non-empty title shows the badge. Style type 2 selects the level1 background and its
        // own text color; any other value selects the attribute background and gray text.
        if (!TextUtils.isEmpty(item.getTeacherTitleName())) {
            superTeacherIcon.setVisibility(View.VISIBLE);
            superTeacherIcon.setText(item.getTeacherTitleName());
            superTeacherIcon.setBackgroundResource(item.getTeacherTitleStyleType() == 2 ? R.drawable.bg_teacher_level1 : R.drawable.bg_teacher_attribute);
            superTeacherIcon.setTextColor(item.getTeacherTitleStyleType() == 2 ? Color.parseColor("#C39230") : Color.parseColor("#9B9B9B"));
        } else {
            superTeacherIcon.setVisibility(View.GONE);
        }
        //显示上课的日期和时间:
        //共同的头部时间
        String datea = AppDateUtil.getStringByFormat(item.getClassStart(), AppDateUtil.dateFormatMD1);
        // getWeekNumberStr is given milliseconds, hence the multiplication, while the other format
        // calls receive the raw seconds.
        String datea1 = AppDateUtil.getWeekNumberStr(item.getClassStart() * 1000);
        String datea2 = AppDateUtil.getStringByFormat(item.getClassStart(), AppDateUtil.dateFormatHM);
        String datea3 = AppDateUtil.getStringByFormat(item.getClassEnd(), AppDateUtil.dateFormatHM);
        // The header reads date, weekday, then start-end times; the ended branches below rebuild
        // it with an ended suffix.
        tvWeek.setText(datea + " " + datea1 + " " + datea2 + "-" + datea3);

        GlideImageLoader.display(context, ivUserIcon, item.getHeadIcon(), R.mipmap.ic_teacher_icon);
        //按当前时间与上下课时间的关系决定按钮的文字和样式
        tvMusicBookType.setVisibility(View.VISIBLE);
        rlBase.setClickable(true);
        // Caps the name width at four ems only when the trimmed nickname is longer than four
        // characters, for example a five-character nick.
        if (item.getTeacherNick().trim().length() > 4) {
            tvTeacherName.setMaxEms(4);
        }

        tvTeacherName.setText(item.getTeacherNick().trim());
        // Restores the 12 dp horizontal padding that the awaiting-report branch zeroes, since this
        // row may be recycled from such an item.
        tvMusicBookType.setPadding(DensityUtil.dp2px(context, 12), 0, DensityUtil.dp2px(context, 12), 0);
        setOnClick(rlBase, item, position);
        // Windows worked with classStart 10000 and classEnd 12000: now 9800 is past start minus
        // 300 (9700) and before the end, so it lands here. Now 12500 falls between end and
        // end+1800 (13800), 9000 is before 9700, and 14000 is past 13800.
        if (item.getTimeNow() > item.getClassStart() - 300 && item.getTimeNow() < item.getClassEnd()) {
            tvWeek.setTextColor(Color.parseColor("#4A4A4A"));
            tvMusicBookType.setText(" 进入教室 ");
            // Status 1 is written into the bean itself, not just the view; showAbnormalClass later
            // checks status for 2 or 4.
            item.setStatus(1);
            AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next_w, 4);
            tvMusicBookType.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvMusicBookType.setBackgroundResource(R.drawable.yellow_corner_next);
            // When a record exists, the enter-classroom label set just above is replaced by the
            // view-report label with the outlined theme-color style.
            if (item.getRecordId() > 0){
                tvMusicBookType.setVisibility(View.VISIBLE);
                if ("0".equals(item.getIsExClass())) {
                    tvMusicBookType.setText(" 查看课后单 ");
                } else {
                    tvMusicBookType.setText(" 查看课后单 ");
                }
                AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next, 4);
                tvMusicBookType.setTextColor(ContextCompat.getColor(context, R.color.baseThemeColor));
                tvMusicBookType.setBackgroundResource(R.drawable.home_red_white_red_btnstyle);
            }
        } else if (item.getTimeNow() > item.getClassEnd() && item.getTimeNow() < item.getClassEnd() + 1800) {
            // Ended less than 30 minutes ago: a record shows the report label and grays the header
            // as ended; without one the student can still enter the classroom.
            if (item.getRecordId() > 0){
                //记录不为空 显示上课记录
                tvWeek.setTextColor(Color.parseColor("#9B9B9B"));
                tvWeek.setText( datea + " " + datea1 + " " + datea2 + "-" + datea3 + " " +"已结束");
                if ("0".equals(item.getIsExClass())) {
                    tvMusicBookType.setText(" 查看课后单 ");
                } else {
                    tvMusicBookType.setText(" 查看课后单 ");
                }
                AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next, 4);
                tvMusicBookType.setTextColor(ContextCompat.getColor(context, R.color.baseThemeColor));
                tvMusicBookType.setBackgroundResource(R.drawable.home_red_white_red_btnstyle);
            }else {
                //记录为空 显示进教室
                tvMusicBookType.setText(" 进入教室 ");
                item.setStatus(1);
                tvWeek.setTextColor(Color.parseColor("#4A4A4A"));
                AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next_w, 4);
                tvMusicBookType.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvMusicBookType.setBackgroundResource(R.drawable.yellow_corner_next);
            }


        } else if (item.getTimeNow() < item.getClassStart() - 300) {

            tvWeek.setTextColor(Color.parseColor("#4A4A4A"));
            // This branch and the else-if below choose among three labels by the same rule. isBook
            // 1 with isWrite 1 gives view-score (outlined); isBook 1 otherwise gives
            // fill-in-requirements (filled); any other isBook gives upload-score (filled). For
            // example, timeNow 6000 with start 10000 gives 9600 < 10000, so it lands here.
            if (item.getTimeNow() + 3600 < item.getClassStart()) {//距上课超过1小时
                if (item.getIsBook() == 1) {
                    if (item.getIsWrite() == 1) {
                        tvMusicBookType.setText(" 查看乐谱 ");
                        AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next, 4);
                        tvMusicBookType.setTextColor(ContextCompat.getColor(context, R.color.baseThemeColor));
                        tvMusicBookType.setBackgroundResource(R.drawable.home_red_white_red_btnstyle);
                    } else {
                        tvMusicBookType.setText(" 填写要求 ");
                        AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next_w, 4);
                        tvMusicBookType.setTextColor(ContextCompat.getColor(context, R.color.white));
                        tvMusicBookType.setBackgroundResource(R.drawable.yellow_corner_next);
                    }
                } else {
                    //乐谱未上传 显示上传乐谱
                    tvMusicBookType.setText(" 上传乐谱 ");
                    AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next_w, 4);
                    tvMusicBookType.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvMusicBookType.setBackgroundResource(R.drawable.yellow_corner_next);
                }
            } else if (item.getIsBook() == 1) {
                if (item.getIsWrite() == 1) {
                    tvMusicBookType.setText(" 查看乐谱 ");
                    AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next, 4);
                    tvMusicBookType.setTextColor(ContextCompat.getColor(context, R.color.baseThemeColor));
                    tvMusicBookType.setBackgroundResource(R.drawable.home_red_white_red_btnstyle);
                } else {
                    tvMusicBookType.setText(" 填写要求 ");
                    AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next_w, 4);
                    tvMusicBookType.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvMusicBookType.setBackgroundResource(R.drawable.yellow_corner_next);
                }
            } else {
                tvMusicBookType.setText(" 上传乐谱 ");
                AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next_w, 4);
                tvMusicBookType.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvMusicBookType.setBackgroundResource(R.drawable.yellow_corner_next);
            }
        } else if (item.getTimeNow() > item.getClassEnd() + 1800) {

            // More than 30 minutes after the end, the header is grayed and suffixed as ended, and
            // the label depends only on whether a record exists.
            tvWeek.setTextColor(Color.parseColor("#9B9B9B"));
            tvWeek.setText( datea + " " + datea1 + " " + datea2 + "-" + datea3 + " " +"已结束");
            if (item.getRecordId() > 0) {
                if ("0".equals(item.getIsExClass())) {
                    tvMusicBookType.setText(" 查看课后单 ");
                } else {
                    tvMusicBookType.setText(" 查看课后单 ");
                }
                AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next, 4);
                tvMusicBookType.setTextColor(ContextCompat.getColor(context, R.color.baseThemeColor));
                tvMusicBookType.setBackgroundResource(R.drawable.home_red_white_red_btnstyle);
            } else {
                tvMusicBookType.setVisibility(View.VISIBLE);
                if ("0".equals(item.getIsExClass())) {
                    tvMusicBookType.setText(" 等待课后单 ");
                } else {
                    tvMusicBookType.setText(" 等待课后单 ");
                }
                // The awaiting label drops padding and background and shows a clock icon with no
                // gap, so it reads as plain status text rather than a button.
                tvMusicBookType.setPadding(0, 0, 0, 0);
                tvMusicBookType.setBackgroundResource(0);
                AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_clock2, 0);
                tvMusicBookType.setTextColor(ContextCompat.getColor(context, R.color.yash));
            }
        }
        // Runs last so an abnormal class can overwrite the teacher name and color set above, and
        // so it sees the status just written.
        showAbnormalClass(holder, tvTeacherName, item, position);
    }

    /**
     * 显示异常课表
     */
    private void showAbnormalClass(ViewHolder holder, TextView tvTeacherName, final CouresDetailBean item, int position) {

        Group groupAbnormalClass = holder.getView(R.id.groupAbnormalClass);
        // In the normal case (isErrorClass empty or "0", or status 2 or 4), the abnormal group is
        // hidden and the name's color and icon are reset, which a recycled row may carry over from
        // an abnormal item.
        if (TextUtils.isEmpty(item.getIsErrorClass()) || "0".equals(item.getIsErrorClass()) || item.getStatus() == 2 || item.getStatus() == 4) {
            tvTeacherName.setTextColor(ActivityCompat.getColor(context, R.color.tv_9b));
            tvTeacherName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            groupAbnormalClass.setVisibility(View.GONE);
        } else {
            groupAbnormalClass.setVisibility(View.VISIBLE);
            TextView tvCancelClass = holder.getView(R.id.tvCancelClass);
            TextView tvAgainTeacher = holder.getView(R.id.tvAgainTeacher);
            tvTeacherName.setTextColor(ActivityCompat.getColor(context, R.color.tv_fd));
            tvTeacherName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_zhuyi, 0, 0, 0);
            // Replaces the nickname with the error reason; the cancel and re-teacher buttons get
            // click handlers only while the group is visible.
            tvTeacherName.setText(item.getErrorReason());
            setOnClick(tvCancelClass, item, position);
            setOnClick(tvAgainTeacher, item, position);
        }
    }


}
