/*
 * Callbacks that deliver an unpaid-list bean to a view, or an error message.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.NoPayListBean;

public interface INoPayListView {
    void showList(NoPayListBean noPayListBean);
    void onError(String msg);
}
