/*
 * Loads a user's privately uploaded course list page by page through MusicBookModel and hands each
 * page to the view given at construction. The page counter is the only state. A refresh resets it
 * to 1 and each successful response moves it forward, so a series of non-refresh calls walks
 * through the pages in order.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.IndependentUploadListBean;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IIndependentUploadListView;

public class IndependentUploadListPresenter {
    private IIndependentUploadListView iMusicBookListView;

    public IndependentUploadListPresenter(IIndependentUploadListView view) {
        iMusicBookListView = view;
    }

    /**
     * The next page to request, counted from 1. A failure does not move it, so a retry asks for
     * the same page.
     */
    private int page = 1;

    /**
     * Returns the page the next call will request, not the one last shown.
     */
    public int getPage() {
        return page;
    }

    /**
     * 获取全部乐谱列表
     */
    public void getNewAllMusicBookList(final boolean isRefresh, String uid) {
        // For example, a refresh loads page 1 and success sets the counter to 2. A load-more call
        // then asks for page 2 and, on success, moves the counter to 3.
        if (isRefresh) {
            page = 1;
        }
        // Every request asks for 15 items.
        final int pageSize = 15;
        MusicBookModel.getInstance().getPrivateCourseList(uid,page,pageSize, new DataResponseCallback<IndependentUploadListBean>() {
            @Override
            public void onResponseSuccess(IndependentUploadListBean independentUploadListBean) {
                page++;
                // isRefresh is passed on so the view knows whether this page starts a new list.
                iMusicBookListView.showMusicBookList(isRefresh,independentUploadListBean);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                // On failure only showLoadFail is called, and the error message is not passed on.
                iMusicBookListView.showLoadFail();
            }
        });
    }


}
