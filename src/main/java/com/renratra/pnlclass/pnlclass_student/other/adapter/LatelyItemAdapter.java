/*
 * Binds one row of a list of class entries: a line with the class time and teacher, a remark text,
 * a horizontal strip of small remark images and a vertical list of other requirement notes. Each
 * bind creates new child adapters for the two nested RecyclerViews and fills them from the row's
 * newData. Tapping an image in the strip opens UploadMusicDetailActivity with the row's full-size
 * remark images, each wrapped with rotation 0, and the tapped position.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.newData;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.UploadMusicDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class LatelyItemAdapter extends BaseRecyclerViewAdapter<newData> {
    /**
     * Both child adapters are replaced on every bindData call, so these fields refer to the
     * adapters of the row bound most recently.
     */
    private LatelyImageAdapter latelyImageAdapter;
    private RequireItemDetailAdapter requireDetailAdapter;
    /**
     * Scratch lists that are cleared and refilled during a bind before being handed to a child
     * adapter.
     */
    private List<String> smallRemarkImages = new ArrayList<String>();
    private List<String> otherMarkList = new ArrayList<>();
    /**
     * Rebuilt on an image click from the full-size remark images and sent as the parcelable list
     * extra.
     */
    private ArrayList<PictureRotateBean> picData = new ArrayList<>();
    private Context context;


    public LatelyItemAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindData(BaseRecyclerViewAdapter.BaseViewHolder holder, int position) {
        //绑定数据
        final newData mData = getItem(position);
        TextView tvUpload = holder.getView(R.id.tvUpload, true);
        TextView tv_time_name = holder.getView(R.id.tv_time_name, false);
        TextView tv_marke = holder.getView(R.id.tv_marke, false);
        RecyclerView recyclerPhoto = holder.getView(R.id.recyclerPhoto, false);
        LinearLayout out_other = holder.getView(R.id.out_other, true);
        RecyclerView recycler_requirement = holder.getView(R.id.recycler_requirement, false);
        // New child adapters and layout managers are set up on each bind. The photo strip scrolls
        // horizontally, and the requirement list uses the LinearLayoutManager default, which is
        // vertical.
        latelyImageAdapter = new LatelyImageAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPhoto.setLayoutManager(linearLayoutManager);
        recyclerPhoto.setAdapter(latelyImageAdapter);
        requireDetailAdapter = new RequireItemDetailAdapter(context);
        //课程要求的详细列表
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        recycler_requirement.setLayoutManager(linearLayoutManager2);
        recycler_requirement.setAdapter(requireDetailAdapter);

        // The index comes from the small-image strip and is passed on unchanged as the position
        // extra, next to the full-size list built here. For example, tapping the second thumbnail
        // sends position 1 with picData built from getRemarkOutImage.
        latelyImageAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int positionn) {
                if (mData.getRemarkOutImage().length > 0) {
                    picData = new ArrayList<>();
                    for (int i = 0; i < mData.getRemarkOutImage().length; i++) {
                        PictureRotateBean rotateBean = new PictureRotateBean();
                        rotateBean.setUrl(mData.getRemarkOutImage()[i]);
                        rotateBean.setRotate(0);
                        picData.add(rotateBean);
                    }
                }
                Intent intent = new Intent(context, UploadMusicDetailActivity.class);
                intent.putParcelableArrayListExtra("picData", picData);
                intent.putExtra("position", positionn);
                intent.putExtra("titel", "课程要求");
                context.startActivity(intent);
            }
        });
        // Three spaces separate the class time from the teacher name.
        tv_time_name.setText(mData.getClassTime() + "   " + mData.getTeacherName());
        // The remark text wins; the "nothing required" text appears only when there are no small
        // images and no other marks. A null array here counts as empty.
        if (!mData.getMarks().equals("")) {
            tv_marke.setVisibility(View.VISIBLE);
            tv_marke.setText(mData.getMarks());
        } else if ((mData.getSmallRemarkOutImage() == null || mData.getSmallRemarkOutImage().length == 0)
                && (mData.getOtherMarks() == null || mData.getOtherMarks().length == 0)) {
            tv_marke.setVisibility(View.VISIBLE);
            tv_marke.setText("没什么要求");
        } else {
            tv_marke.setVisibility(View.GONE);
        }

        // A null or empty small-image array hides the strip. Otherwise the array is copied into
        // smallRemarkImages and given to the strip's adapter.
        if (mData.getSmallRemarkOutImage() == null || mData.getSmallRemarkOutImage().length == 0) {
            recyclerPhoto.setVisibility(View.GONE);
        } else {
            smallRemarkImages.clear();
            recyclerPhoto.setVisibility(View.VISIBLE);
            for (int j = 0; j < mData.getSmallRemarkOutImage().length; j++) {
                smallRemarkImages.add(mData.getSmallRemarkOutImage()[j]);
            }
            latelyImageAdapter.setDatas(smallRemarkImages);
        }

        // Null and blank entries are dropped, so {"Warm up", "", null} leaves one note. The
        // requirement adapter receives data only when at least one note remains.
        if (mData.getOtherMarks() != null && mData.getOtherMarks().length != 0) {
            otherMarkList.clear();
            out_other.setVisibility(View.VISIBLE);
            for (int j = 0; j < mData.getOtherMarks().length; j++) {
                if (mData.getOtherMarks()[j] != null && !mData.getOtherMarks()[j].equals("")) {
                    otherMarkList.add(mData.getOtherMarks()[j]);
                }

            }
            if (otherMarkList.size() != 0) {
                requireDetailAdapter.setDatas(otherMarkList);
            }
        }
    }

    /**
     * Row layout resource handed to the base adapter.
     */
    @Override
    public int getLayoutId() {
        return R.layout.list_item_lately;
    }

}
