/*
 * Shows a list of music scores in a RecyclerView, or a "no sheet music" message, and opens a score
 * when it is tapped. The list can arrive through setList before or after initView: it is always
 * stored in the field, and initView replays a stored list once the adapter and views exist. Taps
 * on course type 2 open an image viewer built from the course image URLs; any other type opens a
 * song detail screen for a result.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.ManyClassDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicScoreAdapter;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicSongDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.PracticeMusicDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MusicScoreFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private List<ManyClassDetailBean.MusicScoreBean> list;
    private MusicScoreAdapter adapter;
    private ConstraintLayout notDataCl;
    private TextView notDataTV;

    public void setList(List<ManyClassDetailBean.MusicScoreBean> list)
    {

        this.list = list;
        // Called from outside and may run before initView; the null adapter or views are then
        // caught and the list is kept in the field for initView to apply.
        try {
            adapter.clear();
            // A null or empty list leaves the adapter cleared and shows the no_sheet_music text
            // instead of the list.
            if (list != null && list.size() != 0) {
                notDataCl.setVisibility(View.GONE);
                adapter.addAll(list);
            } else {
                notDataCl.setVisibility(View.VISIBLE);
                notDataTV.setText(getString(R.string.no_sheet_music));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_many_list;
    }

    @Override
    public void afterSetLayoutId() {

    }

    @Override
    public void initView() {

        recyclerView = mContentView.findViewById(R.id.recyclerView);
        notDataCl = mContentView.findViewById(R.id.notDataCl);
        notDataTV = mContentView.findViewById(R.id.notDataTV);
        // The adapter must exist before the stored list is replayed, because setList calls
        // adapter.clear() first.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MusicScoreAdapter(getContext());
        recyclerView.setAdapter(adapter);
        if (list != null) {
            setList(list);
        }
        adapter.setOnClickListener(new MusicScoreAdapter.onShowListener() {
            @Override
            public void onShow(ManyClassDetailBean.MusicScoreBean bean) {
                Bundle bundle = new Bundle();
                // Type 2 courses are shown as pictures, each with rotation 0, in course image
                // order.
                if(bean.getCourseType()==2)
                {



                    ArrayList<PictureRotateBean> picList = new ArrayList<>();

                    // With no course images, nothing is started and the tap has no effect.
                    if (bean.getCourseImage() != null && bean.getCourseImage().size() > 0 ) {

                        for (int i = 0; i < bean.getCourseImage().size(); i++) {
                            PictureRotateBean on = new PictureRotateBean();
                            on.setRotate(0);
                            on.setUrl(bean.getCourseImage().get(i).getCourseImageUrl());
                            picList.add(on);
                        }
                        Intent intent = new Intent(getContext(), PracticeMusicDetailActivity.class);
                        intent.putParcelableArrayListExtra("picData", picList);
                        // The viewer opens on the first picture.
                        intent.putExtra("position", 0);
                        intent.putExtra("bookName",bean.getCourseName());
                        startActivity(intent);
                    }

                }
                else {
                    // Other course types are wrapped as a LibCourseBean, with the numeric course
                    // id converted to a string song id.
                    CouresDetailBean.MusicListBean.LibCourseBean songListBean = new CouresDetailBean.MusicListBean.LibCourseBean();

                    songListBean.setSongId(String.valueOf(bean.getCourseId()));
                    songListBean.setSongName(bean.getCourseName());
                    bundle.putSerializable("songListBean", songListBean);
                    // hasAddBtn is set to 1 for every song opened from this list.
                    bundle.putInt("hasAddBtn", 1);
                    // Started for a result with request code 10000, using mContext rather than
                    // getContext().
                    BaseActivity.launcherResult(10000, mContext, MusicSongDetailActivity.class, bundle);
                }
            }
        });


    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void loadData() {

    }
}
