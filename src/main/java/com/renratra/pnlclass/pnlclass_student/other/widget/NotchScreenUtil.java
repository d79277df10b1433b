package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 刘海屏判断: each maker reports a notch its own way; any failure counts as "no notch".
 */
public class NotchScreenUtil {

    /**
     * Xiaomi sets the system property ro.miui.notch to 1 on notched screens.
     */
    public static boolean hasNotchInScreenAtXiaoMi() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("getInt", String.class, int.class);
            // A missing property yields the default 0, which counts as no notch.
            return (Integer) get.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Vivo answers through android.util.FtFeature; 0x20 is its notch feature.
     */
    public static boolean hasNotchInScreenAtVivo(Context context) {
        try {
            // On other makers the class does not exist; the exception it raises ends in false.
            Class<?> c = context.getClassLoader().loadClass("android.util.FtFeature");
            Method isFeatureSupport = c.getMethod("isFeatureSupport", int.class);
            // The method is static, so the receiver passed to invoke is ignored.
            return (Boolean) isFeatureSupport.invoke(c, 0x00000020);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Oppo declares a system feature for its notched screens.
     */
    public static boolean hasNotchInScreenAtOppo(Context context) {
        try {
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            return false;
        }
    }
}
