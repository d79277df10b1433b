/*
 * A press-and-hold voice recording button: a touch down asks the permission listener, and on
 * approval unpauses a timer handler, shows the recording dialog and prepares the recorder. The
 * timer callback starts recording at its first value, feeds volume levels to the dialog, shows a
 * count-down from 50 and stops the recording once the value passes 60. Touch moves switch between
 * recording and want-to-cancel by how far the finger leaves the button, and lifting finishes,
 * cancels or rejects a too-short recording through the listener. initDialogView must run before
 * any touch, since it creates the dialog manager and timer handler.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatButton;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.AppBaseTimeHandler;
import com.renratra.pnlclass.pnlclass_student.other.common.AudioManager;
import com.renratra.pnlclass.pnlclass_student.other.common.DialogManager;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.IOnAudioLength;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;

import java.io.IOException;

/**
 * 录音按钮
 */
public class AudioRecordButton extends AppCompatButton {

    //按钮三种状态正常、正在录制、要取消
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    //当前状态
    private int mCurrentState = STATE_NORMAL;
    // 已经开始录音
    private boolean isRecording = false;
    //弹出框
    private DialogManager mDialogManager;
    //录音记录
    private AudioManager mAudioManager;
    /**
     * Last positive value reported by the timer, set back to 0 by reset; ACTION_UP treats a value
     * below 1 as too short and exactly 1 as a stop at the first value.
     */
    private float mTime = 0f;
    //最长录音60秒
    private static final int OVERTIME = 60;
    //录音超过49秒就开始倒计时
    private static final int OVER_COUNT_DOWN = 49;
    //根据Y轴的上下滑动判断是否取消录音的距离阈值50
    private static final int DISTANCE_Y_CANCEL = 50;
    //录音存储目录
    private String saveDir = AppFileConstants.voice_dir;
    /**
     * Set only by the permission callback and never cleared in this class, so after one approved
     * press it stays true for later presses.
     */
    private boolean isAllow = false;//是否有录音权限
    private boolean isTouchDown = false;//按钮点击没有
    /**
     * 回调接口
     */
    public interface AudioFinishRecorderListener {
        void onUserCancel();

        void onRecordValid(String filePath);//录音开始回调

        void onFinished(float seconds, String filePath);
    }

    /**
     * Receives onRecordValid when recording starts, onFinished with the measured length, and
     * onUserCancel on cancel paths, each only while isAllow is true.
     */
    private AudioFinishRecorderListener mListener;

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    public interface AudioGetPermissionLister {
        boolean isAllow(BooleanGetInterFace booleanGetInterFace);
    }

    private AudioGetPermissionLister audioGetPermissionLister;

    public void setAudioGetPermissionLister(AudioGetPermissionLister audioGetPermissionLister) {
        this.audioGetPermissionLister = audioGetPermissionLister;
    }

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    /**
     * Null until initDialogView runs; buttonLongClick, recordTerminate and onTouchEvent use it
     * without a check.
     */
    private AppBaseTimeHandler appBaseTimeHandler;


    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        //创建录音存储目录
        try {
            // The directory is created here and again on each approved press in buttonLongClick.
            AppFileUtil.createSDDirectory(saveDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //获取AudioManager单例
        mAudioManager = AudioManager.getInstance();
    }

    /**
     * Creates the dialog manager and the timer handler whose callback drives recording start,
     * volume display, count-down and the time limit.
     */
    public void initDialogView(View recorderDialogView, Context activity) {
        mDialogManager = new DialogManager(recorderDialogView, activity);
        appBaseTimeHandler = new AppBaseTimeHandler(new AppBaseTimeHandler.TimeInterface() {
            @Override
            public void showTime(int time) {
                if (time > 0) {
                    mTime = time;
                    // Volume updates stop once the count-down range starts at 50.
                    if (time < 50) {
                        mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel());//设置音量
                    }


                    AppLogUtil.i("显示时间啦" + time);
                    // Recording begins at the first timer value, not at touch down; prepareAudio
                    // has already run in the permission callback.
                    if (time == 1) {
                        if (mAudioManager.startRecord()) {
                            if (mListener != null && isAllow) {
                                mListener.onRecordValid(mAudioManager.getCurrentFilePath());
                            }
                        } else {
                            // When startRecord fails, the save-permission dialog is shown, the
                            // recorder released, the timer paused and the button reset, so
                            // isTouchDown is cleared before the finger lifts.
                            mDialogManager.getSavePermission();
                            mAudioManager.release();
                            appBaseTimeHandler.setPause(true);
                            //结束异步
                            reset();
                        }
                    }
                    if (time >= 50) {
                        // Past the 60 limit the recording is stopped and its measured length
                        // reported through onFinished, then the button is reset.
                        if (time > OVERTIME) {
                            mAudioManager.release();
                            appBaseTimeHandler.setPause(true);
                            AppFileUtil.getAudioLength(mAudioManager.getCurrentFilePath(), new IOnAudioLength() {
                                @Override
                                public void onGetLength(int length) {
                                    if (isAllow) {
                                        mListener.onFinished(length, mAudioManager.getCurrentFilePath());
                                    }
                                }
                            });
                            reset();
                        } else {
                            // For example a value of 55 shows 5; at exactly 60 the count-down is 0
                            // and tooLong is shown instead.
                            int count_down = OVERTIME - time;
                            if (count_down > 0) {
                                mDialogManager.updateVoiceCountDown(count_down);
                            } else {
                                mDialogManager.tooLong();
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Asks the permission listener and starts the recording session from its callback; it assumes
     * audioGetPermissionLister and initDialogView were both set up.
     */
    public void buttonLongClick() {
        //获取用户是否同意录音权限
        audioGetPermissionLister.isAllow(new BooleanGetInterFace() {
            @Override
            public void getBoolean(boolean allow) {
                // isTouchDown keeps an answer that arrives after the finger was lifted from
                // starting anything, since reset clears it.
                if (allow && isTouchDown) {
                    isAllow = true;
                    appBaseTimeHandler.setPause(false);
                    AppLogUtil.i("长按事件");
                    try {
                        AppFileUtil.createSDDirectory(saveDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    isRecording = true;
                    mDialogManager.showRecordingDialog();//显示dialog，初始化录音时间
                    mAudioManager.prepareAudio();
                }
            }
        });
    }

    /**
     * Pauses the timer and hides the dialog; it does not touch the recorder, so callers cancel or
     * release it themselves.
     */
    public void recordTerminate() {
        appBaseTimeHandler.setPause(true);
        mDialogManager.dimissDialog();
        AppLogUtil.i("返回出去了");
    }

    /**
     * Returns the button to STATE_NORMAL and clears mTime and the touch flag; it neither pauses
     * the timer nor touches the recorder.
     */
    private void reset() {
        isRecording = false;
        changeState(STATE_NORMAL);
        mTime = 0;
        isTouchDown = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        AppLogUtil.i("触摸事件" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTouchDown = true;
                buttonLongClick();
                // If the permission callback has already set isAllow, either synchronously or on
                // an earlier press, the button enters the recording state at once.
                if (isAllow) {
                    changeState(AudioRecordButton.STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves only matter after the permission callback has started a session.
                if (isRecording) {
                    AppLogUtil.i("开始录音判断状态了");
                    //根据X,Y的坐标，判断是否想要取消
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP://没有返回出去
                AppLogUtil.i("没有返回出去");
                // An up before the timer's first value counts as too short: the recorder is
                // cancelled, and the listener gets onUserCancel when isAllow is set.
                if (mTime < 1.f && isRecording) {//时间太短结束录音事件
                    AppLogUtil.i("onTouchEvent时间录制太短");
                    mDialogManager.tooShort();
                    if (isAllow) {
                        mListener.onUserCancel();
                    }
                    mAudioManager.cancel();
                    recordTerminate();
                    reset();
                } else if (mCurrentState == STATE_RECORDING) {//正常录制结束
                    AppLogUtil.i("onTouchEvent正常录制结束");
                    //结束第一层异步
                    appBaseTimeHandler.setPause(true);
                    mDialogManager.dimissDialog();
                    //释放并且回调
                    if (mTime == 1.f) {
                        mFadeOutAnimation = new AlphaAnimation(0f, 1f);
                        mFadeOutAnimation.setDuration(980); // 设置动画持续980ms，透明度从0变到1
                        mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                AppLogUtil.i("动画结束啦");
                                mAudioManager.release();
                                if (mListener != null && isAllow) {
                                    AppFileUtil.getAudioLength(mAudioManager.getCurrentFilePath(), new IOnAudioLength() {
                                        @Override
                                        public void onGetLength(int length) {
                                            mListener.onFinished(length, mAudioManager.getCurrentFilePath());
                                        }
                                    });
                                }
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        this.startAnimation(mFadeOutAnimation);
                    } else {
                        // Otherwise the recorder is released at once and the file length measured
                        // before onFinished is called with it.
                        mAudioManager.release();
                        if (mListener != null && isAllow) {
                            AppFileUtil.getAudioLength(mAudioManager.getCurrentFilePath(), new IOnAudioLength() {
                                @Override
                                public void onGetLength(int length) {
                                    mListener.onFinished(length, mAudioManager.getCurrentFilePath());
                                }
                            });

                        }
                    }
                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                    // Finger lifted outside the cancel bounds: the session ends and the file is
                    // discarded after the listener is told.
                    AppLogUtil.i("onTouchEventSTATE_WANT_TO_CANCEL");
                    recordTerminate();
                    reset();
                    if (isAllow) {
                        mListener.onUserCancel();
                    }
                    mAudioManager.cancel();
                } else {
                    // Any other state, such as an up with no approved session, cancels the
                    // recorder only if the press began here and was not reset, then hides the
                    // dialog.
                    AppLogUtil.i("onTouchEvent自己cancel");//直接取消并释放
                    if (isTouchDown) {
                        mAudioManager.cancel();
                    }
                    mDialogManager.dimissDialog();
                }
                // Every up ends with the timer paused and the button reset, whichever branch ran.
                appBaseTimeHandler.setPause(true);
                isRecording = false;
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isRecording) {
                    // Like the cancel paths of ACTION_UP: the listener removes the row it added
                    // in onRecordValid, then the file is deleted.
                    if (isAllow && mListener != null) {
                        mListener.onUserCancel();
                    }
                    mAudioManager.cancel();
                    recordTerminate();
                }
                // Pausing and resetting here happen even when no recording was active.
                appBaseTimeHandler.setPause(true);
                reset();
                break;
        }
        // Every event still goes to the base button, so its normal press handling runs too.
        return super.onTouchEvent(event);
    }

    private Animation mFadeOutAnimation;

    /**
     * 判断是否取消了录音
     */
    private boolean wantToCancel(int x, int y) {
        //判断触摸点是否超出按钮范围
        if (x < 0 || x > getWidth()) {
            return true;
        }
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    /**
     * 根据状态改变按钮背景和文字内容
     */
    private void changeState(int state) {
        // Repeated calls with the current state do nothing, so the dialog is not reshown on every
        // move.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.button_recordnormal);
                    setText(R.string.normal);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.button_recording);
                    setText(R.string.recording);
                    mDialogManager.showRecordingDialog();
                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(R.drawable.button_recording);
                    setText(R.string.want_to_cancle);
                    mDialogManager.wantToCancel();
                    break;
            }

        }
    }

    /**
     * 页面销毁的时候销毁计时器
     */
    public void onDestroy() {
        // The handler is null if initDialogView was never called.
        if (appBaseTimeHandler != null) {
            appBaseTimeHandler.onDestroy();
        }
    }

    @Override
    public boolean onPreDraw() {
        return true;
    }
}
