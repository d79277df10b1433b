/*
 * Fills one list row per course-package entry. BaseQuickAdapter inflates list_item_student_pkg,
 * and convert writes the course name, a type label chosen from courseType, and three counts taken
 * from chNum, occupyChNum and usedChNum.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.StudentCoursePkgBean;

public class StudentPkgListAdapter extends BaseQuickAdapter<StudentCoursePkgBean.PkgDetailBean, BaseViewHolder> {


    public StudentPkgListAdapter() {
        super(R.layout.list_item_student_pkg);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentCoursePkgBean.PkgDetailBean item) {
        TextView textView1 = helper.getView(R.id.tvName);
        textView1.setText(item.sysCourseName);
        TextView textView2 = helper.getView(R.id.tvLabel);
        // Only courseType 1 gets the Class1v1 string; any other value, including 0 or an unknown
        // code, gets the Group_lesson string.
        if (item.courseType == 1) {
            textView2.setText(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.Class1v1));
        } else {
            textView2.setText(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.Group_lesson));
        }
        TextView t1 = helper.getView(R.id.bookCover1);
        // Concatenating with "" turns the int into text, because an int passed straight to setText
        // is read as a string resource id.
        t1.setText("" + item.chNum);
        TextView t2 = helper.getView(R.id.bookCover2);
        t2.setText("" + item.occupyChNum);
        TextView t3 = helper.getView(R.id.bookCover3);
        t3.setText("" + item.usedChNum);

    }


}
