package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.RankingListBean;
import com.renratra.pnlclass.pnlclass_student.model.imodel.IBaseModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

/**
 * Fetches the ranking list and passes the result on to an IBaseModel listener.
 */
public class RankingListModel {

    public void getRankingList(final IBaseModel<RankingListBean> iBaseModel){
        // The request is sent with no parameters. A parsed RankingListBean goes to succeed, and a
        // failure message goes to error. iBaseModel is dereferenced inside the callbacks, so it
        // must not be null.
        OkGoUtil.postJava("book/get-ranking-list", null, new DataResponseCallback<RankingListBean>() {
            @Override
            public void onResponseSuccess(RankingListBean response) {
                iBaseModel.succeed(response);
            }

            @Override
            public void onResponseFail(String msg) {
                iBaseModel.error(msg);
            }
        });
    }


}
