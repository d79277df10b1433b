/*
 * Presenter contract for the music book and piece detail screen: it adds practice items and loads
 * book detail or searched book lists, with a refresh flag on each load.
 */
package com.renratra.pnlclass.pnlclass_student.presenter.ipresenter;

import com.renratra.pnlclass.pnlclass_student.bean.AddPracticeBean;

/**
 * 乐曲系统课本和乐曲详情界面的代理器接口类
 */

public interface IMusicBookDetailPresenter {
    void addPractice(AddPracticeBean itemData);

    //加载乐谱的系统书
    void getMusicBookListDetail(boolean isRefresh, String bookId, String sequence);

    //加载乐谱的系统书列表
    void getMusicSearchBookList(boolean isRefresh, String bookId, String instrumentId, String keyword);
}
