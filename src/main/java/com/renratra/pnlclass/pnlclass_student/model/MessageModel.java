/*
 * Fetches the user's unread notices through OkGoUtil.post.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.MessageBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

public class MessageModel {
    public void getMessageList(DataResponseCallback<MessageBean> callback){
        // Null params: the request carries no arguments.
        OkGoUtil.post("notice/user-unread-notice-list",null,callback);
    }
}
