/*
 * Shows each string item as an image through Glide, with a banner placeholder while it loads. When
 * the item set is a video, position 0 acts as the video cover. Three public int flags, set by the
 * caller, decide what binding shows: isVideo turns on the play icon and status overlay at position
 * 0, and isWifi with isNewWork picks that overlay's message. Other positions get neither the icon
 * nor the overlay. The flags are read only inside bindData, so a change shows only after rows are
 * rebound.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class TeacherPhotoVPAdapter extends BaseRecyclerViewAdapter<String> {

    public int isVideo = 0;//是否为视频
    public int isNewWork = 0;//网络是否改变
    /**
     * Read only for position 0 in video mode: isWifi 1 with isNewWork 0 picks the 流量播放 prompt,
     * whose text warns of a non-WiFi network.
     */
    public int isWifi = 0;
    private Context context;


    public TeacherPhotoVPAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        ImageView ivMusicBook = (ImageView) holder.getView(R.id.ivMusicBook, true);
        ImageView playIcon = (ImageView) holder.getView(R.id.playIcon, false);
        ConstraintLayout errorType = (ConstraintLayout) holder.getView(R.id.errorType, false);
        TextView playType = (TextView) holder.getView(R.id.playType, true);
        TextView content = (TextView) holder.getView(R.id.content, false);


        GlideImageLoader.display(context, ivMusicBook, getItem(position), R.mipmap.placeholder_banner);

        // Traced at position 0: isWifi 1 with isNewWork 0 shows the data prompt, 0 with 1 shows
        // the refresh prompt, and 0 with 0 hides the overlay. 1 with 1 matches none of the three
        // checks, so the overlay keeps whatever visibility the recycled view last had.
        if (isVideo == 1) {
            if (position == 0) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
            //第一个位置提示流量播放
            if (isWifi == 1 && position == 0 && isNewWork == 0) {
                errorType.setVisibility(View.VISIBLE);
                AppViewUtil.setTextViewDrawable(context, playType, R.mipmap.ic_zanting, 0);
                playType.setText("流量播放");
                content.setText("正在使用非WiFi网络，播放将产生流量费用");
            }

            //第一个位置提示点击刷新
            if (position == 0 && isNewWork == 1 && isWifi == 0) {
                errorType.setVisibility(View.VISIBLE);
                AppViewUtil.setTextViewDrawable(context, playType, R.mipmap.ic_shuaxin, 0);
                playType.setText("点击刷新");
                content.setText("好像哪里出了问题，点击刷新试试");
            }

            //无需提示时隐藏
            if (position == 0 && isNewWork == 0 && isWifi == 0) {
                errorType.setVisibility(View.GONE);
            }

            //不是第一个下面全部隐藏
            if (position != 0) {
                errorType.setVisibility(View.GONE);
            }

        } else {
            // Outside video mode only the play icon is hidden; errorType's visibility is not set
            // here.
            playIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_teacher_video_photo;
    }

}
