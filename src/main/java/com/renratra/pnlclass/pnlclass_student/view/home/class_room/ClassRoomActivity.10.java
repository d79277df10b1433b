package com.renratra.pnlclass.pnlclass_student.view.home.class_room;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordBean;
import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordListBean;
import com.renratra.pnlclass.pnlclass_student.bean.SwitchTeacherBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.VideoChatType;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.TrailInfoBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.service.ReceiveMsgService;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.IClassHelp;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DoodleView;
import com.renratra.pnlclass.pnlclass_student.presenter.classRoom.ClassRoomPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IChatRoomView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ClassRoomActivity extends AppBaseActivity implements IChatRoomView, LogDownloadListener.OnDownloadFinishListener
        , IClassHelp {
    private View layout_chat_title_view;//文字聊天框
    //最底部布局 图标
    private ConstraintLayout layoutTeacherCallTovideo;//老师呼叫视频布局
    private LinearLayout llRejectVideo;
    private ImageView ivCloseFish1;//x图标
    private ImageView ivCloseFishTeacher1;//x图标
    private ImageView ivMultiple;//分辨图标
    private ImageView fpFullScreeIv;//鱼骨全屏
    private ImageView tFullScreenIv;//老师全屏
    private ImageView sFullScreenIv;//学生全屏
    private ImageView btnOpenBigVideo;//普通展开
    private ImageView fpFloatingWindow;//普通悬浮图标
    private ImageView bigVideoSplitScreenIv;//普通分屏图标
    private ImageView fpMirrorIv;//鱼骨镜像
    private ImageView ivMirrorTeacher;//老师特写镜像
    private ImageView bigMirrorIv;//普通展开镜像
    private TextView ivReduceFish;//鱼骨缩小
    private TextView ivReduceFishTeacher;//老师特写缩小
    private ImageView btnSmallSize;//普通缩小
    private ClassRoomPresenter mChatRoomPresenter;
    private View layout_video_view;//视频布局
    private RelativeLayout rlShowVideo;//底部布局
    private CouresDetailBean studentCourseListBean;
    private VideoChatType videoChatType = VideoChatType.notUse;
    private ImageView iv_tierod_video;
    private View middleLayout;
    private Dialog dialogTH;
    private List<DoodleView> doodleViews = new ArrayList<>();
    private int currPage = 0;
    private int rtcErrorDialogShow = 0;
    private final Handler handler = new Handler();
    private List<MarkRecordBean> recordBeansCur;  //加载轨迹记录
    private List<MarkRecordBean> recordBeansPre;  //加载轨迹记录
    //切换状态
    private int fishHightType = 0;//默认显示屏幕
    private int splitorFull = 0;//默认显示分屏
    private int bigIsTeacher = 0;//大屏默认显示老师(普通分屏)

    @Subscriber(tag = "jusTalk_log_out")
    public void getjusTalkOutMsg(String str) {
        AppLogUtil.i("页面被挤出通知1");
        // The SDK error is reported on every event, before the checks below, so it is logged even
        // when no dialog follows.
        UserModel.getInstance().connectSDKError(str, 501, "0", null);
        // The kick-out prompt is only shown when the two Yunxin flags are not both 1, and never
        // while the activity is finishing.
        if (!(studentCourseListBean.getYunxinOpen() == 1 && studentCourseListBean.getYunxinSmallOpen() == 1) && !isFinishing()) {
            AppLogUtil.i("页面被挤出通知2");
            mChatRoomPresenter.sendMessage("网络连接超时");
            // The flag is set to 1 and never reset here, so repeated kick-out events show the
            // dialog only once per activity.
            if (rtcErrorDialogShow == 0) {
                rtcErrorDialogShow = 1;
                showDialog(getResources().getString(R.string.reminder), getString(R.string.you_are_signed_in_on_another_device_sign_again), "", getString(R.string.done),
                        new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        showNetEaseKickOut();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        }
    }

    /**
     * Hides the video, the teacher call prompt and the call-teacher layout so the doodle board is
     * not covered.
     */
    public void showWhiteDoodleView() {
            layout_video_view.setVisibility(View.GONE);
            layoutTeacherCallTovideo.setVisibility(View.GONE);
            findViewById(R.id.layout_call_teacher).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
            // The background message service is stopped whenever this screen comes to the front.
            stopService(new Intent(this, ReceiveMsgService.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10001 is matched against the upload sheet-music page result; the teacher is
        // told the student left it, whatever the result code.
        if (requestCode == 10001) {
            mChatRoomPresenter.sendMessage("学生退出上传电子乐谱页");
        }
    }

    private void getMarkRecordsCur(){
        // The current-class records are fetched only once; after a successful response they stay
        // cached for the activity's life, even if the list is empty.
        if (recordBeansCur ==null){
            mChatRoomPresenter.getMarkRecordsCur(new ResponseCallback() {
                @Override
                public void onResponseSuccess(ResponseBean responseBean) {
                    if (responseBean != null) {
                        MarkRecordListBean markRecordListBean = responseBean.getData(MarkRecordListBean.class);
                        AppLogUtil.i("the markRecordListBean is " + markRecordListBean);
                        if (markRecordListBean != null) {
                            recordBeansCur = markRecordListBean.getTrailList();
                            // Records are drawn only when a doodle page exists for currPage and it
                            // has not already loaded current records. A song id takes precedence
                            // over a song name; with neither, the records stay cached but are not
                            // drawn.
                            if (doodleViews.size() != 0 && doodleViews.size() > currPage) {
                                DoodleView doodleView = getDoodleView();
                                if (doodleView != null && !doodleView.isLoadCurrent()) {
                                    if (recordBeansCur != null && recordBeansCur.size() > 0) {
                                        if(!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())){
                                            loadMarkRecordsCur(doodleView, recordBeansCur, mChatRoomPresenter.getStudentCourseListBean().getNowsongId(), currPage);
                                        }else if(!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowSongName())){
                                            loadMarkRecordsCurSelf(doodleView, recordBeansCur, mChatRoomPresenter.getStudentCourseListBean().getNowSongName(), currPage);

                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onResponseFail(String errorString) {
                    AppLogUtil.i("errorString is " + errorString);
                }
            });
        }
    }

    /**
     * 获取课程去加载以前的轨迹
     */
    private void loadPreTrail() {
        // Only fetched while the previous records are still null. This variant draws only when a
        // song id is present; with just a song name nothing is drawn.
        if (recordBeansPre == null) {
            mChatRoomPresenter.getPreMarkRecord(new ResponseCallback() {
                @Override
                public void onResponseSuccess(ResponseBean responseBean) {
                    if (responseBean != null) {
                        MarkRecordListBean markRecordListBean = responseBean.getData(MarkRecordListBean.class);
                        AppLogUtil.i("the markRecordListBean is " + markRecordListBean);
                        if (markRecordListBean != null) {
                            recordBeansPre = markRecordListBean.getTrailList();
                            if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())&& doodleViews.size() != 0 && doodleViews.size() > currPage) {
                                DoodleView doodleView = getDoodleView();
                                if (doodleView != null && !doodleView.isLoad()) {
                                    if (recordBeansPre != null && recordBeansPre.size() > 0) {
                                        loadMarkRecordsPre(doodleView, recordBeansPre, mChatRoomPresenter.getStudentCourseListBean().getNowsongId(), currPage);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onResponseFail(String errorString) {
                    AppLogUtil.i("errorString is " + errorString);
                }
            });
        }
    }

    //---------------------------加载以前轨迹记录-----------------------
    private void loadPreTrail2() {
        // Same fetch as loadPreTrail, but with no song id it falls back to drawing by song name,
        // reusing the loader used for the current records.
        if (recordBeansPre == null) {
            //如果没有数据，则请求接口，然后添加到页面上去
            mChatRoomPresenter.getPreMarkRecord(new ResponseCallback() {
                @Override
                public void onResponseSuccess(ResponseBean responseBean) {
                    if (responseBean != null) {
                        MarkRecordListBean markRecordListBean = responseBean.getData(MarkRecordListBean.class);
                        AppLogUtil.i("the markRecordListBean is " + markRecordListBean);
                        if (markRecordListBean != null) {
                            recordBeansPre = markRecordListBean.getTrailList();
                            if (doodleViews.size() != 0 && doodleViews.size() > currPage) {
                                DoodleView doodleView = getDoodleView();
                                if (doodleView != null && !doodleView.isLoad()) {
                                    // An empty or null list draws nothing but still marks the
                                    // records as fetched, so there is no retry.
                                    if (recordBeansPre != null && recordBeansPre.size() > 0) {
                                        if(!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId())){
                                            loadMarkRecordsPre(doodleView, recordBeansPre, mChatRoomPresenter.getStudentCourseListBean().getNowsongId(), currPage);
                                        }else if(!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowSongName())){
                                            loadMarkRecordsCurSelf(doodleView, recordBeansPre, mChatRoomPresenter.getStudentCourseListBean().getNowSongName(), currPage);

                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onResponseFail(String errorString) {
                    AppLogUtil.i("errorString is " + errorString);
                }
            });
        }
    }

    /**
     * 当接口获取到可以load以前轨迹的标志的时候处理的事情
     */
    private void checkLoadPreClass(String classId) {
        TrailInfoBean trainInfoBean = DaoUtils.getTrailInfoManager().getTrainInfoBean(classId);
        // A missing database row counts as "cannot load".
        boolean canLoad = trainInfoBean != null ? trainInfoBean.getCanLoad() : false;
        if (canLoad) {
            loadPreTrail();
        }
    }

    @Override
    public void canLoadPreTrail() {
        TrailInfoBean trainInfoBean = DaoUtils.getTrailInfoManager().getTrainInfoBean(studentCourseListBean.getClassId());
        // The flag row is inserted only once per class id, and an existing row is left unchanged.
        // Loading is attempted either way.
        if (trainInfoBean == null) {
            TrailInfoBean trailInfoBean = new TrailInfoBean();
            trailInfoBean.setClassId(studentCourseListBean.getClassId());
            trailInfoBean.setCanLoad(true);
            DaoUtils.getTrailInfoManager().insertTrail(trailInfoBean);
        }
        // Runs whether or not the row existed. The recordBeansPre null check inside keeps it to
        // one request.
        loadPreTrail2();

    }

    @Override
    public void showProgress(String text) {
        showProgressDialog(text);
    }

    @Override
    public void cancelProgress() {
        cancelProgressDialog();
    }

    @Override
    public CouresDetailBean getCouresDetail() {
        return studentCourseListBean;
    }

    @Override
    public void workOrder(String title,String content,String editHint,String sureMessage,IDialogTwoView listener) {
        showDialog(title, content, editHint, sureMessage,listener);
    }

    @Override
    public void track(String eventName) {
        SensorsDataUtil.track(eventName, this, "教室");
    }

    @Override
    public int getViewHeight() {
        // Returns the absolute screen y of the chat title's bottom edge: the location y plus its
        // height, for example 120 + 80 = 200.
        int[] viewLocation = new int[2];
        layout_chat_title_view.getLocationOnScreen(viewLocation);
        return viewLocation[1]+layout_chat_title_view.getHeight();
    }

    /**
     * 老师切换老师，学生在课堂下
     *
     * @param str
     */
    @Subscriber(tag = "SWITCH_class")
    public void switchClass(String str) {
        SwitchTeacherBean switchTeacherBean = JsonTools.getBean(str, SwitchTeacherBean.class);
        // The event is ignored when the JSON does not parse or no user info is stored.
        if (switchTeacherBean != null && UserInfoUtil.getUserInfo(this) != null) {
            // Only a switch away from this course's own teacher triggers the exit dialog. parseInt
            // throws if the teacher id is not numeric.
            if (switchTeacherBean.getOldTeacherId() == Integer.parseInt(studentCourseListBean.getTeacherId())) {
                showOutClassDialog(getString(R.string.teacher_has_changed),
                        getString(R.string.classroom_to_continue_class));

            }
        }
    }

    //老师切换倒计时
    private void showOutClassDialog(String title, String showContent) {
        try {
            View inflate = View.inflate(this, R.layout.dialog_with_title_sw, null);
            dialogTH = new AlertDialog.Builder(this).setView(inflate).create();
            // Not cancelable, so Back cannot dismiss the countdown; it ends only by the button or
            // by the timer.
            dialogTH.setCancelable(false);
            dialogTH.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The show failure is swallowed so that the texts and countdown below are still set
            // up. The outer catch covers inflate or window failures.
            try {
                dialogTH.show();
            } catch (Exception e) {
            }
            TextView tvTitle = inflate.findViewById(R.id.tvTitle);
            TextView msgTv = inflate.findViewById(R.id.msgTv);
            tvTitle.setText(title);
            msgTv.setText(showContent);
            // 学生退课
            TextView ok = inflate.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    finish();
                }
            });
            // Counts 5 down to 0 over 5000 ms at a constant rate, about one step per second. The
            // button label shows the remaining seconds.
            ValueAnimator animator = ValueAnimator.ofInt(5, 0);
            animator.setDuration(5000);
            animator.setInterpolator(new LinearInterpolator());//匀速
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    ok.setText(getString(R.string.Exit1)+"(" + animatedValue + "s)");
                    // When the count reaches 0 the activity finishes without a tap. The OK button
                    // finishes it early and disables itself against a second tap.
                    if (animatedValue == 0) {
                        finish();
                    }
                }
            });
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频view的移动
     */
    private void smallVideoMove(int left, int top) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_tierod_video.getLayoutParams();
        // Top is clamped into [0, middle height minus video height] so the video cannot leave the
        // middle layout vertically. The lower bound is applied second, so when the video is taller
        // than the layout, top ends at 0.
        if (top > middleLayout.getHeight() - layout_video_view.getHeight()) {
            top = middleLayout.getHeight() - layout_video_view.getHeight();
        }
        if (top <= 0) {
            top = 0;
        }
        // A left edge narrower than the video means it was dragged off the left side: the video is
        // hidden and the left-hand pull tab is shown at the same top instead.
        if (left < layout_video_view.getWidth()) {
            left = layout_video_view.getWidth();
            params.setMargins(0, top, 0, 0);
            iv_tierod_video.setLayoutParams(params);
            iv_tierod_video.setVisibility(View.VISIBLE);
            iv_tierod_video.setImageResource(R.mipmap.icon_tierod_video_l);
            layout_video_view.setVisibility(View.GONE);
        }
        // Dragged to or past the right edge: the video is hidden and the right-hand tab is placed
        // so its own width ends at the layout's right edge.
        if (left >= middleLayout.getWidth()) {
            left = middleLayout.getWidth();
            params.setMargins(middleLayout.getWidth() - iv_tierod_video.getWidth(), top, 0, 0);
            iv_tierod_video.setLayoutParams(params);
            iv_tierod_video.setVisibility(View.VISIBLE);
            iv_tierod_video.setImageResource(R.mipmap.icon_tierod_video_r);
            layout_video_view.setVisibility(View.GONE);
        }
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) layout_video_view.getLayoutParams();
        // Right margin is the width minus the clamped left, so left acts as the right edge of the
        // video. With a middle width of 1000 and left 700, the right margin is 300; with left
        // clamped to the video width, the video sits flush against the left side.
        params1.setMargins(0, top, middleLayout.getWidth() - left, 0);
        layout_video_view.setLayoutParams(params1);
    }

    private void studentVideoMove(View view, int left, int top) {
        // As in smallVideoMove, left is treated as the view's right edge, so the margin below is
        // left minus the view width. The clamp keeps that margin at least 0 and the right edge at
        // most the container width.
        if (left < view.getWidth()) {
            left = view.getWidth();
        }
        if (top > rlShowVideo.getHeight() - view.getHeight()) {
            top = rlShowVideo.getHeight() - view.getHeight();
        }
        if (left >= rlShowVideo.getWidth()) {
            left = rlShowVideo.getWidth();
        }
        if (top <= 0) {
            top = 0;
        }
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Converts the right edge to a left margin. With a view width of 200 and left 500, the
        // margin is 300.
        params1.setMargins(left - view.getWidth(), top, 0, 0);
        view.setLayoutParams(params1);
    }


    //显示老师特写和学生空缺的图标
    private void showGoneView() {
        if (videoChatType == VideoChatType.fishVideo) {//鱼骨图
            // fishHightType 0 shows the close and multiple icons; 1 and 2 both show the two
            // full-screen icons. The shrink and mirror icons show in every case.
            if (fishHightType == 0) {
                ivCloseFishTeacher1.setVisibility(View.VISIBLE);
                ivCloseFish1.setVisibility(View.VISIBLE);
                ivMultiple.setVisibility(View.VISIBLE);
            } else if (fishHightType == 1) {
                sFullScreenIv.setVisibility(View.VISIBLE);
                tFullScreenIv.setVisibility(View.VISIBLE);
            } else if (fishHightType == 2) {
                sFullScreenIv.setVisibility(View.VISIBLE);
                tFullScreenIv.setVisibility(View.VISIBLE);
            }
            ivReduceFish.setVisibility(View.VISIBLE);
            ivReduceFishTeacher.setVisibility(View.VISIBLE);
            ivMirrorTeacher.setVisibility(View.VISIBLE);
        }
        //普通视频图
        if (videoChatType == VideoChatType.normalVideo) {
            // splitorFull 0 is split view, 1 and 2 are the two expanded modes. The big mirror icon
            // shows only when the big screen holds the teacher.
            if (splitorFull == 0) {
                llRejectVideo.setVisibility(View.VISIBLE);
                fpFloatingWindow.setVisibility(View.VISIBLE);
                fpFullScreeIv.setVisibility(View.VISIBLE);
                fpMirrorIv.setVisibility(View.VISIBLE);
            } else if (splitorFull == 1) {
                bigVideoSplitScreenIv.setVisibility(View.VISIBLE);
                findViewById(R.id.avchat_video_bottom_control).setVisibility(View.VISIBLE);
                btnSmallSize.setVisibility(View.VISIBLE);
                if (bigIsTeacher == 0) {
                    bigMirrorIv.setVisibility(View.VISIBLE);
                }
            } else if (splitorFull == 2) {
                bigVideoSplitScreenIv.setVisibility(View.VISIBLE);
                btnOpenBigVideo.setVisibility(View.VISIBLE);
            }
        }
        // Each call posts another delayed run after 7000 ms. Earlier posts are not removed here,
        // so repeated calls stack.
        handler.postDelayed(timerRunnable, 7000);
    }
}
