/*
 * Loads pages of scores for a music book, either as a plain listing or with instrument and keyword
 * arguments, and adds a score to practice. All of this goes through the shared MusicBookModel
 * instance. Both list methods share one page counter: a refresh resets it to 1, and each
 * successful load advances it by one. The view receives isRefresh together with each page of
 * results.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.AddPracticeBean;
import com.renratra.pnlclass.pnlclass_student.bean.ScoreListBean;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.presenter.ipresenter.IMusicBookDetailPresenter;
import com.renratra.pnlclass.pnlclass_student.view.iview.IMusicBookDetailView;

public class MusicBookListDetailPresenter implements IMusicBookDetailPresenter {

    /**
     * 曲谱书库列表详情
     */
    private IMusicBookDetailView iMusicBookDetailView;
    /**
     * 分页页码，刷新时重置为1
     */
     private  int page =1;

    public MusicBookListDetailPresenter(IMusicBookDetailView iMusicBookDetailView) {
        this.iMusicBookDetailView = iMusicBookDetailView;
    }


    @Override
    public void getMusicBookListDetail(final boolean isRefresh,String bookId,String sequence) {
        // Resets the page counter shared with getMusicSearchBookList, so a refresh restarts paging
        // at 1. Without a refresh, the call continues from whatever page the last successful load
        // of either list left behind.
        if (isRefresh){
            page =1;
        }
        // Page size is fixed at 10. For example, a refresh requests page 1 and on success leaves
        // page at 2, so the next non-refresh call asks for page 2. A failed request leaves page
        // unchanged, so retrying fetches the same page again.
        MusicBookModel.getInstance().getMusicBookListDetail(bookId, sequence, page, 10, new DataResponseCallback<ScoreListBean>() {
            @Override
            public void onResponseSuccess(ScoreListBean message) {
                page++;
                iMusicBookDetailView.showMusicBookLists(isRefresh,message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                iMusicBookDetailView.showResponseError();
            }
        });
    }

    @Override
    public void getMusicSearchBookList(final boolean isRefresh,String bookId,String instrumentId,String keyword) {
        if (isRefresh){
            page =1;
        }
        // Uses the same paging as the detail listing; instrumentId and keyword are passed to the
        // model as extra arguments.
        MusicBookModel.getInstance().getMusicSearchBookList(bookId,instrumentId, keyword, page, 10, new DataResponseCallback<ScoreListBean>() {
            @Override
            public void onResponseSuccess(ScoreListBean message) {
                page++;
                iMusicBookDetailView.showMusicBookLists(isRefresh,message);
            }

            @Override
            public void onResponseFail(String errMsg) {
                iMusicBookDetailView.showResponseError();
            }
        });
    }

    @Override
    public void addPractice(AddPracticeBean addPracticeBean) {
        // Only the outcome is used: the String payload and the error text are both ignored, and
        // the view gets addSuccess or addError.
        MusicBookModel.getInstance().addPractice(addPracticeBean, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String message) {
                iMusicBookDetailView.addSuccess();
            }

            @Override
            public void onResponseFail(String errMsg) {
                iMusicBookDetailView.addError();
            }
        });
    }
}
