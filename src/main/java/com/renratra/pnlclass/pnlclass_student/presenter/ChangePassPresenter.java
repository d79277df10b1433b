/*
 * Asks UserModel to change the password from the old value to the new one, passing the fixed
 * string "0" as a third argument. It forwards the reply text or error text unchanged to the view
 * passed in with the call.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

public class ChangePassPresenter {

    public void changePassWord(String oldUserPassword, String newUserPassword, final IBaseView<String> iBaseView) {
        UserModel.getInstance().changeUserPassWord(oldUserPassword, newUserPassword, "0", new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String mData) {
                iBaseView.succeed(mData);
            }

            @Override
            public void onResponseFail(String errorInfo) {
                iBaseView.error(errorInfo);

            }
        });
    }
}
