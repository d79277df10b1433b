/*
 * Requests a new H5 address for a class by posting its classId, with srcType fixed at "1", to
 * /homePage/getNewH5Url. The caller's callback is handed directly to OkGoUtil.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.UnNewH5UrlBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.HashMap;
import java.util.Map;

public class UnNewH5UrlPresenter {

    public void newH5Url(String classId, DataResponseCallback<UnNewH5UrlBean> callback){
        Map map=new HashMap();
        map.put("classId",classId);
        map.put("srcType","1");
        OkGoUtil.postJava("/homePage/getNewH5Url",map,callback);
    }
}
