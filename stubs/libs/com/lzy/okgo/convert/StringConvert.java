// Small replacement of OkGo's StringConvert (com.lzy.okgo.convert), written from this app's
// callers: reads an okhttp3 response body as text.
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

public class StringConvert {
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
