package com.renratra.pnlclass.pnlclass_student.view.iview;

/**
 * Common UI actions that a screen offers to its presenters.
 */
public interface IActivity {
    /**
     * 显示 Toast
     */
    void showToast(int resId);

    /**
     * 显示 Toast
     */
    void showToast(String msg);

    /**
     * 显示 DialogToast
     */
    void showDialogToast(String msg);


    /**
     * 显示网络错误
     */
    void showNetError();

    /**
     * 判断是否有网络
     *
     * @return true：存在 false：不存在
     */
    boolean hasNetworkMsg();

    /**
     * 判断是否有网络
     *
     * @return true：存在 false：不存在
     */
    boolean hasNetwork();

    /**
     * 显示对话框
     */
    void showProgressDialog(int resId);

    /**
     * Shows a progress dialog with a text message instead of a resource id.
     */
    void showProgressDialogCancel(String msg);


    /**
     * 关闭对话框
     */
    void cancelProgressDialog();
}
