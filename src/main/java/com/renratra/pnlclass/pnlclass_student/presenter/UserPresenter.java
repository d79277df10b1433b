/*
 * Handles the student's login, registration and account requests by passing each one to the
 * UserModel singleton and turning its callbacks into calls on a view. Login takes two steps.
 * userLogin sends the credentials; on success it stores the user name and an MD5 hash of the
 * password, then gives the business list to the login view. userChildLogin2 then trades a second
 * code for the user profile and updates the IM app id, locale, request headers and a logged-in
 * flag. The other methods forward a caller-supplied callback or adapt the model's result to an
 * IBaseView.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import android.content.Context;

import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.BusinessBean;
import com.renratra.pnlclass.pnlclass_student.bean.BusinessBeanList;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseTwoCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;
import com.renratra.pnlclass.pnlclass_student.presenter.ipresenter.ILoginPresenter;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.ILoginView;
import com.renratra.pnlclass.push.utils.LogUtil;

import java.util.HashMap;

public class UserPresenter implements ILoginPresenter {
    /**
     * Set only by the one-argument constructor. It must be non-null before userLogin or
     * userChildLogin2 is called, since their callbacks call methods on it.
     */
    private ILoginView iLoginView;

    public UserPresenter(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
    }
    /**
     * Leaves iLoginView null, so it suits callers that use only register, validateCode,
     * getAppVersion, SetPadApp or settingScore.
     */
    public UserPresenter() {
    }

    /**
     * 登录步骤1的验证
     * @param context
     * @param userName
     * @param passWord
     * @param autoLogin
     * @param countryCode
     * @param newPwd
     */
    @Override
    public void userLogin(final Context context, final String userName, final String passWord, int autoLogin, String countryCode, String newPwd) {
        UserModel.getInstance().userLogin(userName, passWord, autoLogin, countryCode, newPwd, new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                // A successful response carries the business list. Otherwise the server's own
                // message and code go to onLoginError unchanged.
                if (responseBean.isSuccess()){
                    BusinessBeanList businessBeanList = new BusinessBeanList();
                    businessBeanList.list = responseBean.getArrayData(BusinessBean.class);
                    LogUtil.d("businessList","businessList.size:"+businessBeanList.list.size());
                    // The credentials are saved before the view is notified, so they are stored by
                    // the time the view reacts to the login.
                    saveDeviceInfo(context, userName, passWord);
                    iLoginView.onLoginSuccess(businessBeanList);
                }else {
                    iLoginView.onLoginError(responseBean.getMessage(), responseBean.getCode());
                }
            }

            @Override
            public void onResponseFail(String msg) {
                // A transport failure has no server code, so -10 is passed to let the view tell it
                // apart from codes the server returned.
                iLoginView.onLoginError(msg, -10);
            }
        });
    }

    /**
     * 使用二次动态码获取用户信息
     * @param context
     * @param childCode
     */
    public void userChildLogin2(final Context context, String childCode) {
        // Calls OkGoUtil.isYouke with false before the request is sent; register does the same.
        OkGoUtil.isYouke(false);
        UserModel.getInstance().userLoginStep2(childCode, new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                if (responseBean.isSuccess()){
                    UserBean userBean = responseBean.getData(UserBean.class);
                    // The IM app id is compared with the current static value. Only when it
                    // differs is the new id stored in the constant and saved under liteav_appid,
                    // and the IM SDK re-initialised with it. An unchanged id skips all three
                    // steps.
                    if (userBean.getImAppId() != AppConfigConstants.LITEAV_APPID){
                        AppConfigConstants.LITEAV_APPID = userBean.getImAppId();
                        AppConfigFileImpl.saveParams(context, "liteav_appid", userBean.getImAppId());
                        UIApplication.getInstance().initLiteavIM(userBean.getImAppId());
                    }
                    UserInfoUtil.saveUserInfo(context, userBean);
                    // The language decides the locale: "en" selects mode 1, any other non-null
                    // value selects 0, and null leaves the current locale unchanged.
                    String lang = userBean.getLang();
                    if(lang != null){
                        if(lang.equals("en")){
                            LanguageUtil.updateApplicationLocale(context, 1);
                        }else {
                            LanguageUtil.updateApplicationLocale(context, 0);
                        }
                    }
                    // The headers are rebuilt only after saveUserInfo has stored the new user, and
                    // before the logged-in flag is written.
                    OkGoUtil.initHeader();
                    // The user_logined flag is set to true only here, after the second step
                    // succeeds. A successful userLogin alone does not set it.
                    AppConfigFile.getInstance(context).saveParams("user_logined", true);
                    iLoginView.onLoginSuccess();
                }else {
                    iLoginView.onLoginError(responseBean.getMessage(), responseBean.getCode());
                }
            }

            @Override
            public void onResponseFail(String msg) {
                iLoginView.onLoginError(msg, -10);
            }
        });
    }


    /**
     * @param userName    手机号
     * @param countryCode 区号
     * @param nickName    昵称
     * @param password    密码
     * @param autoLogin   标志登录类型: 0-自动登录
     * @param authCode    验证码
     * @param utmSource   激活来源
     * @param assistChannel 活动来源
     * @param callback
     */
    public void register(String userName, String countryCode, String nickName, String password, int autoLogin, String authCode, String utmSource, String assistChannel, ResponseCallbackTwo callback) {
        // The caller's callback is handed straight to the model, so the caller handles both
        // success and failure itself.
        OkGoUtil.isYouke(false);
        UserModel.getInstance().register(userName, countryCode, nickName, password, autoLogin,authCode,utmSource,assistChannel, callback);
    }

    /**
     * 校验验证码
     * @param phone
     * @param countryCode
     * @param type
     * @param code
     */
    public void validateCode(String phone, String countryCode, int type, String code,DataResponseTwoCallback callback){
        UserModel.getInstance().validateCode(phone, countryCode, type, code,callback);
    }

    /**
     * 保存用户登录信息
     * @param context
     * @param userName
     * @param password
     */
    public void saveDeviceInfo(Context context, String userName, String password) {
        AppConfigFile.getInstance(context).saveParams("user_name", userName);
        // The user name is stored as given, but the password is stored only as its AppMd5 hash,
        // never in plain text.
        AppConfigFile.getInstance(context).saveParams("user_password", AppMd5.MD5(password));

    }

    /**
     * 升级检查版本
     * @param map
     * @param callback
     */
    public void getAppVersion(HashMap map,DataResponseTwoCallback callback){
        // The map of version parameters goes to the model unchanged.
        UserModel.getInstance().getAppVersion(map,callback);
    }

    public void SetPadApp(int scoreType,IBaseView<String> iBaseView){
        // Adapts the model's DataResponseCallback to the view: a failure message goes to error and
        // the result string to succeed.
        UserModel.getInstance().SetAppPad(scoreType, new DataResponseCallback<String>() {
            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }

            @Override
            public void onResponseSuccess(String result) {
                iBaseView.succeed(result);
            }
        });
    }

    /**
     * 专注点评
     * @param scoreType 评分1-很专注2-一般3-不专注
     * @param remark 评价,可为空字符串
     * @param iBaseView
     */
    public void settingScore(int scoreType, String remark,IBaseView<String> iBaseView){
        // Same adaptation as SetPadApp. scoreType is 1, 2 or 3 per the doc comment, and remark may
        // be an empty string.
        UserModel.getInstance().settingScore(scoreType, remark, new DataResponseCallback<String>() {
            @Override
            public void onResponseFail(String msg) {
                iBaseView.error(msg);
            }

            @Override
            public void onResponseSuccess(String result) {
                iBaseView.succeed(result);
            }
        });
    }

}
