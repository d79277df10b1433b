/*
 * This callback uses the same string-then-fastjson conversion as the other OkGo callback. The
 * difference is that onSuccess forwards any non-null response's body to onResponseSuccess without
 * checking a success flag, so subclasses must judge the ResponseBean themselves. Request errors
 * still end in onResponseFail with the localized no-network string.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.okgo;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;

public abstract class ResponseCallbackTwo extends BaseResponseCallback {
    /**
     * The parent constructor is called implicitly with no arguments, so no URLs are filtered.
     */
    public ResponseCallbackTwo() {
    }

    @Override
    public void onSuccess(Response<ResponseBean> response) {
        super.onSuccess(response);
        // Only the Response wrapper is null-checked, so a null body would be passed straight to
        // onResponseSuccess.
        if (response != null) {
            onResponseSuccess(response.body());
        } else {
            onResponseFail(UIApplication.getInstance().getApplicationContext().getString(R.string.not_connected_to_network_please_check));
        }
    }

    @Override
    public void onError(Response<ResponseBean> response) {
        super.onError(response);
        //请求出错
        onResponseFail(UIApplication.getInstance().getApplicationContext().getString(R.string.not_connected_to_network_please_check));
    }


    @Override
    public ResponseBean convertResponse(okhttp3.Response response) throws Throwable {
        StringConvert stringConvert = new StringConvert();
        // The body is read before the response is closed, since it cannot be read after close().
        // The log is then saved from the closed response.
        String body = stringConvert.convertResponse(response);
        //关闭响应
        response.close();
        //保存网络请求日志
        saveNetLog(response);
        return JSON.parseObject(body, ResponseBean.class);
    }

    public abstract void onResponseSuccess(ResponseBean data);
}
