/*
 * Four callbacks: a page position change, students joining at a page, an outgoing message string,
 * and an incoming teacher message.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.ClassStudentInBean;

import java.util.List;

public interface IAgoraMP {

    void notifyDataChanged(int pagePosition);

    void membersToJoin(List<ClassStudentInBean.StudentListBean> studentList, int page);

    void sendMessage(String string);

    void handleTeacherMessage(String message);
}
