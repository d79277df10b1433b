/*
 * Binds rows for book items. Each row shows a cover, the book name, publisher, author and course
 * name, video and audio tags, a choice icon, and a play button with an animated GIF while playing.
 * The choice tap goes to onMusicCount and the play tap to onShow on the onShowListener, each with
 * the row's bean and bind position. Row data come from the base adapter through getItem. Icons
 * reflect the bean flags only at bind time, so changes appear after the row is rebound.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.rows;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ElectronMusicItemAdapter extends BaseRecyclerViewAdapter<rows> {
    /**
     * Must be set through setOnClickListener before any choice or play tap.
     */
    private onShowListener onPlayMusicListener;
    int type=0;
    List<rows> list;

    Context context;

    public ElectronMusicItemAdapter(Activity context, List<rows> list) {
        super(context);
        this.list = list;
        this.context = context;
    }


    public void setOnClickListener(onShowListener onClickListener1) {
        this.onPlayMusicListener = onClickListener1;
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        rows bean = getItem(position);

        TextView tagoneTV = (TextView) holder.getView(R.id.tagOneTV, false);

        // Any nonzero value shows the tag; only 0 hides it. The audio tag below follows the same
        // rule.
        if (bean.getHasVideo()!=0){
            tagoneTV.setVisibility(View.VISIBLE);
        }else {
            tagoneTV.setVisibility(View.GONE);
        }

        TextView tagtowTV = (TextView) holder.getView(R.id.tagTwoTV, false);
        if (bean.getHasAudio()!=0){
            tagtowTV.setVisibility(View.VISIBLE);
        }else {
            tagtowTV.setVisibility(View.GONE);
        }



        TextView tvMusicBookName = (TextView) holder.getView(R.id.tvMusicBookName, false);

        tvMusicBookName.setText(bean.getBookName());
        TextView publisherTv = (TextView) holder.getView(R.id.publisherTv, false);

        publisherTv.setText(bean.getPublishHouse());
        TextView tvMusicBookWriter = (TextView) holder.getView(R.id.tvMusicBookWriter, false);

        tvMusicBookWriter.setText(bean.getAuthor());

        ImageView ivMusicBook = (ImageView) holder.getView(R.id.ivMusicBook, false);
        GlideImageLoader.display(context, ivMusicBook, bean.getSmallFilePath(),R.mipmap.ic_load_fail_white);

        ImageView ivPlayMusic = (ImageView) holder.getView(R.id.iv_play_music, false);
        TextView tvMusicName = (TextView) holder.getView(R.id.tv_music_name, false);
        ImageView ivChoice = (ImageView) holder.getView(R.id.iv_choice, false);

        // The icon mirrors getChoice when the row is bound. A tap does not flip it here.
        if (bean.getChoice()) {
            ivChoice.setImageResource(R.mipmap.ic_music_choice);
        } else {
            ivChoice.setImageResource(R.mipmap.ic_music_unchoice);
        }

        ivChoice.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bean and position captured when this row was bound.
                onPlayMusicListener.onMusicCount(bean, position);
            }
        });


        GifImageView mIvGif = (GifImageView) holder.getView(R.id.ivGif1, false);

        tvMusicName.setText(bean.getCourseName());

        // While the bean is playing, the GIF is visible and the play icon switches to its playing
        // image.
        if (bean.getPlay()){
            mIvGif.setVisibility(View.VISIBLE);
            ivPlayMusic.setImageResource(R.mipmap.ic_play);
        }else {
            mIvGif.setVisibility(View.GONE);
            ivPlayMusic.setImageResource(R.mipmap.icon_play_copy);
        }

        ivPlayMusic.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is fetched again with getItem at tap time, using the position captured
                // at bind.
                onPlayMusicListener.onShow(getItem(position), position);

            }
        });

        // A new GifDrawable is decoded from the resource on every bind. If decoding throws, the
        // exception is caught, the row still binds, and the GIF view keeps its previous drawable.
        try {
            GifDrawable gifDrawable = new GifDrawable(context.getResources(), R.drawable.electron_play);
            mIvGif.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.fillInStackTrace();
        }





    }


    public void changCheckBox(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.electronic_music_item;
    }

    /**
     * Callbacks for the play tap (onShow) and the choice tap (onMusicCount).
     */
    public interface onShowListener {
        void onShow(rows bean, int position);
        void onMusicCount(rows bean, int position);
    }

}
