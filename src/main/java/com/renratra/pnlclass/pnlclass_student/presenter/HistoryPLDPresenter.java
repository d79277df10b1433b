/*
 * Wraps the presenter's own HistoryPLDModel. One call loads the list of tab configurations, and
 * the other loads finished-class items for a parameter map. Both use DataListResponseCallback, so
 * the view receives a List of beans instead of a wrapper object. Failures pass the model's message
 * to error.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.HistoryListItemBean;
import com.renratra.pnlclass.pnlclass_student.bean.HistoryTabBean;
import com.renratra.pnlclass.pnlclass_student.model.HistoryPLDModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataListResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * 描    述：历史课程和pl德课程共用的presenter
 */

public class HistoryPLDPresenter {

    /**
     * Created along with the presenter and shared by both methods.
     */
    private HistoryPLDModel model =new HistoryPLDModel();

    public void getClassConfigListV2(final IBaseView<List<HistoryTabBean>> iBaseView){
        model.getClassConfigListV2(new DataListResponseCallback<HistoryTabBean>() {
            @Override
            public void onResponseSuccess(List<HistoryTabBean> historyTabBean) {
                // The tab list is passed on with no empty check, so an empty list goes to succeed,
                // not error.
                iBaseView.succeed(historyTabBean);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                iBaseView.error(errorMessage);
            }
        });
    }

    /**
     * params is a raw Map passed straight through as the request parameters.
     */
    public void getFinishClassListV2(Map params,final IBaseView<List<HistoryListItemBean>> iBaseView){
        //全部的历史记录
        model.getFinishClassListV2(params, new DataListResponseCallback<HistoryListItemBean>() {
            @Override
            public void onResponseSuccess(List<HistoryListItemBean> twoCourseBean) {
                // The finished-class items are passed on the same way as the tab list, and error
                // gets the model's message.
                iBaseView.succeed(twoCourseBean);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                iBaseView.error(errorMessage);
            }
        });
    }
}
