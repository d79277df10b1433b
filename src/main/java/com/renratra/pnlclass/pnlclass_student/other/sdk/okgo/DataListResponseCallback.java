/*
 * Turns an envelope whose data is a JSON array into a typed list in two stages: convertResponse
 * runs on OkGo's worker thread and swaps the raw data for the list, so the main-thread onSuccess
 * only casts it and routes the envelope. Requests that fail in transit bypass both stages and
 * arrive in onError.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.okgo;

import com.lzy.okgo.model.Response;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;

import java.util.List;

/**
 * Like DataResponseCallback, for an envelope whose data is a JSON array: onResponseSuccess gets it
 * as a list of T (the type argument given).
 */
public abstract class DataListResponseCallback<T> extends BaseResponseCallback {
    public DataListResponseCallback(String... filterUrl) {
        super(filterUrl);
    }

    @Override
    public ResponseBean convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBean bean = super.convertResponse(response);
        if (bean != null && bean.isSuccess()) {
            // typeArgument reads the argument the subclass gave, so extending
            // DataListResponseCallback<LessonBean> yields LessonBean; an argument that is itself
            // generic, such as List<X>, is not a Class and falls back to Object.class.
            Class<?> element = typeArgument() instanceof Class ? (Class<?>) typeArgument() : Object.class;
            bean.setData(bean.getArrayData(element));
        }
        return bean;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Response<ResponseBean> response) {
        super.onSuccess(response);
        ResponseBean bean = response.body();
        if (bean != null && bean.isSuccess()) {
            onResponseSuccess((List<T>) bean.getData());
        } else {
            // The server's own message wins; a null body or null message falls back to the network
            // text.
            onResponseFail(bean != null && bean.getMessage() != null ? bean.getMessage() : networkError());
        }
    }

    @Override
    public void onError(Response<ResponseBean> response) {
        super.onError(response);
        onResponseFail(networkError());
    }

    public abstract void onResponseSuccess(List<T> data);
}
