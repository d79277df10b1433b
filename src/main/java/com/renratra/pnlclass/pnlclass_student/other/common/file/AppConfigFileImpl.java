package com.renratra.pnlclass.pnlclass_student.other.common.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.renratra.pnlclass.pnlclass_student.UIApplication;

/**
 * 本地配置存储（SharedPreferences）
 * One preferences file holds every setting of the app; AppConfigFile reads and writes the same
 * file, so a key saved through either class can be read through the other.
 */
public class AppConfigFileImpl {

    static final String FILE_NAME = "app_config";

    /** A null context (a screen's field read before onCreate) reads the application's file. */
    static SharedPreferences prefs(Context context) {
        // getApplicationContext makes every caller open the same named file.
        Context app = context == null ? UIApplication.getInstance() : context.getApplicationContext();
        return app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存参数: String, int, long, float and boolean keep their type; any other value is stored as
     * its text, and null removes the key.
     */
    public static void saveParams(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types keep only their text. 2.5d is saved as "2.5", which getIntParams cannot
            // parse, so it reads as 0. A Short 3 is saved as "3" and reads back as 3.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background. The new value can be read in memory at once.
        editor.apply();
    }

    /**
     * Returns "" when the key is missing, never null; a value saved as another type comes back as
     * its text.
     */
    public static String getStringParams(Context context, String key) {
        // getAll keeps the stored type, so an int 5 reads as "5" and a boolean as "true".
        Object value = prefs(context).getAll().get(key);
        return value == null ? "" : value.toString();
    }

    /**
     * Missing keys read as 0; a number saved as text is parsed, and text that is no number reads
     * as 0.
     */
    public static int getIntParams(Context context, String key) {
        Object value = prefs(context).getAll().get(key);
        if (value instanceof Number) {
            // Narrows without checking: a float 2.7 gives 2, and a long 3000000000 gives
            // -1294967296.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // Blanks are trimmed, so " 12 " reads as 12.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static boolean getBooleanParams(Context context, String key) {
        return getBooleanParams(context, key, false);
    }

    /**
     * A value saved as text counts as true when it is "true" or "1".
     */
    public static boolean getBooleanParams(Context context, String key, boolean defValue) {
        Object value = prefs(context).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            // "TRUE" also counts, but only exactly "1" does. Any other text gives false, not
            // defValue.
            return "true".equalsIgnoreCase((String) value) || "1".equals(value);
        }
        if (value instanceof Number) {
            // Any non-zero whole part is true. 0.5f narrows to 0 and gives false.
            return ((Number) value).intValue() != 0;
        }
        return defValue;
    }
}
