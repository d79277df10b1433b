/*
 * Callbacks that give a view either a list of book entries or a newer list bean, each with a
 * refresh flag, plus one load-failure signal.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

import com.renratra.pnlclass.pnlclass_student.bean.MusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.bean.NewMusicBookListBean;

import java.util.List;

public interface IMusicBookListView {
    void showMusicBookList(boolean isRefresh, List<MusicBookListBean.BookListBean> novelBeans);
    void showNewMusicBookList(boolean isRefresh, NewMusicBookListBean newMusicBookListBean);
    void showLoadFail();
}
