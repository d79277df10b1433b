/*
 * Three callbacks with no data and showLoadFail, which carries an error message string.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

public interface IBatchAutoOperateView {
    void showucceed();

    void addSuccess();

    void addError();

    void showLoadFail(String error);
}
