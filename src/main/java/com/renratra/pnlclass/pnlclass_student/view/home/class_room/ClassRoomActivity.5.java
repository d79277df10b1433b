package com.renratra.pnlclass.pnlclass_student.view.home.class_room;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.ListBean;
import com.renratra.pnlclass.pnlclass_student.bean.MarkRecordBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookIdGetBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicViewPagerAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.VideoChatType;
import com.renratra.pnlclass.pnlclass_student.other.sdk.netease.DoodleViewPager;
import com.renratra.pnlclass.pnlclass_student.other.widget.HVScrollView;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.IClassHelp;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.FishDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.LensExplainDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DoodleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.doodleview.DrawPathWeb;
import com.renratra.pnlclass.pnlclass_student.presenter.classRoom.ClassRoomPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IChatRoomView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassRoomActivity extends AppBaseActivity implements IChatRoomView, LogDownloadListener.OnDownloadFinishListener, IClassHelp {

    private TextView tvVideo;
    //鱼眼镜头背景图片
    private RelativeLayout layout_fishCamera;
    private HVScrollView scFishView;
    private View layout_fishGuide;
    private int width;
    private int height;
    private VideoChatType videoChatType = VideoChatType.notUse;

    private boolean isVideo = false;

    private MusicViewPagerAdapter doodleViewPagerAdapter;

    //塗鴉相關view
    private DoodleViewPager viewpager;
    private List<View> viewContainer = new ArrayList<>();
    private List<DoodleView> doodleViews = new ArrayList<>();

    private ClassRoomPresenter mChatRoomPresenter;
    private int currPage = 0;

    private boolean isPencilSelected; //是否是画笔涂鸦
    private boolean isRubberSelected; //是否是橡皮

    private boolean teacherOldVersion;  //老师是否是旧版本

    private CouresDetailBean studentCourseListBean;

    private boolean isTeacherInRoom = false;

    private FishDialog fishDialog;

    private List<ListBean> list;

    private List<MarkRecordBean> recordBeansCur;
    private List<MarkRecordBean> recordBeansPre;

    private void syncFishEyeLocal(int direction) {
        // Vertical scroll as a fraction of the scrollable range: 0.0 at the top, 1.0 at the
        // bottom. For example, a 1000 px camera layout in a 400 px scroll view scrolled 300 px
        // gives 300 / 600 = 0.5. If both heights are equal, the divisor is zero and the double
        // result is NaN or Infinity rather than an exception.
        double customScroll = scFishView.getScrollY() * 1.0 / (layout_fishCamera.getHeight() - scFishView.getHeight());

        // fangxiangx, width1 and width2 are read but never used in the message; only the vertical
        // fraction and the rotation are sent.
        float fangxiangx = scFishView.getScrollX();
        float width1 = layout_fishCamera.getWidth();
        int width2 = scFishView.getWidth();

        float fxRotate = getFishViewRotate(layout_fishCamera);

        // Converts degrees to radians: 0.017453292 is π/180, so a 90° rotation is sent as about
        // 1.5708.
        fxRotate = fxRotate * 0.017453292F;
        // The teacher side receives this as a text message with the prefix, the scroll fraction
        // and the rotation in radians separated by a comma.
        String sendTe = "学生移动学生指法指导:" + customScroll + "," + fxRotate;

        if (mChatRoomPresenter != null)
            mChatRoomPresenter.sendMessage(sendTe);
    }

    private void hideVideoButton() {
        if (studentCourseListBean != null) {
            // A classroom type of 1 hides the video button. When the course bean is null, the
            // visibility is left unchanged.
            if (studentCourseListBean.getClassRoomType() == 1) {

                tvVideo.setVisibility(View.GONE);

            } else {
                tvVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示鱼眼镜头解释图
     */
    private void showFishExplainDialog() {
        LensExplainDialog dialog = new LensExplainDialog.Builder(this).show(new IDialogThreeView() {
            @Override
            public void onSure() {
                if (fishDialog == null) {
                    fishDialog = new FishDialog.Builder(ClassRoomActivity.this)
                            .setCancelable(false)
                            .setCloseButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is dismissed before openFish runs, so any toast
                                    // openFish shows is not hidden behind it. fishDialog is kept
                                    // and reused the next time.
                                    fishDialog.dismiss();
                                    openFish();
                                    if (fishDialog != null)
                                        fishDialog.closeScroll(fishDialog);
                                }
                            })
                            .create();

                }
                fishDialog.show();
            }

            @Override
            public void cancel() {
                openFish();
            }

            @Override
            public void onClose() {
                // Closing the explanation stores "fishDemo" as true; onSure and cancel open the
                // camera without storing it.
                AppConfigFileImpl.saveParams(ClassRoomActivity.this, "fishDemo", true);
                openFish();
            }
        }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openFish() {
        // The checks run in order: teacher present, video not playing, then chat type. The first
        // one that fails decides the toast shown.
        if (!isTeacherInRoom) {
            showDialogToast(getString(R.string.waiting_for_teacher_enter_classroom));
            return;
        }
        if (isVideo) {
            showDialogToast(getResources().getString(R.string.fingering_guidance_not_supported_while_video_is_playing));
            return;
        }
        // Only the notUse chat type can start the fish-eye camera. Normal video is refused, and
        // any other type falls through with no action.
        if (videoChatType == VideoChatType.notUse) {
            // Recording is checked before the camera permission request, so no permission prompt
            // appears while recording.
            if (mChatRoomPresenter.isRecord()) {
                showDialogToast(getResources().getString(R.string.fingering_guidance_not_supported_while_recording));
                return;
            }
            XXPermissions.with(mContext)
                    .permission("android.permission.CAMERA")
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {

                            // If only some of the requested permissions are granted, nothing
                            // happens here and onDenied is not called for the granted ones.
                            if (all) {
                                // A result of 1 means the guide was already shown for this class,
                                // or three classes have passed, so the camera opens directly.
                                // Otherwise the guide overlay is shown first.
                                if (isGotGuide("showFishNum") == 1) {
                                    showFishCameraView();
                                } else {
                                    layout_fishGuide.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                            showToast("必须开启相机权限才可以开启鱼眼镜头");
                            mChatRoomPresenter.sendMessage("学生没有开启权限");
                        }
                    });

        } else if (videoChatType == VideoChatType.normalVideo) {
            showDialogToast(getResources().getString(R.string.fingering_guidance_not_supported_during_class));
            return;
        }

    }

    /**
     * 检查本地存的数据
     */
    private int isGotGuide(String key) {
        String classid = AppConfigFileImpl.getStringParams(this, key);
        AppLogUtil.d("本地存的classid : key --" + classid);
        if (TextUtils.isEmpty(classid)) {
            // The first call for a key records the current class and returns 0, so the guide is
            // shown; a later call for the same class returns 1.
            AppConfigFileImpl.saveParams(this, key, studentCourseListBean.getClassId() + ",");
            return 0;
        } else {
            // The stored value is a comma-terminated list of class ids, such as "a,b,". split
            // drops the trailing empty entry, so "a,b," has two elements.
            String[] strs = classid.split(",");
            List<String> arr = Arrays.asList(strs);
            // Once three classes have been recorded, the guide is treated as seen and nothing more
            // is appended.
            if (arr.size() >= 3) {
                return 1;
            } else {
                // This is a substring test on the whole stored string, so an id that is part of a
                // longer stored id also counts as seen.
                if (classid.contains(studentCourseListBean.getClassId())) {
                    return 1;
                } else {
                    String id = classid + studentCourseListBean.getClassId() + ",";
                    AppConfigFileImpl.saveParams(this, key, id);
                    return 0;
                }
            }
        }
    }

    @Override
    public void createDoodleViews(int size) {
        // Both lists and the adapter are cleared before any new page is built.
        // releaseDoodleResource must run while doodleViews still holds the old views, which is why
        // it comes before doodleViews.clear().
        viewContainer.clear();
        //釋放相應歌曲已經加載的繪畫資源
        releaseDoodleResource();
        doodleViews.clear();
        doodleViewPagerAdapter.notifyDataSetChanged();
        // The offscreen limit equals the page count, so every page stays alive and keeps its
        // drawing when the user swipes away.
        viewpager.setOffscreenPageLimit(size);
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_doodleview, null);
            DoodleView doodleView = (DoodleView) view.findViewById(R.id.doodle_view);
            viewContainer.add(view);
            doodleViews.add(doodleView);


            doodleView.setOnTuYaDrawing(new DoodleView.OnTuYaDrawing() {
                @Override
                public void onStartDraw() {
                }

                @Override
                public void onEndDraw() {
                }

                @Override
                public void onDrawing(DrawPathWeb path) {
                    AppLogUtil.i("宽高是" + width + height);

                    // Each path is stamped with the current view size before it is sent or saved,
                    // so the receiver and the saved record can scale its points.
                    path.setWidth(width);
                    path.setHeight(height);
                    if (isPencilSelected) {
                        mChatRoomPresenter.sendMessage("学生画笔类型");
                    } else if (isRubberSelected) {
                        mChatRoomPresenter.sendMessage("学生橡皮类型");
                    }

                    // A rubber stroke is not sent to an old-version teacher, but the type message
                    // above is still sent, and the stroke is still saved locally below.
                    if (teacherOldVersion && isRubberSelected) {
                        //老師是舊版本，但是是橡皮擦，不發送
                    } else {
                        if (isPencilSelected)
                            mChatRoomPresenter.sendPaintData(path, 1);
                        else if (isRubberSelected)
                            mChatRoomPresenter.sendPaintData(path, 2);
                    }
                    //当前有歌谱时，保存到本地
                    if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId()) ||
                            !TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowSongName())) {
                        //保存doodleview和page、songname
                        MarkRecordBean markRecordBean = mChatRoomPresenter.saveStudentMarkRecordPath(path, getDoodleView().getmMode(), currPage);
                        //添加进Cur集合
                        if (markRecordBean != null) {
                            if (recordBeansCur == null) {
                                recordBeansCur = new ArrayList<>();
                            }
                            recordBeansCur.add(markRecordBean);
                        }
                    }
                }

            });
        }
        // The pager is reset to the first page, so page indexes for saved strokes start again at
        // 0.
        currPage = 0;
        doodleViewPagerAdapter.setViewContainter(viewContainer);
        viewpager.setAdapter(doodleViewPagerAdapter);
        switchMusics();
    }

    @Override
    public void createDoodleViews2(MusicBookIdGetBean bookBean, int size, String songName) {
        viewContainer.clear();
        //釋放相應歌曲已經加載的繪畫資源
        releaseDoodleResource();
        doodleViews.clear();
        doodleViewPagerAdapter.notifyDataSetChanged();
        viewpager.setOffscreenPageLimit(size);

        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_doodleview, null);
            DoodleView doodleView = (DoodleView) view.findViewById(R.id.doodle_view);
            viewContainer.add(view);
            doodleViews.add(doodleView);


            doodleView.setOnTuYaDrawing(new DoodleView.OnTuYaDrawing() {
                @Override
                public void onStartDraw() {
                }

                @Override
                public void onEndDraw() {
                }

                @Override
                public void onDrawing(DrawPathWeb path) {
                    AppLogUtil.i("宽高是" + width + height);

                    path.setWidth(width);
                    path.setHeight(height);
                    if (isPencilSelected) {
                        mChatRoomPresenter.sendMessage("学生画笔类型");
                    } else if (isRubberSelected) {
                        mChatRoomPresenter.sendMessage("学生橡皮类型");
                    }

                    if (teacherOldVersion && isRubberSelected) {
                        //老師是舊版本，但是是橡皮擦，不發送
                    } else {
                        if (isPencilSelected)
                            mChatRoomPresenter.sendPaintData(path, 1);
                        else if (isRubberSelected)
                            mChatRoomPresenter.sendPaintData(path, 2);
                    }
                    //当前有歌谱时，保存到本地
                    if (!TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowsongId()) ||
                            !TextUtils.isEmpty(mChatRoomPresenter.getStudentCourseListBean().getNowSongName())) {
                        //保存doodleview和page、songname
                        MarkRecordBean markRecordBean = mChatRoomPresenter.saveStudentMarkRecordPath(path, getDoodleView().getmMode(), currPage);
                        //添加进Cur集合
                        if (markRecordBean != null) {
                            if (recordBeansCur == null) {
                                recordBeansCur = new ArrayList<>();
                            }
                            recordBeansCur.add(markRecordBean);
                        }
                    }
                }

            });


            //本地自己的songname不为空，说明是自己之前的书籍，则判断songname
            //云端的songname为空（没有songname），则判断songId

            if (size > 0) {

                // An empty songName means cloud marks, matched by the book's song id:
                // previous-book marks are drawn first, then current ones. Otherwise local marks
                // are matched by song name, with current ones drawn before previous ones.
                if (TextUtils.isEmpty(songName)) {

                    //前一本书，判断是否有pre数据
                    if (recordBeansPre != null && recordBeansPre.size() > 0)
                        loadMarkRecordsPre(doodleView, recordBeansPre, bookBean.getSongId(), i);
                    if (recordBeansCur != null && recordBeansCur.size() > 0)
                        loadMarkRecordsCur(doodleView, recordBeansCur, bookBean.getSongId(), i);
                } else {
                    if (recordBeansCur != null && recordBeansCur.size() > 0)
                        loadMarkRecordsCurSelf(doodleView, recordBeansCur, songName, i);

                    if (recordBeansPre != null && recordBeansPre.size() > 0)
                        loadMarkRecordsCurSelf(doodleView, recordBeansPre, songName, i);
                }
            }
        }
        currPage = 0;
        doodleViewPagerAdapter.setViewContainter(viewContainer);
        viewpager.setAdapter(doodleViewPagerAdapter);
        switchMusics();
    }

    /**
     * 釋放相應歌曲已經加載的繪畫資源
     */
    private void releaseDoodleResource() {
        if (doodleViews != null && doodleViews.size() > 0) {
            for (DoodleView doodleView : doodleViews) {
                doodleView.releaseViewResource();
            }
        }
    }

    /**
     * 加載課前加載的标记 -- 自己（按songname）
     */
    private void loadMarkRecordsCurSelf(DoodleView doodleView, List<MarkRecordBean> list, String songName, int page) {
        try {
            if (doodleView == null || list == null || list.size() == 0) {
                return;
            }
            for (MarkRecordBean bean : list) {

                if (bean.getSongName() != null && bean.getPage() != null) {
                    // Pages are stored as strings, so the page index is compared as text: page 2
                    // matches only "2".
                    if (bean.getSongName().equals(songName) && bean.getPage().equals(String.valueOf(page))) {
                        if (bean.getPointArray() != null && bean.getPointArray().size() > 0) {
                            // The saved points are rescaled to the present width and height. A
                            // markColor that is not numeric throws, and the catch below drops the
                            // remaining beans for this page.
                            doodleView.drawMarkRecordPath(mChatRoomPresenter.markRecordToPath(width, height, bean.getPointArray()), Integer.valueOf(bean.getMarkColor()));
                            //添加标识，代表是把所有的bean中的涂鸦都绘制，包括自己画的涂鸦
                            doodleView.setLoadCurrent(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加載課前加載的标记 -- 自己（按songId）
     */
    private void loadMarkRecordsCur(DoodleView doodleView, List<MarkRecordBean> list, String songId, int page) {
        // Only this loader holds the activity lock; the other two loaders run without it.
        synchronized (this) {
            try {
                if (doodleView == null || list == null || list.size() == 0) {
                    return;
                }
                for (MarkRecordBean bean : list) {

                    if (bean.getSongId() != null && bean.getPage() != null) {
                        if (bean.getSongId().equals(songId) && bean.getPage().equals(String.valueOf(page))) {
                            if (bean.getPointArray() != null && bean.getPointArray().size() > 0) {
                                doodleView.drawMarkRecordPath(mChatRoomPresenter.markRecordToPath(width, height, bean.getPointArray()), Integer.valueOf(bean.getMarkColor()));
                                //添加标识，代表是把所有的bean中的涂鸦都绘制，包括自己画的涂鸦
                                doodleView.setLoadCurrent(true);
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加載課前加載的标记 -- 自己上一本标记
     */
    private void loadMarkRecordsPre(DoodleView doodleView, List<MarkRecordBean> list, String songId, int page) {
        try {
            if (doodleView == null || list == null || list.size() == 0) {
                return;
            }
            for (MarkRecordBean bean : list) {

                if (bean.getSongId() != null && bean.getPage() != null) {
                    if (bean.getSongId().equals(songId) && bean.getPage().equals(String.valueOf(page))) {
                        if (bean.getPointArray() != null && bean.getPointArray().size() > 0) {
                            doodleView.drawMarkRecordPath(mChatRoomPresenter.markRecordToPath(width, height, bean.getPointArray()), Integer.valueOf(bean.getMarkColor()));
                            //只是加载上一本的涂鸦
                            doodleView.setLoad(true);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showConnecting(boolean on) {
        // The progress dialog shows only when the teacher is in the room; any other call hides it.
        if (on && isTeacherInRoom)
            showProgressDialog(getString(R.string.Connecting));
        else
            cancelProgressDialog();
    }
}
