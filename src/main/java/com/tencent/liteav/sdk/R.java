package com.tencent.liteav.sdk;

/**
 * 自定义R
 */

public final class R {

    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755216;


    }
}
