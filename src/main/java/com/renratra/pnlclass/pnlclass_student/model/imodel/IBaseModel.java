/*
 * Generic callback contract: succeed receives a typed result and error receives a message string.
 */
package com.renratra.pnlclass.pnlclass_student.model.imodel;

public interface IBaseModel<T>  {

        void succeed(T t);

        void error(String msg);

}
