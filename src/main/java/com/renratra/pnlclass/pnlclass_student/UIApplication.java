package com.renratra.pnlclass.pnlclass_student;

import android.app.Application;

import com.example.miaokecloudbasicandroid.im.TencentIMModel;
import com.idlefish.flutterboost.FlutterBoost;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.intentService.ApplicationInitializeService;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.flutter.PageRouter;

import io.flutter.plugin.common.MethodChannel;

/**
 * 应用入口 (android:name of the manifest's application): the app-wide context and state.
 * Nothing that sends data starts here: the SDKs start in initMySdk, once the user has agreed to
 * the privacy terms (StartPageActivity).
 */
public class UIApplication extends Application {

    /**
     * Set in onCreate; getInstance answers null before that.
     */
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

    /**
     * Guards initMySdk so that a second call starts nothing again.
     */
    private boolean sdkStarted;

    public static UIApplication getInstance() {
        return instance;
    }

    /**
     * Reading does not reset the flag; clear it with setPuchClicked(false) once it has been used.
     */
    public static boolean getPushClicked() {
        return pushClicked;
    }

    public static void setPuchClicked(boolean clicked) {
        pushClicked = clicked;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything reached from the calls below already sees getInstance().
        instance = this;
        businessLine = AppConfigFileImpl.getStringParams(this, "businessLine");
        // The stored language choice applies to the application's own resources too.
        LanguageUtil.updateApplicationLocale(this, AppConfigFileImpl.getIntParams(this, LanguageUtil.KEY_LANGUAGE));
    }

    /**
     * Starts the SDKs once per run: the database, the request headers, Tencent IM (with the app
     * id of the last login), the Flutter pages' channel and, in the background, push
     * (ApplicationInitializeService).
     */
    public void initMySdk() {
        if (sdkStarted) {
            return;
        }
        // Set before the work, so a call made while these steps run returns at once.
        sdkStarted = true;
        AppLogUtil.i("initMySdk");
        DaoUtils.init(this);
        OkGoUtil.initHeader();
        // 0 means no app id was stored, and the built-in LITEAV_APPID is kept.
        int imAppId = AppConfigFileImpl.getIntParams(this, "liteav_appid");
        if (imAppId != 0) {
            AppConfigConstants.LITEAV_APPID = imAppId;
        }
        // If both the stored id and the built-in id are 0, initLiteavIM does nothing.
        initLiteavIM(AppConfigConstants.LITEAV_APPID);
        // The channel runs on FlutterBoost's engine, so FlutterBoost must be set up before
        // initMySdk runs.
        initFlutterChannel();
        ApplicationInitializeService.start(this);
    }

    /**
     * Flutter pages open native screens on PageRouter's channel: "flutter_call_native" with the
     * page name (event), its params (args) and homePageIndex.
     */
    private void initFlutterChannel() {
        new MethodChannel(FlutterBoost.instance().getEngine().getDartExecutor(), PageRouter.channelName)
                .setMethodCallHandler((call, result) -> {
                    if (PageRouter.flutterCallNative.equals(call.method)) {
                        // A missing homePageIndex arrives as null and is passed on as 0.
                        Integer index = call.argument(PageRouter.homePageIndex);
                        PageRouter.openPageNative(this, call.argument(PageRouter.event),
                                call.argument(PageRouter.args), index == null ? 0 : index);
                        // Answers the Dart call with null once the native page has been asked to
                        // open.
                        result.success(null);
                    } else {
                        // Any other method name is reported back to Dart as not implemented.
                        result.notImplemented();
                    }
                });
    }

    /** (Re)starts Tencent IM with the given app id; 0 (no id known yet) leaves it off. */
    public void initLiteavIM(int imAppId) {
        // Each call with a nonzero id calls initTIM again.
        if (imAppId != 0) {
            TencentIMModel.getInstance().initTIM(this, imAppId);
        }
    }
}
