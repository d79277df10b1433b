package com.renratra.pnlclass.pnlclass_student.other.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 再按一次退出
 */
public class AppExitEventUtil {
    /**
     * The field is static, so the two-second window is shared by every screen that calls exit.
     */
    private static long lastPressTime;

    /**
     * The first press shows the message and returns false; a second press within 2 seconds
     * returns true.
     */
    public static boolean exit(Context context, String message) {
        long now = System.currentTimeMillis();
        if (now - lastPressTime > 2000) {
            lastPressTime = now;
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reset, so that a further quick press starts over with the message.
        lastPressTime = 0;
        return true;
    }
}
