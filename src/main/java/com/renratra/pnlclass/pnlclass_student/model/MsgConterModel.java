/*
 * Message center requests, mostly passing caller params straight to "message/" endpoints through
 * OkGoUtil.postJava; fixedClass goes to a "fixedClass/" endpoint, and studentReadMsg builds its
 * own params and uses OkGoUtil.post.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.CancleClassDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.FixedCoureListBean;
import com.renratra.pnlclass.pnlclass_student.bean.HomeMsgBean;
import com.renratra.pnlclass.pnlclass_student.bean.HomeMsgListBean;
import com.renratra.pnlclass.pnlclass_student.bean.MsgConterBean;
import com.renratra.pnlclass.pnlclass_student.bean.MsgConterListBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.HashMap;
import java.util.Map;

public class MsgConterModel {

    public void getMessageList(Map params, DataResponseCallback<MsgConterBean> responseBeanDataListResponseCallback){
        // Each of these methods forwards the params map unchanged; the callback receives the
        // parsed bean or an error message.
        OkGoUtil.postJava("message/newsAndCount",params,responseBeanDataListResponseCallback);
    }

    public void getMsgDetail(Map params, DataResponseCallback<MsgConterListBean> dataResponseCallback){
        OkGoUtil.postJava("message/getMsgDetail",params,dataResponseCallback);
    }

    public void unreadMsgCount(Map params, DataResponseCallback<HomeMsgBean> listResponseCallback){
        OkGoUtil.postJava("message/unreadMsgCount",params,listResponseCallback);
    }

    public void jumpCheck(Map params, DataResponseCallback<HomeMsgListBean> dataListResponseCallback){
        OkGoUtil.postJava("message/jumpCheck",params,dataListResponseCallback);
    }

    public void fixedClass(Map parms, DataResponseCallback<FixedCoureListBean> fixedListResponseCallback){
        // The path is outside "message/" even though this class holds it.
        OkGoUtil.postJava("fixedClass/listClass",parms,fixedListResponseCallback);
    }

    public void getCancleClassDetailList(Map params, DataResponseCallback<CancleClassDetailBean> cancleClassDetailBeanDataResponseCallback){
        OkGoUtil.postJava("message/getCancleClassDetailList",params,cancleClassDetailBeanDataResponseCallback);
    }

    public void studentReadMsg(String msgId){
        // Only msgId is sent.
        Map<String, String> params = new HashMap<>();

        params.put("msgId",msgId);
        // Both callbacks are empty, so the caller learns nothing of success or failure.
        OkGoUtil.post("mailMessage/studentReadMsg", params, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String responseBean) {
            }

            @Override
            public void onResponseFail(String errorMsg) {
            }
        });
    }

}
