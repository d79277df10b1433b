/*
 * Base screen that builds each subclass's content in a fixed four-step sequence and reacts to
 * app-wide EventBus broadcasts. Calling setContentView with either a layout id or a view stores
 * the root view and then runs initView, initEventData, bindEvent and loadData in that order. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy. Between those two
 * calls, its subscriber methods show a no-network overlay, ring and show a teacher-call dialog,
 * queue a new-recording view, recreate the screen on a language change, or log the user out. The
 * network and recording handlers queue their overlays through one lazily created
 * ViewControllerManager.
 */
package com.renratra.pnlclass.pnlclass_student.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.miaokecloudbasicandroid.im.ImManagement;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.RecordPushBean;
import com.renratra.pnlclass.pnlclass_student.model.pre_classroom.AppModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.ViewControllerManager;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.media.PlayerAudio;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.UrlConstants;
import com.renratra.pnlclass.pnlclass_student.other.linktask.LinkTask;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.ActivityBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.TeacherCallDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.iDialog.IDialogOperate;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.AppBasePresenter;
import com.renratra.pnlclass.pnlclass_student.view.home.class_room.ClassRoomActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.LoginFragmentActivity;
import com.renratra.pnlclass.pnlclass_student.view.view_controller.LoadDataErrorView;
import com.renratra.pnlclass.pnlclass_student.view.view_controller.NewRecordView;
import com.renratra.pnlclass.pnlclass_student.view.view_controller.NotNetWorkView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class AppBaseActivity extends BaseActivity {

    /**
     * Holds the single load-error view. It is non-null only while shown, which is how
     * showLoadErrorView avoids stacking a second one.
     */
    private LoadDataErrorView loadDataErrorView;
    private AppBasePresenter appBasePresenter;
    /**
     * Read once in onCreate. A subclass that wants to keep the default status bar colour must set
     * this to false in its field initializer or constructor, since both run before onCreate.
     */
    protected boolean isSet = true;
    /**
     * Same object as this, usable from inner classes without writing AppBaseActivity.this.
     */
    protected Activity mContext;
    protected View mContentView;
    private OnReLoadDataListener onReLoadDataListener;
    /**
     * Created on first use by whichever subscriber needs it first, so it may still be null before
     * any overlay has been queued.
     */
    public ViewControllerManager viewControllerManager;
    /**
     * Created on the first teacher call and reused for later ones, so onSure and onCancel stop the
     * same player that started the ringtone.
     */
    private PlayerAudio playerAudio;
    /**
     * Non-null exactly while the no-network overlay is up. The handler uses it to ignore repeated
     * "no" events and to know what to dismiss.
     */
    private NotNetWorkView notNetWorkView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before any subscriber runs, because teacherCalling uses it for
        // the class-detail request.
        appBasePresenter = new AppBasePresenter();
        mContext = this;
        //注意使用规范，每个使用EventBus的类必须按照以下方式进行注册与解除注册：
        EventBus.getDefault().register(this);
        if (isSet) {
            AppViewUtil.changeStatusbarColor(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The inflated view is passed on to setContentView(View), so the field is set and init
        // runs there, exactly once per call.
        View mContentView = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(mContentView);
    }

    /**
     * @Description //Activity 创建或者从被终止的状态回来后重新创建的时候初始化操作
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mContentView = view;
        // init runs every time a content view is set, including after recreate, so the subclass
        // init steps must tolerate being repeated.
        init();
    }

    public void hide_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * @Description //无网络
     */
    @Subscriber(tag = "noNetWork")
    public void activityNoNewWork(String data) {
        // The comparison uses the exact runtime class name, so a subclass of ClassRoomActivity
        // takes this first branch, not the classroom one.
        if (!this.getClass().getName().equals(ClassRoomActivity.class.getName())) {
            // Only the exact string "no" means offline. Any other value, null included, is treated
            // as the network coming back.
            if ("no".equals(data)) {
                // A second "no" while the overlay is up only logs, so at most one overlay is
                // queued at a time.
                if (this.notNetWorkView == null) {
                    this.notNetWorkView = new NotNetWorkView(this);
                    if (this.viewControllerManager == null) {
                        this.viewControllerManager = new ViewControllerManager();
                    }
                    this.viewControllerManager.addDialog(this.notNetWorkView, 1000);
                }
                AppLogUtil.i("无网络了---");
            } else {
                if (this.notNetWorkView != null) {
                    this.notNetWorkView.dismiss();
                    this.notNetWorkView = null;
                }
                AppLogUtil.i("有网络了---");
            }
        } else {
            // The classroom screen hands the raw value to AppModel for both the offline and the
            // online case.
            AppModel.getInstance().showNoNetWorkDialog(data, this);
        }

    }

    /**
     * @Description //老师呼叫通知
     */
    @Subscriber(tag = "showToast")
    public void teacherCalling(String classId) {
        AppLogUtil.i("收到classId" + classId);
        // Events that arrive while this activity is not the running one are dropped, so only the
        // foreground screen reacts to a call.
        if (!AppUtil.isActivityRunning(this, this.getClass().getName())) return;

        if (this.getClass().getName().equals(LoginFragmentActivity.class.getName()))
            return;
        if (this.getClass().getName().equals(ClassRoomActivity.class.getName()))
            return;

        if (playerAudio == null) playerAudio = new PlayerAudio(this);
        // The call is handled as two chained steps: fetch the class details, then show the dialog.
        // The first step starts the ringtone and calls next.next only on success. On failure it
        // only shows the server message as a toast.
        new LinkTask().start(new LinkTask.Task() {
            @Override
            public void task(LinkTask.Next next, Object object) {
                appBasePresenter.getClassDetail(classId, new DataResponseCallback<CouresDetailBean>() {
                    @Override
                    public void onResponseSuccess(CouresDetailBean data) {
                        playerAudio.startPlayer(R.raw.teacher_call, false);
                        next.next(data);
                    }

                    @Override
                    public void onResponseFail(String message) {
                        showToast(message);
                    }
                });
            }
        }).next(new LinkTask.Task() {
            @Override
            public void task(LinkTask.Next next, Object object) {
                // The dialog is not cancelable, so the user must pick one of its two buttons.
                TeacherCallDialog teacherCallDialog = new TeacherCallDialog.Builder(mContext).setCancelable(false).setIDialog(new IDialogOperate() {
                    @Override
                    public void onSure() {
                        // Entering the class needs a logged-in user. Without one, the player is
                        // not stopped here and only a toast is shown.
                        if (UserInfoUtil.getUserInfo(mContext) != null) {
                            if (playerAudio != null)
                                playerAudio.stopPlayer();
                            AppModel.getInstance().loginAllSDKCheck(classId, 1, AppBaseActivity.this);
                        } else {
                            showDialogToast("登录后才可进入教室!");
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (playerAudio != null)
                            playerAudio.stopPlayer();

                    }
                }).create();

                try {
                    teacherCallDialog.show();
                } catch (Exception e) {
                }
            }
        });

    }

    @Subscriber(tag = "change_language")
    public void changeLanguage(Object data) {
        // Recreating rebuilds the activity, so attachBaseContext applies the new language and
        // setContentView runs init again.
        recreate();
    }

    /**
     * @Description //有新的录播课
     */
    @Subscriber(tag = "new_record")
    public void newRecordView(RecordPushBean recordPushBean) {
        // Uses the same foreground and classroom filters as teacherCalling. Each push adds a new
        // NewRecordView, even if one is already queued.
        if (!AppUtil.isActivityRunning(this, this.getClass().getName())) return;
        if (this.getClass().getName().equals(ClassRoomActivity.class.getName()))
            return;

        NewRecordView newRecordView = new NewRecordView(this, recordPushBean);
        if (this.viewControllerManager == null) this.viewControllerManager = new ViewControllerManager();
        this.viewControllerManager.addDialog(newRecordView, 50);
    }

    /**
     * @Description //账户注销
     */
    @Subscriber(tag = "CancellationAccount")
    public void logdOut(String data) {
        // Teardown runs in order. The push id is reported and the local ActivityBean rows are
        // removed first. Then the IM SDKs are logged out and the stored login state is cleared.
        // Next the base URL and the business line are reset, both in storage and in memory. Only
        // after those steps are the request headers rebuilt.
        PushUtils.reportPushId(AppBaseActivity.this, 2);
        DaoUtils.init(UIApplication.getInstance().getApplicationContext());
        if (DaoUtils.getDialogInfoManager().QueryAll(ActivityBean.class).size() > 0 || DaoUtils.getDialogInfoManager().QueryAll(ActivityBean.class) != null)
            DaoUtils.getDialogInfoManager().deleteAll(ActivityBean.class);
        ImManagement.getInstance().logoutAllSDK();
        AppConfigFile.getInstance(AppBaseActivity.this).saveParams("user_logined", false);
        UserInfoUtil.clearUserInfo(AppBaseActivity.this);
        UrlConstants.BASE_URL = UrlConstants.DefaultURL;
        AppConfigFileImpl.saveParams(this, "businessLine", "");
        AppConfigFileImpl.saveParams(this, "businessUrl", "");
        UIApplication.getInstance().businessLine = "";
        OkGoUtil.initHeader();
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so pressing back on the
        // login screen cannot return to a logged-in page.
        Intent intent = new Intent(AppBaseActivity.this, LoginFragmentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public abstract void initView();

    public abstract void initEventData();

    public abstract void bindEvent();

    public abstract void loadData();

    /**
     * @Description //Activity 创建或者从被终止的状态回来后重新创建的时候初始化操作
     */
    public void init() {
        // Views must exist before event data and listeners are set up, and loading comes last so
        // its results have views to fill.
        initView();
        initEventData();
        bindEvent();
        loadData();
    }

    public void showLoadErrorView() {
        // While an error view is showing, further calls do nothing.
        if (loadDataErrorView == null) {
            loadDataErrorView = new LoadDataErrorView(AppBaseActivity.this);
            loadDataErrorView.setOnReLoadDataListener(new LoadDataErrorView.OnReLoadDataListener() {
                @Override
                public void onReload() {
                    // The view is dismissed and cleared before the reload listener runs, so a
                    // failing reload can call showLoadErrorView again and get a fresh view.
                    dismissLoadErrorView();
                    if (onReLoadDataListener != null)
                        onReLoadDataListener.onReload();
                }
            });
            loadDataErrorView.show();
        }
    }

    /**
     * @Description //显示没有数据
     */

    public void showLoadErrorView(int marginTop, int marginBottom) {
        if (loadDataErrorView == null) {
            loadDataErrorView = new LoadDataErrorView(AppBaseActivity.this);
            // Margins are applied only when the view is created; if one is already showing, the
            // new margins are ignored.
            loadDataErrorView.setMargin(marginTop, marginBottom);
            loadDataErrorView.setOnReLoadDataListener(new LoadDataErrorView.OnReLoadDataListener() {
                @Override
                public void onReload() {
                    dismissLoadErrorView();
                    if (onReLoadDataListener != null)
                        onReLoadDataListener.onReload();
                }
            });
            loadDataErrorView.show();
        }
    }


    public void dismissLoadErrorView() {
        if (loadDataErrorView != null) {
            loadDataErrorView.dismiss();
            loadDataErrorView = null;
        }
    }


    /**
     * Only one listener is held, and setting another replaces it. Null is allowed because onReload
     * checks for it.
     */
    public void setOnReLoadDataListener(OnReLoadDataListener onReLoadDataListener) {
        this.onReLoadDataListener = onReLoadDataListener;
    }

    public TitleBar initTitle(String title) {
        // The layout must contain a TitleBar with id titleBarView; otherwise findViewById returns
        // null and the setter call throws.
        TitleBar titleBar = getWindow().findViewById(R.id.titleBarView);
        titleBar.setTitleText(title);
        return titleBar;
    }

    public TitleBar initTitle(String title, String rightText) {
        TitleBar titleBar = getWindow().findViewById(R.id.titleBarView);
        titleBar.setRightText(rightText);
        titleBar.setTitleText(title);
        return titleBar;
    }

    public TitleBar initTitle(String title, int icon) {
        TitleBar titleBar = getWindow().findViewById(R.id.titleBarView);
        // icon is a resource id, used as the right-side background.
        titleBar.setRightBackground(icon);
        titleBar.setTitleText(title);
        return titleBar;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注意使用规范，每个使用EventBus的类必须按照以下方式进行注册与解除注册：
        EventBus.getDefault().unregister(this);
    }

    public interface OnReLoadDataListener {
        void onReload();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any audio still playing on the shared PlayerAudio instance is stopped whenever a screen
        // returns to the foreground.
        PlayerAudio.getInstance(getApplicationContext()).stopPlayer();
    }
}
