/*
 * Presenter contract that loads one course's detail by its item id.
 */
package com.renratra.pnlclass.pnlclass_student.presenter.ipresenter;

public interface  ICouresDetailPresenter {
    void getMCouresDetail(String itemId);
}
