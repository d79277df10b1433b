package com.renratra.pnlclass.pnlclass_student.other.sdk.okgo;

import com.lzy.okgo.model.Response;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;

/**
 * Hands the envelope's data, converted to T (the type argument given), to onResponseSuccess when
 * the envelope reports success; otherwise onResponseFail gets the server's message, or the network
 * message when the request did not get through.
 */
public abstract class DataResponseCallback<T> extends BaseResponseCallback {
    public DataResponseCallback(String... filterUrl) {
        super(filterUrl);
    }

    @Override
    public ResponseBean convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBean bean = super.convertResponse(response);
        if (bean != null && bean.isSuccess()) {
            // The conversion runs here, off the main thread, so onSuccess only casts. The target
            // is the subclass's declared argument.
            bean.setData(ResponseBean.convert(bean.getData(), typeArgument()));
        }
        return bean;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Response<ResponseBean> response) {
        super.onSuccess(response);
        ResponseBean bean = response.body();
        if (bean != null && bean.isSuccess()) {
            // The cast is unchecked; it matches T because convertResponse converted the data to
            // typeArgument().
            onResponseSuccess((T) bean.getData());
        } else {
            // The network message stands in when there is no body or the server sent no message.
            onResponseFail(bean != null && bean.getMessage() != null ? bean.getMessage() : networkError());
        }
    }

    @Override
    public void onError(Response<ResponseBean> response) {
        super.onError(response);
        onResponseFail(networkError());
    }

    public abstract void onResponseSuccess(T data);
}
