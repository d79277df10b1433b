/*
 * Callbacks for a message list: a list bean, a home-message bean for a check jump, and a network
 * error with a code and a message.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.HomeMsgListBean;
import com.renratra.pnlclass.pnlclass_student.bean.MsgConterListBean;

public interface MsgConterListView {
    void showCourseLeft(MsgConterListBean msgConterListBean);
    void jumpCheck(HomeMsgListBean homeMsgListBean);
    void showNetError(int code, String msg);

}
