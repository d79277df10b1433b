/*
 * Shows the pages of one score, fetched by its song id, in a horizontal pager with a page counter,
 * a demo-video button and one add button. initEventData copies the intent extras into fields.
 * loadData fetches the score through MusicBookModel, and showSong fills the adapter and keeps
 * songInfo, which the video button and addToPractice read later. toClass is checked before
 * toPractice in both showAddButton and onAdd, so the button's label and its action come from the
 * same branch. A successful add posts an EventBus tag that this screen itself subscribes to, so
 * the screen closes along with any other screen listening for that tag.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AddPracticeBean;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookIdGetBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.SelfEditorPhotoAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.GoToLoginDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.recyclerviewpagerlib.RecyclerViewPager;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.PracticeVideoPlayActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 曲目详情: the pages of one library score (book/song-info) with its demo video. With a classId
 * the score can be added to that class; opened from the practice centre, or with hasAddBtn 1
 * (a score already in a class), it can be added to practice. IsCheck "2" means the score is
 * already in the class.
 */
public class MusicSongDetailActivity extends AppBaseActivity {

    /**
     * Horizontal pager of score pages; tvPage shows the position as "current/total".
     */
    private RecyclerViewPager recyclerPhoto;
    private SelfEditorPhotoAdapter adapter;
    private TextView tvPage, tvVideo, tvAdd;

    /**
     * A required extra: onCreate closes the screen when it is absent, so the later methods read it
     * with no null check.
     */
    private CouresDetailBean.MusicListBean.LibCourseBean songListBean;
    /**
     * Stays null until loadData succeeds; the video click and addToPractice both check for null
     * before reading it.
     */
    private MusicBookIdGetBean songInfo;
    /**
     * isCheck is set to "2" once an add to the class succeeds, so the button then reads as already
     * added.
     */
    private String classId, classCategoryId, instrumentId, fromFragment, isCheck;
    /**
     * 1 turns on the add-to-practice mode even when the screen was not opened from the practice
     * centre; it defaults to 0.
     */
    private int hasAddBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login flow starts this screen again with only jumpType: the screen that asked for
        // the login is still below, so this copy just closes and lets it go on.
        if (getIntent().getSerializableExtra("songListBean") == null) {
            EventBus.getDefault().post("", "login_back");
            finish();
            return;
        }
        setContentView(R.layout.activity_music_song_detail);
    }

    @Override
    public void initView() {
        recyclerPhoto = findViewById(R.id.recyclerPhoto);
        tvPage = findViewById(R.id.tvPage);
        tvVideo = findViewById(R.id.tvVideo);
        tvAdd = findViewById(R.id.tvAdd);
        recyclerPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new SelfEditorPhotoAdapter(this);
        recyclerPhoto.setAdapter(adapter);
    }

    @Override
    public void initEventData() {
        songListBean = (CouresDetailBean.MusicListBean.LibCourseBean) getIntent().getSerializableExtra("songListBean");
        hasAddBtn = getIntent().getIntExtra("hasAddBtn", 0);
        classId = getIntent().getStringExtra("classId");
        // These defaults keep null out of the comparison in onAdd. For example, with no category
        // passed ("") and no instrument passed ("1"), the two values differ, so the mismatch
        // dialog is shown.
        classCategoryId = getIntent().getStringExtra("classCategoryId") == null ? "" : getIntent().getStringExtra("classCategoryId");
        instrumentId = getIntent().getStringExtra("instrumentId") == null ? "1" : getIntent().getStringExtra("instrumentId");
        fromFragment = getIntent().getStringExtra("fromFragment");
        isCheck = getIntent().getStringExtra("IsCheck");
        initTitle(songListBean.getSongName());
        // The button is set up from the extras alone, before any score data has loaded.
        showAddButton();
    }

    @Override
    public void bindEvent() {
        recyclerPhoto.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Positions start at 0, so newPosition 2 in a five-page score reads "3/5".
                tvPage.setText((newPosition + 1) + "/" + adapter.getItemCount());
            }
        });
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing until a score with a video URL has loaded; showSong also
                // hides the button in that case.
                if (songInfo == null || TextUtils.isEmpty(songInfo.getMusicSongVedioUrl())) return;
                Intent intent = new Intent(MusicSongDetailActivity.this, PracticeVideoPlayActivity.class);
                intent.putExtra("url", songInfo.getMusicSongVedioUrl());
                intent.putExtra("title", songListBean.getSongName());
                startActivity(intent);
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a double tap from sending the add request twice.
                if (ConClickUtil.isFastClick()) return;
                onAdd();
            }
        });
        // The load-error view's reload runs loadData again.
        setOnReLoadDataListener(new OnReLoadDataListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Both callbacks cancel this dialog before doing anything else.
        showProgressDialog(getString(R.string.loading));
        MusicBookModel.getInstance().getMusicBookFromId(songListBean.getSongId(), new DataResponseCallback<MusicBookIdGetBean>() {
            @Override
            public void onResponseSuccess(MusicBookIdGetBean data) {
                cancelProgressDialog();
                dismissLoadErrorView();
                showSong(data);
            }

            @Override
            public void onResponseFail(String message) {
                cancelProgressDialog();
                showToast(message);
                showLoadErrorView(AppUtil.dip2px(MusicSongDetailActivity.this, 48), 0);
            }
        });
    }

    /**
     * Turns each page's file path into a PictureRotateBean with rotation 0. A null score or a null
     * page list gives an empty list, which shows the no-pages text and hides the video button.
     */
    private void showSong(MusicBookIdGetBean data) {
        songInfo = data;
        List<PictureRotateBean> pages = new ArrayList<>();
        if (data != null && data.getMusicData() != null) {
            for (MusicBookIdGetBean.MusicDataBean bean : data.getMusicData()) {
                pages.add(new PictureRotateBean(bean.getMusicFilePath(), 0));
            }
        }
        adapter.setDatas(pages);
        // For example, a score with 4 pages starts at "1/4".
        tvPage.setText(pages.isEmpty() ? getString(R.string.cls_no_pages) : "1/" + pages.size());
        tvVideo.setVisibility(data != null && !TextUtils.isEmpty(data.getMusicSongVedioUrl()) ? View.VISIBLE : View.GONE);
    }

    private boolean toClass() {
        return !TextUtils.isEmpty(classId);
    }

    private boolean toPractice() {
        // Compared by name: the practice centre passes its class name as fromFragment.
        return (fromFragment != null && fromFragment.endsWith(".PracticeFragment")) || hasAddBtn == 1;
    }

    /**
     * In class mode the button stays visible when the score is already added: it turns grey and
     * reads "already added", and tapping it only shows a toast from onAdd.
     */
    private void showAddButton() {
        if (toClass()) {
            boolean added = "2".equals(isCheck);
            tvAdd.setText(added ? getString(R.string.cls_already_added) : getString(R.string.add_to_this_lesson));
            tvAdd.setBackgroundResource(added ? R.drawable.gray_corner_next : R.drawable.yellow_corner_next);
            tvAdd.setVisibility(View.VISIBLE);
        } else if (toPractice()) {
            tvAdd.setText(getString(R.string.cls_add_to_practice));
            tvAdd.setBackgroundResource(R.drawable.yellow_corner_next);
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
        }
    }

    private void onAdd() {
        // A null or empty uid counts as logged out, so the user is offered the login screen
        // instead.
        if (UserInfoUtil.getUserInfo(mContext).getUid() == null || UserInfoUtil.getUserInfo(mContext).getUid().equals("")) {
            new GoToLoginDialog.Builder(mContext).show(mContext, getString(R.string.this_can_dded_course), "",
                    getString(R.string.cls_login_now), new IDialogTwoView() {
                        @Override
                        public void onSure() {
                            Intent intent = new Intent(MusicSongDetailActivity.this, RegisterUserActivity.class);
                            // jumpType tells the login flow to come back to this screen;
                            // onNewIntent and onCreate both handle that return.
                            intent.putExtra("jumpType", "MusicSongDetailActivity");
                            launcher(intent);
                        }

                        @Override
                        public void cancel() {
                        }
                    }).create().show();
            return;
        }
        if (toClass()) {
            if ("2".equals(isCheck)) {
                showDialogToast(getString(R.string.This_sheet_music_is_selected));
            } else if (classCategoryId.equals(instrumentId)) {
                addToClass();
            } else {
                // The score's instrument differs from the class's: the user confirms first.
                showDialog(getString(R.string.selected_class_not_match_score), "", getString(R.string.cancel), getString(R.string.Continue), new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        addToClass();
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        } else if (toPractice()) {
            addToPractice();
        }
    }

    private void addToClass() {
        showProgressDialog(getString(R.string.uploading));
        // Type 2 adds the ids in songIdStr to the class, as the book detail does.
        MusicBookModel.getInstance().editCourseBook(classId, "1", songListBean.getSongId(), 2, new ResponseCallbackTwo() {
            @Override
            public void onResponseFail(String message) {
                cancelProgressDialog();
                showDialogToast(message);
            }

            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                cancelProgressDialog();
                if (responseBean.getCode() == 200) {
                    showDialogToast(getString(R.string.uploaded_successfully));
                    // Marks the score as added and refreshes the button before the screen closes.
                    isCheck = "2";
                    showAddButton();
                    // finishThis on this screen receives this tag too, along with any other
                    // subscriber.
                    EventBus.getDefault().post("goCourseDetails", "goCourseDetails");
                    // Result code 10001 tells the caller that the score was added to the class.
                    setResult(10001, new Intent());
                    finishActivity();
                } else {
                    showDialogToast(responseBean.getMessage());
                }
            }
        });
    }

    private void addToPractice() {
        showProgressDialog(getString(R.string.uploading));
        // Sends a single-item list with ypType 2. videoUrl is null if the score detail never
        // loaded.
        AddPracticeBean.ListBean item = new AddPracticeBean.ListBean();
        item.setBookName(songListBean.getBookName());
        item.setYpId(songListBean.getSongId());
        item.setYpName(songListBean.getSongName());
        item.setVideoUrl(songInfo == null ? null : songInfo.getMusicSongVedioUrl());
        item.setYpType(2);
        List<AddPracticeBean.ListBean> list = new ArrayList<>();
        list.add(item);
        AddPracticeBean addPracticeBean = new AddPracticeBean();
        addPracticeBean.setList(list);
        MusicBookModel.getInstance().addPractice(addPracticeBean, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                cancelProgressDialog();
                showDialogToast(getString(R.string.Done2));
                // Lets the toast show before the score-library screens close.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // finishPractice on this screen receives this tag and closes it.
                        EventBus.getDefault().post("goPractice", "goPractice");
                    }
                }, 500);
            }

            @Override
            public void onResponseFail(String message) {
                cancelProgressDialog();
                showDialogToast(message);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Back from the login asked for by the add button: the user may add now.
        if ("MusicSongDetailActivity".equals(intent.getStringExtra("jumpType"))) {
            // Sends the same login_back event that the restarted copy in onCreate sends.
            EventBus.getDefault().post("", "login_back");
        }
    }

    @Subscriber(tag = "goCourseDetails")
    public void finishThis(String string) {
        finishActivity();
    }

    @Subscriber(tag = "goPractice")
    public void finishPractice(String string) {
        finishActivity();
    }
}
