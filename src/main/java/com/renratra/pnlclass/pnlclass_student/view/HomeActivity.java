/*
 * Hosts the main screen, where a bottom bar of up to five tabs switches which fragment is visible
 * in the single container frame_class_show. On the first tab switch, all fragments are added to
 * that container, and afterwards they are only shown or hidden. They are stored in the saved-state
 * bundle under fixed keys and read back in onCreate, so a recreated activity reuses them instead
 * of adding copies. The field homeIndex holds the visible tab and drives the early return in
 * setTabSelection, the default tab in onResume and the refresh in onRestart. The fifth tab and its
 * fragment exist only when businessLine equals "peilian".
 */
package com.renratra.pnlclass.pnlclass_student.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okserver.OkDownload;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.common.AppExitEventUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.GetFileSize;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.media.PlayerAudio;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.service.ReceiveMsgService;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.NotifyManagerUtils;
import com.renratra.pnlclass.pnlclass_student.other.utils.SoundPlayUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.MultilingualDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.HomeViewPresenter;
import com.renratra.pnlclass.pnlclass_student.view.about_my.MultilingualActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.AboutMyFragment;
import com.renratra.pnlclass.pnlclass_student.view.fragment.CurriculumFragment;
import com.renratra.pnlclass.pnlclass_student.view.fragment.HistoryPLDFragment;
import com.renratra.pnlclass.pnlclass_student.view.fragment.PracticeFragment;
import com.renratra.pnlclass.pnlclass_student.view.fragment.ScheduleCoursesFragment;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class HomeActivity extends AppBaseActivity {

    public static final String WEB_OPEN_URI = "webOpenUri";

    /**
     * Radio buttons carry the checked state and the image views carry the icons; selectTab sets
     * all five of each in every numbered case, including tab 5 while its layout is hidden.
     */
    private RadioButton rb3, rb4, rb5, rb2, rb1;

    /**
     * Number of the visible tab, 1 to 5, or -1 while none is chosen; -1 makes onResume pick tab 1
     * and lets the next setTabSelection rebuild the transaction even for the same number.
     */
    private int homeIndex = -1;

    /**
     * Each fragment field is either read back from the saved bundle in onCreate or created and
     * added in setTabSelection; null means that fragment does not exist yet.
     */
    private CurriculumFragment timetableFragment;
    private HistoryPLDFragment myCoursePLDFragment;
    private AboutMyFragment aboutMyNewFragment;
    private PracticeFragment practiceFragment;
    private ScheduleCoursesFragment scheduleCoursesFragment;

    private HomeViewPresenter homeViewPresenter;

    private ImageView rbIm1, rbIm2, rbIm3, rbIm4, rbIm5;


    private LinearLayout tabLayout, rbLayout1, rbLayout2, rbLayout3, rbLayout4, rbLayout5;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each non-null fragment is put under a key that onCreate reads back verbatim; a key
        // renamed only here leaves the field null after recreation, and setTabSelection would then
        // add a second instance beside the one the fragment manager restored.
        if (timetableFragment != null) {
            getSupportFragmentManager().putFragment(outState, "TimetableFragment", timetableFragment);
        }

        if (myCoursePLDFragment != null) {
            getSupportFragmentManager().putFragment(outState, "HistoryPLDFragment", myCoursePLDFragment);
        }

        if (aboutMyNewFragment != null) {
            getSupportFragmentManager().putFragment(outState, "AboutMyFragment1", aboutMyNewFragment);
        }

        if (practiceFragment != null){
            getSupportFragmentManager().putFragment(outState, "PracticeFragment", practiceFragment);
        }

        // The schedule fragment is saved only on the "peilian" line, the same condition under
        // which it is created and restored.
        if( UIApplication.getInstance().businessLine.equals("peilian")){
            if (scheduleCoursesFragment != null){
                getSupportFragmentManager().putFragment(outState, "ScheduleCoursesFragment", scheduleCoursesFragment);
            }
        }


        AppLogUtil.i("HomeActivity------onSaveInstanceState");

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogUtil.i("HomeActivity------onCreate");

        setContentView(R.layout.activity_home);

        // The notification helper runs only while the application's isClickNotificationDialog flag
        // is not true.
        if(UIApplication.getInstance().isClickNotificationDialog!= true){
            NotifyManagerUtils.getNotification(this);
        }


        // The database helper is initialized with the application context here; initView and the
        // tab-2 click handler call DaoUtils.getVideoInfoManager and rely on this having run.
        DaoUtils.init(UIApplication.getInstance().getApplicationContext());

        // On recreation the fragment manager has already restored the fragments, so the fields are
        // pointed at those instances; a missing key yields null, and that fragment is then created
        // anew in setTabSelection.
        if (savedInstanceState != null) {
            timetableFragment = (CurriculumFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "TimetableFragment");
        }

        if (savedInstanceState != null) {
            myCoursePLDFragment = (HistoryPLDFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "HistoryPLDFragment");
        }
        if (savedInstanceState != null) {
            aboutMyNewFragment = (AboutMyFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "AboutMyFragment1");
        }

        if (savedInstanceState != null){
            practiceFragment = (PracticeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "PracticeFragment");

        }

        if(UIApplication.getInstance().businessLine.equals("peilian")){
            if (savedInstanceState != null){
                scheduleCoursesFragment = (ScheduleCoursesFragment) getSupportFragmentManager().getFragment(savedInstanceState, "ScheduleCoursesFragment");
            }
        }


        // The rtc log file is removed once its size, measured with size type 2, exceeds 512; any
        // Exception or Error from measuring or deleting is printed and swallowed so startup
        // continues.
        try {
            double size = AppFileUtil.getFileOrFilesSize(AppFileConstants.API_LOG_PATH + "agora_rtc.txt", 2);
            if (size > 512) {
                AppFileUtil.removeFile(AppFileConstants.API_LOG_PATH + "agora_rtc.txt");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        // The language dialog appears only when LanguageUtil says so; confirming opens
        // MultilingualActivity for a result with request code 2023, which onActivityResult only
        // logs, and cancelling does nothing.
        boolean needShow = LanguageUtil.getShowChangeLanguageDialog(this);
        if (needShow) {
            new MultilingualDialog.Builder(mContext)
                    .show(new IDialogTwoView() {
                        @Override
                        public void onSure() {
                            BaseActivity.launcherResult(mContext, 2023, new Intent(mContext, MultilingualActivity.class));
                        }

                        @Override
                        public void cancel() {
                        }
                    })
                    .create().show();
        }
    }

    @Override
    public void initView() {
        AppLogUtil.i("HomeActivity------initView:" + homeIndex);

        tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
        // The tab bar is visible only when versionStatus is exactly 7; with any other value it is
        // hidden, though tabs can still be switched through selectTab and the tab_two event.
        tabLayout.setVisibility(UIApplication.getInstance().versionStatus != 7 ? View.GONE : View.VISIBLE);

        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        rb5 = (RadioButton) findViewById(R.id.rb5);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rbLayout1 = (LinearLayout) findViewById(R.id.rbLayout1);
        rbLayout3 = (LinearLayout) findViewById(R.id.rbLayout3);
        rbLayout4 = (LinearLayout) findViewById(R.id.rbLayout4);
        rbLayout5 = (LinearLayout) findViewById(R.id.rbLayout5);
        rbLayout2 = (LinearLayout) findViewById(R.id.rbLayout2);

        // The fifth tab button is shown only on the "peilian" line, the same condition that gates
        // creating its fragment.
        if(UIApplication.getInstance().businessLine.equals("peilian")){
            rbLayout5.setVisibility(View.VISIBLE);
        }else {
            rbLayout5.setVisibility(View.GONE);
        }

        rbIm1 = (ImageView) findViewById(R.id.rbIm1);
        rbIm3 = (ImageView) findViewById(R.id.rbIm3);
        rbIm4 = (ImageView) findViewById(R.id.rbIm4);
        rbIm5 = (ImageView) findViewById(R.id.rbIm5);
        rbIm2 = (ImageView) findViewById(R.id.rbIm2);


        // The free-space check compares the formatted text exactly with "0 GB", so it fires only
        // when the formatter produces that string. It then deletes the downloaded video files,
        // their database records and all download tasks together, so none of them refers to a
        // removed file.
        if (GetFileSize.getAvailSdSize(getApplication()).equals("0 GB")) {
            AppFileUtil.removeAllFile(AppFileConstants.VIDEO_DOWN_ADDRESS);
            DaoUtils.getVideoInfoManager().deleteAll();
            OkDownload.getInstance().removeAll();
        }

    }

    @Override
    public void initEventData() {
        // Downloads go to VIDEO_DOWN_ADDRESS, the folder that initView and the tab-2 handler
        // clear, and the downloader's thread pool keeps three core threads.
        OkDownload.getInstance().setFolder(AppFileConstants.VIDEO_DOWN_ADDRESS);
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);


        // A launch intent with teacherCalling true hands its classId to teacherCalling; without
        // the extra, the default false skips it.
        if (getIntent().getBooleanExtra("teacherCalling", false)) {
            teacherCalling(getIntent().getStringExtra("classId"));
        }

        // The presenter is created here and used by loadData, so this method must run before
        // loadData.
        homeViewPresenter = new HomeViewPresenter(HomeActivity.this);

        LogUtils.d("启动页Intent数据HomeNewActivity:" + getIntent().getExtras());
        // The payload extra of the launch intent goes to the push handler; onNewIntent does the
        // same for an intent delivered to the running activity.
        PushUtils.performNotificationClick(this, getIntent().getStringExtra("payload"));


    }

    /**
     * Receives the event tagged tab_two. homeIndex is reset first so setTabSelection does not
     * return early when the requested tab is already showing; the tab is then re-shown and, for
     * tab 1, its data reloaded.
     */
    @Subscriber(tag = "tab_two")
    public void setTab(int index) {
        homeIndex = -1;
        AppLogUtil.i("HomeActivity------setTab:" + index);
        selectTab(index);
    }


    @Override
    public void bindEvent() {
        // Each layout maps to a fixed tab number, 1 to 5; these listeners use the views found in
        // initView, so initView must run first.
        rbLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        rbLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
                // After switching to tab 2, the folder, video records and download tasks are
                // cleared if the download folder measures 500 or more with size type 3. The int
                // cast truncates, so 499.9 counts as 499 and clears nothing.
                if ((int) GetFileSize.getFileOrFilesSize(AppFileConstants.VIDEO_DOWN_ADDRESS, 3) >= 500) {
                    GetFileSize.deleteFile(new File(AppFileConstants.VIDEO_DOWN_ADDRESS));
                    DaoUtils.getVideoInfoManager().deleteAll();
                    OkDownload.getInstance().removeAll();
                }
            }
        });
        rbLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });

        rbLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(4);
            }
        });

        rbLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(5);
            }
        });


    }

    @Override
    public void loadData() {
        // Login state is checked and the outward IP fetched on every call, whereas the push id is
        // reported only when stored user info exists.
        homeViewPresenter.checkUserLoginState();
        getIp();

        if (UserInfoUtil.getUserInfo(this) == null) {
            return;
        }

        updatePushClientId();
    }


    public void updatePushClientId() {
        //上报 push id
        PushUtils.reportPushId(this, 4);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio started from this screen stops whenever the screen leaves the foreground.
        PlayerAudio.getInstance(this).stopPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab 1 is chosen only while no tab has been selected, so returning to the activity keeps
        // the tab the user left on.
        if (homeIndex == -1) {
            selectTab(1);
        }


        // The message service is stopped each time this screen comes to the front.
        stopService(new Intent(this, ReceiveMsgService.class));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppLogUtil.i("HomeActivity------onRestart");

        // On return from another activity only the visible tab is refreshed, and only tabs 1, 2
        // and 4 have a refresh; tab 1 reloads the class list for its currently selected time.
        if (timetableFragment != null && homeIndex == 1) {
            timetableFragment.loadClassList(timetableFragment.selectedTime);
        }

        if(myCoursePLDFragment!=null&&homeIndex==2){
            myCoursePLDFragment.reloadData();
        }
        if (aboutMyNewFragment != null && homeIndex == 4) {
            aboutMyNewFragment.reloadUserData();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("启动页Intent数据onNewIntent:" + intent.getExtras());
        // An intent delivered to the already running activity arrives here rather than through
        // getIntent, so its payload is handled the same way as in initEventData.
        PushUtils.performNotificationClick(this, intent.getStringExtra("payload"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("我的返回值" + requestCode + "--" + resultCode);
    }

    /**
     * 退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never performs the default finish: AppExitEventUtil.exit receives the hint text,
        // and only when it returns true does the process end through System.exit(0). True is
        // returned either way; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppExitEventUtil.exit(this, "再按一次，退出" + getString(R.string.app_name))) {
                System.exit(0);
                SoundPlayUtils.release();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Sets dark status-bar text, switches the fragment through setTabSelection, then checks
     * exactly one radio button and gives that tab its selected icon and the others their
     * unselected ones. For a number outside 1 to 5 the switch does nothing, so buttons and icons
     * keep their previous state while setTabSelection has already hidden every fragment.
     */
    public void selectTab(int itemCode) {

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        setTabSelection(itemCode);

        switch (itemCode) {
            case 1:
                rb3.setChecked(false);
                rb4.setChecked(false);
                rb5.setChecked(false);
                rb2.setChecked(false);
                rb1.setChecked(true);
                rbIm1.setImageResource(R.mipmap.tab_1_select);
                rbIm3.setImageResource(R.mipmap.tab_3_select_n);
                rbIm4.setImageResource(R.mipmap.tab_4_select_n);
                rbIm5.setImageResource(R.mipmap.tab_5_select_n);
                rbIm2.setImageResource(R.mipmap.tab_2_select_n);

                break;
            case 2:
                rb3.setChecked(false);
                rb4.setChecked(false);
                rb5.setChecked(false);
                rb2.setChecked(true);
                rb1.setChecked(false);
                rbIm1.setImageResource(R.mipmap.tab_1_select_n);
                rbIm3.setImageResource(R.mipmap.tab_3_select_n);
                rbIm4.setImageResource(R.mipmap.tab_4_select_n);
                rbIm5.setImageResource(R.mipmap.tab_5_select_n);
                rbIm2.setImageResource(R.mipmap.tab_2_select);
                break;
            case 3:
                rb3.setChecked(true);
                rb4.setChecked(false);
                rb5.setChecked(false);
                rb2.setChecked(false);
                rb1.setChecked(false);
                rbIm1.setImageResource(R.mipmap.tab_1_select_n);
                rbIm3.setImageResource(R.mipmap.tab_3_select);
                rbIm4.setImageResource(R.mipmap.tab_4_select_n);
                rbIm5.setImageResource(R.mipmap.tab_5_select_n);
                rbIm2.setImageResource(R.mipmap.tab_2_select_n);
                break;
            case 4:
                rb3.setChecked(false);
                rb4.setChecked(true);
                rb5.setChecked(false);
                rb2.setChecked(false);
                rb1.setChecked(false);
                rbIm1.setImageResource(R.mipmap.tab_1_select_n);
                rbIm3.setImageResource(R.mipmap.tab_3_select_n);
                rbIm4.setImageResource(R.mipmap.tab_4_select);
                rbIm5.setImageResource(R.mipmap.tab_5_select_n);
                rbIm2.setImageResource(R.mipmap.tab_2_select_n);
                break;

            case 5:
                rb3.setChecked(false);
                rb4.setChecked(false);
                rb5.setChecked(true);
                rb2.setChecked(false);
                rb1.setChecked(false);
                rbIm1.setImageResource(R.mipmap.tab_1_select_n);
                rbIm3.setImageResource(R.mipmap.tab_3_select_n);
                rbIm4.setImageResource(R.mipmap.tab_4_select_n);
                rbIm5.setImageResource(R.mipmap.tab_5_select);
                rbIm2.setImageResource(R.mipmap.tab_2_select_n);
                break;
            default:
                break;
        }

    }


    /**
     * Repeating the current index returns without any transaction. The first other call creates
     * every missing fragment and adds it to frame_class_show with its tag in one transaction, then
     * hides them all and shows the chosen one. For example, a first call with 3 adds four
     * fragments (five on "peilian"), hides them and shows practiceFragment.
     */
    public void setTabSelection(int index) {
        if (homeIndex == index) {
            return;
        }
        // homeIndex is updated before the commit, which runs later, so a second call with the same
        // index in the meantime is already ignored.
        homeIndex = index;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (timetableFragment == null) {
            // 如果Fragment为空，则创建一个并添加到界面上
            timetableFragment = new CurriculumFragment();
            transaction.add(R.id.frame_class_show, timetableFragment, "timetableFragment");
        }
        if (myCoursePLDFragment == null) {
            myCoursePLDFragment = new HistoryPLDFragment();
            transaction.add(R.id.frame_class_show, myCoursePLDFragment, "myCoursePLDFragment");
        }
        if (aboutMyNewFragment == null) {
            aboutMyNewFragment = new AboutMyFragment();
            transaction.add(R.id.frame_class_show, aboutMyNewFragment, "aboutMyNewFragment");
        }
        if (practiceFragment == null){
            practiceFragment = new PracticeFragment();
            transaction.add(R.id.frame_class_show,practiceFragment,"practiceFragment");
        }
        if( UIApplication.getInstance().businessLine.equals("peilian")){
            if (scheduleCoursesFragment == null){
                scheduleCoursesFragment = new ScheduleCoursesFragment();
                transaction.add(R.id.frame_class_show,scheduleCoursesFragment,"scheduleCoursesFragment");
            }
        }
        // Hidden after the adds, so that fragments added now are hidden too and only the chosen one shows.
        hideFragments(transaction);
        switch (index) {
            case 1:
                if (timetableFragment != null) {
                    AppLogUtil.i("HomeActivity------2" + index);
                    transaction.show(timetableFragment);
                    // Tab 1 reloads its data with argument 0 every time this method shows it.
                    timetableFragment.reloadData(0);
                }
                break;
            case 2:
                if (myCoursePLDFragment != null) {
                    AppLogUtil.i("HomeActivity------3" + index);
                    transaction.show(myCoursePLDFragment);
                }
                break;
            case 3:
                if (practiceFragment != null){
                    AppLogUtil.i("HomeActivity------4" + index);
                    transaction.show(practiceFragment);
                }
                break;
            case 4:
                if (aboutMyNewFragment != null) {
                    AppLogUtil.i("HomeActivity------5" + index);
                    transaction.show(aboutMyNewFragment);
                }
                break;
            case 5:

                if (scheduleCoursesFragment != null){
                    AppLogUtil.i("HomeActivity------0" + index);
                    transaction.show(scheduleCoursesFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets this run after onSaveInstanceState without the
        // IllegalStateException that a plain commit throws; the change is then not part of the
        // saved state.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Hides every fragment that exists; the schedule fragment is checked only on the "peilian"
     * line, the only case where it can be non-null.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (myCoursePLDFragment != null) {
            transaction.hide(myCoursePLDFragment);
        }
        if (aboutMyNewFragment != null) {
            transaction.hide(aboutMyNewFragment);
        }
        if (practiceFragment != null){
            transaction.hide(practiceFragment);
        }
        if (timetableFragment != null) {
            transaction.hide(timetableFragment);
        }

        if(UIApplication.getInstance().businessLine.equals("peilian")){
            if (scheduleCoursesFragment != null) {
                transaction.hide(scheduleCoursesFragment);
            }
        }


    }

    private void getIp() {

        // The outward IP is looked up on a background thread, and onPostExecute runs on the main
        // thread, where a non-empty result is passed to OkGoUtil.initIP; for an empty string
        // initIP is not called.
        new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... strings) {
                return AppUtil.getNetIp();
            }

            @Override
            protected void onPostExecute(String s) {
                AppLogUtil.i("获得本机ip" + s);
                super.onPostExecute(s);
                if (!"".equals(s)) {
                    OkGoUtil.initIP(s);
                }

            }

        }.execute();
    }


    @Subscriber(tag = "switchpaly")
    public void switchDesk(int badge) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("foreground", badge == 1 ? "true" : "false");
            SensorsDataUtil.track("$AppResume", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
