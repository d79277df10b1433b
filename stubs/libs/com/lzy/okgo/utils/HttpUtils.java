// Small replacement of OkGo's HttpUtils (com.lzy.okgo.utils), written from this app's callers:
// running code on the main looper.
package com.lzy.okgo.utils;

import com.lzy.okgo.OkGo;

public class HttpUtils {
    public static void runOnUiThread(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }
}
