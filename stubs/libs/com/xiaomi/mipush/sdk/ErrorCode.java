// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk) because it needs the vendor push
// service: result codes.
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
