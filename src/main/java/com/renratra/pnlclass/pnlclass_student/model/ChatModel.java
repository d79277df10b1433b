/*
 * Sends chat requests and opens the chat list screen. One shared instance comes from getInstance,
 * which creates it on the first call. goChatList depends on getUserUUid: it reads the uuid from
 * the saved user info, and only when that is missing asks the server for one, stores it back into
 * the user info and then launches ListViewChatActivity. The userUUid field keeps the last uuid
 * read or received. The other methods just post a bean or map to a message endpoint.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import android.content.Context;

import com.renratra.pnlclass.pnlclass_student.bean.ChatHistoryListBean;
import com.renratra.pnlclass.pnlclass_student.bean.DataUuidBean;
import com.renratra.pnlclass.pnlclass_student.bean.FaceListBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.chatsocket.ChatWebSendMsgBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.ChatHistoryWebBean;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.chat.ListViewChatActivity;

import java.util.HashMap;

public class ChatModel {
    private static ChatModel chatModel;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static ChatModel getInstance() {
        if (chatModel == null) {
            chatModel = new ChatModel();
        }
        return chatModel;
    }

    /**
     * 用户发送信息
     */
    public void userSendMessage(ChatWebSendMsgBean chatWebSendMsgBean, ResponseCallback callback) {
        OkGoUtil.post("message/send-message", chatWebSendMsgBean, callback);
    }


    /**
     * 用户获得聊天历史
     */
    public void userGetChatList(ChatHistoryWebBean chatHistoryWebBean, DataResponseCallback<ChatHistoryListBean> callback) {
        OkGoUtil.post("message/history-list",chatHistoryWebBean,callback);
    }

    //获得表情列表
    public void userGetFaceList(DataResponseCallback<FaceListBean> callback) {
        OkGoUtil.post("message/get-face-list",null,callback);
    }

    /**
     * 用户唯一标识ID
     */
    private String userUUid;

    public void getUserUUid(boolean isLogin, String clientId, DataResponseCallback<DataUuidBean> callback){
        // Stays null for a logged-in user, so clientId is ignored and no parameters are sent; only
        // when isLogin is false is clientId sent as clientAppId.
        HashMap<String,String> map = null;
        if(!isLogin){
            map = new HashMap<>();
            map.put("clientAppId",clientId);
        }
        OkGoUtil.post("message/get-user-uuid",map, callback);
    }

    //用户断开连接
    public void userCloseConnect(String clientId) {
        // A null clientId sends nothing; otherwise the result is ignored, because both callbacks
        // are empty.
        if (clientId != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("client_id", clientId);
            OkGoUtil.post("message/link-close-con", map, new ResponseCallback() {
                @Override
                public void onResponseSuccess(ResponseBean responseBean) {
                }
                @Override
                public void onResponseFail(String toast) {
                }
            });
        }
    }
    //进入聊天列表，没有uuid时先获取
    public void goChatList(final Context mContext) {
        userUUid = UserInfoUtil.getUserInfo(mContext).getUuid();
        // A null, empty or whitespace-only uuid all count as missing; for example, " " trims to ""
        // and triggers the server request.
        if (userUUid == null || userUUid.trim().equals("")){
            getUserUUid(true, null,
                    new DataResponseCallback<DataUuidBean>() {
                        @Override
                        public void onResponseSuccess(DataUuidBean responseBean) {
                            // Only a non-null, non-empty uuid is stored and opens the chat list;
                            // anything else shows the failure dialog.
                            if (responseBean != null && (responseBean.getUuid() !=null && !responseBean.getUuid().equals(""))){
                                userUUid = responseBean.getUuid();
                                // Writes the uuid into the saved user info, so later calls find it
                                // and skip the request.
                                UserBean userBean = UserInfoUtil.getUserInfo(mContext);
                                userBean.setUuid(userUUid);
                                UserInfoUtil.saveUserInfo(mContext,userBean);
                                AppBaseActivity.launcher(mContext,ListViewChatActivity.class);
                            }else {
                                ((AppBaseActivity)mContext).showDialogToast("获取聊天信息失败,请联系客服");
                            }
                        }
                        // mContext must be an AppBaseActivity, or the cast here and above throws
                        // ClassCastException.
                        @Override
                        public void onResponseFail(String toast) {
                            ((AppBaseActivity)mContext).showDialogToast(toast);
                        }
                    });
        }else {
            AppBaseActivity.launcher(mContext,ListViewChatActivity.class);

        }
    }
}
