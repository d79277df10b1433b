// Small replacement of OkGo's request base (com.lzy.okgo.request.base.Request), written from this
// app's callers: url, tag and headers (after OkGo's common headers), sent over okhttp3 either
// synchronously or with an AbsCallback whose results are delivered on the main looper.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R headers(HttpHeaders httpHeaders) {
        headers.put(httpHeaders);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** The method this request is sent with. */
    protected abstract String method();

    /** The body to send, or null for none. */
    protected abstract RequestBody body();

    /** The okhttp3 request: common headers first, then this request's own. */
    public okhttp3.Request generateRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().toMap().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.toMap().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) builder.tag(tag);
        return builder.method(method(), body()).build();
    }

    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** Sends the request on the calling thread. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /**
     * Sends the request in the background; the callback hears of it on the main looper. With no
     * callback the request is only sent.
     */
    public void execute(final AbsCallback<T> callback) {
        if (callback == null) {
            getRawCall().enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) {
                    raw.close();
                }
            });
            return;
        }
        final Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(() -> callback.onStart(this));
        Call call;
        try {
            call = getRawCall();
        } catch (RuntimeException e) { // e.g. a malformed url
            deliverError(callback, e, null);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                // Any non-2xx code ends in onError here; OkGo fails only 404 and 5xx and hands
                // other codes to convertResponse.
                if (!raw.isSuccessful()) {
                    raw.close();
                    deliverError(callback, new IOException("HTTP " + raw.code() + " " + raw.request().url()), raw);
                    return;
                }
                final T body;
                try {
                    body = callback.convertResponse(raw);
                } catch (Throwable t) {
                    raw.close();
                    deliverError(callback, t, raw);
                    return;
                }
                delivery.post(() -> {
                    callback.onSuccess(Response.success(body, raw));
                    callback.onFinish();
                });
            }
        });
    }

    private void deliverError(final AbsCallback<T> callback, Throwable t, okhttp3.Response raw) {
        OkGo.getInstance().getDelivery().post(() -> {
            callback.onError(Response.error(t, raw));
            callback.onFinish();
        });
    }
}
