/*
 * Generic callback with typed data on success or a message on error; ReviewStudentHomeWorkActivity
 * passes one to each presenter request.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

/**
 * View接口
 */

public interface IBaseView<T> {

    void succeed(T data);

    void error(String message);
}
