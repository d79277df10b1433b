package com.renratra.pnlclass.pnlclass_student.other.utils;

import com.renratra.pnlclass.pnlclass_student.other.common.AppMd5;

/**
 * MD5工具类
 */
public class AppMd5Util {

    /** Same as AppMd5.MD5: 32 upper-case hex digits. */
    public static String MD5(String text) {
        // Callers of either class get the same digest.
        return AppMd5.MD5(text);
    }
}
