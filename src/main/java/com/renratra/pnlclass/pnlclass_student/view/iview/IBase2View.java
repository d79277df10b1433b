/*
 * Generic result callback like IBaseView, with an extra error overload that also carries an int
 * code.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

/**
 * View接口
 */

public interface IBase2View<T> {

    void succeed(T data);

    void error(String message);
    void error(int code, String message);
}
