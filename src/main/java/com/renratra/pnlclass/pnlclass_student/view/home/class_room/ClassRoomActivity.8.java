package com.renratra.pnlclass.pnlclass_student.view.home.class_room;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.JZMediaManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.ListBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.ClassLogWebBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.CountDownTimerUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.media.PlayerAudio;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.VideoChatType;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.VerticalSeekBar;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.IClassHelp;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DoodleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;
import com.renratra.pnlclass.pnlclass_student.presenter.classRoom.ClassRoomPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IChatRoomView;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Classroom screen for the student side. The presenter and teacher events drive the doodle
 * toolbar, the camera ("fish") views and the playback speed shown here.
 */
public class ClassRoomActivity extends AppBaseActivity implements IChatRoomView, LogDownloadListener.OnDownloadFinishListener, IClassHelp {

    private boolean isVideo = false;

    private ClassRoomPresenter mChatRoomPresenter;
    private VideoChatType videoChatType = VideoChatType.notUse;


    //是否拥有画笔权限
    private boolean canDrawFlag = true;
    //橡皮是否被点击
    private boolean isRubberSelected;
    //画笔是否被点击
    private boolean isPencilSelected;

    //放大倍数
    private int fishViewMultiple = 1;
    //老师摄像头放大倍数
    private int fishTeacherViewMultiple = 1;

    //老师加入 呼叫老师倒计时器
    private CountDownTimerUtil roomCallTeacher;
    private CountDownTimerUtil recordCountUtil;

    private ClassLogWebBean classLogWebBean;
    private CouresDetailBean studentCourseListBean;
    private List<ListBean> list;
    //记录标题是否显示
    private boolean titleIsShowed = true;

    private List<DoodleView> doodleViews = new ArrayList<>();
    private int isShowYupuImg = 0;
    //老师是否在会议室
    private boolean isTeacherInRoom = false;
    //老师摄像头类型
    private boolean teacherCameraType = true;

    @Subscriber(tag = "goCourseDetails")
    public void sendMessages(String time) {
        mChatRoomPresenter.sendMessage("学生上传乐谱");
    }

    //ui
    private View layout_chat_title_view ;
    private View layout_WaitTeacher;
    private View layout_fishGuide;
    private RelativeLayout amplificationGuide;

    private TextView btnCallTeacher;
    private CircleImageView headTeacherIv;
    private TextView tvTimeCompany;
    private TextView tvPencil;
    private TextView tvEraser;
    private TextView tvWaitTeacher;
    private ImageView teacherNetIv;
    private TextView tvShowRecord;
    private TextView tvRecordHint;
    private RelativeLayout layout_fishCameraTeacher;
    private RelativeLayout layout_fishCamera;
    private View rlFishView;
    private View rlFishViewTeacher;
    private ImageView ivFishViewTierod;
    private ConstraintLayout clFishViewTierod;
    private VerticalSeekBar seekBarVertical;


    // 橡皮工具被点击
    private void showEraserUse() {
        // Both drawing tools stay locked until the teacher is in the room. After that, the
        // teacher's permission (canDrawFlag) is checked before any toggle.
        if(isTeacherInRoom){
            if (!canDrawFlag){
                showDialogToast(getResources().getString(R.string.eraser_is_disabled));
                return;
            }

            //修改加粗字体
            TextPaint paint = tvEraser.getPaint ();
            // The pencil and the eraser are exclusive. Picking the eraser first resets the
            // pencil's icon, bold text and flag, so at most one tool ever shows as selected.
            if (!isRubberSelected) {
                //画笔被选中时，画笔图片和文字恢复默认
                if (isPencilSelected) {
                    TextPaint pencil = tvPencil.getPaint ();
                    isPencilSelected = false;
                    Drawable pencilDrawable = getResources ().getDrawable (R.mipmap.ic_brush);

                    pencilDrawable.setBounds (0, 0, pencilDrawable.getMinimumWidth (), pencilDrawable.getMinimumHeight ());
                    tvPencil.setCompoundDrawables (null, pencilDrawable, null, null);

                    tvPencil.setTextColor (Color.parseColor ("#4A4A4A"));
                    tvPencil.setText (getString (R.string.pencil));
                    pencil.setFakeBoldText (false);
                }

                // Mode 2 is the eraser mode passed to the doodle views. The pencil path passes 1
                // for drawing.
                setTuYaViewMode (2);
                isRubberSelected = true;

                Drawable drawable = getResources ().getDrawable (R.mipmap.ic_class_room_rubber_on);

                drawable.setBounds (0, 0, drawable.getMinimumWidth (), drawable.getMinimumHeight ());
                tvEraser.setCompoundDrawables (null, drawable, null, null);

                tvEraser.setTextColor (Color.parseColor ("#4A4A4A"));
                tvEraser.setText (getString (R.string.eraser));
                paint.setFakeBoldText (true);
                if (doodleViews != null) {
                    if (doodleViews.size() > 0) {
                        doodleViews.size();
                    }
                }
                // The teacher is told about the switch only when a tool is picked, not when it is
                // deselected.
                mChatRoomPresenter.sendMessage("学生橡皮类型");
            } else {
                // A second tap on the selected eraser turns drawing off on every doodle view. It
                // does not fall back to the pencil.
                isRubberSelected = false;
                for (DoodleView dv : doodleViews){
                    dv.setDrawFlag(false);
                }
                Drawable eraser = getResources ().getDrawable (R.mipmap.ic_eraser_not_press);

                eraser.setBounds (0, 0, eraser.getMinimumWidth (), eraser.getMinimumHeight ());
                tvEraser.setCompoundDrawables (null, eraser, null, null);

                tvEraser.setTextColor (Color.parseColor ("#4A4A4A"));
                tvEraser.setText (getString (R.string.eraser));
                paint.setFakeBoldText (false);
            }
        }else {
            showDialogToast(getString(R.string.waiting_for_teacher_enter_classroom));
        }
    }

    // 钢笔工具被点击
    private void showPencilUse() {
        if(isTeacherInRoom){
            if (!canDrawFlag){
                showDialogToast(getResources().getString(R.string.brushes_are_disabled));
                return;
            }

            //修改字体加粗
            TextPaint pencil = tvPencil.getPaint ();

            // This mirrors the eraser toggle. Selecting the pencil clears the eraser's state
            // first, and a second tap disables drawing on all doodle views.
            if (!isPencilSelected) {

                //钢笔被点击，橡皮被选中,橡皮类型恢复默认类型， 文字设置为默认
                if (isRubberSelected) {
                    TextPaint eraser = tvEraser.getPaint ();

                    isRubberSelected = false;
                    Drawable eraserDefault = getResources ().getDrawable (R.mipmap.ic_eraser_not_press);

                    eraserDefault.setBounds (0, 0, eraserDefault.getMinimumWidth (), eraserDefault.getMinimumHeight ());
                    tvEraser.setCompoundDrawables (null, eraserDefault, null, null);

                    tvEraser.setTextColor (Color.parseColor ("#4A4A4A"));
                    tvEraser.setText (getString (R.string.eraser));
                    eraser.setFakeBoldText (false);
                }
                setTuYaViewMode (1);
                isPencilSelected = true;
                Drawable pencilSelect = getResources ().getDrawable (R.mipmap.ic_brush_press);

                pencilSelect.setBounds (0, 0, pencilSelect.getMinimumWidth (), pencilSelect.getMinimumHeight ());
                tvPencil.setCompoundDrawables (null, pencilSelect, null, null);

                tvPencil.setTextColor (Color.parseColor ("#4A4A4A"));
                tvPencil.setText (getString (R.string.pencil));
                pencil.setFakeBoldText (true);

                mChatRoomPresenter.sendMessage("学生画笔类型");
            } else {

                // With no tool selected, every DoodleView gets setDrawFlag(false). The same thing
                // happens in the eraser branch, so neither tool keeps drawing once it is
                // deselected.
                isPencilSelected = false;
                for (DoodleView dv : doodleViews){
                    dv.setDrawFlag(false);
                }
                Drawable pencilDefault = getResources ().getDrawable (R.mipmap.ic_brush);
                pencilDefault.setBounds (0, 0, pencilDefault.getMinimumWidth (), pencilDefault.getMinimumHeight ());

                tvPencil.setCompoundDrawables (null, pencilDefault, null, null);
                tvPencil.setTextColor (Color.parseColor ("#4A4A4A"));
                tvPencil.setText (getString (R.string.pencil));
                pencil.setFakeBoldText (false);
            }
        }else {
            showDialogToast(getString(R.string.waiting_for_teacher_enter_classroom));
        }

    }

    /**
     * 老师  设置学生画笔导航栏显示
     */

    @Override
    public void showDoodleUseMsg(boolean canUseDoodle) {
        // canDrawFlag is stored before the icons are redrawn. The next tap on either tool then
        // sees the teacher's new setting.
        canDrawFlag = canUseDoodle;
        TextPaint eraserPaint = tvEraser.getPaint ();
        TextPaint pencilPaint = tvPencil.getPaint ();

        // When drawing is allowed, each tool's icon is rebuilt from its own selected flag, so a
        // tool picked before a ban shows as selected again after the ban is lifted. The flags
        // themselves are not cleared while drawing is forbidden.
        if (canUseDoodle) {
            //画笔被选中
            if (isPencilSelected){
                Drawable pencilSelect = getResources ().getDrawable (R.mipmap.ic_brush_press);

                pencilSelect.setBounds (0, 0, pencilSelect.getMinimumWidth (), pencilSelect.getMinimumHeight ());
                tvPencil.setCompoundDrawables (null, pencilSelect, null, null);

                tvPencil.setTextColor (Color.parseColor ("#4A4A4A"));
                tvPencil.setText (getString (R.string.pencil));
                pencilPaint.setFakeBoldText (true);
            }else {

                Drawable pencilDefault = getResources ().getDrawable (R.mipmap.ic_brush);
                pencilDefault.setBounds (0, 0, pencilDefault.getMinimumWidth (), pencilDefault.getMinimumHeight ());

                tvPencil.setCompoundDrawables (null, pencilDefault, null, null);
                tvPencil.setTextColor (Color.parseColor ("#4A4A4A"));
                tvPencil.setText (getString (R.string.pencil));
                pencilPaint.setFakeBoldText (false);
            }

            //橡皮被选中
            if (isRubberSelected){
                Drawable rubberDefault = getResources ().getDrawable (R.mipmap.ic_class_room_rubber_on);
                rubberDefault.setBounds (0, 0, rubberDefault.getMinimumWidth (), rubberDefault.getMinimumHeight ());
                tvEraser.setCompoundDrawables (null, rubberDefault, null, null);

                tvEraser.setTextColor (Color.parseColor ("#4A4A4A"));
                tvEraser.setText (getString (R.string.eraser));
                eraserPaint.setFakeBoldText (true);
            }else {
                Drawable eraserDefault = getResources ().getDrawable (R.mipmap.ic_eraser_not_press);
                eraserDefault.setBounds (0, 0, eraserDefault.getMinimumWidth (), eraserDefault.getMinimumHeight ());

                tvEraser.setCompoundDrawables (null, eraserDefault, null, null);
                tvEraser.setTextColor (Color.parseColor ("#4A4A4A"));

                tvEraser.setText (getString (R.string.eraser));
                eraserPaint.setFakeBoldText (false);
            }
        } else {

            // When forbidden, both tools show the disabled icons and plain text, whatever their
            // selected flags are.
            Drawable defaultForbid = getResources ().getDrawable (R.mipmap.ic_huabi);
            defaultForbid.setBounds (0, 0, defaultForbid.getMinimumWidth (), defaultForbid.getMinimumHeight ());

            tvPencil.setCompoundDrawables (null, defaultForbid, null, null);
            tvPencil.setText (getString (R.string.pencil));
            tvPencil.setTextColor (Color.parseColor ("#4A4A4A"));
            pencilPaint.setFakeBoldText (false);

            Drawable eraser = getResources ().getDrawable (R.mipmap.ic_huabi_forbid);
            eraser.setBounds (0, 0, eraser.getMinimumWidth (), eraser.getMinimumHeight ());

            tvEraser.setCompoundDrawables (null, eraser, null, null);
            tvEraser.setTextColor (Color.parseColor ("#4A4A4A"));
            tvEraser.setText (getString (R.string.eraser));
            eraserPaint.setFakeBoldText (false);
        }


        // The toolbar icons are updated first, then the drawing permission itself is applied
        // through setCanDrawFlag.
        setCanDrawFlag(canUseDoodle);
    }

    @Override
    public void showRecordImg(boolean showRecordFlag) {
        // The record button and the record hint are shown one at a time. Hiding the button starts
        // the record countdown if one exists.
        if (showRecordFlag) {
            tvShowRecord.setVisibility (View.VISIBLE);
            tvRecordHint.setVisibility (View.GONE);

        } else {
            tvShowRecord.setVisibility (View.GONE);
            tvRecordHint.setVisibility (View.VISIBLE);

            if (recordCountUtil != null) {
                recordCountUtil.startCountDown ();
            }
        }
    }

    @Override
    public void showNetEaseKickOut() {
        finishActivity ();
    }

    @Override
    public void isTeacherInRoom(boolean isInRoom) {
        // The field is set before branching, so the drawing-tool handlers read the new presence
        // state from here on.
        this.isTeacherInRoom = isInRoom;
        if (isTeacherInRoom) {

            // The magnifier guide appears only if it has not been seen before (isGotGuide returns
            // 0) and the score image flag isShowYupuImg equals 1.
            if (isGotGuide("amplificationGuide") == 0) {
                if (isShowYupuImg == 1){
                    amplificationGuide.setVisibility(View.VISIBLE);
                }
            }

            //老师加入关闭摄像头
            if (isVideo) {
                cancelFishVideoView();
            }

            layout_WaitTeacher.setVisibility(View.GONE);
            AppLogUtil.i("老师进入会议教室");
            // roomCallTeacher must already exist when the teacher joins. It is dereferenced here
            // without a null check, unlike recordCountUtil.
            roomCallTeacher.cancelCountDown();
            teacherNetIv.setVisibility(View.VISIBLE);
            headTeacherIv.setVisibility(View.VISIBLE);
            tvTimeCompany.setVisibility(View.VISIBLE);
            btnCallTeacher.setVisibility(View.GONE);
            // The call-teacher audio is stopped once the teacher arrives.
            PlayerAudio.getInstance(getApplicationContext()).stopPlayer();
            mChatRoomPresenter.sendMessage("学生退出上传电子乐谱页");
        } else {

            if (isVideo) {
                cancelFishVideoView();
            }

            AppLogUtil.i("只有学生在会议教室");
            btnCallTeacher.setText("呼叫老师");
            teacherNetIv.setVisibility(View.INVISIBLE);
            headTeacherIv.setVisibility(View.INVISIBLE);
            tvWaitTeacher.setVisibility(View.VISIBLE);
            layout_WaitTeacher.setVisibility(View.VISIBLE);
            mChatRoomPresenter.showConnecting(false);
            tvTimeCompany.setVisibility(View.GONE);
        }
    }

    /**
     * 打开自己摄像头
     */
    @Override
    public void openFishCamerea() {
        // The permission callback can arrive late, so nothing is requested for a screen that is
        // finishing or already destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The camera is only opened when no camera view is in use. Repeated calls while a view is
        // open do nothing.
        if (videoChatType == VideoChatType.notUse) {

            XXPermissions.with(mContext)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The camera only opens when every requested permission is granted.
                            // The "fishDemo" config flag decides whether the tutorial dialog comes
                            // first.
                            if (all) {
                                boolean fishDemo = AppConfigFileImpl.getBooleanParams(ClassRoomActivity.this, "fishDemo");
                                if (!fishDemo) {
                                    //弹窗教程
                                    showFishExplainDialog();
                                } else {
                                    openFish();
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // On denial the student sees a toast and the teacher is told through a
                            // message.
                            showDialogToast("没有照像机权限\n不可使用镜头");
                            mChatRoomPresenter.sendMessage("学生没有开启权限");

                        }
                    });

        }
    }

    /**
     * 关闭学生 或者老师的摄像头
     */
    @Override
    public void closeFishCamera() {
        closeBigFishCamera();
    }

    //关闭放大的摄像头
    private void closeBigFishCamera() {
        // A class log entry of type 13 is sent before the UI is torn down. classLogWebBean must be
        // non-null here.
        classLogWebBean.setType(13);
        StudentModel.getInstance().studentClassLog(classLogWebBean);
        // The view changes are posted to the UI thread, so this method can be called from a non-UI
        // callback. The log call above runs on the caller's thread.
        ClassRoomActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (layout_fishGuide.getVisibility() == View.VISIBLE) {
                    layout_fishGuide.setVisibility(View.GONE);
                }

                // The type is reset to notUse so that openFishCamerea accepts a new open request
                // afterwards.
                videoChatType = VideoChatType.notUse;
                rlFishView.setVisibility(View.GONE);
                rlFishViewTeacher.setVisibility(View.GONE);
                clFishViewTierod.setVisibility(View.GONE);
                seekBarVertical.setVisibility(View.GONE);

                // The student and teacher camera layouts are both released, whichever of them was
                // showing.
                mChatRoomPresenter.closeFishCamera(layout_fishCamera);
                mChatRoomPresenter.closeFishCamera(layout_fishCameraTeacher);

                // The title bar comes back and full screen is left, and titleIsShowed is kept in
                // step with the visible title.
                layout_chat_title_view.setVisibility(View.VISIBLE);
                AppUtil.full(ClassRoomActivity.this, false);
                ClassRoomActivity.this.titleIsShowed = true;

                setYuPuMaodian(true);
            }
        });
        if (studentCourseListBean != null) {
            studentCourseListBean.getClassRoomType();
        }
    }


    //播放速度控制
    @Override
    public void changeSpeedSlow() {
        // A speed-change failure in the player is ignored, and the speed then stays at its
        // previous value.
        try {
            JZMediaManager.setSpeedPlaying(0.5f);
        } catch (Exception e) {

        }
    }

    @Override
    public void changeSpeedNormal() {
        try {
            JZMediaManager.setSpeedPlaying(1f);
        } catch (Exception e) {

        }
    }

    /**
     * 设置播放速度
     */
    @Override
    public void changeVideoSpeed(float speed) {
        // The speed is passed through unchecked, for example 0.5f for half speed or 1f for normal.
        // Any exception from the player is ignored.
        try {
            JZMediaManager.setSpeedPlaying(speed);
        } catch (Exception e) {

        }
    }

    /**
     * 只看学生
     */
    @Override
    public void justLookStudentFish() {
        // In justLookAtTeacherOrStudent, 2 selects the student camera, 1 the teacher camera, and 0
        // is used for the minimized teacher view. A height argument of 1 opens the panel and 0
        // minimizes it.
        justLookAtTeacherOrStudent(2);
        setOpenFishHight(1);
        clFishViewTierod.setVisibility(View.VISIBLE);
    }

    /**
     * 只看老师
     */
    @Override
    public void justLookTeacherFish() {
        justLookAtTeacherOrStudent(1);
        setOpenFishHight(1);
        clFishViewTierod.setVisibility(View.VISIBLE);
    }

    /**
     * 查看学生
     */
    @Override
    public void checkStudentFish() {
        // Unlike justLookStudentFish, this switches the camera only. The panel height and the
        // pull-rod bar are left unchanged.
        justLookAtTeacherOrStudent(2);
    }

    /**
     * 查看老师
     */
    @Override
    public void checkTeacherFish() {
        justLookAtTeacherOrStudent(1);
    }

    /**
     * 最小化面板
     */
    @Override
    public void fishSmallScreen() {
        // When minimized, the teacher camera type keeps a small teacher view with the pull-rod
        // visible. Otherwise the student camera stays and the rod is hidden.
        if (teacherCameraType) {
            justLookAtTeacherOrStudent(0);
            ivFishViewTierod.setImageResource(R.mipmap.icon_tierod_video_t);
            clFishViewTierod.setVisibility(View.VISIBLE);
        } else {
            justLookAtTeacherOrStudent(2);
            clFishViewTierod.setVisibility(View.GONE);
        }
        setOpenFishHight(0);
    }

    /**
     * 老师摄像头放大倍数
     */
    @Override
    public void teacherAmplificationTeacherFish(int count) {
        // The multiple is stored before applying it, because teacherMultipleEnlargeFish reads the
        // field. Both multiples start at 1.
        fishTeacherViewMultiple = count;
        teacherMultipleEnlargeFish();
    }

    /**
     * 学生摄像头放大倍数
     */
    @Override
    public void teacherAmplificationStudentFish(int count) {
        fishViewMultiple = count;
        multipleEnlargeFish();
    }

}
