package com.renratra.pnlclass.pnlclass_student.view.home.class_room;

import android.animation.Animator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.NetWorkReceiver;
import com.renratra.pnlclass.pnlclass_student.other.constants.VideoChatType;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.RotateTransformation;
import com.renratra.pnlclass.pnlclass_student.other.sdk.netease.DoodleViewPager;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.video.ClassRoomVideoPlayerStandard;
import com.renratra.pnlclass.pnlclass_student.other.utils.SoundPlayUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.MkScaleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.VerticalSeekBar;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.IClassHelp;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.WindowDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DoodleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.frameAnimation.FrameAnimation;
import com.renratra.pnlclass.pnlclass_student.presenter.classRoom.ClassRoomPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.NetBrokenHelpActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IChatRoomView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClassRoomActivity extends AppBaseActivity implements IChatRoomView, LogDownloadListener.OnDownloadFinishListener,IClassHelp{




    private ConstraintLayout layoutTeacherCallTovideo;     //老师呼叫学生视频弹窗
    private ClassRoomVideoPlayerStandard videoplayer;
    private MkScaleView viewDoodle;
    private RelativeLayout layout_fishCamera;
    private ImageView btnSmallSize;
    private View middleLayout;
    private VideoChatType videoChatType = VideoChatType.notUse; //视频类型
    private boolean isPlay = false;
    private boolean isConnectBroken = false;  //是否断开连接

    private int fishViewMultiple = 1;
    private int fishTeacherViewMultiple = 1;

    private ImageView teacherNetIv, studentNetIv;
    private RelativeLayout amplificationGuide;
    private ImageView doodleBackGround;

    private boolean isVideo = false;
    private VerticalSeekBar seekBarVertical;
    private View viewNoUpLoad;
    private ClassRoomPresenter mChatRoomPresenter;



    @Override
    public void showDoodleViewPage2(String imgPath, int pageCount, PictureRotateBean pictureRotateBean) {
        viewDoodle.setInitScale();
        // Stops when there are no whiteboard pages or when the current or requested page index is
        // past the end. The scale is still reset in that case, because setInitScale runs before
        // this check.
        if (doodleViews.size() == 0 || doodleViews.size() <= currPage || doodleViews.size() <= pageCount) {
            AppLogUtil.i("为空");
            return;
        }
        currPage = pageCount;
        viewpager.setCurrentItem(pageCount);
        DoodleView doodleView = getDoodleView();
        // The isLoad and isLoadCurrent checks stop marks from being drawn twice on a page that
        // already has them. Previous marks and current marks are tracked separately.
        if (doodleView != null && !doodleView.isLoad()) {
            if (recordBeansPre != null && recordBeansPre.size() > 0) {
                loadMarkRecordsPre(doodleView, recordBeansPre, imgPath, currPage);
            }
        }
        if (doodleView != null && !doodleView.isLoadCurrent()) {
            if (recordBeansCur != null && recordBeansCur.size() > 0) {
                // The song id is preferred and the song name is the fallback. If both are empty,
                // no current marks are loaded.
                if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())) {
                    loadMarkRecordsCur(doodleView, recordBeansCur, mChatRoomPresenter.getStudentCourseListBean().getNowsongId()
                            , currPage);
                } else if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowSongName())) {
                    loadMarkRecordsCurSelf(doodleView, recordBeansCur, mChatRoomPresenter.getStudentCourseListBean().getNowSongName()
                            , currPage);
                }
            }
        }
        // pictureRotateBean must not be null. The background changes only when a URL is present,
        // and the placeholder is never requested from here.
        if (pictureRotateBean.getUrl() != null) {
            AppLogUtil.i("当前不为空" + pictureRotateBean.getUrl());
            showMusicBackground(pictureRotateBean.getUrl(), pictureRotateBean.getRotate(), false);
        }
    }
    @Override
    public void outClass() {
        showOutClassDialog(getString(R.string.class_starting_soon), getString(R.string.next_class_begin));
    }
    @Override
    public void showMusicBackground(final String url, final int rotate, boolean isNeedPlaceholder) {
        AppLogUtil.i("展示展位图");
        // The "not uploaded" view appears only when the URL is missing and the caller asked for a
        // placeholder. In every other case it is hidden.
        if (url == null && isNeedPlaceholder) {
            AppLogUtil.i("展示没上传的图片");
            viewNoUpLoad.setVisibility(View.VISIBLE);
        } else {
            AppLogUtil.i("展示已上传的图片");
            viewNoUpLoad.setVisibility(View.GONE);
        }

        // This runs after the pending layout pass, so the video and camera heights read below are
        // measured values rather than 0.
        middleLayout.post(new Runnable() {
            @Override
            public void run() {

                // A visible fish camera resets both zoom multiples to 1 before re-enlarging.
                // Otherwise the whiteboard's top margin is cleared.
                if (layout_fishCamera.getVisibility() == View.VISIBLE) {
                    fishTeacherViewMultiple = 1;
                    fishViewMultiple = 1;
                    multipleEnlargeFish();
                    teacherMultipleEnlargeFish();
                } else {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewDoodle.getLayoutParams();
                    lp.topMargin = 0;
                    viewDoodle.setLayoutParams(lp);
                }

                if (null != url) {
                    AppLogUtil.i("展示成功");
                    if (isTeacherInRoom && isGotGuide("amplificationGuide") == 0) {
                        amplificationGuide.setVisibility(View.VISIBLE);
                    }
                    isShowYupuImg = 1;
                    Glide.with(getApplicationContext()).load(url)
                            .placeholder(R.mipmap.img_loading).dontAnimate().fitCenter().transform(new RotateTransformation(getApplicationContext(), rotate))
                            .error(R.mipmap.ic_error1).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            // The URL config is refreshed at most once per activity. After one
                            // successful refresh the flag stays 1, so later load failures no
                            // longer trigger a refresh.
                            if (isUpDateUrlConfig == 0) {
                                String songType;

                                // A non-empty song id means a system song and sends type "1".
                                // Otherwise the song is treated as the student's own and sends
                                // type "2".
                                if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())) {
                                    songType = "1";
                                } else {
                                    songType = "2";
                                }
                                StudentModel.getInstance().upDateUrlConfig(songType, new DataResponseCallback<String>() {
                                    @Override
                                    public void onResponseSuccess(String data) {
                                        // Set before re-requesting the image, so a failure of the
                                        // reloaded URL cannot start another refresh.
                                        isUpDateUrlConfig = 1;
                                        if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())) {
                                            mChatRoomPresenter.getSystemMusicImage(mChatRoomPresenter.getStudentCourseListBean().getNowsongId(), currPage, false);
                                        } else {
                                            mChatRoomPresenter.getIndependentImage(mChatRoomPresenter.getStudentCourseListBean().getNowSongName(),
                                                    currPage, false);
                                        }
                                    }

                                    @Override
                                    public void onResponseFail(String msg) {
                                        // When the refresh fails, the same URL is loaded one more
                                        // time through the helper instead of fetching a new image.
                                        GlideImageLoader.glideRotateAgain(getApplicationContext(), url,
                                                doodleBackGround, rotate, R.mipmap.img_loading);
                                    }
                                });
                            }
                            // Returning false lets Glide go on to show the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            return false;
                        }
                    }).into(doodleBackGround);
                } else {
                    // Resource id 0 clears the previous background image.
                    doodleBackGround.setImageResource(0);
                }
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewDoodle.getLayoutParams();
                // The vertical seek bar goes back to the top for every new background.
                seekBarVertical.setProgress(0);
                              // Later checks overwrite earlier ones. The priority is normal
                              // teacher video first, then fish camera, then the plain video
                              // player. If none applies, the margin keeps its current value.
                              if (isVideo) {
                        lp.topMargin = (int) (videoplayer.getHeight() * 1f);
                    }
                    if (layout_fishCamera.getVisibility() == View.VISIBLE && videoChatType == VideoChatType.fishVideo) {
                        lp.topMargin = (int) (fishCameraHeightAll * 1f);
                    }
                    if (layoutTeacherCallTovideo.getVisibility() == View.VISIBLE && videoChatType == VideoChatType.normalVideo) {
                        lp.topMargin = (int) (layoutTeacherCallTovideo.getHeight() * 1f);
                    }
                viewDoodle.setLayoutParams(lp);

            }
        });

    }
    @Override
    public void showTeacherQuality(String quality) {
        // Quality labels not listed here leave the icon unchanged.
        switch (quality) {
            case "很差":
            case "差":
                teacherNetIv.setImageResource(R.mipmap.ic_net_error);
                break;
            case "一般":
                teacherNetIv.setImageResource(R.mipmap.ic_net_general);
                break;
            case "很好":
            case "较好":
                teacherNetIv.setImageResource(R.mipmap.ic_net_good);
                break;
        }
    }
    @Override
    public void showStudentQuality(String quality) {
        // The same label-to-icon mapping as for the teacher, applied to the student's own network
        // icon.
        switch (quality) {
            case "很差":
            case "差":
                studentNetIv.setImageResource(R.mipmap.ic_net_error);
                break;
            case "一般":
                studentNetIv.setImageResource(R.mipmap.ic_net_general);
                break;
            case "很好":
            case "较好":
                studentNetIv.setImageResource(R.mipmap.ic_net_good);
                break;
        }
    }

    private LottieAnimationView la_aw;
    private LogDownloadListener listener;
    private WindowDialog netWindowDialog;
    private NetWorkReceiver myNetReceiver;

    private DoodleViewPager viewpager;
    private List<DoodleView> doodleViews = new ArrayList<>(); //白板

    private int currPage = 0;
    private List<MarkRecordBean> recordBeansPre;
    private List<MarkRecordBean> recordBeansCur;
    private int fishCameraHeightAll = 0;


    private int isUpDateUrlConfig = 0;
    private int isShowYupuImg = 0;


    private void showPraiseCount() {
        ivPraise.setImageResource(0);
        // Frames run 70 ms apart. The false flag is passed through as FrameAnimation's fourth
        // argument.
        new FrameAnimation(ivPraise, getRes(2), 70, false)
                .setAnimationListener(new FrameAnimation.AnimationListener() {

                    @Override
                    public void onAnimationStart() {

                        AppLogUtil.i("onAnimationStart");
                    }

                    @Override
                    public void onAnimationEnd() {
                        AppLogUtil.i("end");
                    }

                    @Override
                    public void onAnimationRepeat() {
                        AppLogUtil.i("repeat");
                    }
                });
    }


    private void showPraiseTextCount() {
        // Slides the hidden text up 60 pixels over 560 ms. Because fill-after is false, the view
        // snaps back when the animation ends.
        Animation mShowAction = new TranslateAnimation(0.0f, 0.0f, 0, -60f); //向上滑动
        mShowAction.setDuration(560);
        mShowAction.setFillAfter(false);
        tvPraiseHide.startAnimation(mShowAction);
        mShowAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvPraiseHide.setVisibility(View.VISIBLE);
                AppLogUtil.i("onAnimationStart: ");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppLogUtil.i("onAnimationEnd: ");
                tvPraiseHide.setVisibility(View.INVISIBLE);
                // The visible count updates only when the slide finishes. Example: after the third
                // praise it reads "x3".
                tvPraiseCount.setText("x" + praiseCount);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                AppLogUtil.i("onAnimationRepeat: ");
            }
        });

    }

    private int praiseCount;
    private ImageView ivPraise;
    private TextView tvPraiseCount;
    private TextView tvPraiseHide;


    @Override
    public void showTeacherPraise(int type) {

        // The counter goes up before the animation starts, but it appears in the count text only
        // after the slide-up animation ends.
        praiseCount++;
        isPlay = true;


        la_aw.setVisibility(View.VISIBLE);
        // Types 0 and 1 choose the first two animations. Any other value, including negative ones,
        // plays the third.
        if (type == 0) {
            la_aw.setAnimation(R.raw.tigo_zan_1);
        } else if (type == 1) {
            la_aw.setAnimation(R.raw.tigo_zan_2);
        } else {
            la_aw.setAnimation(R.raw.tigo_zan_3);
        }

        la_aw.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showPraiseCount();
                showPraiseTextCount();
                // isPlay goes back to false only in onAnimationEnd.
                isPlay = false;
                la_aw.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The sound and the Lottie animation start together. The praise frame and count animations
        // begin only when the Lottie animation ends.
        SoundPlayUtils.play(2);
        la_aw.playAnimation();

    }


    private int[] getRes(int id) {
        int[] ids = null;
        // The TypedArray must be recycled once the ids are copied. An entry with no resource
        // yields -1.
        TypedArray ar1 = getResources().obtainTypedArray(R.array.praise);
        int len = ar1.length();
        ids = new int[len];
        for (int i = 0; i < len; i++) {
            ids[i] = ar1.getResourceId(i, -1);
        }
        ar1.recycle();
        return ids;
    }


    private void studentRequestVideo() {
        // The invitation is sent only when the small-size button is visible. Otherwise the user
        // gets an "in progress" toast and no request goes out.
        if (btnSmallSize.getVisibility() == View.VISIBLE) {
            findViewById(R.id.layout_call_teacher).setVisibility(View.VISIBLE);
            mChatRoomPresenter.studentInviteTeacherVideo();
        } else {
            showToast(getString(R.string.In_progress));
        }

    }


    private boolean isTeacherInRoom = false;


    private void registerBroadcastReceiver() {
        // The receiver is created and registered only once, on the application context, so
        // repeated calls do not register it twice.
        if (myNetReceiver == null) {
            myNetReceiver = new NetWorkReceiver(new NetWorkReceiver.IWorkReceiver() {
                @Override
                public void isNetWorkAvailable(boolean isNetWork) {
                    // The offline dialog appears only while this activity is running. It is built
                    // on first loss of network and reused afterwards.
                    if (!isNetWork && AppUtil.isActivityRunning(ClassRoomActivity.this, ClassRoomActivity.class.getName())) {
                        if (netWindowDialog == null) {
                            netWindowDialog = new WindowDialog.Builder(ClassRoomActivity.this)
                                    .show(R.mipmap.pic_net_error, getString(R.string.not_connected_to_network_please_check),
                                            getString(R.string.get_help), getString(R.string.contact_learning_advisor), new IDialogThreeView() {

                                                @Override
                                                public void onSure() {
                                                    BaseActivity.launcher(ClassRoomActivity.this, NetBrokenHelpActivity.class);
                                                }

                                                @Override
                                                public void cancel() {

                                                }

                                                @Override
                                                public void onClose() {

                                                }
                                            }).create();
                            netWindowDialog.setCancelable(true);
                        }
                        // An exception thrown by show() is ignored, so the broken-connection flag
                        // below is still set.
                        try {
                            netWindowDialog.show();
                        } catch (Exception e) {
                        }
                        isConnectBroken = true;
                    } else {
                        // A reconnect is requested only after a disconnect was recorded here.
                        if (isConnectBroken) {
                            mChatRoomPresenter.studentReConnect();
                        }
                        if (netWindowDialog != null) {
                            netWindowDialog.dismiss();
                        }
                    }
                }
            });
            UIApplication.getInstance().registerReceiver(myNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void galleryAddPic(String string) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // An empty or null path returns without sending any scan broadcast.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        File f = new File(string);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        ClassRoomActivity.this.sendBroadcast(mediaScanIntent);
    }


}
