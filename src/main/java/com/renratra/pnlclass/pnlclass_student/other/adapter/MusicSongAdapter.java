/*
 * Fills each song row of a music book. The check icon and name colour come from the item's isCheck
 * state, and the audio and video tags depend on whether their paths are set. The course name is
 * shown plain, or with the search keyword highlighted. setHighLight and setKeyWordString are both
 * read at bind time, so changes take effect on the next bind. The add button is wired through the
 * base class with the row's position and item.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ScoreListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;

/**
 * 音乐书歌曲列表
 *
 */

public class MusicSongAdapter extends BaseListAdapter<ScoreListBean.RowsBean> {

    /**
     * 是否需要高亮
     */
    private boolean isHighLight = false;
    private String keyWordString;
    public MusicSongAdapter(Activity context) {
        super(context);
    }

    public boolean isHighLight() {
        return isHighLight;
    }

    public void setHighLight(boolean highLight) {
        isHighLight = highLight;
    }

    public String getKeyWordString() {
        return keyWordString;
    }

    public void setKeyWordString(String keyWordString) {
        this.keyWordString = keyWordString;
    }

    @Override
    protected void handleItem(final int viewType, final int position, ScoreListBean.RowsBean item, ViewHolder holder, boolean isLast) {
            // isCheck 1 and 0 pick the chosen and unchosen icons with dark name text. isCheck 2
            // picks the selection icon with light grey text. Any other value leaves the icon and
            // colour from the row's previous bind.
            if (item.getIsCheck()==1){
                holder.get(R.id.btnAdd, ImageView.class).setImageResource(R.mipmap.ic_music_choice);
                holder.get(R.id.tvName,TextView.class).setTextColor(Color.parseColor("#4A4A4A"));
            }else if (item.getIsCheck()==0){
                holder.get(R.id.btnAdd, ImageView.class).setImageResource(R.mipmap.ic_music_unchoice);
                holder.get(R.id.tvName,TextView.class).setTextColor(Color.parseColor("#4A4A4A"));
            }else  if (item.getIsCheck()==2){
                holder.get(R.id.btnAdd, ImageView.class).setImageResource(R.mipmap.icn_selection);
                holder.get(R.id.tvName,TextView.class).setTextColor(Color.parseColor("#D3D3D3"));
            }


        // Null and empty paths both hide the tag.
        if(item.getCourseAudioUrl()==null||item.getCourseAudioUrl().equals("")){
            holder.get(R.id.tv_audio,TextView.class).setVisibility(View.GONE);
        }else{
            holder.get(R.id.tv_audio,TextView.class).setVisibility(View.VISIBLE);
        }
        if(item.getCourseVideoFilePath()==null||item.getCourseVideoFilePath().equals("")){
            holder.get(R.id.tv_video,TextView.class).setVisibility(View.GONE);
        }else{
            holder.get(R.id.tv_video,TextView.class).setVisibility(View.VISIBLE);
        }

        // When highlighting is off, the name is set as plain text, which replaces any highlighted
        // text left on a recycled row.
        if (isHighLight()) { // 高亮搜索关键字
            KeyWordUtil.keyWordHighLighting(holder.get(R.id.tvName, TextView.class), Color.parseColor("#FE5E01"), item.getCourseName(), getKeyWordString());
        }else {
            holder.get(R.id.tvName, TextView.class).setText(item.getCourseName());
        }

        setClickListener(holder.get(R.id.btnAdd), position, item);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.list_item_music_book_detail;
    }
}
