package com.renratra.pnlclass.pnlclass_student.other.widget.dialog.iDialog;

/**
 * Dialog操作完成点击确定或取消
 */
public interface IDialogOperate {
    /**
     * 点击确定
     */
    void onSure();

    /**
     * 点击取消
     */
    void onCancel();

}
