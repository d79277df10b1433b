/*
 * Activity callbacks for a plain success, a reset success, and a reset error with a message.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

public interface IResetPassWordView extends IActivity {
    void Success();
    void resetSuccess();
    void resetError(String msg);

}
