/*
 * Binds each package-detail entry to one row of list_item_student_pkg_detail through
 * BaseQuickAdapter's convert, with LoadMoreModule adding the library's load-more support. An entry
 * with classType 1 is shown as a class session: its time comes from timeClass, it gets an
 * environment and duration label, teacher and class name appear below, and classNum is the index.
 * Any other entry is shown from its timeCreated text and remark, with the avatar and bottom row
 * hidden and usedChNum as the index.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.StudentCoursePkgBeanDetail;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;

/**
 * 网课详情列表
 */

public class StudentPkgDetailListAdapter extends BaseQuickAdapter<StudentCoursePkgBeanDetail.PkgDetailBeanShow, BaseViewHolder> implements LoadMoreModule {

    /**
     * Every row uses the single list_item_student_pkg_detail layout.
     */
    public StudentPkgDetailListAdapter() {
        super(R.layout.list_item_student_pkg_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudentCoursePkgBeanDetail.PkgDetailBeanShow mBean) {

        TextView tvLabel = holder.getView(R.id.tvLabel);
        TextView tvLabelIndex = holder.getView(R.id.tvLabelIndex);
        TextView tvName = holder.getView(R.id.tvName);
        View llBottom = holder.getView(R.id.llBottom);
        CircleImageView ivUser = holder.getView(R.id.ivUser);
        TextView bookCover1 = holder.getView(R.id.bookCover1);
        TextView bookCover2 = holder.getView(R.id.bookCover2);
        TextView bookCover3 = holder.getView(R.id.bookCover3);

        // Each branch sets the visibility of ivUser and llBottom both ways, because recycled rows
        // may still carry the other branch's state.
        if (mBean.classType == 1) {//课时

            // 开课时间   ---- 周日
            String timeCreated = AppDateUtil.getStringByFormat(mBean.timeClass,
                    AppDateUtil.dateFormatMD1);
            // timeClass is treated as seconds: getStringByFormat receives it directly, as it
            // receives refundTime/1000 below, while getWeekNumberStr takes milliseconds, hence the
            // 1000L multiplier.
            String classWeek = AppDateUtil.getWeekNumberStr(mBean.timeClass * 1000L);
            String classStartTime = AppDateUtil.getStringByFormat(mBean.timeClass,
                    AppDateUtil.dateFormatHM);
            String classTime = timeCreated + " " + classWeek + " " + classStartTime;
            tvName.setText(classTime);

            ivUser.setVisibility(View.VISIBLE);
            // 课堂环境 (在线课堂、直播课)
            if (mBean.classEnvironment == 1) {
                // Environment 1 uses the online_class string and any other value uses Live_lesson,
                // followed by the duration, e.g. "<text>  |  45Min".
                tvLabel.setText(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.online_class) + "  |  " + mBean.classDuration + "Min");
            } else {
                tvLabel.setText(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.Live_lesson) + "  |  " + mBean.classDuration + "Min");
            }
            llBottom.setVisibility(View.VISIBLE);

            bookCover1.setText(mBean.teacherName);
            bookCover2.setText(mBean.className);
            if (mBean.classType == 1) {
                bookCover3.setText("1v1");
            } else {
                bookCover3.setText(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.Group_lesson));
            }
            // Appending "" passes text, so setText shows the number instead of taking an int as a
            // string resource id.
            tvLabelIndex.setText(mBean.classNum+"");

        } else {

            // split takes a regex, so the dot is escaped; everything from the first dot on is
            // dropped, e.g. "HH:mm:ss.0" keeps "HH:mm:ss", and a string with no dot is kept whole.
            String[] dataTimeStartArray = mBean.timeCreated.split("\\.");
            // The trimmed text is parsed to milliseconds; the formatters below get it divided by
            // 1000, and the week lookup gets it unchanged.
            long refundTime = AppDateUtil.getFormatTime(dataTimeStartArray[0], AppDateUtil.dateFormatY_M_D_H_M_Ss);
            String timeCreated = AppDateUtil.getStringByFormat(refundTime/1000L,
                    AppDateUtil.dateFormatMD1);
            String classWeek = AppDateUtil.getWeekNumberStr(refundTime);
            String classStartTime = AppDateUtil.getStringByFormat(refundTime/1000L,
                    AppDateUtil.dateFormatHM);
            String classTime = timeCreated + " " + classWeek + " " + classStartTime;
            tvName.setText(classTime);
            ivUser.setVisibility(View.GONE);
            // The label shows the remark after a 原因: prefix.
            tvLabel.setText("原因:"+mBean.remark);
            llBottom.setVisibility(View.GONE);
            // usedChNum is turned into text the same way as classNum.
            tvLabelIndex.setText(mBean.usedChNum+"");
        }



    }

}
