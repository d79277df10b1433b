/*
 * Process-wide static emoji key-to-value map; adding an existing key replaces its value.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import java.util.HashMap;
import java.util.Map;

public class FaceData {
    public static Map<String, String> gifFaceInfo1 = new HashMap<>();

    public static void addEmoji(String key, String value) {
        gifFaceInfo1.put(key, value);
    }
}
