package com.renratra.pnlclass.pnlclass_student;

import android.app.Application;

import com.example.miaokecloudbasicandroid.im.TencentIMModel;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.intentService.ApplicationInitializeService;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;

/**
 * 应用入口 (android:name of the manifest's application): the app-wide context and state.
 * Nothing that sends data starts here: the SDKs start in initMySdk, once the user has agreed to
 * the privacy terms (StartPageActivity).
 */
public class UIApplication extends Application {

    private static UIApplication instance;
    /** Set when the app was opened from a push notification; StartPageActivity reads it once. */
    private static boolean pushClicked;

    /** 业务线 of the signed-in account: "peilian" or "xiaobu"; "" when none is stored. */
    public String businessLine = "";
    /** versionStatus of the version check (student/version); 7 shows the home tab bar. */
    public int versionStatus;
    /** The language was switched on the language page (MultilingualActivity). */
    public boolean isCheckLanguage;
    /** The "turn on notifications" prompt was shown in this run (NotifyManagerUtils). */
    public boolean isClickNotificationDialog;

    private boolean sdkStarted;

    public static UIApplication getInstance() {
        return instance;
    }

    public static boolean getPushClicked() {
        return pushClicked;
    }

    public static void setPuchClicked(boolean clicked) {
        pushClicked = clicked;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        businessLine = AppConfigFileImpl.getStringParams(this, "businessLine");
        // The stored language choice applies to the application's own resources too.
        LanguageUtil.updateApplicationLocale(this, AppConfigFileImpl.getIntParams(this, LanguageUtil.KEY_LANGUAGE));
    }

    /**
     * Starts the SDKs once per run: the database, the request headers, Tencent IM (with the app
     * id of the last login) and, in the background, push (ApplicationInitializeService).
     */
    public void initMySdk() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        AppLogUtil.i("initMySdk");
        DaoUtils.init(this);
        OkGoUtil.initHeader();
        int imAppId = AppConfigFileImpl.getIntParams(this, "liteav_appid");
        if (imAppId != 0) {
            AppConfigConstants.LITEAV_APPID = imAppId;
        }
        initLiteavIM(AppConfigConstants.LITEAV_APPID);
        ApplicationInitializeService.start(this);
    }

    /** (Re)starts Tencent IM with the given app id; 0 (no id known yet) leaves it off. */
    public void initLiteavIM(int imAppId) {
        if (imAppId != 0) {
            TencentIMModel.getInstance().initTIM(this, imAppId);
        }
    }
}
