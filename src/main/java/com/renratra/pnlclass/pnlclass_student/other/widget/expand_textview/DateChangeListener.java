/*
 * Declares one callback that receives a position and the StudentWorkBean passed with it.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.expand_textview;

import com.renratra.pnlclass.pnlclass_student.bean.StudentWorkBean;

public interface DateChangeListener {
    void onDateChange(int position, StudentWorkBean studentWorkBean);
}
