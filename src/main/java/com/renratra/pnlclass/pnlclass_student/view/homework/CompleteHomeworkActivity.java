/*
 * Records homework practice videos with the camera or imports them from the device gallery, shows
 * the homework's images in a pager, and returns the collected clip list to a Flutter page. Clips
 * reach videoBeanList in three ways: a recording stopped by the user or by the one-minute limit
 * (control then postVideoFile), a picked file (onActivityResult then postVideoFile), or the list
 * dialog handing back its list. Recording depends on an order of steps: the recording-way dialog
 * sets isOrdinaryCamera, a permission grant attaches the shared preview view, the TextureView then
 * supplies mSurfaceTexture, and only then can startRecord open the camera, unlock it and configure
 * MediaRecorder. mStatus, fishRecordingType and seconds are shared by the click handlers, the
 * recorder listeners and the timer runnable. The back button serialises the list and sends it over
 * a MethodChannel before finishing.
 */
package com.renratra.pnlclass.pnlclass_student.view.homework;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.idlefish.flutterboost.FlutterBoost;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.GetHomeWorkSingeImgBean;
import com.renratra.pnlclass.pnlclass_student.bean.RecordJobVideoBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicViewPagerAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.RecorderStatus;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.netease.DoodleViewPager;
import com.renratra.pnlclass.pnlclass_student.other.utils.flutter.PageRouter;
import com.renratra.pnlclass.pnlclass_student.other.widget.ShadowDrawable;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.RecordingWorkVideoListDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.SelectRecordingWayDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.WorkVideoPostPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.PracticeVideoPlayActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 作业视频录制
 */
public class CompleteHomeworkActivity extends AppBaseActivity implements View.OnClickListener, TextureView.SurfaceTextureListener  {

    /**
     * Read from the launching intent in initEventData and sent back unchanged by commitVideo;
     * contentId, studentId and hwCourseId also key the image request in loadData, and hwCourseId
     * is stamped on every new clip.
     */
    private String hwCourseId,studentId,contentId,title;
    private ConstraintLayout fishViewCl,ordinarViewCl,workVideoListCl,ordinarBigCl,all_bg;
    private RelativeLayout rlFishView,rlTitle;
    private ImageView ivMusicBook,nextImg,lastImg,closeOrdinaryIv,closeRecordingIv,btn_back,bigOrSmallIv;
     /**
      * Package-private and replaced on every startAlphaAnimation call, so it holds only the latest
      * animation; stopping goes through clearAnimation on the view rather than through this field.
      */
     AlphaAnimation alphaAnimation;
    private LinearLayout recordingLl,uploadLl,bottomView;
    private View viewMusicBook,recordingFlashingV,ordinaryFlashingV;
    /**
     * Index of the pager page on screen, kept in step by onPageSelected and moved by the arrow
     * buttons.
     */
    private int pageSelected=0;
    /**
     * Shared by both record buttons: 0 idle, 1 recording; onInfoListener only auto-stops when it
     * is 1.
     */
    private int fishRecordingType=0;//0停止录制，1-开始录制
    /**
     * Set in the recording-way dialog before permission is requested; it picks the preview
     * container, the camera initCamera opens, the orientation hint and which timer label the
     * runnable updates.
     */
    private int isOrdinaryCamera=0;//0单反，1-普通录制一后置，2-普通录制前置
    private List<View> viewContainer;
    private TextView tv_name,recordingTimeTv,numTv,recordingPlayTv,ordinaryTimeTv,ordinaryTv;
    private DoodleViewPager viewpager;
    private ScrollView scrollView;
    private MusicViewPagerAdapter doodleViewPagerAdapter;
    private WorkVideoPostPresenter workVideoPostPresenter;

    private TextureView cameraPreview;
    private View cameraPreviewV;
    private Camera mCamera;
    /**
     * Overwritten by initCamera: the back camera only when isOrdinaryCamera is 1, the front camera
     * for 0 and 2.
     */
    private int mCameraId = 0;//默认后置
    /**
     * Set only when the preview TextureView reports its surface; initCamera returns early while
     * this is null.
     */
    private SurfaceTexture mSurfaceTexture;
    private MediaRecorder mMediaRecorder;
    /**
     * Starts RELEASED so the first initMediaRecorder builds a new recorder; startRecord sets
     * RECORDING and releaseMediaRecorder sets it back, and control chooses start or stop from this
     * value alone.
     */
    private RecorderStatus mStatus = RecorderStatus.RELEASED;
    private int mRotationDegree;
    /**
     * Filled by setCameraParameter from the first supported preview range whose minimum is at
     * least 20000 (the API reports frames per second times 1000), so [24000,30000] gives 24; with
     * no such range it keeps its earlier value, 0 at first.
     */
    private int mFps;
    /**
     * Path of the latest output file, assigned in initMediaRecorder before recording begins and
     * handed to postVideoFile when control stops.
     */
    private String filePath;

    private String ossUrl = AppConfigFileImpl.getStringParams(mContext,"ossDomain");
    private RecordJobVideoBean recordJobVideoBean;
    /**
     * Starts empty so size() and add() work when the intent carries no list; it is later replaced
     * wholesale by parsed JSON or by the dialog's list.
     */
    private List<RecordJobVideoBean> videoBeanList = new ArrayList<>();

    private MediaRecorder.OnErrorListener onErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            // On a recorder error the recorder is returned to its idle state with reset; mStatus
            // is left unchanged, and an exception thrown by reset is only shown as a toast.
            try {
                if (mMediaRecorder != null) {
                    mMediaRecorder.reset();
                }
            } catch (Exception e) {
                Toast.makeText(CompleteHomeworkActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    private MediaRecorder.OnInfoListener onInfoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            // When the one-minute limit from setConfig is reached during a recording, clicking the
            // visible mode's button in code runs the same stop path as a tap, so the clip is still
            // added through control.
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && fishRecordingType == 1) {
                if (isOrdinaryCamera==0){
                    recordingPlayTv.performClick();
                }else{
                    ordinaryTv.performClick();
                }
            }
        }
    };
    /**
     * Created with no looper argument while the activity is constructed on the main thread, so
     * timer ticks run on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Elapsed recording time in whole seconds; control zeroes it on start, postVideoFile zeroes it
     * after each clip, and the close buttons read it to tell whether to stop the recorder.
     */
    private int seconds=0;
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds one and reposts itself one second later, so the chain runs until
            // removeCallbacks is called; after three ticks the label shows
            // AppDateUtil.secToTime(3).
            seconds++;
            if (isOrdinaryCamera==0){
                recordingTimeTv.setText(AppDateUtil.secToTime(seconds));
            }else{
                ordinaryTimeTv.setText(AppDateUtil.secToTime(seconds));
            }
            handler.postDelayed(timerRunnable,1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_homework);
        // Runs once per creation, before any newMp4File call in initMediaRecorder relies on the
        // recording file setup.
        AppFileUtil.initRecordingVideoFile(this);
    }

    @Override
    public void initView() {
        tv_name=findViewById(R.id.tv_name);
        // Inflated with no parent so the same preview can later be attached to whichever container
        // the chosen mode uses; getPermission empties both containers before attaching it.
        cameraPreviewV = LayoutInflater.from(this).inflate(R.layout.layout_work_video,null);
        cameraPreview = cameraPreviewV.findViewById(R.id.cameraPreview);
        // With this listener in place, onSurfaceTextureAvailable stores the texture once the
        // preview is attached and drawn.
        cameraPreview.setSurfaceTextureListener(this);
        nextImg=findViewById(R.id.nextImg);
        nextImg.setOnClickListener(this);
        lastImg=findViewById(R.id.lastImg);
        lastImg.setOnClickListener(this);
        viewpager=findViewById(R.id.viewpager);
        numTv=findViewById(R.id.numTv);
        closeOrdinaryIv=findViewById(R.id.closeOrdinaryIv);
        closeOrdinaryIv.setOnClickListener(this);
        closeRecordingIv=findViewById(R.id.closeRecordingIv);
        closeRecordingIv.setOnClickListener(this);
        workVideoListCl=findViewById(R.id.workVideoListCl);
        workVideoListCl.setOnClickListener(this);

        // White rounded background with a soft shadow for the clip-list entry; the 18 dp radius
        // and 3 dp shadow are converted to pixels first.
        ShadowDrawable.setShadowDrawable(workVideoListCl, Color.parseColor("#ffffff"), AppUtil.dip2px(mContext,18)
                , Color.parseColor("#26000000"), AppUtil.dip2px(mContext,3), 3, 3);

        recordingTimeTv=findViewById(R.id.recordingTimeTv);
        ordinaryTimeTv=findViewById(R.id.ordinaryTimeTv);
        fishViewCl=findViewById(R.id.fishViewCl);
        ordinarViewCl=findViewById(R.id.ordinarViewCl);
        all_bg=findViewById(R.id.all_bg);
        recordingLl=findViewById(R.id.recordingLl);
        recordingLl.setOnClickListener(this);
        uploadLl=findViewById(R.id.uploadLl);
        uploadLl.setOnClickListener(this);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        recordingPlayTv=findViewById(R.id.recordingPlayTv);
        recordingPlayTv.setOnClickListener(this);
        ordinaryTv=findViewById(R.id.ordinaryTv);
        ordinaryTv.setOnClickListener(this);
        ordinarBigCl=findViewById(R.id.ordinarBigCl);
        bigOrSmallIv=findViewById(R.id.bigOrSmallIv);
        bigOrSmallIv.setOnClickListener(this);
        rlTitle=findViewById(R.id.rlTitle);
        rlFishView=findViewById(R.id.rlFishView);
        bottomView=findViewById(R.id.bottomView);
        recordingFlashingV=findViewById(R.id.recordingFlashingV);
        ordinaryFlashingV=findViewById(R.id.ordinaryFlashingV);
        scrollView=findViewById(R.id.scrollView);
        // Posted so it runs after scrollView has been measured; its height is copied to the pager
        // so each page fills the visible scroll area.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
                layoutParams.height = scrollView.getHeight();
                viewpager.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void initEventData() {
        hwCourseId=getIntent().getStringExtra("hwCourseId");
        studentId=getIntent().getStringExtra("studentId");
        contentId=getIntent().getStringExtra("contentId");
        title=getIntent().getStringExtra("title");
        final String videoList=getIntent().getStringExtra("videoList");
        // A missing extra and the literal text "null" both leave the empty list in place.
        if (videoList!=null&&!videoList.equals("null")){
            videoBeanList = JsonTools.getBeanList(videoList,RecordJobVideoBean.class);
        }
        if (title!=null){
            tv_name.setText(title);
        }
        // Concatenating with an empty string turns the count into text; setText with a bare int
        // would be read as a resource id.
        numTv.setText(""+videoBeanList.size());


    }

    @Override
    public void loadData() {
        workVideoPostPresenter = new WorkVideoPostPresenter();
        // On success one page is inflated per returned image and a new adapter replaces the
        // pager's content; on failure only the message is shown.
        workVideoPostPresenter.getSingeCourseImg(contentId, studentId, hwCourseId, new IBaseView<GetHomeWorkSingeImgBean>() {
            @Override
            public void succeed(GetHomeWorkSingeImgBean bean) {
                viewContainer=new ArrayList<>();
                doodleViewPagerAdapter=new MusicViewPagerAdapter();
                for (int i = 0; i < bean.getImgList().size(); i++) {
                    // Every page gets its own inflated layout; the viewMusicBook and ivMusicBook
                    // fields end up pointing at the last page only.
                    viewMusicBook = LayoutInflater.from(mContext).inflate(R.layout.layout_review_music_book,null);
                    ivMusicBook=viewMusicBook.findViewById(R.id.ivMusicBook);
                    viewContainer.add(viewMusicBook);
                    ivMusicBook.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    GlideImageLoader.display(mContext, ivMusicBook,bean.getImgList().get(i).getImgUrl(), R.mipmap.img_loading);
                }
                // With zero or one page both arrows hide; with more only next is shown, since the
                // pager starts on page 0 where previous is hidden.
                if (viewContainer.size()<=1){
                    lastImg.setVisibility(View.GONE);
                    nextImg.setVisibility(View.GONE);
                }else{
                    nextImg.setVisibility(View.VISIBLE);
                }
                doodleViewPagerAdapter.setViewContainter(viewContainer);
                viewpager.setAdapter(doodleViewPagerAdapter);
                // Keeps up to three pages on each side of the current one alive, so loaded images
                // are not rebuilt while paging.
                viewpager.setOffscreenPageLimit(3);
                viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Previous hides on the first page and next on the last; with four pages,
                        // position 3 shows previous and hides next.
                        pageSelected=position;
                        if (pageSelected==0){
                            lastImg.setVisibility(View.GONE);
                        }else{
                            lastImg.setVisibility(View.VISIBLE);
                        }
                        if (pageSelected==viewContainer.size()-1){
                            nextImg.setVisibility(View.GONE);
                        }else{
                            nextImg.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                viewpager.setCurrentItem(0);
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Opens the clip list: a tap plays that clip, and the getData callback hands back the list,
     * which replaces videoBeanList and refreshes the count.
     */
    private void showVideoListDialog(){
        RecordingWorkVideoListDialog recordingWorkVideoListDialog = new RecordingWorkVideoListDialog.Builder(mContext)
                .show(new RecordingWorkVideoListDialog.IDialogView() {
                    @Override
                    public void itemClick(RecordJobVideoBean bean) {
                        Bundle bundle=new Bundle();
                        bundle.putString("url",bean.getUrl());
                        // The player is given an empty title, with the clip's stored path or link
                        // as its source.
                        bundle.putString("title","");
                        startActivity(new Intent(mContext, PracticeVideoPlayActivity.class).putExtras(bundle));
                    }

                    @Override
                    public void getData(List<RecordJobVideoBean> videoList) {
                        videoBeanList=videoList;
                        numTv.setText(""+videoBeanList.size());
                    }
                }, videoBeanList,true).create();
        recordingWorkVideoListDialog.setCanceledOnTouchOutside(true);
        recordingWorkVideoListDialog.show();
    }

    private void showSelectRecordingWayDialog(){
        SelectRecordingWayDialog selectRecordingWayDialog = new SelectRecordingWayDialog.Builder(mContext).show(new SelectRecordingWayDialog.IDialogView() {
            @Override
            public void pre() {
                isOrdinaryCamera=2;
                getPermission();
            }

            @Override
            public void rear() {
                isOrdinaryCamera=1;
                getPermission();
            }

            @Override
            public void professional() {
                isOrdinaryCamera=0;
                getPermission();
            }

            @Override
            public void close() {

            }
        }).create();
        selectRecordingWayDialog.setCanceledOnTouchOutside(true);
        if (!selectRecordingWayDialog.isShowing()) {
            selectRecordingWayDialog.show();
        }
    }

    /**
     * Every branch uses request code 2, the only code onActivityResult handles.
     */
    private void selectVideo() {
        // Build.BRAND is compared exactly, so the match is case-sensitive and any other brand
        // falls to the generic picker.
        if (Build.BRAND.equals("Huawei")) {
            Intent intent= new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent,2);
        } else if (Build.BRAND.equals("Xiaomi")) {
            Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(Intent.createChooser(intent, "选择要导入的视频"),2);
        }else{
            Intent intent = new Intent();
            // ACTION_OPEN_DOCUMENT exists only from API 19, so older systems use
            // ACTION_GET_CONTENT.
            if (Build.VERSION.SDK_INT < 19) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
            } else {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("video/*");
            }
            startActivityForResult(Intent.createChooser(intent, "选择要导入的视频"),2);
        }
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bigOrSmallIv:
                // Flips between the small floating preview and the full-size one, then re-lays out
                // the container.
                if (bigOrSmall==0){
                    bigOrSmall=1;
                }else{
                    bigOrSmall=0;
                }
                ordinarBigOrSmall();
                break;
            case R.id.btn_back:
                // Back does not simply close; the clip list is sent to the Flutter page first.
                commitVideo();
                break;
            case R.id.closeOrdinaryIv:
                bottomView.setVisibility(View.VISIBLE);
                // A running recording is stopped and its timer cancelled, but postVideoFile is not
                // called, so that clip is not added; during the first second seconds is still 0
                // and this branch is skipped.
                if (seconds!=0){
                    stopRecord();
                    handler.removeCallbacks(timerRunnable);
                    handler.removeCallbacksAndMessages(null);
                }
                ordinarBigCl.setVisibility(View.GONE);
                fishRecordingType=0;
                ordinaryTv.setText("开始录制");
                break;
            case R.id.closeRecordingIv:
                bottomView.setVisibility(View.VISIBLE);
                if (seconds!=0){
                    stopRecord();
                    handler.removeCallbacks(timerRunnable);
                    handler.removeCallbacksAndMessages(null);
                }
                rlFishView.setVisibility(View.GONE);
                fishRecordingType=0;
                recordingPlayTv.setText("开始录制");
                break;
            case R.id.workVideoListCl:
                showVideoListDialog();
                break;
            case R.id.lastImg:
                // The arrows are hidden at the ends by onPageSelected; setCurrentItem then fires
                // onPageSelected again, which keeps pageSelected in step.
                pageSelected=pageSelected -1;
                viewpager.setCurrentItem(pageSelected);
                break;
            case R.id.nextImg:
                pageSelected=pageSelected +1;
                viewpager.setCurrentItem(pageSelected);
                break;
            case R.id.recordingLl:
                showSelectRecordingWayDialog();
                break;
            case R.id.uploadLl:
                selectVideo();
                break;
            case R.id.recordingPlayTv:
                // The label and blink change with fishRecordingType, while control decides start
                // or stop from mStatus, not from this flag.
                if (fishRecordingType==0){//未录制
                    fishRecordingType=1;
                    recordingPlayTv.setText("停止录制");
                    startAlphaAnimation(recordingFlashingV);
                    control();
                }else if (fishRecordingType==1){
                    fishRecordingType=0;
                    recordingPlayTv.setText("开始录制");
                    stopAlphaAnimation(recordingFlashingV);
                    control();
                }
                break;
            case R.id.ordinaryTv:
                if (fishRecordingType==0){//未录制
                    fishRecordingType=1;
                    ordinaryTv.setText("停止录制");
                    startAlphaAnimation(ordinaryFlashingV);
                    control();
                }else if (fishRecordingType==1){
                    fishRecordingType=0;
                    ordinaryTv.setText("开始录制");
                    stopAlphaAnimation(ordinaryFlashingV);
                    control();
                }
                break;
        }
    }

    /**
     * Stopping releases recorder and camera, cancels the timer and adds the clip with its elapsed
     * seconds; starting zeroes the counter, starts recording and schedules the first tick one
     * second later.
     */
    public void control(){
        if(mStatus == RecorderStatus.RECORDING){
            stopRecord();
            handler.removeCallbacks(timerRunnable);
            handler.removeCallbacksAndMessages(null);
            // filePath stays null until initMediaRecorder has run at least once.
            if (filePath!=null){
                postVideoFile(filePath,seconds);
            }
        }else{
            seconds = 0;
            startRecord();
            handler.postDelayed(timerRunnable,1000);
        }
    }

    /**
     * Order matters: the camera is opened and previewing, unlock hands it to MediaRecorder, and
     * setCamera in initMediaRecorder then uses it; an IOException from prepare or start is only
     * printed, and mStatus becomes RECORDING either way.
     */
    private void startRecord(){
        initCamera();
        mCamera.unlock();
        initMediaRecorder();
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mStatus = RecorderStatus.RECORDING;
    }

    /**
     * The recorder is released before the camera because it holds the unlocked camera.
     */
    private void stopRecord(){
        releaseMediaRecorder();
        releaseCamera();
    }

    private void initCamera(){
        if(mSurfaceTexture == null)
            return;
        // Any open camera is released so each recording opens it afresh with the current mode's
        // camera id.
        if(mCamera != null)
            releaseCamera();

        if (isOrdinaryCamera==1){//后置
            mCameraId=Camera.CameraInfo.CAMERA_FACING_BACK;
        }else{
            mCameraId=Camera.CameraInfo.CAMERA_FACING_FRONT;
        }

        mCamera = Camera.open(mCameraId);
        if (mCamera == null) {
            Toast.makeText(this, "没有可用相机", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            mCamera.setPreviewTexture(mSurfaceTexture);
            // The orientation from CameraUtil for this camera is applied to the preview so it
            // appears upright on screen.
            mRotationDegree = CameraUtil.getCameraDisplayOrientation(CompleteHomeworkActivity.this, mCameraId);
            mCamera.setDisplayOrientation(mRotationDegree);
            setCameraParameter(mCamera);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置相机的支持选项参数
     * @param camera 相机对象
     */
    private void setCameraParameter(Camera camera) {
        if (camera == null)
            return;
        Camera.Parameters param = camera.getParameters();
        //设置最佳帧率
        for (int[] range : param.getSupportedPreviewFpsRange()) {
            // Takes the first supported range in the order the camera lists it, not the highest;
            // 20000 means 20 frames per second.
            if (range[0] >= 20000) {
                mFps = range[0] / 1000;
                break;
            }
        }
        //自动对焦
        List<String> focusModes = param.getSupportedFocusModes();
        // Focus preference is continuous video, then continuous picture, then plain auto; if none
        // is supported the camera's default focus mode stays.
        if(focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)){//连续对焦
            param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if(focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
            param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (param.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)){//自动对焦
            param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        //预览尺寸
        List<Camera.Size> previewSizes = param.getSupportedPreviewSizes();
        // The preview size matches the 1280x720 recording size when supported, else the first supported size.
        Camera.Size previewSize = previewSizes.get(0);
        for (Camera.Size size : previewSizes) {
            if (size.width == 1280 && size.height == 720) {
                previewSize = size;
                break;
            }
        }
        param.setPreviewSize(previewSize.width, previewSize.height);
        //录像模式
        param.setRecordingHint(true);
        //视频云台防抖
        if(param.isVideoStabilizationSupported()){
            param.setVideoStabilization(true);
        }
        // getParameters returns a copy, so none of the settings above take effect until this
        // single call.
        camera.setParameters(param);
    }

    /**
     * 释放相机
     */
    private void releaseCamera(){
        if(mCamera != null) {
            // The preview callback is cleared before stopping and releasing, and the field is
            // nulled so initCamera and later releases see no open camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void initMediaRecorder() {
        // releaseMediaRecorder always leaves mStatus RELEASED and the recorder null, so every
        // recording started after stopRecord gets a new recorder; reset reuses one only when the
        // status is not RELEASED.
        if(mStatus == RecorderStatus.RELEASED){
            //设置为初始状态
            mMediaRecorder = new MediaRecorder();
        } else {
            mMediaRecorder.reset();
        }

        mMediaRecorder.setCamera(mCamera);

        if (isOrdinaryCamera==1){
            // The hint is 90 degrees for the back camera and 270 for the front camera, which
            // professional mode also uses.
            mMediaRecorder.setOrientationHint(90);
        }else{
            mMediaRecorder.setOrientationHint(270);
        }

        mMediaRecorder.setOnErrorListener(onErrorListener);
        mMediaRecorder.setOnInfoListener(onInfoListener);
        //设置视频源
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        //设置其他的配置，视频尺寸、码率、帧率、输出格式、音频的sample等
        setConfig();
        //设置预览页面
        mMediaRecorder.setPreviewDisplay(new Surface(mSurfaceTexture));
        //设置文件保存路径
        filePath = AppFileUtil.newMp4File().getAbsolutePath();
        mMediaRecorder.setOutputFile(filePath);
    }

    /**
     * 释放MediaRecorder
     */
    private void releaseMediaRecorder(){
        if (mMediaRecorder!= null){
            // Returns without releasing when the status is already RELEASED, even though a
            // recorder object exists.
            if(mStatus == RecorderStatus.RELEASED){
                return;
            }
            //清除监听器
            mMediaRecorder.setOnErrorListener(null);
            //清除预览窗口
            mMediaRecorder.setPreviewDisplay(null);
            //先重置，再释放
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;

            mStatus = RecorderStatus.RELEASED;
        }
    }

    private void setConfig(){
        // The output format is DEFAULT while the file gets an .mp4 name; AAC audio and H.264 video
        // are set after the format, as MediaRecorder requires.
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setAudioChannels(1);
        // 1 * 60 * 1000 = 60,000 ms, one minute; reaching it sends MAX_DURATION_REACHED to
        // onInfoListener, which stops the recording.
        mMediaRecorder.setMaxDuration(1 * 60 * 1000);
        // 60 * 1024 * 1024 = 62,914,560 bytes; onInfoListener acts only on the duration limit, not
        // this one.
        mMediaRecorder.setMaxFileSize(60 * 1024 * 1024);
        mMediaRecorder.setAudioEncodingBitRate(22050);
        // Uses the rate found by setCameraParameter; video is 4096 * 1000 = 4,096,000 bits per
        // second at 1280x720, the size the preview search prefers.
        mMediaRecorder.setVideoFrameRate(mFps);
        mMediaRecorder.setVideoEncodingBitRate(4096 * 1000);
        mMediaRecorder.setVideoSize(1280, 720);
    }

    private void getPermission() {
        // Camera and microphone are requested together; the grant callback acts only when all is
        // true, so a partial grant changes nothing, and a denial only shows a toast.
        XXPermissions.with(mContext).permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> allGranted, boolean all) {
                if (all){
                    AppLogUtil.i("mOnPermissionListener权限通过");
                    // Both containers are emptied first so the shared preview view has no parent
                    // before it is added to one of them.
                    if (fishViewCl.getChildCount()>0){
                        fishViewCl.removeAllViews();
                    }
                    if (ordinarViewCl.getChildCount()>0){
                        ordinarViewCl.removeAllViews();
                    }
                    bottomView.setVisibility(View.GONE);
                    if (isOrdinaryCamera!=0){//普通模式
                        ordinarViewCl.addView(cameraPreviewV);
                        ordinarBigOrSmall();
                    }else{//单反模式
                        // Professional mode fills the width and the background height minus the
                        // title bar; a 1920 px background with a 168 px title gives 1752 px.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, all_bg.getHeight()-rlTitle.getHeight());
                        fishViewCl.setLayoutParams(params);
                        fishViewCl.addView(cameraPreviewV);
                        rlFishView.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onDenied(List<String> allDenied, boolean never) {
                showToast("必须开启相机和录音权限才可以进行录制");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending tick so the runnable does not update labels after the activity is
        // gone.
        handler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    /**
     * 0 shows the small floating preview and 1 the full-size one; bigOrSmallIv and a tap on the
     * small preview toggle it.
     */
    private int bigOrSmall=0;
    private void ordinarBigOrSmall(){
        ordinarBigCl.setVisibility(View.VISIBLE);
        if (bigOrSmall==0){//小
            bigOrSmallIv.setVisibility(View.GONE);
            // Small mode is a 100 x 150 dp box in the top-right corner, 15 px below the title bar
            // and 15 px from the right edge; those margins are raw pixels, not converted from dp.
            final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width=AppUtil.dip2px(CompleteHomeworkActivity.this,100);
            params.height=AppUtil.dip2px(CompleteHomeworkActivity.this,150);
            params.setMargins(0,rlTitle.getHeight()+15,15,0);
            params.rightToRight=ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop=ConstraintLayout.LayoutParams.PARENT_ID;
            ordinarBigCl.setLayoutParams(params);
            // Tapping the small preview enlarges it; large mode removes this listener so taps
            // there do nothing.
            ordinarBigCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bigOrSmall=1;
                    ordinarBigOrSmall();
                }
            });
        }else{//大
            bigOrSmallIv.setVisibility(View.VISIBLE);
            // Large mode fills the width and the background height minus the title bar, placed
            // just below the title, with bigOrSmallIv shown to shrink it again.
            final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, all_bg.getHeight()-rlTitle.getHeight());
            params.topToTop=ConstraintLayout.LayoutParams.PARENT_ID;
            params.setMargins(0,rlTitle.getHeight(),0,0);
            ordinarBigCl.setLayoutParams(params);
            ordinarBigCl.setOnClickListener(null);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Stored for initCamera; no recording can start before this has run.
        mSurfaceTexture = surfaceTexture;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Recording stops if the surface goes away; returning false tells TextureView not to
        // release the SurfaceTexture itself.
        stopRecord();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private void postVideoFile(String url, int time){
        // Adds a clip entry: url holds a local file path, sortTime is Unix time in seconds and
        // time is the duration in seconds, both as strings; seconds is then zeroed for the next
        // recording.
        RecordJobVideoBean recordJobVideoBean=new RecordJobVideoBean();
        recordJobVideoBean.setUrl(url);
        recordJobVideoBean.setSortTime(""+System.currentTimeMillis()/1000);
        recordJobVideoBean.setTime(""+time);
        recordJobVideoBean.setHwCourseId(hwCourseId);
        videoBeanList.add(recordJobVideoBean);
        seconds=0;
        // runOnUiThread runs the update immediately when already on the UI thread, which is the
        // case for both callers.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                numTv.setText(""+videoBeanList.size());
            }
        });
    }

    public void startAlphaAnimation(View view) {
        alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(1000);//设置动画持续时间
        alphaAnimation.setRepeatCount(Animation.INFINITE);// 设置动画重复次数
        alphaAnimation.setRepeatMode(Animation.RESTART);
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    public void stopAlphaAnimation(View view){
        view.clearAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data is handled; a cancelled pick changes nothing.
        if ((resultCode == RESULT_OK) && (data != null)){
            switch(requestCode){
                case 2:
                    Uri selectedVideo = data.getData();
                    // The Uri is turned into a file path so MediaMetadataRetriever can read it;
                    // the duration comes in milliseconds and integer division keeps whole seconds,
                    // so 12,345 becomes 12.
                    final String path=AppFileUtil.getPath(mContext,selectedVideo);
                    AppLogUtil.d("path=="+path);
                    File file=new File(path);
                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    retr.setDataSource(file.getAbsolutePath());
                    String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    AppLogUtil.d("duration=="+time);
                    postVideoFile(path,Integer.parseInt(time)/1000);
                    break;
                default:
            }
        }
    }

    /**
     * The map collects the result fields, including the clip list serialised as JSON, goes to the
     * homework page on PageRouter's channel ("native_call_flutter"), and the screen then closes.
     */
    private void commitVideo(){
        // Every value is a String; a missing intent extra such as title is sent as null.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("from","cameraRecord");
        hashMap.put("hwCourseId",hwCourseId);
        hashMap.put("studentId",studentId);
        hashMap.put("contentId",contentId);
        hashMap.put("title",title);
        hashMap.put("videoList",JsonTools.getJsonString(videoBeanList));
        // invokeMethod is given no Result callback, so finishActivity runs without any reply from
        // the Flutter side.
        new MethodChannel(FlutterBoost.instance().getEngine().getDartExecutor(), PageRouter.channelName).invokeMethod(PageRouter.nativeCallFlutter, hashMap);
        finishActivity();
    }

}
