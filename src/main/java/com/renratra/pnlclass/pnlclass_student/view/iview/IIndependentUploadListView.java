/*
 * Receives an IndependentUploadListBean with an isLoadMore flag, or a failure with no message.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.IndependentUploadListBean;

public interface IIndependentUploadListView {

    void showMusicBookList(boolean isLoadMore, IndependentUploadListBean musicListBean);

    void showLoadFail();

}
