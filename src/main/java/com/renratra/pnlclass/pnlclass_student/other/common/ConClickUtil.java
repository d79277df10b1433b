/*
 * Debounces clicks app-wide: isFastClick returns true within 1000 ms of the last accepted call,
 * and only accepted calls update that time.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

public class ConClickUtil {

    private static long lastClickTime;
    private final static int INTERVAL = 1000;

    public synchronized static boolean isFastClick() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = nowTime;
        return false;
    }
}
