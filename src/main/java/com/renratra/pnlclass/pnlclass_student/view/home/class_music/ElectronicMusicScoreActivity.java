/*
 * Shows a list of electronic sheet music rows fetched by the presenter, lets the user tick rows to
 * add to a class, and plays or pauses each row's audio through one shared player. Which loading
 * call is made depends on whether an old class id, a class id or neither came in the intent. The
 * adapter calls back into onMusicCount to toggle a choice and into onShow to toggle playback.
 * Those callbacks, the player listener and the add button all share rowslist, Position and
 * Current. With no class id, the add button passes the chosen courses to a batch-add screen; with
 * a class id, it saves them through the presenter, whose Electronicsucceed or Electronicerror
 * callback ends the upload dialog.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;

import com.google.gson.Gson;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.CourseListBean;
import com.renratra.pnlclass.pnlclass_student.bean.localdata.AddPublicCourse;
import com.renratra.pnlclass.pnlclass_student.bean.rows;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ElectronMusicItemAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.GetFileSize;
import com.renratra.pnlclass.pnlclass_student.other.common.media.ElectronicMusicPlayer;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.SpaceItemDecoration;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.GoToLoginDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.ElectronicMusicPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IElectronicView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//电子乐谱
public class ElectronicMusicScoreActivity extends AppBaseActivity implements ElectronMusicItemAdapter.onShowListener,IElectronicView {
    private RecyclerView rcMusic;
    private ElectronicMusicPlayer musicPlayer;//电子乐谱音频播放器
    private ElectronMusicItemAdapter itemAdapter;
    /**
     * Holds the rows from the last successful load and is the same list handed to the adapter, so
     * flag changes on its elements appear after notifyDataSetChanged; it stays null until a load
     * succeeds with a non-null list.
     */
    private List<rows> rowslist;
    /**
     * Written by the player's progress callback and copied into a row when that row is paused, so
     * the next play of that row can seek back to it.
     */
    private int Current;//当前播放进度
    /**
     * Set on every onShow tap before any dialog, and read by onPlayFinish and the add button to
     * find the row that was last played.
     */
    private int Position;//当前播放position
    /**
     * An empty or null value sends the add button to the batch-add screen; a non-empty value saves
     * straight into this class.
     */
    private String classId = ""; //课次id
    private GoToLoginDialog goToLoginDialog;
    private ElectronicMusicPresenter presenter;
    private String instrumentId, courseName;
    /**
     * When non-empty, this is used for loading instead of classId.
     */
    private String OldclassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_music_score);

    }

    private ImageView btn_electronic,iv_back;
    private LinearLayout out_addMusic;
    @Override
    public void bindEvent() {
        // Opens the help page for this feature in the in-app web screen.
        btn_electronic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ElectronicMusicScoreActivity.this, BaseH5Activity.class);
                intent.putExtra("url", AppConfigConstants.BASE_WEB_HELP+"help/electronics-music");
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        out_addMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id list is rebuilt from the rows' choice flags on every tap, so it reflects
                // only the current selection.
                addList.clear();
                for (int i = 0; i < rowslist.size(); i++) {
                    if (rowslist.get(i).getChoice()) {
                        addList.add(rowslist.get(i).getCourseId());
                    }
                }
                if (addList != null && addList.size() > 0) {
                    // A non-null, non-empty uid is treated as logged in; any other case shows the
                    // login prompt instead of adding.
                    if (UserInfoUtil.getUserInfo(mContext).getUid() != null && !UserInfoUtil.getUserInfo(mContext).getUid().equals("")) {
                        // With no classId, this branch collects the chosen courses, pauses any
                        // playing row and hands the courses to the class picker, which saves them to
                        // the classes picked.
                        if (classId == null || classId.equals("")) {
                            itemAdapter.notifyDataSetChanged();
                            publicCourses.clear();
                            for (int i = 0; i < rowslist.size(); i++) {
                                if (rowslist.get(i).getChoice()) {
                                    AddPublicCourse publicCourse = new AddPublicCourse();
                                    publicCourse.setBookId(rowslist.get(i).getBookId() + "");
                                    publicCourse.setCourseIds(new String[]{rowslist.get(i).getCourseId()});
                                    publicCourses.add(publicCourse);
                                }
                                // Any row still flagged as playing causes the player to pause and
                                // the progress to be saved on the row at Position, the last one
                                // tapped, so no audio keeps running behind the next screen.
                                if (rowslist.get(i).getPlay()) {
                                    rowslist.get(Position).setCurrent(Current);
                                    musicPlayer.pause();
                                    rowslist.get(Position).setPlay(false);
                                    itemAdapter.notifyDataSetChanged();
                                }
                            }
                            Intent intent = new Intent(ElectronicMusicScoreActivity.this, BatchAddMusicBookActivity.class);
                            intent.putExtra("entranceType", 3);
                            intent.putExtra("instrumentId", instrumentId);
                            intent.putExtra("publicCourses", gson.toJson(publicCourses));
                            launcher(intent);
                        } else {
                            // Each chosen row becomes its own entry with its book id as a string
                            // and a one-element course id array, so two chosen rows from the same
                            // book give two entries.
                            publicCourses.clear();
                            for (int i = 0; i < rowslist.size(); i++) {
                                if (rowslist.get(i).getChoice()) {
                                    AddPublicCourse publicCourse = new AddPublicCourse();
                                    publicCourse.setBookId(rowslist.get(i).getBookId() + "");
                                    publicCourse.setCourseIds(new String[]{rowslist.get(i).getCourseId()});
                                    publicCourses.add(publicCourse);
                                }
                            }
                            // A null first JSON argument is sent when nothing was collected;
                            // otherwise the list is serialized as a JSON array of objects.
                            if (publicCourses == null || publicCourses.size() == 0) {
                                jsonString1 = null;
                            } else {
                                jsonString1 = gson.toJson(publicCourses);
                            }
                            // The target class is sent as a one-element JSON array, for example a
                            // classId of 42 becomes ["42"].
                            String[] courseList = new String[1];
                            courseList[0] = classId;
                            jsonString2 = gson.toJson(courseList);
                            // This dialog stays up until Electronicsucceed or Electronicerror
                            // dismisses it.
                            showProgressDialog(getString(R.string.uploading));
                            presenter.SaveMusicList(UserInfoUtil.getUserInfo(ElectronicMusicScoreActivity.this).getUid() , jsonString2, null, jsonString1);
                            try {
                                // After the save request is sent, the video download folder and
                                // its database records are removed if the reported free space is
                                // the exact text 0 GB. Exceptions here are only printed, so the
                                // save still goes ahead.
                                if (GetFileSize.getAvailSdSize(getApplication()).equals("0 GB")) {
                                    GetFileSize.deleteFile(new File(AppFileConstants.VIDEO_DOWN_ADDRESS));
                                    DaoUtils.getVideoInfoManager().deleteAll();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Confirming opens registration with a jumpType extra; cancelling leaves
                        // the selection as it was.
                        goToLoginDialog = new GoToLoginDialog.Builder(mContext).show(mContext, getString(R.string.this_can_dded_course), "", "立即登录", new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                Intent intent = new Intent(ElectronicMusicScoreActivity.this, RegisterUserActivity.class);
                                intent.putExtra("jumpType", "MusicBookDetailActivity");
                                launcher(intent);
                            }

                            @Override
                            public void cancel() {

                            }
                        }).create();
                        goToLoginDialog.show();
                    }
                } else {
                    showToast("您还未选择乐谱");
                }
            }

        });
    }
    private TextView tv_count;
    private List<AddPublicCourse> publicCourses = new ArrayList<>();
    private List<String> addList = new ArrayList<>();
    private String jsonString1, jsonString2;
    private Gson gson = new Gson();
    @Override
    public void initEventData() {
        // These are courses already in the class, which onMusicCount uses to refuse duplicates.
        // The value is null when the extra is absent, and onMusicCount checks for that.
        this.datasList = (List<CourseListBean.RowsBean>) getIntent().getSerializableExtra("datasList");
        this.instrumentId = getIntent().getStringExtra("instrumentId");
        this.classId = getIntent().getStringExtra("classId");
        this.courseName = getIntent().getStringExtra("courseName");
        this.OldclassId = getIntent().getStringExtra("OldclassId");
    }
    private List<CourseListBean.RowsBean> datasList;
    @Override
    public void initView() {
        // The activity is passed as the IElectronicView, so save results come back through
        // Electronicsucceed and Electronicerror.
        presenter = new ElectronicMusicPresenter(this);
        this.musicPlayer = new ElectronicMusicPlayer();
        this.tv_count = (TextView) findViewById(R.id.tv_count);
        this.iv_back = (ImageView) findViewById(R.id.iv_back);
        this.btn_electronic = (ImageView) findViewById(R.id.btn_electronic);
        this.rcMusic =  findViewById(R.id.rc_music);
        this.out_addMusic = findViewById(R.id.out_addMusic);
        this.rcMusic.setLayoutManager(new LinearLayoutManager(this));
        this.rcMusic.addItemDecoration(new SpaceItemDecoration(2));
        // Only progress, finish and error are handled; the total length is ignored.
        musicPlayer.setOnMusicPlayerListener(new ElectronicMusicPlayer.OnMusicPlayerListener() {
            @Override
            public void onTotalLength(int duration) {

            }

            @Override
            public void onPlayerProgress(int progress) {
                Current = progress;

            }

            @Override
            public void onPlayFinish() {
                // On finish the row at Position is reset to not playing with its stored progress
                // at zero, so the next tap starts from the beginning.
                Current = 0;
                rowslist.get(Position).setPlay(false);
                rowslist.get(Position).setCurrent(0);
                itemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPlayError() {
                // On error only a toast is shown; the row keeps its playing flag until it is
                // tapped again.
                showToast("音频加载失败,请再试一次!");

            }
        });
    }

    @Override
    public void loadData() {
        // Each of the three branches handles success the same way: dismiss the dialog, store the
        // list, build a new adapter on it, attach it, add the same list as data and register this
        // activity for row clicks. A null result dismisses the dialog and leaves the screen as it
        // was.
        showProgressDialog(getString(R.string.loading));
        // An old class id takes priority over classId; with neither, rows are fetched by course
        // name alone.
        if (!TextUtils.isEmpty(OldclassId)) {
            presenter.getElectronicMusic(courseName, OldclassId, new IBaseView<List<rows>>() {
                @Override
                public void succeed(List<rows> rowsList) {
                    cancelProgressDialog();
                    if (rowsList != null) {
                        rowslist = rowsList;
                        itemAdapter = new ElectronMusicItemAdapter(ElectronicMusicScoreActivity.this, rowsList);
                        rcMusic.setAdapter(itemAdapter);
                        itemAdapter.addData(rowsList);
                        itemAdapter.setOnClickListener(ElectronicMusicScoreActivity.this);
                    }
                }

                @Override
                public void error(String error) {
                    cancelProgressDialog();
                    Toast.makeText(ElectronicMusicScoreActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (!TextUtils.isEmpty(classId)) {
            presenter.getElectronicMusic(courseName, classId, new IBaseView<List<rows>>() {
                @Override
                public void succeed(List<rows> rowsList) {
                    cancelProgressDialog();
                    if (rowsList != null) {
                        rowslist = rowsList;
                        itemAdapter = new ElectronMusicItemAdapter(ElectronicMusicScoreActivity.this, rowsList);
                        rcMusic.setAdapter(itemAdapter);
                        itemAdapter.addData(rowsList);
                        itemAdapter.setOnClickListener(ElectronicMusicScoreActivity.this);
                    }
                }

                @Override
                public void error(String error) {
                    cancelProgressDialog();
                    Toast.makeText(ElectronicMusicScoreActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            presenter.getElectronicMusic(courseName, new IBaseView<List<rows>>() {
                @Override
                public void succeed(List<rows> rowsList) {
                    cancelProgressDialog();
                    if (rowsList != null) {
                        rowslist = rowsList;
                        itemAdapter = new ElectronMusicItemAdapter(ElectronicMusicScoreActivity.this, rowsList);
                        rcMusic.setAdapter(itemAdapter);
                        itemAdapter.addData(rowsList);
                        itemAdapter.setOnClickListener(ElectronicMusicScoreActivity.this);
                    }
                }

                @Override
                public void error(String error) {
                    cancelProgressDialog();
                    Toast.makeText(ElectronicMusicScoreActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    private List<rows> ChoiceList = new ArrayList<>();

    @Override
    public void onMusicCount(rows rows, int oosition) {
        // A row whose course id matches one already in the class is rejected with a toast, and its
        // choice flag is left unchanged.
        if (datasList != null && datasList.size() > 0) {
            for (CourseListBean.RowsBean coursesBean : datasList) {
                if (rows.getCourseId().equals(coursesBean.getCourseId())) {
                    showToast("此乐谱已添加到本课");
                    return;
                }
            }
        }
        // This toggles the row's flag and keeps ChoiceList in step with it, so the list size
        // equals the number of ticked rows.
        if (rows.getChoice()) {
            rows.setChoice(false);
            ChoiceList.remove(rows);
        } else {
            rows.setChoice(true);
            ChoiceList.add(rows);
        }
        // With zero choices the button is greyed, disabled and the counter hidden; otherwise the
        // button is enabled and the counter shows the formatted count, for example 3 for three
        // ticked rows.
        if (ChoiceList.size() == 0) {
            out_addMusic.setBackgroundResource(R.drawable.gray_corner_next);
            out_addMusic.setEnabled(false);
            tv_count.setText("未选择乐谱");
            tv_count.setVisibility(View.GONE);
        } else {
            tv_count.setVisibility(View.VISIBLE);
            out_addMusic.setEnabled(true);
            tv_count.setText(String.format(getString(R.string.sheet_music_selected), ChoiceList.size()));
            out_addMusic.setBackgroundResource(R.drawable.btn_selector_login);
        }

        itemAdapter.notifyDataSetChanged();
    }
    private Boolean ISwifi = false;

    //播放或者暂停音频
    @Override
    public void onShow(rows rows, int position) {
        // Position is updated even if the user later cancels the Wi-Fi dialog.
        Position = position;
        // The cellular warning appears only when Wi-Fi is off and the user has not yet accepted
        // cellular playback on this screen.
        if (!JZUtils.isWifiConnected(this) && !ISwifi) {
            showDialog("正在使用非WIFI网络,播放将产生流量费用", "", getString(R.string.cancel), "流量播放", new IDialogTwoView() {
                @Override
                public void onSure() {
                    // This runs the same toggle as the Wi-Fi branch below, after the user has
                    // agreed.
                    ISwifi = true;//播放过一次 就不在提示
                    if (rowslist.get(position).getPlay()) {
                        rowslist.get(position).setCurrent(Current);
                        musicPlayer.pause();
                        rowslist.get(position).setPlay(false);
                    } else {
                        musicPlayer.playUrl(rowslist.get(position).getCourseAudioPath());
                        musicPlayer.seekTo(rowslist.get(position).getCurrent());
                        musicPlayer.play();
                        rowslist.get(position).setPlay(true);
                        showToast(getString(R.string.loading));
                    }
                    for (int i = 0; i < rowslist.size(); i++) {
                        if (i != position) {
                            rowslist.get(i).setPlay(false);
                        }
                    }
                    itemAdapter.notifyDataSetChanged();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            // A playing row has its progress saved and is paused. Any other row loads its audio
            // URL, seeks to its saved progress and plays. For example, a row paused at 30000
            // resumes from 30000 when tapped again.
            if (rowslist.get(position).getPlay()) {
                rowslist.get(position).setCurrent(Current);
                musicPlayer.pause();
                rowslist.get(position).setPlay(false);
            } else {
                musicPlayer.playUrl(rowslist.get(position).getCourseAudioPath());
                musicPlayer.seekTo(rowslist.get(position).getCurrent());
                musicPlayer.play();
                rowslist.get(position).setPlay(true);
                showToast(getString(R.string.loading));
            }
            // Every other row is marked not playing, because one player serves the whole list and
            // only one row can show as playing.
            for (int i = 0; i < rowslist.size(); i++) {
                if (i != position) {
                    rowslist.get(i).setPlay(false);
                }
            }
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped and released here, so audio does not outlive the screen; the
        // reference is set to null afterwards.
        if (ChoiceList != null) {
            ChoiceList.clear();
        }
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer = null;
        }
    }

    @Override
    public void Electronicsucceed() {
        cancelProgressDialog();
        finishActivity();
    }

    @Override
    public void Electronicerror(String error) {
        cancelProgressDialog();
        showToast(error);
    }
}
