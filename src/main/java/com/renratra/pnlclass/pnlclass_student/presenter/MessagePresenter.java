/*
 * Fetches the message list from the presenter's own MessageModel and passes the MessageBean or the
 * failure message to the caller's IBaseView unchanged.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.MessageBean;
import com.renratra.pnlclass.pnlclass_student.model.MessageModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

/**
 * 描    述：消息的presenter
 */

public class MessagePresenter {

    /**
     * Created along with the presenter, one per instance.
     */
    private MessageModel messageModel =new MessageModel();

    /**
     * Takes no paging or filter input, so each call fetches the whole list again and both outcomes
     * go straight to the view.
     */
    public void getMessageList(final IBaseView<MessageBean> iBaseView){
        messageModel.getMessageList(new DataResponseCallback<MessageBean>() {
            @Override
            public void onResponseSuccess(MessageBean messageBean) {
                iBaseView.succeed(messageBean);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                iBaseView.error(errorMessage);
            }
        });
    }
}
