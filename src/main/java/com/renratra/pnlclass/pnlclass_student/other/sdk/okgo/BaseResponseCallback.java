package com.renratra.pnlclass.pnlclass_student.other.sdk.okgo;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * Base of the app's request callbacks: the body is parsed into the ResponseBean envelope on the
 * network thread (and the request logged); subclasses decide on the main thread what reaches
 * onResponseSuccess and what onResponseFail. The optional strings (e.g. the class id of a lesson)
 * go into the request's log line, so a lesson's requests can be picked out of the log.
 */
public abstract class BaseResponseCallback extends AbsCallback<ResponseBean> {
    private final String[] filterUrl;

    public BaseResponseCallback(String... filterUrl) {
        this.filterUrl = filterUrl;
    }

    @Override
    public ResponseBean convertResponse(okhttp3.Response response) throws Throwable {
        String body = new StringConvert().convertResponse(response);
        // The body is already a string, so the response can be closed here; saveNetLog reads only
        // the request, the code and the timestamps.
        response.close();
        saveNetLog(response);
        // The bean can be null; each subclass checks for it before reading the envelope.
        return JSON.parseObject(body, ResponseBean.class);
    }

    /**
     * Empty, so subclasses can call super first; the envelope is judged in the subclasses.
     */
    @Override
    public void onSuccess(Response<ResponseBean> response) {
    }

    @Override
    public void onError(Response<ResponseBean> response) {
        // A request that never got an answer has no raw response, so its url is left out of the
        // line.
        AppLogUtil.e("request failed: " + (response.getRawResponse() != null
                ? response.getRawResponse().request().url() : "") + " " + response.getException());
    }

    /** Logs the request: method, url, HTTP code, time taken, and this callback's strings. */
    public void saveNetLog(okhttp3.Response response) {
        // The time between send and receive: a request sent at 1000 and answered at 1250 is logged
        // as 250ms.
        long ms = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        AppLogUtil.i("net " + response.request().method() + " " + response.request().url() + " "
                + response.code() + " " + ms + "ms" + (filterUrl.length > 0 ? " " + Arrays.toString(filterUrl) : ""));
    }

    /** The message shown when a request did not get through. */
    protected String networkError() {
        return UIApplication.getInstance().getApplicationContext().getString(R.string.not_connected_to_network_please_check);
    }

    /** The type argument a subclass gave to the generic callback it extends (Object if none). */
    protected Type typeArgument() {
        // The walk stops at BaseResponseCallback. For an anonymous new
        // DataResponseCallback<Foo>(){} it finds Foo. A class that passes on a type variable is
        // skipped, and the walk continues with its superclass.
        for (Class<?> c = getClass(); c != null && c != BaseResponseCallback.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        // Only reached when no class on the way gives a concrete argument, e.g. a raw subclass.
        return Object.class;
    }

    public abstract void onResponseFail(String msg);
}
