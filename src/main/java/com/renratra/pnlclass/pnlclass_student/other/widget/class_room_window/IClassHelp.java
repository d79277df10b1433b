package com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window;

import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

/**
 * Host callbacks shared by the classroom help popup and dialogs.
 */
public interface IClassHelp {

    /**
     * 获取课程信息
     */
    CouresDetailBean getCouresDetail();


    /**
     * 显示progress
     *
     * @param hint 弹窗提示语
     */
    void showProgress(String hint);

    /**
     * 解除progress
     */
    void cancelProgress();

    /**
     * 点击统计
     *
     * @param TAG 统计tag
     */
    void track(String TAG);

    // ROOT视图最底层视图尺寸
    int getViewHeight();

    /**
     * 工单提示
     * @param tip1 第一个提示语
     * @param tip2 第二个提示语
     * @param leftText 左边按钮文字
     * @param rightText 右边按钮文字
     */
    void workOrder(String tip1,String tip2, String leftText,String rightText,IDialogTwoView listener);
}
