/*
 * Shows a lesson's courseware entries in a vertical list, with an empty-state panel, and opens a
 * player or an image viewer when an entry is tapped. A list may arrive before or after the views
 * exist: setList always stores it, and initView applies a stored non-null list once the adapter is
 * built. The config string read in afterSetLayoutId is passed to the adapter's constructor, so the
 * adapter gets whatever value that field holds when initView runs.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ManyClassDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.WareListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.view.home.PracticeVideoPlayActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.PracticeMusicDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class WareListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ConstraintLayout notDataCl;
    private TextView notDataTV;

    private WareListAdapter adapter;

    /**
     * Latest list given to setList, kept so initView can apply it when setList ran before the
     * views were created.
     */
    private List<ManyClassDetailBean.WareListBean> list;



    /**
     * Replaces the adapter's contents with the given list; a null or empty list shows the
     * empty-state panel instead of rows. The try/catch absorbs a call made before initView, when
     * adapter and the views are still null, so such a call only stores the list for initView to apply.
     */
    public void setList(List<ManyClassDetailBean.WareListBean> list) {
        this.list = list;
        try {
            adapter.clear();
            if (list == null || list.size() == 0) {
                notDataCl.setVisibility(View.VISIBLE);
                notDataTV.setText("老师暂未上传本课课件");
            } else {
                notDataCl.setVisibility(View.GONE);
                adapter.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read from AppConfigFile under the "ossSnapshot" key and handed to the adapter's constructor;
     * it stays null if initView runs before afterSetLayoutId.
     */
    private String ossSnapshot;
    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_many_list;
    }

    @Override
    public void afterSetLayoutId() {
        ossSnapshot = AppConfigFile.getInstance(getContext()).getStrParams("ossSnapshot");
    }

    @Override
    public void initView() {
        recyclerView = mContentView.findViewById(R.id.recyclerView);
        notDataCl = mContentView.findViewById(R.id.notDataCl);
        notDataTV = mContentView.findViewById(R.id.notDataTV);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new WareListAdapter(getContext(), ossSnapshot);
        recyclerView.setAdapter(adapter);
        // Audio and video entries both open PracticeVideoPlayActivity with the file path as "url"
        // and the courseware name as "title"; file entries open the image viewer instead.
        adapter.setOnClickListener(new WareListAdapter.onShowListener() {
            @Override
            public void onShowAudio(ManyClassDetailBean.WareListBean bean) {
                Intent intent = new Intent(getContext(), PracticeVideoPlayActivity.class);
                intent.putExtra("url", bean.getFilePath());
                intent.putExtra("title", bean.getCoursewareName());
                // This extra is the only difference between the audio and video launches.
                intent.putExtra("zwt", "1");
                startActivity(intent);
            }

            @Override
            public void onShowVideo(ManyClassDetailBean.WareListBean bean) {
                Intent intent = new Intent(getContext(), PracticeVideoPlayActivity.class);
                intent.putExtra("url", bean.getFilePath());
                intent.putExtra("title", bean.getCoursewareName());
                startActivity(intent);
            }

            @Override
            public void onShowFile(ManyClassDetailBean.WareListBean bean) {
                // Each image's rotation and file path are copied into a PictureRotateBean so the
                // whole list can travel as a parcelable extra.
                ArrayList<PictureRotateBean> list = new ArrayList<>();

                // A file entry with a null or empty image list starts nothing, so tapping it has
                // no visible effect.
                if (bean.getImageList() != null && bean.getImageList().size() > 0) {
                    for (int i = 0; i < bean.getImageList().size(); i++) {
                        PictureRotateBean bean1 = new PictureRotateBean();
                        bean1.setRotate(bean.getImageList().get(i).getRotate());
                        bean1.setUrl(bean.getImageList().get(i).getFilePath());
                        list.add(bean1);
                    }

                    Intent intent = new Intent(getContext(), PracticeMusicDetailActivity.class);
                    intent.putParcelableArrayListExtra("picData", list);
                    // The viewer always opens on the first image, whatever the list length.
                    intent.putExtra("position", 0);
                    intent.putExtra("bookName", bean.getCoursewareName());
                    startActivity(intent);
                }
            }
        });
        // Reapplies a list that arrived before the adapter existed; with no stored list, the
        // empty-state panel keeps whatever visibility its layout defines.
        if (list != null) {
            setList(list);
        }
    }


    /**
     * Left empty because rows arrive only through setList, not from a load started here.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {

    }

}
