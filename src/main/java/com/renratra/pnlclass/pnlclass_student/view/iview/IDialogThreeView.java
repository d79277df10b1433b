package com.renratra.pnlclass.pnlclass_student.view.iview;

/**
 * Dialog回调
 */
public interface IDialogThreeView {

    /**
     * 点击按下
     */
    void onSure();

    /**
     * 取消
     */
    void cancel();

    /**
     * 关闭
     */
    void onClose();


}
