/*
 * Runs the launch splash screen. It shows a cached opening advertisement, either an image or a
 * video, taken from the first ActivityBean stored in the local DAO. A one-second countdown then
 * closes the screen. GetUser refreshes the user profile in parallel and pushes a lifecycle label
 * to the analytics helper. Skipping, tapping the ad, the countdown ending or coming back via
 * onRestart all converge on one rule: a logged-in user is sent to HomeActivity with any web-open
 * URI forwarded, and a logged-out user only gets finish(). bindEvent and loadData use the views
 * that initView looks up, so they rely on it having run first.
 */
package com.renratra.pnlclass.pnlclass_student.view.start_register_login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ShareBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.ActivityBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.presenter.HomeCoursePresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 系统启动屏
 */
public class SplashActivity extends AppBaseActivity {
    /**
     * Ad being shown: the first cached ActivityBean, or null when none is cached or loadData has
     * not found one yet. Several handlers null-check it before reading the activity id.
     */
    private ActivityBean dialogInfoBean;
    private ShareBean shareBean;

    private TextView mCountDownTextView;
    private ImageView mStartSkip;
    private VideoView videoView;
    /**
     * Ad media type read from dialogInfoBean: 0 is an image shown in mStartSkip, 1 is a video
     * shown in videoView, and it stays null until an ad is loaded.
     */
    private Integer resourceType;
    private Intent mainIntent;
    private String activityUrl;
    private String activityResourceUrl;
    /**
     * Seconds left on the countdown. It defaults to 5 when no ad is cached, and loadData
     * overwrites it with the ad's display time.
     */
    private Integer duration = 5;
    private List<ActivityBean> infoData = new ArrayList<>();
    /**
     * Failed GetUser attempts so far. It is never reset in this class, so retries are counted
     * across repeated calls.
     */
    private int Count = 0;
    private UserBean data;
    private HomeCoursePresenter homeCoursePresenter = new HomeCoursePresenter();
    /**
     * Video position in milliseconds saved when the ad is tapped, so onRestart can seek back to
     * it.
     */
    private int currentTime = 0;
    /**
     * Media volume captured before the splash is muted. onDestroy writes it back.
     */
    private int historyVolume;
    private String webOpenAppUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaoUtils.init(UIApplication.getInstance().getApplicationContext());

        // 处理邀请唤起逻辑
        if (getIntent() != null) {
            // Kept so every route that opens HomeActivity can pass it on under the same
            // "webOpenUri" key.
            webOpenAppUri = getIntent().getStringExtra("webOpenUri");
        }

        setContentView(R.layout.activity_splash);
        DaoUtils.init(UIApplication.getInstance().getApplicationContext());
    }

    @Override
    public void initEventData() {
    }

    @Override
    public void initView() {
        mCountDownTextView = findViewById(R.id.start_skip_count_down);
        mStartSkip = findViewById(R.id.start_skip);
        videoView = (VideoView) findViewById(R.id.videoView);
        // Both ad views start hidden. loadData reveals only the one that matches the cached ad's
        // resource type.
        mStartSkip.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);

        // 开屏视频初始化
        initVideo();
    }

    /**
     * Mutes media playback and sizes the video view to cover the screen at a fixed width-to-height
     * ratio of 0.59. It also installs the error fallback.
     */
    private void initVideo() {
        // 静音
        historyVolume = AppUtil.getMediaVolume(getApplicationContext());
        // Volume is forced to 0 for the whole splash and restored from historyVolume in onDestroy.
        AppUtil.setMediaVolume(0, getApplicationContext());

        // Example with a 1080x2000 window: height becomes 2400 (2000*1.2) and width 1296
        // (1080*1.2). tempNum is 1416 (2400*0.59), which is not below 1296, so width becomes 1416.
        // With a 1080x1600 window: height is 1920, width 1296, and tempNum 1132 is below 1296, so
        // height becomes 2196 (1296/0.59).
        double videoRatio = 0.59;
        double videoZoomSize = 1.2;
        int tempWidthNum = AppUtil.getWindowHight(this);
        int tempHeightNum = (int) (tempWidthNum * videoZoomSize);
        int width = (int) (AppUtil.getWindowWidth(this) * videoZoomSize);
        int height = tempHeightNum;
        int tempNum = (int) (height * videoRatio);
        // Whichever side is too short for the 0.59 ratio is enlarged. The view is therefore never
        // smaller than 1.2 times the window in either dimension.
        if (tempNum < width) {
            height = (int) (width * 1.00 / videoRatio);
        } else {
            width = tempNum;
        }
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        videoView.setLayoutParams(layoutParams);
        // 播放结束
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        // On a playback error, the cached video file is removed and the view falls back to the
        // image view, so the countdown can continue without video.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                AppLogUtil.d("onError---what:" + what + "---extra:" + extra);
                if (dialogInfoBean != null) {
                    // Deleting the broken file means later launches will not try to play the same
                    // cached video.
                    File file = new File(AppFileConstants.VIDEO_DOWN_ADDRESS + dialogInfoBean.getActivityId() + ".mp4");
                    AppLogUtil.d("file.exists():" + file.exists());
                    if (file.exists()) {
                        file.delete();
                    }
                }

                videoView.stopPlayback(); // 播放出错时停止播放
                videoView.setVisibility(View.GONE);
                // Returning true marks the error as handled, so VideoView neither shows its own
                // error dialog nor calls the completion listener.
                mStartSkip.setVisibility(View.VISIBLE);
                return true;
            }
        });
    }

    @Override
    public void bindEvent() {
        /*点击跳过*/
        mCountDownTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 直接点击跳过也算到点击屏广告中
                if (dialogInfoBean != null) {
                    // Record type 2 is the same value clickAd uses for ads that have no H5 target.
                    // Type 1 is reserved for opening the ad's page.
                    homeCoursePresenter.homeAddUserActivityRecord(2, Integer.parseInt(dialogInfoBean.getActivityId()));

                    resourceType = dialogInfoBean.getActivityResourceType();
                    if (resourceType == 1) {
                        if (videoView.canPause()) {
                            videoView.pause();
                        }
                    }
                }

                HashMap maps = new HashMap<>();
                AppLogUtil.i("\u57cb\u70b9--sourceUrl:" + activityResourceUrl);
                // A null resource URL is parsed as an empty string, so the hierarchical check
                // below simply fails instead of Uri.parse receiving null.
                Uri uri = Uri.parse(activityResourceUrl != null ? activityResourceUrl : "");
                if (uri.isHierarchical()) {
                    AppLogUtil.i("url\u662f\u6b63\u5e38\u683c\u5f0f");
                    String utm_source = uri.getQueryParameter("utm_source");
                    String utm_medium = uri.getQueryParameter("utm_medium");
                    String utm_campaign = uri.getQueryParameter("utm_campaign");
                    String utm_content = uri.getQueryParameter("utm_content");
                    String utm_term = uri.getQueryParameter("utm_term");

                    maps.put("utmSource", utm_source);
                    maps.put("utm_medium", utm_medium);
                    maps.put("utm_campaign", utm_campaign);
                    maps.put("utm_content", utm_content);
                    maps.put("utm_term", utm_term);
                }
                maps.put("openscreen_id", dialogInfoBean != null ? dialogInfoBean.getActivityId() : null);

                // The pending tick is removed first so the countdown cannot also navigate after
                // this click has.
                handler.removeCallbacks(timerRunnable);
                // 已登录
                if (AppConfigFile.getInstance(getApplicationContext()).getBooleanParams("user_logined")) {
                    mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!TextUtils.isEmpty(webOpenAppUri)) {
                        AppLogUtil.i("-----------WEB_OPEN_URI:" + webOpenAppUri);
                        mainIntent.putExtra("webOpenUri", webOpenAppUri);
                    }
                    startActivity(mainIntent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        mStartSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAd();
            }
        });

        // Returning false leaves the touch event unconsumed. A single tap may call clickAd more
        // than once as the down and up events each arrive.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppLogUtil.i("----\u89c6\u9891\u70b9\u51fb");
                clickAd();
                return false;
            }
        });
    }

    /**
     * Handles a tap on the ad image or video. It tags the cached user's lifecycle status, sends a
     * click event with UTM parameters and the media kind, and then either opens the ad's H5 page
     * or only records the view.
     */
    public void clickAd() {
        UserBean data = UserInfoUtil.getUserInfo(mContext);
        if (data != null) {
            String lifeCycle = null;
            // Status codes 1 to 6 each map to a fixed label. Status 1 and any unlisted value share
            // the same label.
            switch (data.getUserStatus()) {
                case 1: {
                    lifeCycle = "\u6e38\u5ba2";
                }
                break;
                case 2: {
                    lifeCycle = "\u5df2\u4ed8\u8d39";
                }
                break;
                case 3: {
                    lifeCycle = "\u5df2\u9000\u8d39";
                }
                break;
                case 4: {
                    lifeCycle = "\u5df2\u9884\u7ea6";
                }
                break;
                case 5: {
                    lifeCycle = "\u5df2\u4f53\u9a8c";
                }
                break;
                case 6: {
                    lifeCycle = "\u5df2\u6ce8\u518c";
                }
                break;
                default: {
                    lifeCycle = "\u6e38\u5ba2";
                }
            }
            SensorsDataUtil.profileSet("user_life_Cycle", lifeCycle);
            SensorsDataUtil.setCommonAttributes("user_life_Cycle", lifeCycle);
        }

        HashMap maps = new HashMap<>();
        AppLogUtil.i("\u57cb\u70b9--sourceUrl:" + activityResourceUrl);
        // The UTM fields are read from the query of the ad resource URL, so any parameter missing
        // from it is stored as null in the event map.
        Uri uri = Uri.parse(activityResourceUrl);
        if (uri.isHierarchical()) {
            AppLogUtil.i("url\u662f\u6b63\u5e38\u683c\u5f0f");
            String utm_source = uri.getQueryParameter("utm_source");
            String utm_medium = uri.getQueryParameter("utm_medium");
            String utm_campaign = uri.getQueryParameter("utm_campaign");
            String utm_content = uri.getQueryParameter("utm_content");
            String utm_term = uri.getQueryParameter("utm_term");

            maps.put("utmSource", utm_source);
            maps.put("utm_medium", utm_medium);
            maps.put("utm_campaign", utm_campaign);
            maps.put("utm_content", utm_content);
            maps.put("utm_term", utm_term);
        }
        maps.put("openscreen_id", dialogInfoBean.getActivityId());
        // Anything other than resourceType 1 is labelled as an image in the event.
        if (resourceType == 1) {
            maps.put("$element_type", "\u89c6\u9891");
        } else {
            maps.put("$element_type", "\u56fe\u7247");
        }
        // 神策SDK埋点
        SensorsDataUtil.track("$AppClick", "\u70b9\u51fb\u5f00\u5c4f\u5e7f\u544a", this, "\u5f00\u5c4f\u5e7f\u544a", maps);

        // Only referType "1" opens a page. The H5 screen is started and the countdown stopped, and
        // onRestart later decides where to go when the user returns.
        if (dialogInfoBean != null && dialogInfoBean.getReferType() != null && dialogInfoBean.getReferType().equals("1")) {
            resourceType = dialogInfoBean.getActivityResourceType();
            if (resourceType == 1) {
                if (videoView.canPause()) {
                    // The position is saved before pausing so onRestart can resume the video at
                    // the same frame.
                    currentTime = videoView.getCurrentPosition();
                    videoView.pause();
                }
            }

            // activity点击次数+1
            homeCoursePresenter.homeAddUserActivityRecord(1, Integer.parseInt(dialogInfoBean.getActivityId()));

            // Page URL, title and share settings come from the cached ad, with activityUrl set in
            // loadData from its refer URL.
            Intent intent = new Intent(SplashActivity.this, BaseH5Activity.class);
            intent.putExtra("url", activityUrl);
            intent.putExtra("isShare", dialogInfoBean.getIsShare());
            intent.putExtra("title", dialogInfoBean.getActivityName());
            intent.putExtra("shareType", dialogInfoBean.getShareType());
            intent.putExtra("shareContent", dialogInfoBean.getShareContent());
            intent.putExtra("shareTitle", dialogInfoBean.getShareTitle());
            intent.putExtra("ShareImagePath", dialogInfoBean.getShareImg());
            startActivity(intent);
            // 停止倒计时
            handler.removeCallbacks(timerRunnable);
        } else {
            // activity点击次数+1
            homeCoursePresenter.homeAddUserActivityRecord(2, Integer.parseInt(dialogInfoBean.getActivityId()));
        }
    }

    @Override
    public void loadData() {
        /* 获取用户思策学习生命周期*/
        GetUser();

        try {
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!TextUtils.isEmpty(webOpenAppUri)) {
                    mainIntent.putExtra("webOpenUri", webOpenAppUri);
                }
                startActivity(mainIntent);
                finish();
            } else {
                // Only the first stored ActivityBean is used, even if the DAO holds several.
                if (DaoUtils.getDialogInfoManager().QueryAll(ActivityBean.class) != null && !DaoUtils.getDialogInfoManager().QueryAll(ActivityBean.class).isEmpty() && DaoUtils.getDialogInfoManager().QueryAll(ActivityBean.class).get(0) != null) {
                    dialogInfoBean = DaoUtils.getDialogInfoManager().QueryAll(ActivityBean.class).get(0);
                    // The display time must parse as an integer. A failure here lands in the catch
                    // below before the timer is posted.
                    duration = Integer.parseInt(dialogInfoBean.getDisplayTime());

                    resourceType = dialogInfoBean.getActivityResourceType();
                    // Image ads load from SPLASH_PATH plus the activity id through the image
                    // loader, with caching disabled.
                    if (resourceType == 0) {
                        mStartSkip.setVisibility(View.VISIBLE);
                        String url = AppFileConstants.SPLASH_PATH + dialogInfoBean.getActivityId();
                        AppLogUtil.d("url:" + url);
                        GlideImageLoader.displayNoCache(SplashActivity.this, mStartSkip, url);
                    } else if (resourceType == 1) {
                        videoView.setVisibility(View.VISIBLE);
                        String url = AppFileConstants.VIDEO_DOWN_ADDRESS + dialogInfoBean.getActivityId() + ".mp4";
                        AppLogUtil.d("url:" + url);
                        videoView.setVideoURI(Uri.parse(url));
                        // The white background covers the video surface until the first frame
                        // renders. It must be cleared there, because a VideoView background is
                        // drawn over its video.
                        videoView.setBackgroundColor(Color.WHITE);
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                    @Override
                                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                        // 首帧渲染后去掉白色背景
                                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                            videoView.setBackgroundResource(0);
                                        }
                                        return true;
                                    }
                                });
                            }
                        });
                        videoView.start();
                    }

                    activityUrl = dialogInfoBean.getReferUrl();
                    activityResourceUrl = dialogInfoBean.getActivityResourceUrl();

                    // The label shows the full duration before the first tick. Each tick then
                    // shows one less.
                    mCountDownTextView.setText(getString(R.string.Skip) + duration);
                }
                // The countdown starts even when no ad is cached, in which case it runs the
                // default 5 seconds with the label left unchanged.
                handler.postDelayed(timerRunnable, 1000);
            }
        } catch (Exception e) {
        }
    }

    private static final Handler handler = new Handler();

    /**
     * Countdown tick, posted every 1000 ms. With duration 5 the label reads 4, 3, 2, 1 at seconds
     * 1 to 4, and at second 5 the duration==1 branch navigates.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // On the last second any video is paused before leaving, and the same login check as
            // the skip button decides between HomeActivity and finish().
            if (1 == duration) {
                resourceType = dialogInfoBean != null ? dialogInfoBean.getActivityResourceType() : null;
                if (resourceType != null && resourceType == 1) {
                    if (videoView.canPause()) {
                        videoView.pause();
                    }
                }

                if (!AppConfigFile.getInstance(getApplicationContext())
                        .getBooleanParams("user_logined")) {
                    AppLogUtil.i("\u7528\u6237\u6ca1\u767b\u5f55\u8fc7");
                    finish();
                } else {
                    mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!TextUtils.isEmpty(webOpenAppUri)) {
                        AppLogUtil.i("-----------WEB_OPEN_URI:" + webOpenAppUri);
                        mainIntent.putExtra("webOpenUri", webOpenAppUri);
                    }
                    startActivity(mainIntent);
                    finish();
                }
            } else {
                // Pre-decrement so the label shows the new remaining value. The tick then reposts
                // itself.
                mCountDownTextView.setText(getString(R.string.Skip) + String.valueOf(--duration));
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 读取本地图片
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*获取用户生命周期*/
    public void GetUser() {
        UserModel.getInstance().updateUser(new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean bean) {
                // Every branch, success or not, cancels the progress dialog, so it cannot stay up
                // after a response.
                if (bean.isSuccess()) {
                    data = bean.getData(UserBean.class);
                    if (data != null) {
                        // 神策数据
                        String lifeCycle = null;
                        switch (data.getUserStatus()) {
                            case 1: {
                                lifeCycle = "\u6e38\u5ba2";
                            }
                            break;
                            case 2: {
                                lifeCycle = "\u5df2\u4ed8\u8d39";
                            }
                            break;
                            case 3: {
                                lifeCycle = "\u5df2\u9000\u8d39";
                            }
                            break;
                            case 4: {
                                lifeCycle = "\u5df2\u9884\u7ea6";
                            }
                            break;
                            case 5: {
                                lifeCycle = "\u5df2\u4f53\u9a8c";
                            }
                            break;
                            case 6: {
                                lifeCycle = "\u5df2\u6ce8\u518c";
                            }
                            break;
                            default: {
                                lifeCycle = "\u6e38\u5ba2";
                            }
                        }
                        SensorsDataUtil.profileSet("user_life_Cycle", lifeCycle);
                        SensorsDataUtil.setCommonAttributes("user_life_Cycle", lifeCycle);
                        // 存储奖品领取H5地址
                        String recommendPrize = data.getRecommendPrize();
                        // The prize H5 address is saved only when non-empty, so an older saved
                        // value is kept when the server sends none.
                        if (!TextUtils.isEmpty(recommendPrize)) {
                            AppConfigFileImpl.saveParams(SplashActivity.this, "recommendPrizeH5Key", recommendPrize);
                        }
                        AppLogUtil.i("recommendPrize:" + recommendPrize);

                        UserInfoUtil.saveUserInfo(SplashActivity.this, data);
                        // Headers are reinitialised only after the fresh user info has been saved.
                        OkGoUtil.initHeader();
                        // 神策
                        SensorsDataUtil.login(data.getUid());
                        cancelProgressDialog();
                    } else {
                        cancelProgressDialog();
                    }
                } else {
                    cancelProgressDialog();
                }
            }

            @Override
            public void onResponseFail(String msg) {
                cancelProgressDialog();
                // Count goes 1, 2, 3 on the first three failures and each triggers another
                // request. The fourth failure (Count 4) shows the message instead, so at most four
                // requests are made.
                Count++;
                if (Count <= 3) {
                    Log.e("\u8bf7\u6c42\u4e09\u6b21", Count + "");
                    GetUser();
                } else {
                    showDialogToast(msg);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (resourceType != null && resourceType == 1) {
            if (videoView != null) {
                AppLogUtil.i("currentTime:" + currentTime);
                videoView.seekTo(currentTime);
            }
        }

        if (!AppConfigFile.getInstance(getApplicationContext())
                .getBooleanParams("user_logined")) {
            finish();
        } else {
            mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(webOpenAppUri)) {
                AppLogUtil.i("-----------WEB_OPEN_URI:" + webOpenAppUri);
                mainIntent.putExtra("webOpenUri", webOpenAppUri);
            }
            startActivity(mainIntent);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // 停止倒计时
        handler.removeCallbacks(timerRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the volume muted in initVideo. The handler is static and shared, so the pending
        // tick is removed explicitly.
        AppUtil.setMediaVolume(historyVolume, getApplicationContext());

        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
        }
    }
}
