/*
 * Reads and switches message-notification settings through a MsgSetModel that the presenter
 * creates for itself. Each result is relayed to an IBaseView listener supplied with the call, and
 * no view is stored. Both methods pass their params map to the model unchanged.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.MsgSetBean;
import com.renratra.pnlclass.pnlclass_student.model.MsgSetModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.Map;

public class MsgSetPresenter {
    private MsgSetModel messageModel;

    public MsgSetPresenter() {
        messageModel = new MsgSetModel();
    }

    /**
     * 获取消息开关状态
     *
     * @param params
     * @param listener
     */
    public void msgSwitchStatus(Map<String, String> params, final IBaseView<MsgSetBean> listener) {
        messageModel.msgSwitchStatus(params, new DataResponseCallback<MsgSetBean>() {
            @Override
            public void onResponseSuccess(MsgSetBean message) {
                listener.succeed(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                listener.error(errMsg);
            }
        });
    }

    /**
     * 切换消息开关
     * @param params
     * @param listener
     */
    public void msgSwitchOperation(Map<String, String> params, final IBaseView<String> listener) {
        // The model's success payload here is a plain String and is handed to the listener as is.
        // The failure text likewise goes straight to listener.error, with no checks in between.
        messageModel.msgSwitchOperation(params, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String message) {
                listener.succeed(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                listener.error(errMsg);
            }
        });
    }

}
