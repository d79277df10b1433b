package com.renratra.pnlclass.pnlclass_student.other.common.file;

import android.content.Context;

/**
 * 本地配置存储的实例形式: the same preferences file as AppConfigFileImpl, bound to the
 * application context once.
 */
public class AppConfigFile {

    private static AppConfigFile instance;
    private final Context context;

    private AppConfigFile(Context context) {
        // The application context, so the singleton holds no screen alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized AppConfigFile getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfigFile(context);
        }
        return instance;
    }

    public void saveParams(String key, Object value) {
        AppConfigFileImpl.saveParams(context, key, value);
    }

    /** Returns "" when the key is missing. */
    public String getStrParams(String key) {
        return AppConfigFileImpl.getStringParams(context, key);
    }

    /** Returns defValue when the key is missing or empty. */
    public String getStrParams(String key, String defValue) {
        String value = AppConfigFileImpl.getStringParams(context, key);
        // A stored empty string also gives defValue.
        return value.isEmpty() ? defValue : value;
    }

    public boolean getBooleanParams(String key) {
        return AppConfigFileImpl.getBooleanParams(context, key);
    }
}
