/*
 * Records a short video from camera 1 into a file and uploads it, returning the upload key to the
 * calling screen. The permission request must succeed before initCamera opens the camera, chooses
 * a preview size and registers for TextureView callbacks; preview starts once the texture is
 * available. The record button moves through three states kept in isStartRecord and isRecord:
 * start, stop, then play back. While recording, mHandler ticks once a second to update the counter
 * held in time, which also gates playback and upload. Recording stops at 60 seconds or when the
 * activity stops.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lcodecore.tkrefreshlayout.utils.LogUtil;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.AutoFitTextureView;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.DialogUtil;
import com.renratra.pnlclass.pnlclass_student.presenter.PracticePresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class VideoRecordActivity extends AppBaseActivity implements View.OnClickListener, SurfaceHolder.Callback, TextureView.SurfaceTextureListener{

    private AutoFitTextureView textureView;
    private ImageView imgLeft, imgRecordStatus;
    private TextView txtRecording, txtAgain, txtConfirm, txtMaxTime, txtJxHint;
    private View vRed;
    private SurfaceTexture mSurfaceTexture;
    private ConstraintLayout bottomLayout;
    /**
     * isRecord is true only while the MediaRecorder runs; isStartRecord becomes true on the first
     * start and is never reset, so together they tell the untouched, recording and finished states
     * apart.
     */
    private boolean isRecord = false, isStartRecord = false;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private String videoPath = UIApplication.getInstance().getExternalFilesDir(null).getAbsolutePath()
            + "/yunketang/teacher/recordvideo.mp4";
    /**
     * Used both as the CamcorderProfile camera id and to choose the orientation hint; it is 1 and
     * is not reassigned here, matching the id passed to Camera.open.
     */
    private double cameraId = 1;
    private int screenWidth;
    private int screenHeight;
    private PracticePresenter practicePresenter;
    private int videoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        AppViewUtil.changeStatusbarColor2(this, Color.parseColor("#FFFFFF"));
        getPermission();
    }

    /**
     * Camera setup runs only from the grant callback, so mCamera stays null until both camera and
     * audio permissions are granted, and the record button ignores taps until then.
     */
    private void getPermission(){
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the permissions were granted; in that
                        // case the camera is not opened.
                        if (all) {
                            LogUtil.i("mOnPermissionListener权限通过");
                            initCamera();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showToast("必须开启相机权限才可以进行录制");
                    }
                });
    }

    /**
     * 初始化getCameraInstance
     */
    private void initCamera() {
        mCamera = getCameraInstance();
        // Get size of screen
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm. getDefaultDisplay();
        // These screen sizes are read in portrait, so the width is the short side and is compared
        // against the short side of each preview size.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        if (mCamera != null) {
            textureView.setSurfaceTextureListener(this);
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> prevSizes = parameters.getSupportedPreviewSizes();

            // Preview sizes are listed in landscape, so each size's width (long side) is compared
            // to the screen height. For example, on a 1080x2340 screen, 1920x1080 gives a width
            // difference of 420 and 2560x1440 gives 220, so 2560x1440 wins.
            int[] widthDiffs = new int[prevSizes.size()];
            int[] heightDiffs = new int[prevSizes.size()];
            for (int i = 0; i < prevSizes.size(); i++) {
                int supportH = prevSizes.get(i).height;
                int supportW = prevSizes.get(i).width;

                widthDiffs[i] = Math.abs(supportW - screenHeight);
                heightDiffs[i] = Math.abs(supportH - screenWidth);
                LogUtil.i("supportW:" + supportW + "supportH:" + supportH);
            }

            int minWidthDiff = widthDiffs[0];
            int minWidthIndex = 0;
            // Because the test is <=, a tie goes to the later entry in the list.
            for (int j = 0; j < widthDiffs.length; j++) {
                if (widthDiffs[j] <= minWidthDiff) {
                    minWidthDiff = widthDiffs[j];//Get Nearest width
                    minWidthIndex = j;
                }
            }
            int minHeightDiff = heightDiffs[0];
            int minHeightIndex = 0;
            // This height match is only logged; the size actually applied comes from minWidthIndex
            // alone.
            for (int j = 0; j < heightDiffs.length; j++) {
                if (heightDiffs[j] < minHeightDiff) {
                    minHeightDiff = heightDiffs[j];//Get Nearest height
                    minHeightIndex = j;
                }
            }
            LogUtil.i("result=width:" + prevSizes.get(minWidthIndex).width + "--height" + prevSizes.get(minHeightIndex).height);
            List<Integer> fpsList = parameters.getSupportedPreviewFrameRates();
            // Width and height both come from the entry nearest in width, so they form one
            // supported size.
            parameters.setPreviewSize(prevSizes.get(minWidthIndex).width, prevSizes.get(minWidthIndex).height);
            // Takes the last entry of the supported frame-rate list, which need not be the highest
            // rate.
            parameters.setPreviewFrameRate(fpsList.get(fpsList.size() - 1));
            mCamera.setParameters(parameters);
            // Width and height are swapped so the view keeps the portrait shape of the chosen
            // size; 2560x1440 gives a 1440:2560 ratio.
            textureView.setAspectRatio(prevSizes.get(minWidthIndex).height,prevSizes.get(minWidthIndex).width);
            if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
                // Rotates only the on-screen preview by 90 degrees; the recorded file gets its
                // rotation from setOrientationHint.
                mCamera.setDisplayOrientation(90);
            } else {
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    parameters.set("orientation", "portrait");
                    parameters.set("rotation", 90);
                }
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    parameters.set("orientation", "landscape");
                    parameters.set("rotation", 90);
                }
            }
        }
    }

    /**
     * Open camera
     */
    public Camera getCameraInstance() {
        Camera c = null;
        try {
            // Any failure to open camera 1 is swallowed, and null is returned; callers check
            // mCamera for null before using it.
            c = Camera.open(1);// attempt to get a Camera instance
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    @Override
    public void initView() {
        textureView = findViewById(R.id.textureView);
        imgLeft = findViewById(R.id.imgLeft);
        txtRecording = findViewById(R.id.txtRecording);
        vRed = findViewById(R.id.vRed);
        bottomLayout = findViewById(R.id.bottomLayout);
        txtAgain = findViewById(R.id.txtAgain);
        imgRecordStatus = findViewById(R.id.imgRecordStatus);
        txtConfirm = findViewById(R.id.txtConfirm);
        txtMaxTime = findViewById(R.id.txtMaxTime);
        txtJxHint = findViewById(R.id.txtJxHint);
        practicePresenter = new PracticePresenter();
    }

    @Override
    public void initEventData() {
        // videoType decides the hint shown after recording and whether "_flipmp4" is added to the
        // upload key; it defaults to 0.
        videoType = getIntent().getIntExtra("videoType", 0);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {
        imgLeft.setOnClickListener(this);
        txtAgain.setOnClickListener(this);
        imgRecordStatus.setOnClickListener(this);
        txtConfirm.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        // After a finished take, the preview is stopped again on return, so the last frame stays
        // on screen.
        if (isStartRecord == true && isRecord == false) {
            mCamera.stopPreview();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends a running recording; stopRecord does nothing if none is running.
        stopRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                goBack();
                break;
            case R.id.imgRecordStatus:
                if (mCamera == null) {
                    return;
                }
                // First tap: the UI switches to recording mode and the recorder starts.
                if (isStartRecord == false){
                    isStartRecord = true;
                    setStartRecordBtnStatus();
                    startRecordVideo();
                    return;
                }
                // Later taps stop a running take, or, once it has stopped, open it for playback.
                if (isRecord) {
                    stopRecord();
                } else {
                    // time still holds the length of the last take, so takes shorter than 2
                    // seconds cannot be played.
                    if (time < 2){
                        showToast("最少录制2秒才能播放");
                        return;
                    }
                    Intent intent = new Intent(
                            mContext,PlayVideoActivity.class);
                    intent.putExtra(
                            "videoPath",filePath);
                    startActivity(intent);
                }
                break;
            case R.id.txtAgain:
                DialogUtil.dialogNoCancelBlackStyleOne(mContext, "确定重录", "该视频将不保存，并重新录制",
                        getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                // The same filePath is reused, so the old take is deleted before
                                // recording over it.
                                File file = new File(filePath);
                                if (file.exists()) {
                                    file.delete();
                                }
                                setStartRecordBtnStatus();
                                startRecordVideo();
                            }

                            @Override
                            public void cancel() {

                            }
                        }).show();
                break;
            case R.id.txtConfirm:
                if (time < 2){
                    showToast("最少录制2秒");
                    return;
                }
                showProgressDialog(getString(R.string.uploading));
                // The file at filePath is uploaded. On success, the key is returned with result
                // code 887 under "videoKey", and the screen closes.
                practicePresenter.uploadVideo(videoType, filePath, new IBaseView<String>() {
                    @Override
                    public void succeed(String key) {
                        cancelProgressDialog();
                        // For videoType 1, the fixed suffix "_flipmp4" is appended to the key the
                        // server returned.
                        if (videoType == 1){
                            key += "_flipmp4";
                        }
                        LogUtil.i("----视频上传成功---key：" + key);
                        Intent intent = new Intent();
                        intent.putExtra("videoKey", key);
                        setResult(887, intent);
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        showToast(msg);
                        cancelProgressDialog();
                        LogUtil.i("----视频上传失败----：" + msg);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void stopRecord() {
        if (isRecord) {
            if (mMediaRecorder != null) {
                // Listeners and the preview surface are detached before stop; any exception from
                // stop is ignored, so release still runs.
                try {
                    mMediaRecorder.setOnErrorListener(null);
                    mMediaRecorder.setOnInfoListener(null);
                    mMediaRecorder.setPreviewDisplay(null);
                    mMediaRecorder.stop();
                } catch (Exception e) {
                }
                mMediaRecorder.release();

                mMediaRecorder = null;
            }
            isRecord = false;
            // Stopping the preview freezes the last frame as a still image of the take.
            mCamera.stopPreview();
            imgRecordStatus.setImageResource(R.mipmap.icn_record_play);
            imgLeft.setVisibility(View.VISIBLE);
            txtAgain.setVisibility(View.VISIBLE);
            txtConfirm.setVisibility(View.VISIBLE);
            vRed.setVisibility(View.GONE);
            txtRecording.setVisibility(View.GONE);
            txtMaxTime.setVisibility(View.GONE);
            // Cancels the pending one-second tick, so the counter stops at the length of the take.
            mHandler.removeCallbacksAndMessages(null);
            // The extra hint is shown only for videoType 1 once a take exists.
            if (videoType == 1){
                txtJxHint.setVisibility(View.VISIBLE);
            }else {
                txtJxHint.setVisibility(View.GONE);
            }
        }
    }

    private void goBack(){
        // Once anything has been recorded, leaving needs confirmation, because the file is not
        // kept.
        if (isStartRecord){
            DialogUtil.dialogNoCancelBlackStyleOne(mContext, "确定退出", "现在退出，该录制的视频将不保存",
                    getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                        @Override
                        public void onSure() {
                            finishActivity();
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show();
        }else {
            finishActivity();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void setStartRecordBtnStatus(){
        // Resets the counter to 0 and hides every control except the record button while
        // recording.
        isRecord = true;
        imgRecordStatus.setImageResource(R.mipmap.icn_record_stop);
        time = 0;
        txtRecording.setText("0" + "\"");
        vRed.setVisibility(View.VISIBLE);
        txtRecording.setVisibility(View.VISIBLE);
        txtMaxTime.setVisibility(View.VISIBLE);
        txtAgain.setVisibility(View.GONE);
        txtConfirm.setVisibility(View.GONE);
        imgLeft.setVisibility(View.GONE);
        txtJxHint.setVisibility(View.GONE);
    }

    private void startRecordVideo() {
        // The camera must be unlocked before MediaRecorder.setCamera, so the recorder can take it
        // over.
        mCamera.unlock();

        isRecord = true;

        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.reset();
        mMediaRecorder.setCamera(mCamera);
        // A 270-degree hint makes players rotate the video from camera 1 upright, in line with the
        // 90-degree preview rotation.
        if (cameraId == 1){
            mMediaRecorder.setOrientationHint(270);
        }

        // 视频源
        mMediaRecorder.setAudioSource(0);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // 录制参数
        CamcorderProfile mProfile = CamcorderProfile
                .get((int) cameraId, CamcorderProfile.QUALITY_480P);
        mMediaRecorder.setProfile(mProfile);
        // 输出路径
        mMediaRecorder.setOutputFile(getOutputMediaFile().toString());

        // Falls back to the view's current texture if onSurfaceTextureAvailable has not yet stored
        // one.
        if (mSurfaceTexture != null){
            mMediaRecorder.setPreviewDisplay(new Surface(mSurfaceTexture));
        }else {
            mMediaRecorder.setPreviewDisplay(new Surface(textureView.getSurfaceTexture()));
        }

        try {
            mMediaRecorder.prepare();
        } catch (Exception e) {
            // On a failed prepare, the flag is cleared and the camera is locked back.
            isRecord = false;
            e.printStackTrace();
            // Release lock again
            mCamera.lock();
        }

        // 开始录制
        mMediaRecorder.start();
        // First tick after one second; handleMessage re-posts itself from then on.
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Built once per activity instance, so every take and re-take in this screen writes to the
     * same file.
     */
    private String filePath =  "/sdcard/DCIM/Camera/" + System.currentTimeMillis() + ".mp4";
    private File getOutputMediaFile() {
        File f = null;
        // 判断sd卡是否存在
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            f = null;
        } else {
            f = new File(filePath);
            if (f.exists()) {
                f.delete();
            }
            if (!f.exists()) {
                if (!f.getParentFile().exists()) {
                    f.getParentFile().mkdirs();
                }
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return f;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the preview callback and stops the preview before release, then nulls mCamera so
        // later checks see no camera.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mMediaRecorder != null) mMediaRecorder.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.i("----surfaceCreated-----");
        try {
            // Errors in binding or starting the preview are silently ignored.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        LogUtil.i("-------surfaceChanged");
        // Same rule as onResume: after a finished take, the preview stays frozen.
        if (isStartRecord == true && isRecord == false) {
            mCamera.stopPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.i("-------surfaceDestroyed");
    }

    /**
     * Seconds recorded in the current take, raised only by mHandler and reset to 0 by
     * setStartRecordBtnStatus.
     */
    private int time = 0;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time++;
            // The red dot blinks: odd seconds show it, even seconds hide it, so at 1 it is visible
            // and at 2 hidden.
            if (time % 2 == 0) {
                vRed.setVisibility(View.INVISIBLE);
            } else {
                vRed.setVisibility(View.VISIBLE);
            }
            txtRecording.setText(time + "\"");
            // The next tick is queued before the limit check; at 60 the removeCallbacksAndMessages
            // call clears it again.
            mHandler.sendEmptyMessageDelayed(0, 1000);
            // At 60 seconds the take ends exactly as if the user had tapped stop.
            if (time >= 60) {// 超过60秒自动停止录制
                showToast("最多录制60秒");
                stopRecord();
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the SurfaceTexture alive, so mSurfaceTexture can be reattached
        // when the view becomes available again.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtil.i("----onSurfaceTextureAvailable---");
        // On first availability, the texture is stored and the preview starts if the camera is
        // open.
        if (mSurfaceTexture == null){
            mSurfaceTexture = surface;
            try {
                if (mCamera != null) {
                    mCamera.setPreviewTexture(surface);
                    mCamera.startPreview();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
                LogUtil.i("Error setting camera preview: " + ioe.getMessage());
            }
        }else {
            // On later availability, such as returning from playback, the stored texture is put
            // back into the view and the preview restarts on it.
            textureView.setSurfaceTexture(mSurfaceTexture);
            try {
                mCamera.setPreviewTexture(mSurfaceTexture);
                mCamera.startPreview();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                LogUtil.i("Error setting camera preview: " + ioe.getMessage());
            }
        }
    }

    private void cameraLayout(){
    }
}
