/*
 * Runs one student's seat in a group lesson. loadData checks the class info and the record-audio
 * permission, fills the video tiles with the student list, then creates ManyPeoplePresenter and
 * joins. From then on the presenter calls the IClassRoomMP methods, which update device flags,
 * tiles, score pages and media. The buttons call back into the presenter to publish this student's
 * camera, raised hand and drawing. The score area keeps three parallel lists (page views, their
 * DoodleViews and the page images); createDoodleViews2 rebuilds them together, and currPage
 * indexes them. hasLeft lets the presenter's leave calls run at most once, whether the exit comes
 * from the user, the teacher, a logout or onDestroy.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_room;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.miaokecloudbasicandroid.im.AttributeManagement;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ClassStudentInBean;
import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookIdGetBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicViewPagerAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.VideoTunnelListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.utils.JsonUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.ManyClassUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.SoundPlayUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.ManyStudentSettingDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.NoScrollViewPager;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DoodleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DrawPathWeb;
import com.renratra.pnlclass.pnlclass_student.presenter.many_people.ManyPeoplePresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IClassRoomMP;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 多人教室 (group class): the members' video tiles on top (VideoTunnelListAdapter, TRTC views
 * from TencentMPresenter), the score with doodle pages in the middle, and camera, microphone,
 * raise-hand and exit below. ManyPeoplePresenter carries the teacher's commands (IM messages and
 * member attributes) to this IClassRoomMP. Opened by AppModel.launchRoomActivity2 with
 * student_info (ClassStudentInBean as JSON); answers 3003 when it closes.
 */
public class ManyPeopleClassRoomActivity extends AppBaseActivity implements IClassRoomMP {

    private RecyclerView rvVideo;
    /**
     * flBoard's width and height are used to scale doodle strokes both when sending and when
     * receiving; flFullScreen holds at most one member's video view; flMedia holds the VideoView
     * for the teacher's clips.
     */
    private FrameLayout flBoard, flFullScreen, flMedia;
    private ImageView ivMusicBg;
    private NoScrollViewPager vpDoodle;
    private VideoView vvMedia;
    private TextView tvNoMusic, tvAudio, tvCamera, tvMic, tvHandsUp, tvPraiseHide, tvPraiseCount;

    private VideoTunnelListAdapter videoAdapter;
    /**
     * The adapter is given the pageViews list itself, so rebuilding that list changes what the
     * pager shows once the adapter is set again.
     */
    private MusicViewPagerAdapter doodleAdapter = new MusicViewPagerAdapter();
    private final List<View> pageViews = new ArrayList<>();
    private final List<DoodleView> doodleViews = new ArrayList<>();
    private final List<PictureRotateBean> pageBeans = new ArrayList<>();
    /**
     * Index into doodleViews for the page on show; it is reset to 0 on each rebuild.
     */
    private int currPage;
    /**
     * onBoard uses these to fetch pages whose images are not in pageBeans, trying songName before
     * songId.
     */
    private String songId, songName;

    private ManyPeoplePresenter presenter;
    private ClassStudentInBean classBean;
    private String myImId;
    /**
     * Both are non-null only while audio is loaded; stopAudio clears both of them.
     */
    private MediaPlayer mediaPlayer;
    private String audioUrl;
    /**
     * Starting state: camera on, microphone off, not allowed to speak, allowed to draw.
     */
    private boolean isCameraOn = true, isMicOn, canSpeak, canDraw = true, hasLeft;
    private int praiseCount;
    /**
     * The video view currently moved into flFullScreen, or null when every video is in its tile.
     */
    private View fullScreenView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole lesson.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_many_people_class_room);
    }

    @Override
    public void initView() {
        rvVideo = findViewById(R.id.rvVideo);
        flBoard = findViewById(R.id.flBoard);
        flFullScreen = findViewById(R.id.flFullScreen);
        flMedia = findViewById(R.id.flMedia);
        ivMusicBg = findViewById(R.id.ivMusicBg);
        vpDoodle = findViewById(R.id.vpDoodle);
        vvMedia = findViewById(R.id.vvMedia);
        tvNoMusic = findViewById(R.id.tvNoMusic);
        tvAudio = findViewById(R.id.tvAudio);
        tvCamera = findViewById(R.id.tvCamera);
        tvMic = findViewById(R.id.tvMic);
        tvHandsUp = findViewById(R.id.tvHandsUp);
        tvPraiseHide = findViewById(R.id.tvPraiseHide);
        tvPraiseCount = findViewById(R.id.tvPraiseCount);
        // The score pages only turn when the teacher turns them.
        vpDoodle.noScroll = true;
        rvVideo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoAdapter = new VideoTunnelListAdapter(this);
        videoAdapter.zcWidth = AppUtil.dip2px(this, 120);
        rvVideo.setAdapter(videoAdapter);
        doodleAdapter.setViewContainter(pageViews);
        vpDoodle.setAdapter(doodleAdapter);
    }

    @Override
    public void initEventData() {
        // Null when the extra is missing or unreadable; loadData checks for this and closes the
        // screen.
        classBean = JsonUtil.getBean(getIntent().getStringExtra("student_info"), ClassStudentInBean.class);
        // Sent with each attribute change so that it applies to this student.
        myImId = UserInfoUtil.getUserInfo(this).getLiteavStudentImAccountId();
        SoundPlayUtils.init();
        tvPraiseCount.setText("x" + praiseCount);
        // The labels name the action the button will take, so a camera that is on shows the
        // turn-off text.
        showDeviceState();
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.tvExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askLeave();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCamera(!isCameraOn);
                // Publishes the new camera state after onCamera has applied it locally, so it
                // sends "1" when the camera is now on.
                presenter.sendChannelAttributeList(AttributeManagement.Camera, isCameraOn ? "1" : "0", myImId);
            }
        });
        tvMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The microphone is the teacher's to give: only while speaking may it be switched.
                if (!canSpeak) {
                    showToast(getString(R.string.cls_mic_wait_teacher));
                    return;
                }
                setMic(!isMicOn);
            }
        });
        tvHandsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "1" to raise the hand; endSpeech sends "0" to lower it.
                presenter.sendChannelAttributeList(AttributeManagement.Handsup, "1", myImId);
                showToast(getString(R.string.cls_hands_up_sent));
            }
        });
        videoAdapter.setOnClickListener(new VideoTunnelListAdapter.onShowListener() {
            @Override
            public void onFullScreen(RelativeLayout surfaceView, ClassStudentInBean.StudentListBean person, int position) {
                // Uses the member bean's own surface view, not the layout the adapter passes in.
                showFullScreen(person.getSurfaceView());
            }

            @Override
            public void onYes(View view, ClassStudentInBean.StudentListBean person, int position) {
            }

            @Override
            public void onNo(View view, ClassStudentInBean.StudentListBean person, int position) {
            }

            @Override
            public void onMore(View view, ClassStudentInBean.StudentListBean person, int position) {
                showSetting();
            }
        });
        flFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullScreen(null);
            }
        });
    }

    @Override
    public void loadData() {
        if (classBean == null || classBean.getStudentList() == null) {
            showToast(getString(R.string.cls_room_info_error));
            finishActivity();
            return;
        }
        // The permission must already be granted; the screen only checks it and closes when it is
        // missing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            showToast(getString(R.string.cls_need_record_permission));
            finishActivity();
            return;
        }
        AppUtil.OpenSpeaker(getApplicationContext());
        videoAdapter.addAll(classBean.getStudentList());
        presenter = new ManyPeoplePresenter(this, classBean.getClassId(), this, classBean);
        // The presenter exists only from here on; the click handlers and callbacks that use it
        // rely on this having run.
        presenter.joinclass();
    }

    private void showDeviceState() {
        tvCamera.setText(isCameraOn ? R.string.cls_camera_off : R.string.cls_camera_on);
        tvMic.setText(isMicOn ? R.string.cls_mic_off : R.string.cls_mic_on);
    }

    /**
     * Sets the flag, passes the change to the presenter, then refreshes the labels. onMicrophone
     * only changes the flag and labels, so a change that came from the presenter is not sent back
     * to it.
     */
    private void setMic(boolean on) {
        isMicOn = on;
        presenter.setMicrophone(on);
        showDeviceState();
    }

    private void showSetting() {
        new ManyStudentSettingDialog.Builder(this).show(new ManyStudentSettingDialog.IDialogView() {
            @Override
            public void cancel() {
            }

            @Override
            public void endSpeech() {
                // Ending speech both takes back permission and mutes the microphone, then lowers
                // the hand for the teacher.
                canSpeak = false;
                setMic(false);
                presenter.sendChannelAttributeList(AttributeManagement.Handsup, "0", myImId);
            }

            @Override
            public void switchCameras() {
                presenter.switchCameras();
            }
        }).create().show();
    }

    /**
     * Shows one member's video over the whole room, or with null puts it back in its tile.
     */
    private void showFullScreen(View video) {
        // Any call made while full screen is active goes back to the tiles, even with a non-null
        // view, so a second full-screen tap acts as a toggle. notifyDataSetChanged lets the tiles
        // rebind using the adapter's isfull flag.
        if (video == null || videoAdapter.isfull) {
            videoAdapter.isfull = false;
            fullScreenView = null;
            flFullScreen.removeAllViews();
            flFullScreen.setVisibility(View.GONE);
        } else {
            videoAdapter.isfull = true;
            fullScreenView = video;
            flFullScreen.setVisibility(View.VISIBLE);
            keepFullScreen();
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the chosen video view from its tile into the full-screen container.
     */
    private void keepFullScreen() {
        // The view is moved only if it is not already there. Its old parent must drop it first,
        // because an Android view can be added to only one parent at a time.
        if (fullScreenView != null && fullScreenView.getParent() != flFullScreen) {
            if (fullScreenView.getParent() != null) ((ViewGroup) fullScreenView.getParent()).removeView(fullScreenView);
            flFullScreen.addView(fullScreenView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void askLeave() {
        showDialog(getString(R.string.cls_sure_leave_class), "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
            @Override
            public void onSure() {
                leaveRoom();
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void leaveRoom() {
        // The presenter calls run once; stopping audio, the result and finishing happen on every
        // call.
        if (!hasLeft && presenter != null) {
            hasLeft = true;
            presenter.unregisterRoomExit(0);
            presenter.onLeaveChannel();
        }
        stopAudio();
        // 3003 tells the opener that the class has been left.
        setResult(3003);
        finishActivity();
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // The back key never closes the screen directly; the user always gets the leave
        // confirmation first.
        askLeave();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Covers the screen being destroyed without going through leaveRoom.
        if (!hasLeft && presenter != null) {
            hasLeft = true;
            presenter.unregisterRoomExit(0);
            presenter.onLeaveChannel();
        }
        stopAudio();
        super.onDestroy();
    }

    /** Signed in on another device: the IM session is gone, so the class cannot go on. */
    @Subscriber(tag = "jusTalk_log_out")
    public void imLogout(String data) {
        showToast(getString(R.string.cls_logged_in_elsewhere));
        leaveRoom();
    }

    // ---- IClassRoomMP: devices and members ----

    @Override
    public void Microphone(boolean isMicrophone) {
        onMicrophone(isMicrophone);
    }

    @Override
    public void onMicrophone(boolean isMicrophone) {
        // Changes only local state and labels, without calling the presenter.
        isMicOn = isMicrophone;
        showDeviceState();
    }

    @Override
    public void onCamera(boolean isCamera) {
        // Unlike onMicrophone, this also passes the change to the presenter; setCamera goes
        // through the same path.
        isCameraOn = isCamera;
        presenter.setCamera(isCamera);
        showDeviceState();
    }

    @Override
    public void setCamera(boolean cameraEnabled) {
        onCamera(cameraEnabled);
    }

    @Override
    public void joinClassRomm(String s) {
        AppLogUtil.i("加入教室" + s);
    }

    @Override
    public void onVideo(String uid) {
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAudio(String uid) {
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTeacherMicrophone(String uid) {
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTeacherCamera(String uid) {
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void switchCameras(String msg) {
        showToast(msg);
    }

    @Override
    public void leaveClass() {
        leaveRoom();
    }

    @Override
    public void onReset() {
        clearAll();
        showFullScreen(null);
    }

    @Override
    public void membersToJoin(final List<ClassStudentInBean.StudentListBean> studentList, final int page) {
        // Posted: the presenter hands the video view to the bean just after this call.
        rvVideo.post(new Runnable() {
            @Override
            public void run() {
                // Compares by reference whether the full-screen view still belongs to someone in
                // the updated list.
                boolean held = false;
                for (ClassStudentInBean.StudentListBean bean : studentList) {
                    if (bean.getSurfaceView() == fullScreenView) held = true;
                }
                // The member shown full screen has left: back to the tiles.
                if (fullScreenView != null && !held) {
                    showFullScreen(null);
                } else {
                    // page is the tile position that changed.
                    videoAdapter.notifyItemChanged(page);
                }
            }
        });
    }

    @Override
    public void notifyDataChanged(final int pagePosition) {
        rvVideo.post(new Runnable() {
            @Override
            public void run() {
                videoAdapter.notifyItemChanged(pagePosition);
            }
        });
    }

    /** The teacher changes this student's own attributes (camera, microphone, hand, brush). */
    @Override
    public void attributeChangesListener(String key, String value, String uid) {
        // A null value is ignored for every key.
        if (value == null) return;
        switch (key) {
            case AttributeManagement.Camera:
                onCamera("1".equals(value));
                break;
            case AttributeManagement.Micphone:
                // "1" means muted.
                setMic(!"1".equals(value));
                break;
            case AttributeManagement.Brush:
                // Applies to every existing page; pages made later take canDraw in
                // createDoodleViews2.
                canDraw = value.startsWith("1");
                for (DoodleView doodleView : doodleViews) doodleView.setCanDrawFlag(canDraw);
                break;
            default:
                break;
        }
    }

    @Override
    public void groupAttributeChangesListener(String key, String value) {
        // Only the Finished key with the value "1" ends the class; other group keys are ignored.
        if (AttributeManagement.Finished.equals(key) && "1".equals(value)) {
            showToast(getString(R.string.cls_class_finished));
            leaveRoom();
        }
    }

    // ---- speaking ----

    @Override
    public void showSpeak() {
        tvHandsUp.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeSpeak() {
        tvHandsUp.setVisibility(View.GONE);
        canSpeak = false;
        // Losing speech also mutes the microphone through the presenter.
        setMic(false);
    }

    @Override
    public void AgreedSpeak() {
        canSpeak = true;
        // The teacher's consent opens the microphone at once.
        setMic(true);
        showToast(getString(R.string.cls_speak_agreed));
    }

    @Override
    public void refusedSpeak() {
        showToast(getString(R.string.cls_speak_refused));
    }

    @Override
    public void showTeacherPraise(int i) {
        // Counts one praise per call; the argument is not used.
        praiseCount++;
        ManyClassUtil.showPraiseTextCount(tvPraiseHide, tvPraiseCount, praiseCount);
    }

    // ---- score and doodles ----

    @Override
    public void createDoodleViews(int page) {
        // Builds blank doodle pages with no score attached.
        createDoodleViews2(null, page, null);
    }

    @Override
    public void createDoodleViews2(MusicBookIdGetBean bookBean, int page, String musicBookId) {
        // Taken off the pager while the old pages are still listed, so they are all removed.
        vpDoodle.setAdapter(null);
        for (DoodleView doodleView : doodleViews) doodleView.releaseViewResource();
        doodleViews.clear();
        pageViews.clear();
        pageBeans.clear();
        // A library score comes with its pages; a self-uploaded one is known by name only.
        songId = bookBean == null ? null : bookBean.getSongId();
        songName = musicBookId;
        if (bookBean != null && bookBean.getMusicData() != null) {
            for (MusicBookIdGetBean.MusicDataBean bean : bookBean.getMusicData()) {
                pageBeans.add(new PictureRotateBean(bean.getMusicFilePath(), 0));
            }
        }
        // The page count does not depend on how many images there are. For example, page 5 with 3
        // images gives 5 doodle pages, and turning to pages 3 and 4 makes onBoard ask the
        // presenter for them.
        for (int i = 0; i < page; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_doodleview, null);
            DoodleView doodleView = view.findViewById(R.id.doodle_view);
            doodleView.setDrawFlag(true);
            doodleView.setCanDrawFlag(canDraw);
            doodleView.setOnTuYaDrawing(new DoodleView.OnTuYaDrawing() {
                @Override
                public void onStartDraw() {
                }

                @Override
                public void onDrawing(DrawPathWeb path) {
                    // Stamps the board size on each stroke so the receiver can scale it to its own
                    // board.
                    path.setWidth(flBoard.getWidth());
                    path.setHeight(flBoard.getHeight());
                    presenter.sendPaintData(path, 1);
                }

                @Override
                public void onEndDraw() {
                }
            });
            pageViews.add(view);
            doodleViews.add(doodleView);
        }
        currPage = 0;
        // A limit equal to the page count keeps every page view attached while another page is
        // shown; it is never below 1, even for zero pages.
        vpDoodle.setOffscreenPageLimit(Math.max(1, page));
        vpDoodle.setAdapter(doodleAdapter);
    }

    @Override
    public void showDoodleViewPage(int page, PictureRotateBean bean) {
        // Page numbers outside the built pages are ignored.
        if (page < 0 || page >= doodleViews.size()) return;
        currPage = page;
        vpDoodle.setCurrentItem(page, false);
        if (bean != null && bean.getUrl() != null) {
            // The bean's rotation is passed on as the image rotation; isDownload false hides the
            // no-music text.
            showMusicBackground(bean.getUrl(), bean.getRotate(), false);
        }
    }

    @Override
    public void showMusicBackground(String url, int position, boolean isDownload) {
        // A null url clears the image; the no-music text shows only when isDownload is true.
        if (url == null) {
            ivMusicBg.setImageDrawable(null);
            tvNoMusic.setVisibility(isDownload ? View.VISIBLE : View.GONE);
            return;
        }
        tvNoMusic.setVisibility(View.GONE);
        GlideImageLoader.glideRotate(this, url, ivMusicBg, position, R.mipmap.img_loading);
    }

    /** The teacher turned the score: the text ends with the page number. */
    @Override
    public void onBoard(String uid) {
        int page;
        try {
            // Keeps the trailing digits, so "page12" gives 12. Text that does not end in digits
            // stays unchanged and fails to parse unless it is all digits, and that failure is only
            // logged.
            page = Integer.parseInt(uid.replaceAll("^.*?(\\d+)$", "$1"));
        } catch (NumberFormatException e) {
            AppLogUtil.i("无法识别的翻页" + uid);
            return;
        }
        // A page with a known image is shown at once; otherwise the presenter looks it up by name
        // or by id, and with neither known nothing happens.
        if (page < pageBeans.size()) {
            showDoodleViewPage(page, pageBeans.get(page));
        } else if (!TextUtils.isEmpty(songName)) {
            presenter.selectFromName(songName, page, false);
        } else if (!TextUtils.isEmpty(songId)) {
            presenter.selectFromId(songId, page, false);
        }
    }

    @Override
    public void GetVideoInfo(List<MusicBookIdGetBean.MusicDataBean> musicDataBeans, int size) {
        AppLogUtil.i("乐谱页数" + (musicDataBeans == null ? 0 : musicDataBeans.size()));
    }

    @Override
    public void setOutSidePenType(int s) {
        for (DoodleView doodleView : doodleViews) doodleView.setOutSdePenType(s);
    }

    @Override
    public void acceptDataAgora(List<Map<String, Float>> agora, List<MarkRecordBean.PointArrayBean> deBagora) {
        // Strokes from others are drawn only on the current page, scaled to this board's size.
        if (currPage < doodleViews.size() && deBagora != null && !deBagora.isEmpty()) {
            doodleViews.get(currPage).drawAPenOutside(presenter.markRecordToPath(flBoard.getWidth(), flBoard.getHeight(), deBagora));
        }
    }

    @Override
    public void clearAll() {
        // Clears only the page on show.
        if (currPage < doodleViews.size()) doodleViews.get(currPage).clearImage();
    }

    @Override
    public void clearStudentLastStep() {
        // Strokes are drawn into one bitmap, so a single stroke cannot be taken back.
    }

    @Override
    public void clearTeacherLastStep() {
    }

    // ---- media the teacher plays ----

    @Override
    public void showVideoView(String s) {
        flMedia.setVisibility(View.VISIBLE);
        // Replaces any clip already playing in the same VideoView.
        vvMedia.setVideoURI(Uri.parse(s));
        vvMedia.start();
    }

    @Override
    public void hideVideoView() {
        vvMedia.stopPlayback();
        flMedia.setVisibility(View.GONE);
    }

    @Override
    public void showMusicView(String s) {
        // The same audio after a pause goes on where it stopped.
        if (mediaPlayer != null && s.equals(audioUrl)) {
            tvAudio.setVisibility(View.VISIBLE);
            mediaPlayer.start();
            return;
        }
        // A different url releases the old player before a new one is made.
        stopAudio();
        tvAudio.setVisibility(View.VISIBLE);
        audioUrl = s;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(s);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Preparing happens off the calling thread, and playback starts in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AppLogUtil.e("音频播放失败" + e.getMessage());
            // On failure the partly set up player is released and the audio label hidden.
            stopAudio();
        }
    }

    @Override
    public void paushMusicView() {
        // Pausing keeps the player and audioUrl, so showMusicView with the same url resumes from
        // where it stopped.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    @Override
    public void hideMusicView() {
        stopAudio();
    }

    private void stopAudio() {
        if (mediaPlayer != null) {
            // A released player cannot be used again, so the reference is dropped straight away.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        audioUrl = null;
        tvAudio.setVisibility(View.GONE);
    }
}
