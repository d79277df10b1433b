/*
 * Fetches the history tab config and the finished-class list, delivering each as a list through
 * its callback.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.HistoryListItemBean;
import com.renratra.pnlclass.pnlclass_student.bean.HistoryTabBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataListResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.Map;

public class HistoryPLDModel {


    public void getClassConfigListV2(DataListResponseCallback<HistoryTabBean> dataListResponseCallback){

        // Null is passed as params because this call takes no arguments.
        OkGoUtil.postJava("classSummary/getClassConfigListV2",null,dataListResponseCallback);
    }

    public void getFinishClassListV2(Map params,DataListResponseCallback<HistoryListItemBean> dataListResponseCallback){

        // The caller's params are forwarded unchanged.
        OkGoUtil.postJava("classSummary/getFinishClassListV2",params,dataListResponseCallback);
    }

}
