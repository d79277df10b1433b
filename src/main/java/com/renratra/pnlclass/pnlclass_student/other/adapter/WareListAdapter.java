/*
 * Binds courseware items to rows that show a name, a creation time and a type icon, and routes a
 * tap on the whole row to one of three listener callbacks. The file type picks the branch: audio
 * gets a fixed icon, video loads a thumbnail from the file path with the urlOss suffix and shows a
 * play overlay, and file or any other type gets an icon chosen by suffix, or the default one. The
 * listener must be set before rows are tapped, since the handlers call it with no null check.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ManyClassDetailBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

/**
 * 课件列表
 */
public class WareListAdapter extends RecyclerArrayAdapter<ManyClassDetailBean.WareListBean> {

    /**
     * Appended after a video's file path to form the thumbnail URL, so the path "a/b.mp4" with
     * suffix S becomes "a/b.mp4S".
     */
    private String urlOss;

    public WareListAdapter(Context context, String urlOss) {
        super(context);
        this.urlOss = urlOss;
    }

    private onShowListener onShowListener;

    public void setOnClickListener(onShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type for every row, whatever the viewType.
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ManyClassDetailBean.WareListBean> {

        private TextView date = $(R.id.date);
        private TextView name = $(R.id.name);
        private ImageView icon = $(R.id.icon);
        private ImageView icon_bf = $(R.id.icon_bf);
        private ConstraintLayout cl = $(R.id.cl);


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_ware_list);
        }

        @Override
        public void setData(final ManyClassDetailBean.WareListBean person) {
            // Holders are reused, so the play overlay is hidden first and only the video branch
            // shows it again.
            icon_bf.setVisibility(View.GONE);

            // The view named date gets the courseware name, and the view named name gets the
            // creation time formatted with chatDateFormatYMDHMS2.
            date.setText(person.getCoursewareName());
            name.setText(AppDateUtil.getStringByFormat(person.getCreateTime(), AppDateUtil.chatDateFormatYMDHMS2));

            // Comparing against the literal keeps a null file type from throwing, and such an item
            // falls through to the final else branch.
            if ("audio".equals(person.getFileType())) {
                icon.setImageResource(R.mipmap.video_img);
                //音频文件
                cl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShowListener.onShowAudio(person);
                    }
                });
            } else if ("video".equals(person.getFileType())) {
                //视频文件
                icon_bf.setVisibility(View.VISIBLE);

                // The URL is the file path followed by urlOss, not the other way round.
                GlideImageLoader.display(getContext(), icon, person.getFilePath() + urlOss);
                cl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShowListener.onShowVideo(person);
                    }
                });
            } else if ("file".equals(person.getFileType())) {
                //返回资料文件
                if ("pdf".equals(person.getFileSuffix())) {//pdf
                    // pdf is checked before doc, and the suffix must be non-null here, because the
                    // next test calls contains on it.
                    icon.setImageResource(R.mipmap.pdf_img);
                } else if (person.getFileSuffix().contains("doc")) {//doc
                    // This is a substring match, so "docx" also gets the doc icon, while "ppt"
                    // must match exactly.
                    icon.setImageResource(R.mipmap.doc_img);
                } else if ("ppt".equals(person.getFileSuffix())) {//ppt
                    icon.setImageResource(R.mipmap.ppt_img);
                } else {
                    icon.setImageResource(R.mipmap.mr);
                }
                cl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShowListener.onShowFile(person);
                    }
                });
            } else {//其他
                // Unknown types use the default icon and the same file callback as documents.
                icon.setImageResource(R.mipmap.mr);
                cl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShowListener.onShowFile(person);
                    }
                });
            }
        }
    }

    //自定义监听
    public interface onShowListener {
        void onShowAudio(ManyClassDetailBean.WareListBean person);

        void onShowVideo(ManyClassDetailBean.WareListBean person);

        void onShowFile(ManyClassDetailBean.WareListBean person);

    }
}
