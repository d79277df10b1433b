/*
 * Requests the unpaid class list from the shared StudentModel instance and shows it on the
 * INoPayListView, or passes the error text to the view's onError.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.NoPayListBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.INoPayListView;

public class NoPayListPresenter {
    private INoPayListView iNoPayListView;
    private int page = 1;
    public NoPayListPresenter(INoPayListView iNoPayListView) {
        this.iNoPayListView = iNoPayListView;
    }

    public void getMyCourseList(){
        // The request takes no parameters. On success, the bean goes to showList without a null
        // check; on failure, the error is reported only if a view was supplied.
        StudentModel.getInstance().noPayStudentClass(new DataResponseCallback<NoPayListBean>() {
            @Override
            public void onResponseSuccess(NoPayListBean message) {
                iNoPayListView.showList(message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                if (iNoPayListView!=null){
                    iNoPayListView.onError(errMsg);
                }
            }
        });
    }
}
