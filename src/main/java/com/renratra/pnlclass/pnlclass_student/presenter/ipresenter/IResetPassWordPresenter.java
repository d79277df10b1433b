package com.renratra.pnlclass.pnlclass_student.presenter.ipresenter;

public interface IResetPassWordPresenter {
    /**
     * Both password fields are passed, so the implementation is the one that compares them.
     */
    void confirm(String phone, String code, String pass1, String pass2);

    void userSetPass(String pass);
}
