/*
 * Success with no data, or failure with a message string.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

/**
 * Electronic View 接口
 */

public interface IElectronicView<T> {

    void Electronicsucceed();

    void Electronicerror(String message);

}
