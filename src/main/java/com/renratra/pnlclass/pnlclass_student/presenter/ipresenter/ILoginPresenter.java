package com.renratra.pnlclass.pnlclass_student.presenter.ipresenter;

import android.content.Context;

/**
 * 登陆接口
 */

public interface ILoginPresenter {
    /**
     * The login type, the phone's area code and the new password (empty unless a default password
     * is being replaced) are passed with the credentials on each login.
     */
    void userLogin(Context context, String userNameStr, String passwordStr, int loginType, String countryCode, String newPwd);
}
