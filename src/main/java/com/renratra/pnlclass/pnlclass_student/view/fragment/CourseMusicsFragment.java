/*
 * Shows a class's music items in a draggable list hosted by CourseDetailActivity. The host pushes
 * data in: setData supplies the course detail and class id, and setList fills the adapter or
 * switches to an empty state. Tapping an item's main area opens a detail screen, and which screen
 * depends on whether the item has a book name. Tapping another part of the row offers deletion.
 * Finishing a drag converts the adapter's current order into sort beans for the host's presenter.
 * The upload button fetches the class's chosen books, caches their ids and opens
 * MusicScoreActivity.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ClassMusicBookBean;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.CourseListBean;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.MusicSortBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.CourseMusicRvAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.widget.IosBottomDialog3;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.BaseAlertDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dragrv.callback.MoveTouchCallbackNew;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.CourseDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicSongDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.PracticeMusicDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CourseMusicsFragment extends BaseFragment {
    private RecyclerView musicBookLv;
    private LinearLayout notDataCl;
    /**
     * Stays empty until setData runs; any request made before then sends an empty class id.
     */
    private String classId = "";
    private Button btnCancelCourse;
    private Button btnAgainTeache;
    /**
     * Set by setData. goMusicBookList reads the instrument fields from it and the two class
     * buttons pass it to the host, so setData must run before those are used.
     */
    private CouresDetailBean couresDetailBean;
    private CourseMusicRvAdapter couresMusicListAdapter;
    private List<CourseListBean.RowsBean> datasList;
    private View btn_ToUpMusic;
    /**
     * Rebuilt on each successful fetch that returns books; a fetch with no books leaves the
     * previous value, which starts as null.
     */
    private ArrayList<String> idList;

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_course_muisc;
    }

    @Override
    public void afterSetLayoutId() {

    }

    /**
     * Runs before bindEvent because of BaseFragment.init order; bindEvent uses these fields.
     */
    @Override
    public void initView() {
        notDataCl = (LinearLayout) mContentView.findViewById(R.id.notDataCl);
        musicBookLv = (RecyclerView) mContentView.findViewById(R.id.musicBookLv);
        btn_ToUpMusic = mContentView.findViewById(R.id.btn_ToUpMusic);
        btnCancelCourse = (Button) mContentView.findViewById(R.id.btnCancelCourse);
        btnAgainTeache = (Button) mContentView.findViewById(R.id.btnAgainTeache);
    }

    @Override
    public void bindEvent() {
        // The adapter exists only after onCreateView, so setList has no effect before then because
        // its catch swallows the failure.
        couresMusicListAdapter = new CourseMusicRvAdapter(mContext);
        musicBookLv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        musicBookLv.setAdapter(couresMusicListAdapter);
        couresMusicListAdapter.setOnShowListener(new CourseMusicRvAdapter.onShowListener() {
            @Override
            public void onShow(View view, CourseListBean.RowsBean item, int position) {
                // One callback serves both areas of a row: the R.id.ll area opens a detail screen,
                // and any other area reported by the adapter opens the delete dialog.
                if (view.getId() == R.id.ll) {
                    Bundle bundle = new Bundle();
                    // Items without a book name are shown as a set of pictures: each course image
                    // URL is wrapped with rotation 0.
                    if (TextUtils.isEmpty(item.getBookName())) {
                        ArrayList<PictureRotateBean> picData = new ArrayList<>();
                        for (int i = 0; i < item.getCourseImage().size(); i++) {
                            PictureRotateBean pictureRotateBean = new PictureRotateBean();
                            pictureRotateBean.setRotate(0);
                            pictureRotateBean.setUrl(item.getCourseImage().get(i).getCourseImageUrl());
                            picData.add(pictureRotateBean);
                        }
                        Intent intent = new Intent(mContext, PracticeMusicDetailActivity.class);
                        intent.putParcelableArrayListExtra("picData", picData);
                        // The picture viewer opens at the first image.
                        intent.putExtra("position", 0);
                        intent.putExtra("bookName", item.getCourseName());
                        startActivity(intent);
                    } else {
                        CouresDetailBean.MusicListBean.LibCourseBean songListBean = new CouresDetailBean.MusicListBean.LibCourseBean();
                        // The numeric course id becomes text by concatenation; for example, 42
                        // becomes "42".
                        songListBean.setSongId(item.getCourseId() + "");
                        songListBean.setSongName(item.getCourseName());
                        bundle.putSerializable("songListBean", songListBean);
                        bundle.putInt("hasAddBtn", 1);
                        // Started for a result with request code 10000, and hasAddBtn is set to 1.
                        BaseActivity.launcherResult(10000, mContext, MusicSongDetailActivity.class, bundle);
                    }
                } else {
                    showMoreDialog(item, position);
                }
            }

            @Override
            public void onFinishDrag() {
                // getAllData returns the rows in their order after the drag, which becomes the new
                // sort order.
                List<MusicSortBean.MusicScoreBean> list = getSortListBean(couresMusicListAdapter.getAllData());
                ((CourseDetailActivity) Objects.requireNonNull(getActivity())).couresDetailPresenter.sortCourseList(list);
            }
        });
        // The callback is given the adapter so it can move rows while the user drags;
        // ItemTouchHelper connects it to the list.
        MoveTouchCallbackNew moveTouchCallbackNew = new MoveTouchCallbackNew(couresMusicListAdapter);
        new ItemTouchHelper(moveTouchCallbackNew).attachToRecyclerView(musicBookLv);
        // Both class buttons hand off to the host activity, passing btnCancelCourse and the course
        // detail.
        btnCancelCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CourseDetailActivity) Objects.requireNonNull(getActivity())).onClickAbnormalClass(btnCancelCourse, couresDetailBean);
            }
        });
        btnAgainTeache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CourseDetailActivity) Objects.requireNonNull(getActivity())).onClickAbnormalClass(btnCancelCourse, couresDetailBean);
            }
        });
        btn_ToUpMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMusicBookList();
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Must be called before goMusicBookList or the class buttons are used, and couresDetailData
     * must not be null.
     */
    public void setData(CouresDetailBean couresDetailData) {
        couresDetailBean = couresDetailData;
        classId = couresDetailBean.getClassId();
    }

    /**
     * A null bean or an empty row list shows the empty state and the host's upload button, and
     * hides this fragment's own upload button. Any exception or error inside is swallowed.
     */
    public void setList(CourseListBean courseListBean) {
        try {
            if (courseListBean != null && courseListBean.getRows().size() > 0) {
                notDataCl.setVisibility(View.GONE);
                musicBookLv.setVisibility(View.VISIBLE);
                btn_ToUpMusic.setVisibility(View.VISIBLE);
                // The null check skips the host call while the fragment is detached.
                if (((CourseDetailActivity) getActivity()) != null) {
                    ((CourseDetailActivity) getActivity()).showUpMusicBtn(View.GONE);
                }
                datasList = new ArrayList<>();
                // Clearing before addAll replaces the list contents instead of appending to them.
                couresMusicListAdapter.clear();
                datasList = courseListBean.getRows();
                couresMusicListAdapter.addAll(datasList);
            } else {
                notDataCl.setVisibility(View.VISIBLE);
                musicBookLv.setVisibility(View.GONE);
                if (((CourseDetailActivity) getActivity()) != null) {
                    ((CourseDetailActivity) getActivity()).showUpMusicBtn(View.VISIBLE);
                }
                btn_ToUpMusic.setVisibility(View.GONE);
                couresMusicListAdapter.clear();
            }
        } catch (Exception | Error ignored) {

        }
    }

    /**
     * Sort numbers are 1-based in list order, so three rows get 1, 2 and 3. Every bean gets the
     * logged-in user's uid as studentId, and a non-numeric uid throws NumberFormatException.
     */
    private List<MusicSortBean.MusicScoreBean> getSortListBean(List<CourseListBean.RowsBean> datasList) {
        List<MusicSortBean.MusicScoreBean> mockDatas = new ArrayList<>();
        for (int i = 0; i < datasList.size(); i++) {
            MusicSortBean.MusicScoreBean musicScoreSortBean = new MusicSortBean.MusicScoreBean();
            musicScoreSortBean.setSort(i + 1);
            musicScoreSortBean.setClassId(datasList.get(i).getClassId());
            musicScoreSortBean.setCourseId(datasList.get(i).getCourseId());
            musicScoreSortBean.setCourseName(datasList.get(i).getCourseName());
            musicScoreSortBean.setCourseType(datasList.get(i).getCourseType());
            musicScoreSortBean.setName(datasList.get(i).getName());
            musicScoreSortBean.setStudentId(Integer.parseInt(UserInfoUtil.getUserInfo(mContext).getUid()));
            mockDatas.add(musicScoreSortBean);
        }
        return mockDatas;
    }

    public void goMusicBookList() {
        // This method shows no progress dialog, but calling cancelProgressDialog in the callbacks
        // is harmless because it does nothing when no dialog exists.
        StudentModel.getInstance().getMusicBook(classId, new DataResponseCallback<ClassMusicBookBean>() {
            @Override
            public void onResponseSuccess(ClassMusicBookBean data) {
                cancelProgressDialog();
                if (data != null && data.getLibCourse() != null && data.getLibCourse().size() > 0) {
                    idList = new ArrayList<>();
                    for (int i = 0; i < data.getLibCourse().size(); i++) {
                        idList.add(data.getLibCourse().get(i).getSongId() + "");
                    }

                }
                //将后台返回的本班所选教材存缓存
                UserInfoUtil.clearMusicBookLibCourse(mContext);
                // The cache is cleared first, so it holds only the ids from this response.
                UserInfoUtil.saveMusicBookLibCourse(mContext, idList);

                Bundle bundle = new Bundle();
                bundle.putString("classId", classId);
                bundle.putString("categoryId", String.valueOf(couresDetailBean.getInstrumentId()));
                bundle.putString("from", couresDetailBean.getInstrumentName());
                // Both paths open MusicScoreActivity with the same extras and classRoomType 4.
                bundle.putInt("classRoomType", 4);
                BaseActivity.launcher(mContext, MusicScoreActivity.class, bundle);
            }

            @Override
            public void onResponseFail(String codeMessage) {
                cancelProgressDialog();
                Bundle bundle = new Bundle();
                bundle.putString("classId", classId);
                bundle.putString("categoryId", String.valueOf(couresDetailBean.getInstrumentId()));
                bundle.putString("from", couresDetailBean.getInstrumentName());
                bundle.putInt("classRoomType", 4);
                // A failed fetch still opens the screen, but for a result with request code 10001
                // and without updating the cache.
                BaseActivity.launcherResult(10001, mContext, MusicScoreActivity.class, bundle);
            }
        });
    }

    /**
     * Builds a bottom sheet with a single delete option, which then asks for confirmation in a
     * second dialog.
     */
    private void showMoreDialog(CourseListBean.RowsBean item, int position) {
        new IosBottomDialog3.Builder(getActivity())
                .addOption(getString(R.string.delete_sheet_music), R.color.colorBlue, new IosBottomDialog3.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        BaseAlertDialog baseAlertDialog = new BaseAlertDialog.Builder(getBaseActivity())
                                .show(getString(R.string.reminder), getString(R.string.want_delete), getString(R.string.cancel), getString(R.string.delete), new IDialogTwoView() {

                                    @Override
                                    public void onSure() {
                                        showProgressDialog(getString(R.string.Processing));
                                        // Items with a book name are removed through
                                        // editCourseBook by course id. Other items are removed
                                        // through studentDelAddMusicBook by name.
                                        if (!TextUtils.isEmpty(item.getBookName())) {
                                            MusicBookModel.getInstance().editCourseBook(classId, item.getCourseId() + "", "", 1, new ResponseCallbackTwo() {
                                                @Override
                                                public void onResponseSuccess(ResponseBean data) {
                                                    cancelProgressDialog();
                                                    // Only code 200 counts as success. Otherwise the
                                                    // code and message are joined with no space; for
                                                    // example, 500 and "fail" show as "500fail".
                                                    if (data.getCode() == 200) {
                                                        // Removes the row at the position captured when the
                                                        // row was tapped.
                                                        couresMusicListAdapter.remove(position);
                                                    } else {
                                                        ToastUtils.makeText(getActivity(), data.getCode() + data.getMessage(), Toast.LENGTH_LONG).show();
                                                    }
                                                }

                                                @Override
                                                public void onResponseFail(String codeMessage) {
                                                    cancelProgressDialog();
                                                    ToastUtils.makeText(getActivity(), codeMessage, Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        } else {
                                            MusicBookModel.getInstance().studentDelAddMusicBook(classId, item.getName(), 1, null, new DataResponseCallback<String>() {
                                                @Override
                                                public void onResponseSuccess(String data) {
                                                    cancelProgressDialog();
                                                    // This path removes the row on any success response,
                                                    // without checking a code.
                                                    couresMusicListAdapter.remove(position);
                                                }

                                                @Override
                                                public void onResponseFail(String codeMessage) {
                                                    cancelProgressDialog();
                                                    ToastUtils.makeText(getActivity(), codeMessage, Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        }
                                    }


                                    @Override
                                    public void cancel() {

                                    }

                                }).create();
                        // Made non-cancelable so the user must pick cancel or delete.
                        baseAlertDialog.setCancelable(false);
                        // Any exception from show is swallowed, so a failed show simply leaves no
                        // dialog.
                        try {
                            baseAlertDialog.show();
                        } catch (Exception ignored) {

                        }
                    }
                }).create().show();
    }
}
