/*
 * Wraps MsgConterModel's message-center requests, and each one turns the model's
 * DataResponseCallback into a call on a view. Two reporting styles are mixed. The list,
 * unread-count, fixed-class and cancelled-class requests report to an IBaseView listener passed
 * with each call. Message detail and jump check report to the MsgConterListView held from
 * construction. Both constructors create a MsgConterModel that belongs to this presenter alone.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.CancleClassDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.FixedCoureListBean;
import com.renratra.pnlclass.pnlclass_student.bean.HomeMsgBean;
import com.renratra.pnlclass.pnlclass_student.bean.HomeMsgListBean;
import com.renratra.pnlclass.pnlclass_student.bean.MsgConterBean;
import com.renratra.pnlclass.pnlclass_student.bean.MsgConterListBean;
import com.renratra.pnlclass.pnlclass_student.model.MsgConterModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.MsgConterListView;

import java.util.Map;

public class MsgConterPresenter {
    //消息中心model
    private MsgConterModel messageModel;
    //消息中心网络请求回调接口
    private MsgConterListView msgConterListView;

    /**
     * 消息中心获取消息列表无参构造
     */
    public MsgConterPresenter() {
        // Leaves msgConterListView null, so only the methods that take a listener argument can be
        // used on an instance built this way. getMsgDetail and jumpCheck report through the held
        // view.
        messageModel = new MsgConterModel();
    }

    /**
     * 消息中心详情
     */
    public MsgConterPresenter(MsgConterListView msgConterListView) {
        // Needed for getMsgDetail and jumpCheck, which report through this view rather than
        // through a listener passed per call.
        this.msgConterListView = msgConterListView;
        this.messageModel = new MsgConterModel();
    }

    /**
     * 获取消息列表
     *
     * @param params
     * @param listener
     */
    public void getMessageList(Map<String, String> params, final IBaseView<MsgConterBean> listener) {
        // The params map goes to the model unchanged. Both outcomes go straight to the caller's
        // listener, and the bean reaches it without any null check.
        messageModel.getMessageList(params, new DataResponseCallback<MsgConterBean>() {
            @Override
            public void onResponseSuccess(MsgConterBean message) {
                listener.succeed(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                listener.error(errMsg);
            }
        });
    }

    /**
     * 消息中心详情
     *
     * @param params
     */
    public void getMsgDetail(Map<String, String> params) {
        messageModel.getMsgDetail(params, new DataResponseCallback<MsgConterListBean>() {
            @Override
            public void onResponseSuccess(MsgConterListBean message) {
                msgConterListView.showCourseLeft(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                // The first argument, 1, tags this failure as coming from the detail request,
                // distinct from the 2 used by jumpCheck. This lets a single showNetError tell the
                // two requests apart.
                msgConterListView.showNetError(1, errMsg);
            }
        });

    }

    /**
     * 获取总的未读消息数
     *
     * @param params
     * @param listener
     */
    public void unreadMsgCount(Map<String, String> params, final IBaseView<HomeMsgBean> listener) {
        // Same pass-through as getMessageList, here for the total count of unread messages.
        messageModel.unreadMsgCount(params, new DataResponseCallback<HomeMsgBean>() {
            @Override
            public void onResponseSuccess(HomeMsgBean message) {
                listener.succeed(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                listener.error(errMsg);
            }
        });
    }

    /**
     * 跳转检测
     *
     * @param params
     */
    public void jumpCheck(Map<String, String> params) {
        // The result goes to the held view's jumpCheck, not to a listener, so this method needs
        // the constructor that takes a MsgConterListView.
        messageModel.jumpCheck(params, new DataResponseCallback<HomeMsgListBean>() {
            @Override
            public void onResponseSuccess(HomeMsgListBean message) {
                msgConterListView.jumpCheck(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                msgConterListView.showNetError(2, errMsg);
            }
        });
    }

    /**
     * 固定课程列表
     *
     * @param params
     * @param listener
     */
    public void fixedClass(Map<String, String> params, final IBaseView<FixedCoureListBean> listener) {
        messageModel.fixedClass(params, new DataResponseCallback<FixedCoureListBean>() {
            @Override
            public void onResponseSuccess(FixedCoureListBean message) {
                listener.succeed(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                listener.error(errMsg);
            }
        });
    }

    /**
     * 取消课程详情列表
     * @param params
     * @param listener
     */
    public void getCancleClassDetailList(Map<String, String> params,final  IBaseView<CancleClassDetailBean> listener) {
        // Like fixedClass, this forwards params unchanged and relays both the bean and the error
        // text to the listener supplied with the call.
        messageModel.getCancleClassDetailList(params, new DataResponseCallback<CancleClassDetailBean>() {
            @Override
            public void onResponseSuccess(CancleClassDetailBean message) {
                listener.succeed(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                listener.error(errMsg);
            }
        });
    }
}
