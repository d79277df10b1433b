/*
 * Login outcome: success with or without a BusinessBeanList, or an error message with an int type.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.BusinessBeanList;

public interface ILoginView {

    void onLoginSuccess();

    void onLoginSuccess(BusinessBeanList businessBeanList);

    void onLoginError(String msg, int type);

}
