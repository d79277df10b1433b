package com.renratra.pnlclass.pnlclass_student.presenter.ipresenter;

import android.content.Context;

/**
 * 登陆接口
 */

public interface ILoginPresenter {
    /**
     * The login type, bug info and app version are passed with the credentials on each login.
     */
    void userLogin(Context context, String userNameStr, String passwordStr, int loginType, String bugInfo, String appVersion);
}
