/*
 * Lists the user's uploaded entries. Each row shows a name, a selection icon, an optional "digital
 * sheet music" link, an edit button and a nested four-column grid of the entry's images. Two flags
 * set from outside, isEdit and isEditDelete, control the edit button and which selection state the
 * icon shows. The adapter handles taps in two ways. Row and link taps go to the onShowListener,
 * which must be set before the user taps. Edit and image taps start activities directly, passing
 * the entry as JSON or its images as a parcelable list.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.IndependentUploadListBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.PhotoUploadMainActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.UploadMusicDetailActivity;

import java.util.ArrayList;

public class IndependentUploadAdapter extends RecyclerArrayAdapter<IndependentUploadListBean.RowsBean> {
    /**
     * Kept as an Activity because it is used to start activities from the row buttons.
     */
    private Activity context;
    /**
     * Receives row taps and link taps. It is called without a null check, so it must be set
     * through setOnClickListener before any tap.
     */
    private onShowListener onPlayMusicListener;


    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Read on every bind, so changing either flag only shows on screen once rows are bound again.
     */
    private boolean isEdit,isEditDelete;

    public void setEditDelete(boolean editDelete) {
        isEditDelete = editDelete;
    }

    public IndependentUploadAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<IndependentUploadListBean.RowsBean> {

        ImageView im_isSelect;
        RecyclerView recyclerPhoto;
        TextView tv_time;
        TextView tv_name;
        TextView tvEdit;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_intem_independent_upload_layout);
            im_isSelect = $(R.id.im_isSelect);
            recyclerPhoto = $(R.id.recyclerPhoto);
            tv_time = $(R.id.tv_time);
            tv_name = $(R.id.tv_name);
            tvEdit = $(R.id.tvEdit);
        }

        /**
         * The edit button ends up hidden exactly when isEdit is true, because the isEdit check
         * runs after the isEditDelete check and overwrites its result.
         */
        @Override
        public void setData(IndependentUploadListBean.RowsBean bean) {
            super.setData(bean);
            AppDateUtil.TimeStamp2Date(bean.getCreateTime()+"", "yyyy/MM/dd");
            // The null check comes first, so a missing flag hides the link instead of throwing.
            if (bean.getHasElectronicMusic()!=null&&bean.getHasElectronicMusic().equals("1")){
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(context.getString(R.string.Explore_digital_sheet_music)+" ");
            }else {
                tv_time.setVisibility(View.GONE);
            }
            if (isEditDelete){
                tvEdit.setVisibility(View.GONE);
            }else {
                tvEdit.setVisibility(View.VISIBLE);
            }
            if (isEdit){
                tvEdit.setVisibility(View.GONE);
            }else {
                tvEdit.setVisibility(View.VISIBLE);
            }

            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPlayMusicListener.onShow(bean,getDataPosition());
                }
            });

            tv_name.setText(bean.getCourseName());

            // In delete mode the icon reflects the entry's delete mark; otherwise it reflects
            // is_selected.
            im_isSelect.setImageResource(isEditDelete?(bean.isDelete()?R.mipmap.ic_music_choice:R.mipmap.ic_music_unchoice):(bean.isIs_selected()?R.mipmap.ic_music_choice:R.mipmap.ic_music_unchoice));
            // Each bind builds a new layout manager and a new nested adapter, so the grid never
            // shows images from a previously bound entry.
            recyclerPhoto.setLayoutManager(new GridLayoutManager(context, 4));
            IndependentImageAdapter independentImageAdapter = new IndependentImageAdapter(context);
            recyclerPhoto.setAdapter(independentImageAdapter);
            independentImageAdapter.setDatas(bean.getCourseImage());


            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, PhotoUploadMainActivity.class);
                    // The whole row bean is sent to the upload screen as a JSON string under the
                    // "editCon" key.
                    i.putExtra("editCon", JSONObject.toJSONString(bean));
                    context.startActivity(i);

                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPlayMusicListener.onItemClick(bean,getDataPosition());
                }
            });

            // Created once per bind and captured by the click listener below, so every image tap
            // on this row fills the same list.
            ArrayList<PictureRotateBean> picData = new ArrayList<>();
            independentImageAdapter.setClickListener(new IndependentImageAdapter.ClickListener() {
                @Override
                public void OntopicClickListener(View view, int position) {
                    // The local bean declared inside the loop shadows the row bean only within the
                    // loop. After the loop, bean refers to the row again, so the title extras hold
                    // the course name.
                    if (bean.getCourseImage().size()>0){
                        for (IndependentUploadListBean.RowsBean.CourseImageBean courseImageBean : bean.getCourseImage()) {
                            // Only the url and the rotation of each image are copied for the
                            // preview screen.
                            PictureRotateBean bean = new PictureRotateBean();
                            bean.setUrl(courseImageBean.getUrl());
                            bean.setRotate(courseImageBean.getRotate());
                            picData.add(bean);
                        }
                    }


                    Intent intent=new Intent(context, UploadMusicDetailActivity.class); //创建Intent对象
                    intent.putParcelableArrayListExtra("picData",picData);
                    // The tapped image's index lets the preview open on that picture; for example,
                    // a tap on the third image sends 2.
                    intent.putExtra("position",position);
                    intent.putExtra("titel",bean.getCourseName());
                    intent.putExtra("selfName",bean.getCourseName());
                    context.startActivity(intent);//启动新的Activity
                    // Cleared after the launch so that the next tap rebuilds the list from empty
                    // rather than adding a second copy of every image.
                    picData.clear();
                    SensorsDataUtil.track("图片预览",context,"我上传的乐谱页");
                }
            });

        }

    }

    public void setOnClickListener(onShowListener onPlayMusicListener) {
        this.onPlayMusicListener = onPlayMusicListener;
    }

    public interface onShowListener {
        void onItemClick(IndependentUploadListBean.RowsBean item, int position);
        void onShow(IndependentUploadListBean.RowsBean item, int position);
    }
}
