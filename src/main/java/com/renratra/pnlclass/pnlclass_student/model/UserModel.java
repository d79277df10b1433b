/*
 * Wraps the app's server requests behind a single shared instance, so screens call one method per
 * operation instead of building requests themselves. Nearly every method follows the same path:
 * fill a HashMap of string values from its arguments and from device or app state reached through
 * UIApplication, then post it to a relative endpoint path through OkGoUtil. The caller's callback
 * receives the result, or a local callback logs it or drops it for fire-and-forget calls. The only
 * state is the shared instance and a random device id that getDeviceInfo stores in app config when
 * no real id is found. getBucket chains two requests, the second built from the first one's
 * response.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AceParentTokenOut;
import com.renratra.pnlclass.pnlclass_student.bean.AhaOpenTiemBaen;
import com.renratra.pnlclass.pnlclass_student.bean.BucketBean;
import com.renratra.pnlclass.pnlclass_student.bean.CheckInListBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChildBean;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.GeneralSettingsBean;
import com.renratra.pnlclass.pnlclass_student.bean.GetNofitTeacherBean;
import com.renratra.pnlclass.pnlclass_student.bean.GoodsBean;
import com.renratra.pnlclass.pnlclass_student.bean.IsLoginBean;
import com.renratra.pnlclass.pnlclass_student.bean.LogErrorBean;
import com.renratra.pnlclass.pnlclass_student.bean.PointHomeBean;
import com.renratra.pnlclass.pnlclass_student.bean.RecommendTaskBean;
import com.renratra.pnlclass.pnlclass_student.bean.RedPointBean;
import com.renratra.pnlclass.pnlclass_student.bean.StudentCoursePkgBean;
import com.renratra.pnlclass.pnlclass_student.bean.StudentCoursePkgBeanDetail;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserCenter;
import com.renratra.pnlclass.pnlclass_student.bean.UserSetting;
import com.renratra.pnlclass.pnlclass_student.bean.response.ChannelCollectBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ChannelResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.VideoListBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.NetEaseErrorBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UIUtils;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseTwoCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.channel.ChannelBannerListBean;
import com.renratra.pnlclass.pnlclass_student.view.channel.LiveMasterBean;
import com.renratra.pnlclass.pnlclass_student.view.channel.PraiseBean;
import com.renratra.pnlclass.pnlclass_student.view.channel.VideoListCommentBean;
import com.renratra.pnlclass.pnlclass_student.view.channel.VideoSetBean;

import java.util.HashMap;
import java.util.Random;

public class UserModel {
    /**
     * Public and static, so any code can read or replace the shared instance directly; getInstance
     * only fills it when it is null.
     */
    public static UserModel userModel;
    /**
     * Creates the instance lazily on the first call and returns that same object on later calls,
     * as long as nothing reassigns the public field.
     */
    public static UserModel getInstance() {
        if (userModel==null){
            userModel = new UserModel();
        }
        return userModel;
    }

    /**
     * The caller builds the whole parameter map; this method only picks the version endpoint and
     * posts it with OkGoUtil.post rather than postJava.
     */
    public void getAppVersion(HashMap param,DataResponseTwoCallback responseCallback){
        OkGoUtil.post("student/version",param,responseCallback);
    }

    /**
     * Sends the bean object itself as the request body instead of a HashMap; the outcome is only
     * written to the debug log and never reported to the caller.
     */
    public void postLogError(LogErrorBean logErrorBean) {
        OkGoUtil.post("log/error",logErrorBean,new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean result) {
                AppLogUtil.d("日志提交成功");
            }

            @Override
            public void onResponseFail(String systemError) {
                AppLogUtil.d("日志提交失败");
            }
        });
    }

    /**
     * The same code argument is sent under both the "pwd" and "code" keys, so the server receives
     * one value for both; type is turned into its decimal text, e.g. 2 becomes "2".
     */
    public void userLogin(String phoneNumber,String code,int type,String countryCode,String newPwd, ResponseCallbackTwo responseCallback){
        HashMap param = new HashMap();
        param.clear();
        param.put("mobile", phoneNumber);
        param.put("pwd", code);
        param.put("code", code);
        param.put("type", type + "");
        param.put("countryCode", countryCode);
        param.put("newPwd",newPwd);
        OkGoUtil.postJava("student/login",param,responseCallback);
    }
    /**
     * Collects device and app facts for the ucLogin request alongside the given ucJwtToken; every
     * value comes from global app state, so this works without an Activity.
     */
    public void userLoginStep2( String ucJwtToken, final ResponseCallbackTwo responseCallback){
        HashMap param = new HashMap();
        param.clear();
        param.put("ucJwtToken", ucJwtToken);
        // The channel id comes from AppConfigConstants.getChannel_id applied to the stored
        // "huawei_channel_info" value and is then concatenated with "" to make it a string;
        // register and updateUser repeat this exact expression.
        param.put("channelId",  AppConfigConstants.getChannel_id(AppConfigFile.getInstance(UIApplication.getInstance()).getStrParams("huawei_channel_info"))    +"");
        param.put("clientType", "1");
        param.put("deviceId", AppUtil.getDeviceId(UIApplication.getInstance()));
        // clientId here is whatever is stored under "aceClientId" in app config, not the value
        // from getDeviceInfo used by other methods.
        param.put("clientId", AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "aceClientId"));
        param.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());

        // The mapping is inverted relative to the check: notifications enabled sends "0", disabled
        // sends "1".
        param.put("pushStatus",AppUtil.isNotificationEnabled(UIApplication.getInstance()) ? "0" : "1");
        // Built from the brand plus the OS release text, e.g. a brand "Acme" on release "10" gives
        // "Acme 10".
        param.put("deviceModel", Build.BRAND + " " + Build.VERSION.RELEASE);
        param.put("platformType","0");
        param.put("channelType",PushUtils.getChannelType() + "");

        // On devices below API level 17 the "inch" key is left out of the request entirely rather
        // than sent empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            param.put("inch", AppViewUtil.getPhysicsScreenSize(UIApplication.getInstance()) + "");
        }
        param.put("appVersion", AppUtil.getVersionName(UIApplication.getInstance()));
        OkGoUtil.postJava("login/ucLogin",param,responseCallback);
    }

    /**
     * The language is saved server-side without a caller callback; success only writes a debug log
     * and failure is ignored.
     */
    public void  updateUserLang(String lang){
        HashMap param = new HashMap();
        param.put("lang",lang);
        OkGoUtil.postJava("user/update-user-language",param,new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                LogUtils.d("语言保存成功");
            }
            @Override
            public void onResponseFail(String systemError) {
            }
        });
    }
    /**
     * Sends no parameters; the callback receives the parsed AceParentTokenOut.
     */
    public void  getUserAcePrentIdAndToken(DataResponseCallback<AceParentTokenOut> responseCallback){
        OkGoUtil.postJava("user/getUserAcePrentIdAndToken",null,responseCallback);
    }

    /**
     * The four values are sent as given except the password, which is transformed first.
     */
    public void  userChildLogin(String identity,String password,String parentId,String aceToken,ResponseCallbackTwo responseCallback) {
        HashMap param = new HashMap();
        param.clear();
        param.put("identity", identity);
        // A non-null password is hashed by AppMd5.MD5 and lowercased before sending, so the plain
        // text never enters the map; a null password is put into the map as null.
        param.put("password", password == null ? null : AppMd5.MD5(password).toLowerCase());
        param.put("parentId", parentId);
        param.put("aceToken", aceToken);
        OkGoUtil.postJava("login/aceLogin", param, responseCallback);
    }

    /**
     * Adds a child under parentId; the callback receives the created ChildBean.
     */
    public void aceAddStudent(  String studentName,String parentId,final DataResponseCallback<ChildBean> responseCallback){
        HashMap param = new HashMap();
        // Picks one of two fixed channel strings depending on whether UIUtils.isTablet reports a
        // tablet.
        param.put("channel", UIUtils.isTablet(UIApplication.getInstance())  ? "OT-APP-AMS-AN-PAD" : "OT-APP-AMS-AN-MOBILE");
        param.put("studentName",studentName);
        param.put("parentId",parentId);
        OkGoUtil.postJava("aceUser/addChild",param,responseCallback);
    }

    /**
     * phoneNumber is sent as "username" and countryCode as "areaCode", unlike the login and code
     * methods, which use "mobile" and "countryCode".
     */
    public void  register(String phoneNumber,String countryCode,String nickName,String code,int type, String authCode,String utmSource,String assistChannel,ResponseCallbackTwo responseCallback){
        HashMap param = new HashMap();
        param.clear();
        param.put("username", phoneNumber);
        param.put("areaCode", countryCode);
        param.put("nickName", nickName);
        param.put("pwd", code);
        param.put("type", type + "");
        param.put("code", authCode);
        param.put("channelId", AppConfigConstants.getChannel_id(AppConfigFile.getInstance(UIApplication.getInstance()).getStrParams("huawei_channel_info")) + "");
        // clientId comes from getDeviceInfo, so registering may create and persist the random
        // fallback id.
        param.put("clientId",  getDeviceInfo());
        // TextUtils.isEmpty is true for both null and "", so assistChannel and utmSource are sent
        // only when they hold text; otherwise the keys are absent.
        if (!TextUtils.isEmpty(assistChannel)){
            param.put("assistChannel",assistChannel);
        }
        if (!TextUtils.isEmpty(utmSource)){
            param.put("utmSource",utmSource);
        }
        OkGoUtil.postJava("login/register",param,responseCallback);
    }

    /**
     * Despite the method name, this posts the device id and channel id to the get-user-info
     * endpoint and leaves it to the callback to handle the returned user data.
     */
    public void  updateUser(ResponseCallbackTwo responseCallback){
        HashMap param = new HashMap();
        param.put("clientId", getDeviceInfo());
        param.put("channelId",  AppConfigConstants.getChannel_id(AppConfigFile.getInstance(UIApplication.getInstance()).getStrParams("huawei_channel_info" ))    + "");
        OkGoUtil.postJava("user/get-user-info",param,responseCallback);
    }

    /**
     * String.valueOf(type) produces the same decimal text as type + "" used elsewhere.
     */
    public void userGetCode(String phoneNumber,int type, String countryCode, ResponseCallbackTwo responseCallback){
        HashMap param = new HashMap();
        param.clear();
        param.put("mobile", phoneNumber);
        param.put("type", String.valueOf(type));
        param.put("countryCode", countryCode);
        OkGoUtil.postJava("student/send-verification-code",param,responseCallback);
    }

    /**
     * Posts an empty map, not null, to the package endpoint.
     */
    public void getStudentCoursePkg( DataResponseCallback<StudentCoursePkgBean> responseCallback){
        HashMap param = new HashMap();
        param.clear();
        OkGoUtil.postJava("course-pkg/getStudentPkg", param, responseCallback);
    }

    /**
     * Only nonzero time bounds are sent, so 0 means no bound; e.g. timeStart 0 and timeEnd 500
     * sends only "timeEnd"="500", while pageNum is always included.
     */
    public void getStudentCoursePkgDetail(String sysCourseId,int type,long timeStart,long timeEnd,int pageNum,final DataResponseCallback<StudentCoursePkgBeanDetail> responseCallback){
        HashMap param = new HashMap();
        param.clear();
        param.put("sysCourseId", sysCourseId);
        param.put("type", type+"");
        if (timeStart != 0) {
            param.put("timeStart", timeStart + "");
        }
        if (timeEnd != 0) {
            param.put("timeEnd", timeEnd + "");
        }
        param.put("pageNum",pageNum+"");
        OkGoUtil.postJava("course-pkg/getStudentPkgDetail",param,responseCallback);
    }

    /**
     * Uses a plain ResponseCallback, unlike the login methods, which take ResponseCallbackTwo.
     */
    public void  userResetPass(String phoneNumber,String code,String newPwd,String countryCode,ResponseCallback responseCallback){
        HashMap param = new HashMap();
        param.clear();
        param.put("mobile",phoneNumber);
        param.put("code",code);
        param.put("newPwd",newPwd);
        param.put("countryCode",countryCode);
        OkGoUtil.postJava("student/forgot",param,responseCallback);
    }
    /**
     * Sends the password as passed in, with no hashing, unlike userChildLogin.
     */
    public void  userSetPass(String pwd,ResponseCallback responseCallback){
        HashMap param = new HashMap();
        param.put("pwd", pwd);
        OkGoUtil.postJava("login/setUserPwd",param,responseCallback);
    }

    /**
     * isOnline is fixed at "0" for every call.
     */
    public void  userCenter(DataResponseCallback<UserCenter> responseCallback){
        HashMap param = new HashMap();
        param.put("isOnline","0");
        OkGoUtil.postJava("user/userCenter",param,responseCallback);
    }

    /**
     * Fire-and-forget: both callback methods are empty, so neither success nor failure has any
     * effect on the client.
     */
    public void closeExpireNotify(){
        OkGoUtil.postJava("user/closeExpireNotify",null,new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {

            }

            @Override
            public void onResponseFail(String systemError) {

            }
        });
    }

    /**
     * Posts null instead of a map.
     */
    public void  userSetting(DataResponseCallback<UserSetting> responseCallback){
        OkGoUtil.postJava("user/userSetting", null, responseCallback);
    }

    /**
     * The type string selects which settings the server returns in GeneralSettingsBean.
     */
    public void  generalSettings(String type,DataResponseCallback<GeneralSettingsBean> responseCallback){
        HashMap param = new HashMap();
        param.put("type",type);
        OkGoUtil.postJava("user/generalSettings",param,responseCallback);
    }

    /**
     * Identifies the device by getDeviceInfo under the "udid" key, the same key checkUserIsLogin
     * and sendDeviceInfo use.
     */
    public void userLogOut( final ResponseCallbackTwo responseCallback){
        HashMap param = new HashMap();
        param.put("udid", getDeviceInfo());
        OkGoUtil.postJava("user/logout",param,responseCallback);
    }

    /**
     * Falls back in up to three steps: the system device id, then the id stored under
     * "deviceInfo", then a new random number that is stored for later calls.
     */
    public String  getDeviceInfo(){
        String deviceInfo = "";
        // With no application instance the value stays "", which forces the stored-value fallback
        // below.
        if(null != UIApplication.getInstance()) {
            deviceInfo = AppUtil.getDeviceId(UIApplication.getInstance());
        }
        // Only an exact empty string triggers the fallback; any other value from
        // AppUtil.getDeviceId is returned as is.
        if("".equals(deviceInfo)){
            deviceInfo = AppConfigFileImpl.getStringParams(UIApplication.getInstance(),"deviceInfo");
            // A random id is created only when the stored lookup returns null; nextInt(99999999)
            // yields 0 to 99999998, e.g. 4821 becomes "4821", and saving it keeps later calls
            // returning the same id.
            if(deviceInfo == null){
                deviceInfo = new Random().nextInt(99999999) + "";
                AppConfigFileImpl.saveParams(UIApplication.getInstance(),"deviceInfo",deviceInfo);
            }

        }
        return  deviceInfo;
    }
    /**
     * The callback's IsLoginBean reports the login state for the device id sent as "udid".
     */
    public void  checkUserIsLogin(DataResponseCallback<IsLoginBean> responseCallback){
        HashMap param = new HashMap();
        param.put("udid", getDeviceInfo());
        OkGoUtil.postJava("user/is-login", param, responseCallback);
    }

    public void  getLiveMainPage(String channelId,DataResponseCallback<ChannelResponseBean> responseCallback) {
        HashMap param = new HashMap();
        param.put("channelId", channelId);
        OkGoUtil.postJava("live/getLiveMainPage", param, responseCallback);
    }

    /**
     * listType is passed through unchanged; its allowed values are set by the server.
     */
    public void  getCollectionList( String channelId,String listType,DataResponseCallback<ChannelCollectBean> responseCallback){
        HashMap param = new HashMap();
        param.put("channelId", channelId);
        param.put("listType", listType);
        OkGoUtil.postJava("live/getCollectionList", param, responseCallback);
    }
    /**
     * The liveId argument is sent under the "channelId" key.
     */
    public void  userSubscribeChannel(String liveId,String status,DataResponseCallback<String> responseCallback){
        HashMap param = new HashMap();
        param.put("channelId", liveId);
        param.put("status", status);
        OkGoUtil.postJava("live/operateChannelSubscribe", param, responseCallback);
    }

    /**
     * offset is the paging position, sent as decimal text.
     */
    public void  getVideoMessageContent(String videoId,int offset,DataResponseCallback<VideoListCommentBean> responseCallback){
        HashMap param = new HashMap();
        param.put("videoId", videoId);
        param.put("offset", String.valueOf(offset));
        OkGoUtil.postJava("live/getVideoMessageContent", param, responseCallback);
    }

    public void  addVideoMessageContent(String videoId,String content,DataResponseCallback<String> responseCallback){
        HashMap param = new HashMap();
        param.put("videoId", videoId);
        param.put("content", content);
        OkGoUtil.postJava("live/addVideoMessageContent", param, responseCallback);
    }

    /**
     * status is sent as decimal text to the like-toggle endpoint; the caller decides which value
     * sets or clears the like.
     */
    public void userPraiseOperate(String videoId,int status,DataResponseCallback<String> responseCallback){
        HashMap param = new HashMap();
        param.put("videoId", videoId);
        param.put("status", String.valueOf(status));
        OkGoUtil.postJava("live/operateVideoZan", param, responseCallback);
    }

    public void getPraiseStatus(String videoId,DataResponseCallback<PraiseBean> responseCallback){
        HashMap param = new HashMap();
        param.put("videoId", videoId);
        OkGoUtil.postJava("live/getVideoZan", param, responseCallback);
    }
    /**
     * The channelId argument is sent under the "liveId" key, the reverse of userSubscribeChannel.
     */
    public void  getLiveMasterInfo(String channelId,DataResponseCallback<LiveMasterBean> responseCallback){
        HashMap param = new HashMap();
        param.put("liveId", channelId);
        OkGoUtil.postJava("live/getLiveMasterInfo", param, responseCallback);
    }
    public void  getCollectionDetailList(String channelId,String collectionId,int offset,DataResponseCallback<VideoSetBean> responseCallback){
        HashMap param = new HashMap();
        param.put("channelId", channelId);
        param.put("collectionId", collectionId);
        param.put("offset", String.valueOf(offset));
        OkGoUtil.postJava("live/getCollectionDetailList", param, responseCallback);
    }

    /**
     * Unlike the other live methods, this one takes offset already as a string.
     */
    public void  getVideoList(String channelId,String listType,String offset,DataResponseCallback<VideoListBean> responseCallback){
        HashMap param = new HashMap();
        param.put("channelId", channelId);
        param.put("listType", listType);
        param.put("offset", offset);

        // Goes through OkGoUtil.post, not postJava like the neighbouring live requests.
        OkGoUtil.post("live/getVideoList", param, responseCallback);
    }
    /**
     * Reports the push client id and device description to the server; the result is not handed to
     * any caller.
     */
    public void sendDeviceInfo( final boolean ifLogin){
        // Reads the stored "clientid" value twice and turns null into "" so the map never holds
        // null for clientID.
        String pusherId = AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "clientid") == null ? "" :
                AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "clientid");
        AppLogUtil.i("推送设备信息1");

        HashMap param = new HashMap();
        param.put("clientID", pusherId);
        param.put("clientType",  String.valueOf(1));
        // Joins manufacturer, device name and SDK version text with underscores, e.g.
        // "Acme_gadget_29".
        param.put("deviceInfor", Build.MANUFACTURER + "_" + Build.DEVICE + "_" + AppUtil.getAndroidSDKVersionString());
        param.put("versionType", String.valueOf(0));
        // an empty udid is sent when ifLogin is set
        if (ifLogin){
            param.put("udid","");
        }else {
            param.put("udid",getDeviceInfo());
        }

        // Both callback methods are empty, so a failed update is silently dropped.
        OkGoUtil.post("user/update-user-device", param, new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean result) {

            }

            @Override
            public void onResponseFail(String systemError) {

            }
        });

    }

    /**
     * type is passed through as text and sent with both passwords unhashed.
     */
    public void changeUserPassWord(String oldPwd,String newPwd,String type,DataResponseCallback<String> responseCallback){
        HashMap param = new HashMap();
        param.put("oldPwd", oldPwd);
        param.put("newPwd", newPwd);
        param.put("type", type);
        OkGoUtil.postJava("user/update-password", param, responseCallback);
    }

    /**
     * headName is sent as the avatar name; the file itself is not sent by this request.
     */
    public void uploadUserIcon(String headName,DataResponseCallback<String> responseCallback){
        HashMap param = new HashMap();
        param.put("headName", headName);
        OkGoUtil.postJava("user/upload-avatar", param, responseCallback);
    }

    /**
     * Checks a code against mobile and countryCode; type is sent as decimal text.
     */
    public void  validateCode(String mobile,String countryCode,int type,String code,DataResponseTwoCallback responseCallback){
        HashMap param = new HashMap();
        param.put("mobile", mobile);
        param.put("countryCode", countryCode);
        param.put("type", String.valueOf(type));
        param.put("code", code);
        OkGoUtil.postJava("student/validate", param, responseCallback);
    }

    /**
     * type is sent as decimal text to the getCostoken endpoint.
     */
    public void getQiniuToken(int type, DataResponseCallback<TokenBean> responseCallback){
        HashMap param = new HashMap();
        param.put("type",String.valueOf(type));
        OkGoUtil.postJava("tripartite/getCostoken", param, responseCallback);
    }

    /**
    * @Description: 获取腾讯云存储桶
    * @Param: [context, type, responseCallback]
    * @return: void
    */
    public void getBucket(final BaseActivity context, String type, DataResponseCallback<TokenBean> responseCallback){
        // Two requests in sequence: the first asks for a bucket, and only its success starts the
        // token request whose result reaches the caller.
        HashMap param = new HashMap();
        param.put("type",type);
        OkGoUtil.postJava("tripartite/get-qiniu-bucket", param, new DataResponseCallback<BucketBean>() {
            @Override
            public void onResponseSuccess(BucketBean result) {
                // With an empty or null bucket the chain stops here, so responseCallback is never
                // called in this case.
                if (TextUtils.isEmpty(result.getBucket())){
                    return;
                }
                // A new map shadows the outer param; the bucket, the fixed invoker "3" and the
                // current user's uid form the token request.
                HashMap param = new HashMap();
                param.put("bucket",result.getBucket());
                param.put("invoker","3");
                param.put("userId", UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
                // The caller's callback is passed straight to the second request, so it sees that
                // request's success or failure directly.
                OkGoUtil.postJava("comm/getCosToken", param, responseCallback);
            }
            @Override
            public void onResponseFail(String systemError) {
                // Failure of the first request only dismisses the progress dialog;
                // responseCallback receives no failure notice.
                context.cancelProgressDialog();
            }
        });
    }
    /**
      *@Description: 腾讯云上传成功调用
      *@Param: [imgSrc, platForm, validBucket]
      *@return: void
      */
    public void invokeSuccess(String imgSrc, String platForm, String validBucket){
        // Reports the uploaded image path, platform and bucket together with the fixed invoker "3"
        // and the current user's uid, the same pair getBucket sends.
        HashMap param = new HashMap();
        param.put("imgSrc",imgSrc);
        param.put("platForm",platForm);
        param.put("validBucket",validBucket);
        param.put("invoker","3");
        param.put("userId", UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        // The result is only written to the debug log.
        OkGoUtil.postJava("comm/invokeAfterSuccess", param, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                AppLogUtil.d("成功");
            }

            @Override
            public void onResponseFail(String systemError) {
                AppLogUtil.d("失败");
            }
        });
    }
    /**
      *@Description: 记录失败原因
      *@Param: [failMsg, platForm, validBucket]
      *@return: void
      */
    public void warningFailure(String failMsg, String platForm, String validBucket){
        // Sends the failure text with the same platform, bucket, invoker and uid fields as
        // invokeSuccess.
        HashMap param = new HashMap();
        param.put("failMsg",failMsg);
        param.put("platForm",platForm);
        param.put("validBucket",validBucket);
        param.put("invoker","3");
        param.put("userId", UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        // Both callback methods are empty, so the report is fire-and-forget.
        OkGoUtil.postJava("comm/warningAfterFailure", param, new DataResponseCallback<ResponseBean>() {
            @Override
            public void onResponseSuccess(ResponseBean result) {

            }

            @Override
            public void onResponseFail(String systemError) {

            }
        });
    }

    /**
     * Builds a NetEaseErrorBean and posts it; every field gets a value even when inputs are null.
     */
    public void connectSDKError( String reason, int errorType, String errorCode,CouresDetailBean couresDetailBean){
        NetEaseErrorBean netEaseErrorBean = new NetEaseErrorBean();
        UserBean userBean = UserInfoUtil.getUserInfo(UIApplication.getInstance());
        // User name fields are filled only when a stored user exists; otherwise they stay unset on
        // the bean.
        if (userBean != null) {
            netEaseErrorBean.setNickName(userBean.getNickName());
            netEaseErrorBean.setUserName(userBean.getUserName());
        }
        netEaseErrorBean.setReason(reason);
        // A null errorCode is reported as "200".
        if (errorCode != null) {
            netEaseErrorBean.setCode(errorCode);
        } else {
            netEaseErrorBean.setCode("200");
        }
        // A null course sends empty class fields; otherwise the start and end values are turned
        // into text with + "".
        if (couresDetailBean != null) {
            netEaseErrorBean.setClassId(couresDetailBean.getClassId());
            netEaseErrorBean.setClassEnd(couresDetailBean.getClassEnd() + "");
            netEaseErrorBean.setClassStart(couresDetailBean.getClassStart() + "");
        } else {
            netEaseErrorBean.setClassId("");
            netEaseErrorBean.setClassEnd("");
            netEaseErrorBean.setClassStart("");
        }
        netEaseErrorBean.setType(String.valueOf(errorType));
        // Posted with a null callback, so nothing reacts to the result.
        OkGoUtil.post("netease/logSdkError", netEaseErrorBean,null);
    }

    /**
     * Posts an empty map and hands the banner list to the callback.
     */
    public void getHomeBannerList(DataResponseCallback<ChannelBannerListBean> responseCallback){
        OkGoUtil.postJava("home/getServiceBannerList", new HashMap(), responseCallback);
    }

    /**
     * The returnUrl argument is sent under the "returnData" key; the result is ignored.
     */
    public void  webViewError(String postUrl, String postData, String returnUrl){
        HashMap param = new HashMap();
        param.put("postUrl", postUrl);
        param.put("postData", postData);
        param.put("returnData", returnUrl);
        OkGoUtil.post("log/err-html", param, new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean result) {

            }

            @Override
            public void onResponseFail(String systemError) {

            }
        });
    }

    /**
     * uuid identifies the visitor, since no logged-in user is assumed here.
     */
    public void getTouristRedPoint(String uuid, DataResponseCallback<RedPointBean> responseCallback){
        HashMap param = new HashMap();
        param.put("uuid",uuid);
        OkGoUtil.post("message/tourist-red-point", param,responseCallback);
    }
    /**
     * isOpen is sent as decimal text, e.g. 1 becomes "1".
     */
    public void  SetAppPad(int isOpen,DataResponseCallback<String> responseCallback) {
        HashMap param = new HashMap();
        param.put("isOpen", isOpen + "");
        OkGoUtil.post("user/set-cancelclass-open", param, responseCallback);
    }

    /**
     * Converts the int to text and delegates, so both overloads send the same request; e.g.
     * needConfim 1 becomes "1".
     */
    public void  settingScore(int needConfim, String maxNum, final DataResponseCallback<String> responseCallback){
        settingScore(needConfim+"",maxNum,responseCallback);
    }
    /**
     * Appending "" to an already-String value changes nothing for text, but turns null into
     * "null".
     */
    public void settingScore(String needConfim, String maxNum, final DataResponseCallback<String> responseCallback){
        HashMap param = new HashMap();
        param.put("needConfim", needConfim + "");
        param.put("maxNum",maxNum+"");
        OkGoUtil.post("user/settingScore", param, responseCallback);
    }

    /**
     * Posts an empty map; the callback receives the AhaOpenTiemBaen.
     */
    public void  getAhaOpenTime(DataResponseCallback<AhaOpenTiemBaen> responseCallback){
        OkGoUtil.post("user/getAhaOpenTime", new HashMap(), responseCallback);
    }
    /**
     * Both times are sent as the caller formatted them.
     */
    public void setAhaOpenTime(String playStartTime,String playEndTime,DataResponseCallback<String> responseCallback){
        HashMap param = new HashMap();
        param.put("playStartTime",playStartTime);
        param.put("playEndTime",playEndTime);
        OkGoUtil.post("user/setAhaOpenTime", param, responseCallback);
    }
    /**
     * This and the following point, task and goods fetches post null and only name an endpoint.
     */
    public void getHomePoint(DataResponseCallback<PointHomeBean> responseCallback){
        OkGoUtil.postJava("point/home", null, responseCallback);
    }
    public void getPointList(DataResponseCallback<CheckInListBean> responseCallback){
        OkGoUtil.postJava("point/checkInList", null, responseCallback);
    }
    public void getTaskRecommend(DataResponseCallback<RecommendTaskBean> responseCallback){
        OkGoUtil.postJava("task/recommendTaskList", null,responseCallback);
    }
    public void getGoodscommend(DataResponseCallback<GoodsBean> responseCallback){
        OkGoUtil.postJava("goods/recommendList", null,responseCallback);
    }
    /**
     * Posts null; the result goes to the ResponseCallbackTwo the caller passed in.
     */
    public void getPointCheckin(final ResponseCallbackTwo callback){
        OkGoUtil.postJava("point/checkIn", null,callback);
    }
    /**
     * The id argument is sent under the "taskLogId" key.
     */
    public void getPointAdd(String id,final ResponseCallbackTwo callback){
        HashMap param = new HashMap();
        param.put("taskLogId",id);
        OkGoUtil.postJava("point/add", param,callback);
    }
    public void  getNofitTeacherList(final DataResponseCallback<GetNofitTeacherBean> responseCallback){
        HashMap param = new HashMap();
        // getUid is called on the stored user without a null check, so this request assumes a user
        // record exists, as getBucket, invokeSuccess and warningFailure also do.
        param.put("studentId", UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
        OkGoUtil.postJava("teacher/getNofitTeacherList", param,responseCallback);
    }
    /**
     * Sends an event type and the client time; success writes a fixed debug line and failure is
     * ignored.
     */
    public void  logMonitor(int type){
        HashMap param = new HashMap();
        param.put("type",type+"");
        // Integer division gives whole seconds since the epoch, e.g. 1700000000123 ms becomes
        // "1700000000".
        param.put("userTime",System.currentTimeMillis()/1000+"");
        OkGoUtil.post("log/monitor", param, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                AppLogUtil.d("应用到了后台");
            }

            @Override
            public void onResponseFail(String systemError) {

            }
        });
    }
}
