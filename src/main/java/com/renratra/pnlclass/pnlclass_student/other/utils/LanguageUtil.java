package com.renratra.pnlclass.pnlclass_student.other.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;

import java.util.Locale;

/**
 * 多语言
 * The choice is stored as "currentLanguage": 1 English, anything else (0, or nothing stored)
 * Chinese. res/values holds the Chinese texts and res/values-en the English ones.
 */
public class LanguageUtil {

    public static final String KEY_LANGUAGE = "currentLanguage";
    /** Set once the "switch language" prompt has been offered. */
    private static final String KEY_LANGUAGE_DIALOG_SHOWN = "changeLanguageDialogShown";

    /**
     * Locale.ENGLISH or Locale.CHINESE (the constants themselves, so callers may compare with
     * ==), after the stored choice.
     */
    public static Locale getCurrentLocale() {
        Context context = UIApplication.getInstance();
        // Before the application instance exists there is no store to read, so Chinese is assumed.
        return context != null ? localeOf(AppConfigFileImpl.getIntParams(context, KEY_LANGUAGE)) : Locale.CHINESE;
    }

    private static Locale localeOf(int language) {
        // Any value but 1 maps to Chinese.
        return language == 1 ? Locale.ENGLISH : Locale.CHINESE;
    }

    /** A context whose resources speak the stored language (for attachBaseContext). */
    public static Context attachBaseContext(Context context) {
        Locale locale = localeOf(AppConfigFileImpl.getIntParams(context, KEY_LANGUAGE));
        // A copy, so the configuration of the given context is left unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Stores the choice (1 English, 0 Chinese) and switches the application's resources to it;
     * activities take it up when they are created again (BaseActivity.attachBaseContext).
     */
    @SuppressWarnings("deprecation")
    public static void updateApplicationLocale(Context context, int language) {
        // Saved first, so activities created after this call read the new choice in
        // attachBaseContext.
        AppConfigFileImpl.saveParams(context, KEY_LANGUAGE, language);
        Locale locale = localeOf(language);
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // This changes the application's resources in place. Activities that already exist keep
        // their old texts until they are created again.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * True once: when the device's own language is not Chinese while the app still shows Chinese,
     * so the user is offered the language page a single time.
     */
    public static boolean getShowChangeLanguageDialog(Context context) {
        // Checked first, so the prompt is offered at most once.
        if (AppConfigFileImpl.getBooleanParams(context, KEY_LANGUAGE_DIALOG_SHOWN)) {
            return false;
        }
        // Resources.getSystem() gives the device's configuration, which the app's own language
        // switch does not affect.
        String systemLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
        boolean show = !"zh".equals(systemLanguage) && AppConfigFileImpl.getIntParams(context, KEY_LANGUAGE) != 1;
        if (show) {
            // Stored only when the prompt is shown, so a device that moves to a non-Chinese
            // language later is still asked once.
            AppConfigFileImpl.saveParams(context, KEY_LANGUAGE_DIALOG_SHOWN, true);
        }
        return show;
    }
}
