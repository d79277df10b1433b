/*
 * Wraps the IM SDK for the classroom: login, one-to-one and group text sends, group creation, an
 * incoming-message listener, and leave and logout. Incoming text is parsed into a ClassRoomMsgBean
 * and tagged with the "liteav" line. It is then checked by messageId against the last 50 kept
 * messages, and only new messages reach the caller's listener, as content plus sender id. The kept
 * queue is the shared state, guarded by synchronizing on the single instance. logoutAllSDK calls
 * leave before logging out, so listeners are dropped first.
 */
package com.example.miaokecloudbasicandroid.im;

import android.util.Log;

import com.example.miaokecloudbasicandroid.bean.ClassRoomMsgBean;
import com.example.miaokecloudbasicandroid.imInterfac.ImLoginCallBack;
import com.example.miaokecloudbasicandroid.imInterfac.ImOnMessageReceived;
import com.example.miaokecloudbasicandroid.imInterfac.ImRtmChannelCallBack;
import com.example.miaokecloudbasicandroid.imInterfac.ImSendMessageCallBack;
import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImManagement {

    /**
     * Created eagerly when the class loads, so the null branch in getInstance is not taken.
     */
    private static ImManagement instance = new ImManagement();//单例

    //获得单例
    public static ImManagement getInstance() {

        if (instance == null) {
            synchronized (ImManagement.class) {
                if (instance == null) {
                    instance = new ImManagement();
                }
            }
        }
        return instance;
    }

    /**
     * 微课聊天消息队列
     */
    private CopyOnWriteArrayList<ClassRoomMsgBean> classRoomMsgBeanList = new CopyOnWriteArrayList<>(); //初始化消息集合

    /**
     * 登录接口 方法
     *
     * @param imLoginCallBack 登录结果回调
     * @param userId          id
     * @param userSig         sig
     * @param sdkAppId        appid
     */
    public void loginAllSDKCheck(final ImLoginCallBack imLoginCallBack, String userId, String userSig, int sdkAppId) {

        // Maps the four login outcomes to the caller's callback, each with the line name "liteav".
        // Forced offline goes to onChangeAnotherLogin, an expired signature and any error both go
        // to onLoginError, and success goes to onLoginSuccess. Error codes and text are not passed
        // on.
        TencentIMModel.getInstance().loginTenctentIM(new TencentIMModel.TencentLoginInterface() {
            @Override
            public void onForceOffline() {
                //此处就表明在另一台设备登录了
                imLoginCallBack.onChangeAnotherLogin();
            }

            @Override
            public void onUserSigExpired() {
                imLoginCallBack.onLoginError("liteav");
            }

            @Override
            public void onError(int code, String desc) {
                imLoginCallBack.onLoginError("liteav");
            }

            @Override
            public void onSuccess() {
                imLoginCallBack.onLoginSuccess("liteav");
            }
        }, userId, userSig, sdkAppId);
    }


    /**
     * 单点消息发送
     */
    public void sendPeerMessage(String id, String msg, final ImSendMessageCallBack imSendMessageCallBack) {
        // 构造一条消息
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(msg);
        // Sends to id as a one-to-one receiver with a null group id, normal priority, no
        // online-only restriction and no offline push info. Success and failure go to the caller's
        // callback, and progress is ignored.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, id, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.i("", "SendMsg ok");
                imSendMessageCallBack.onSendSuccess("腾讯消息发送成功");
            }

            @Override
            public void onError(int code, String desc) {
                // 发送消息失败， code 和 desc 可以查找错误原因
                imSendMessageCallBack.onSendError(code, "腾讯消息发送失败：send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * 消息监听
     *
     * @param imOnMessageReceived
     */
    public void imMassageCallBack(final ImOnMessageReceived imOnMessageReceived) {
        // Installs a listener that parses, tags and de-duplicates each message before calling
        // imOnMessageReceived. A message that parses to null is dropped without a callback.
        TencentIMModel.getInstance().initTIMMessageListener(new ImOnMessageReceived() {

            @Override
            public void onMessageReceived(final String message, String id) {
                ClassRoomMsgBean classRoomMsgBean = JsonTools.getBean(message, ClassRoomMsgBean.class);
                if (classRoomMsgBean != null) {
                    classRoomMsgBean.setMessageLine("liteav");//设置线路
                    // A repeated message is not passed on to the listener.
                    if ("".equals(addMassage(classRoomMsgBean))) {//如果重复消息返回空字符串
                        return;
                    }
                    // The caller receives only messageContent, not the full bean.
                    imOnMessageReceived.onMessageReceived(classRoomMsgBean.getMessageContent(), id);//监听到消息返回自定消息和来源

                }
            }

            @Override
            public void onChangeAnotherLogin() {
                imOnMessageReceived.onChangeAnotherLogin();
            }
        });
    }

    /**
     * 保存一条消息
     *
     * @param classRoomMsgBean
     */
    public String addMassage(ClassRoomMsgBean classRoomMsgBean) {
        // Locking on the singleton keeps the size check, duplicate scan and add together as one
        // step when several threads deliver messages.
        synchronized (this) {
            if (classRoomMsgBean != null) {
                //处理新来的消息重复一致去除
                if (classRoomMsgBeanList.size() >= 50) { //保留50的队列
                    classRoomMsgBeanList.remove(0);
                }

                if (classRoomMsgBeanList.size() == 0) { //如果0就直接加入进去，不排查
                    classRoomMsgBeanList.add(classRoomMsgBean);
                    Log.d("", "新IM机制**********************处理的是" + classRoomMsgBean.getMessageLine() + "消息");
                    // imMassageCallBack checks this return value: the line name means the message
                    // is new, and "" means it was a repeat or null.
                    return classRoomMsgBean.getMessageLine();
                } else {
                    Log.d("", "新IM机制**********************" + classRoomMsgBeanList.size() + "条消息在本地");
                    //校验当前消息是否曾经处理过
                    for (ClassRoomMsgBean existedClassRoomMsgBean : classRoomMsgBeanList) {
                        // A message without an id is never taken as a repeat.
                        if (classRoomMsgBean.getMessageId() != null && classRoomMsgBean.getMessageId().equals(existedClassRoomMsgBean.getMessageId())) {
                            return "";
                        }
                    }
                    classRoomMsgBeanList.add(classRoomMsgBean);

                    Log.d("", "新IM机制**********************处理的是" + classRoomMsgBean.getMessageLine() + "消息");
                    return classRoomMsgBean.getMessageLine();
                }
            } else {
                return "";
            }
        }
    }

    /**
     * 创建群组
     *
     * @param ids       所有成员的id
     * @param roomId    房间号
     * @param inviterId 邀请人的id
     */
    public void initRtmChannel(final List<String> ids, String roomId, String inviterId, final ImRtmChannelCallBack imRtmChannelCallBack) {

        // Creates group roomId with the members in ids and with inviterId, through TencentIMModel.
        TencentIMModel.getInstance().tImCreateGroup(roomId, ids, inviterId);

    }

    //发送群聊消息
    public void sendChannelMessage(final String roomId, String content) {

        // The send result is only logged, so callers get no success or failure signal.
        V2TIMManager.getInstance().sendGroupTextMessage(roomId, content, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.i("", "SendMsg ok");
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("", "code:" + code + "desc:" + desc);
            }
        });
    }

    //离开当前的腾讯云聊天频道
    public void leave() {
        //清空所有消息接受接口
        TencentIMModel.getInstance().unRegisterListener();
        //注销成员属性和群组属性的监听
        AttributeManagement.getInstance().unRegisterAttributeChangesListener();
    }

    //注销掉所有的SDK
    public void logoutAllSDK() {
        leave();
        // The login flag is cleared at once, before the asynchronous logout reports back, and a
        // failed logout is only logged.
        TencentIMModel.getInstance().isLiteavLogin = false;
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                Log.d("", "logout failed. code: " + code + " errmsg: " + desc);
            }
        });
    }
}
