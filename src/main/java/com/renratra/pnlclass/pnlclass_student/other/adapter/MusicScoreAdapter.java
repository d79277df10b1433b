/*
 * Lists the music scores of a class detail using a single row type. Each row shows the course and
 * book names and up to two media tags, and a tap on its container is passed with the row's bean to
 * the listener set by setOnClickListener.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ManyClassDetailBean;

public class MusicScoreAdapter extends RecyclerArrayAdapter<ManyClassDetailBean.MusicScoreBean> {

    public MusicScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ManyClassDetailBean.MusicScoreBean> {

        private ConstraintLayout cl;
        private TextView date, tv_music1, tv_music2,name;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_music_score);
            cl = $(R.id.cl);
            date = $(R.id.date);
            name = $(R.id.name);
            tv_music1 = $(R.id.tv_music1);
            tv_music2 = $(R.id.tv_music2);
        }

        @Override
        public void setData(final ManyClassDetailBean.MusicScoreBean person) {
            date.setText(person.getCourseName());
            // Both tags are hidden first, so a recycled row never keeps tags from an earlier item.
            // The branches below then show only what this item needs.
            tv_music1.setVisibility(View.GONE);
            tv_music2.setVisibility(View.GONE);
            // With both audio and video present, tv_music1 reads audio and tv_music2 reads video.
            // The labels come from the application instance's resources, not from the row's
            // context.
            if (!TextUtils.isEmpty(person.getCourseAudioUrl()) && !TextUtils.isEmpty(person.getCourseVideoFilePath())){
                tv_music1.setVisibility(View.VISIBLE);
                tv_music2.setVisibility(View.VISIBLE);
                tv_music1.setText(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.audio));
                tv_music2.setText(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.video));
            }else  if (TextUtils.isEmpty(person.getCourseAudioUrl()) && TextUtils.isEmpty(person.getCourseVideoFilePath())){
                tv_music1.setVisibility(View.GONE);
                tv_music2.setVisibility(View.GONE);
            }else {
                // Exactly one media link is present, so only tv_music1 is shown, labelled after
                // that link. For example, an empty audio URL with a video path gives one tag
                // reading video, while tv_music2 stays hidden from the reset above.
                tv_music1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(person.getCourseAudioUrl())){
                    tv_music1.setText(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.audio));
                }else {
                    tv_music1.setText(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.video));
                }
            }

            name.setText(person.getBookName());
            // The listener is read when the row is tapped, not when it is bound, so it may be set
            // after the adapter is attached.
            cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowListener.onShow(person);
                }
            });
        }

    }

    private onShowListener onShowListener;
    public void setOnClickListener(onShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public interface onShowListener {
        public void onShow(ManyClassDetailBean.MusicScoreBean person) ;
    }

}
