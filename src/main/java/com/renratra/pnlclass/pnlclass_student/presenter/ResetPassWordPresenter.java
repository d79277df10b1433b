/*
 * Drives the reset-password screen: each of two actions sends a request through the UserModel
 * singleton and routes its callbacks to the view given at construction. Failures go to resetError.
 * A non-null success response notifies the view and then stores AppMd5.MD5 of the new password
 * under "user_password" in the app config file.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallback;
import com.renratra.pnlclass.pnlclass_student.presenter.ipresenter.IResetPassWordPresenter;
import com.renratra.pnlclass.pnlclass_student.view.iview.IResetPassWordView;

public class ResetPassWordPresenter implements IResetPassWordPresenter {
    private IResetPassWordView iResetPassWordView;

    public ResetPassWordPresenter(IResetPassWordView iResetPassWordView) {
        this.iResetPassWordView = iResetPassWordView;
    }
    @Override
    public void confirm(String phone, String code, final String newPassString, String countryCode) {
        UserModel.getInstance().userResetPass(phone, code, newPassString, countryCode, new ResponseCallback() {
            @Override
            public void onResponseFail(String error) {
                iResetPassWordView.resetError(error);
            }

            @Override
            public void onResponseSuccess(ResponseBean response) {
                // A null response is neither reported to the view nor saved, so the screen gets no
                // callback at all.
                if (response != null) {
                    iResetPassWordView.resetSuccess();
                    AppConfigFile.getInstance(UIApplication.getInstance()).saveParams("user_password", AppMd5.MD5(newPassString));
                }
            }
        });
    }

    @Override
    public void userSetPass(final String newPassString) {
        UserModel.getInstance().userSetPass(newPassString, new ResponseCallback() {
            @Override
            public void onResponseFail(String error) {
                iResetPassWordView.resetError(error);
            }

            @Override
            public void onResponseSuccess(ResponseBean response) {
                if (response != null) {
                    // Calls Success rather than resetSuccess, so the view can react differently to
                    // the two flows.
                    iResetPassWordView.Success();
                    AppConfigFile.getInstance(UIApplication.getInstance()).saveParams("user_password", AppMd5.MD5(newPassString));
                }
            }
        });
    }

}
