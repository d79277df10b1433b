package com.example.miaokecloudbasicandroid.imInterfac;

/**
 * IM登录结果回调; sdkType names the IM line ("liteav").
 */
public interface ImLoginCallBack {

    void onLoginSuccess(String sdkType);

    void onLoginError(String sdkType);

    /**
     * Called when login gets no answer in time, so no sdkType is passed.
     */
    void onTimeOut();

    /** 账号在另一台设备登录 */
    void onChangeAnotherLogin();
}
