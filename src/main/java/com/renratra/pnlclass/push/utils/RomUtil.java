package com.renratra.pnlclass.push.utils;

import android.os.Build;

import java.util.Locale;

/**
 * 判断手机厂商的系统，以选择推送通道
 */
public class RomUtil {

    public static final String ROM_EMUI = "EMUI";   // 华为、荣耀
    public static final String ROM_MIUI = "MIUI";   // 小米、红米
    public static final String ROM_OPPO = "OPPO";   // OPPO、realme、一加
    public static final String ROM_VIVO = "VIVO";
    /** Any other maker: pushed through Getui (个推). */
    public static final String ROM_GETUI = "GETUI";

    /** The push channel name of this device's maker (see the ROM_ constants). */
    public static String getName() {
        // Maker and brand are joined so that either can match, e.g. "HUAWEI HONOR" becomes "huawei
        // honor"; Locale.ROOT keeps the lower-casing from depending on the device language.
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        // Substring checks in this order; the first match wins.
        if (maker.contains("huawei") || maker.contains("honor")) {
            return ROM_EMUI;
        }
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return ROM_MIUI;
        }
        if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) {
            return ROM_OPPO;
        }
        if (maker.contains("vivo")) {
            return ROM_VIVO;
        }
        // Every device that matched nothing gets Getui.
        return ROM_GETUI;
    }
}
