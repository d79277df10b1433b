/*
 * Base OkGo callback for requests that return a JSON body. convertResponse reads the raw OkHttp
 * response into a string, logs it, and parses it into a ResponseBean. onSuccess then checks that
 * bean's success flag: a successful bean goes to onResponseSuccess. A failed bean, or a request
 * error, goes to onResponseFail with the same localized no-network string.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.okgo;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;

public abstract class ResponseCallback extends BaseResponseCallback {
    /**
     * The filterUrl values go to the parent unchanged, and the list may be empty.
     */
    public ResponseCallback(String... filterUrl) {
        super(filterUrl);
    }

    @Override
    public void onSuccess(Response<ResponseBean> response) {
        super.onSuccess(response);
        // A server-side failure shows the no-network message too, so the server's own failure
        // detail never reaches onResponseFail.
        if (response.body().isSuccess()) {
            onResponseSuccess(response.body());
        } else {
            AppLogUtil.i("失败了");
            //后端返回失败结果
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
        // The body has to be read into a string before close(), because a closed OkHttp body can
        // no longer be read. saveNetLog receives the response after it has been closed.
        String body = stringConvert.convertResponse(response);
        //关闭响应
        response.close();
        //保存网络请求日志
        saveNetLog(response);
        // If the JSON is malformed, fastjson throws here, and that exception propagates out of
        // convertResponse.
        return JSON.parseObject(body, ResponseBean.class);
    }


    /**
     * Receives the parsed bean, and only when its isSuccess() check passed.
     */
    public abstract void onResponseSuccess(ResponseBean data);
}
