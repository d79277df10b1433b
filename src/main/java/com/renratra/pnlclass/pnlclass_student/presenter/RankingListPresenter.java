/*
 * Loads the ranking list through RankingListModel and maps the model's IBaseModel callbacks one to
 * one onto the view's succeed and error methods. It adds no state and does not transform the data.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.RankingListBean;
import com.renratra.pnlclass.pnlclass_student.model.RankingListModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.IBaseModel;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

public class RankingListPresenter {

    private RankingListModel rankingListModel;

    public RankingListPresenter() {
        rankingListModel = new RankingListModel();
    }

    /**
     * The view must not be null, because both callbacks call it without a check.
     */
    public void getRankingList(final IBaseView<RankingListBean> iBaseView) {
        rankingListModel.getRankingList(new IBaseModel<RankingListBean>() {
            @Override
            public void succeed(RankingListBean rankingListBean) {
                iBaseView.succeed(rankingListBean);
            }

            @Override
            public void error(String error) {
                iBaseView.error(error);
            }
        });
    }

}
