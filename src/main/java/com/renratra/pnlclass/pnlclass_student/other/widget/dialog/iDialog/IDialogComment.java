package com.renratra.pnlclass.pnlclass_student.other.widget.dialog.iDialog;

/**
 * @Description:用于某些XX项为参数的Dialog
 */

public interface IDialogComment {
    /**
     * 确定按钮的接口
     * @param comment
     */
    void onSure(int comment);

}
