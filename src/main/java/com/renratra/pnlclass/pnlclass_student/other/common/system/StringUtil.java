package com.renratra.pnlclass.pnlclass_student.other.common.system;

/**
 * 字符串工具
 */
public class StringUtil {

    /** True for null, "" and text of only blanks. */
    public static boolean isEmpty(String str) {
        // trim drops only chars up to U+0020, so a string of full-width spaces (U+3000) is not
        // empty.
        return str == null || str.trim().isEmpty();
    }
}
