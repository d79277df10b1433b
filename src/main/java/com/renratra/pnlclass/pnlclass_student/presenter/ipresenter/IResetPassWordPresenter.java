package com.renratra.pnlclass.pnlclass_student.presenter.ipresenter;

public interface IResetPassWordPresenter {
    /**
     * Resets the password of phone with the verification code; countryCode is the phone's area
     * code.
     */
    void confirm(String phone, String code, String newPass, String countryCode);

    void userSetPass(String pass);
}
