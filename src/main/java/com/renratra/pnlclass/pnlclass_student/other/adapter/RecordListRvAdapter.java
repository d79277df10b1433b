/*
 * Builds each recording row in code and binds it from the item's play state and progress. bindData
 * sets the pause or play icon, moves the bar to the stored percent and writes the elapsed and
 * total time, then attaches a new seek listener. When a drag ends, the listener reads the row's
 * current position and seeks that recording's player if it has one. It then tells onSeekBarChange
 * and rebinds the row.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.StudentRecordDetailBean;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

import java.util.Locale;

/**
 * 课堂录音列表: per recording a play/pause button (tvPlayUrl, its taps go to the item click
 * listener), a progress bar and the time. currentLength is the played percent and totalLength
 * the length in seconds, as the recording's AppMusicPlayer2 reports them; dragging the bar seeks
 * that player and reports the new percent through onSeekBarChange.
 */
public class RecordListRvAdapter extends BaseRecyclerViewAdapter<StudentRecordDetailBean.AudioBean> {
    /**
     * May stay null; the drag handler checks before calling it.
     */
    private onSeekBarChange onSeekBarChange;

    public RecordListRvAdapter(Context context) {
        super(context);
    }

    public void setOnSeekBarChange(onSeekBarChange onSeekBarChange) {
        this.onSeekBarChange = onSeekBarChange;
    }

    public interface onSeekBarChange {
        /**
         * currentPosi is the bar's percent, 0 to 100, and position is the row's adapter position.
         */
        void onProgressChanged(int currentPosi, int position);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        int dp10 = AppUtil.dip2px(context, 10);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dip2px(context, 50)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp10, 0, dp10, 0);
        ImageView play = new ImageView(context);
        play.setId(R.id.tvPlayUrl);
        int size = AppUtil.dip2px(context, 32);
        row.addView(play, new LinearLayout.LayoutParams(size, size));
        SeekBar seekBar = new SeekBar(context);
        seekBar.setId(R.id.seekBar);
        // The bar runs from 0 to 100 to match currentLength as a percent.
        seekBar.setMax(100);
        row.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView time = new TextView(context);
        time.setId(android.R.id.text1);
        time.setTextSize(12);
        time.setTextColor(Color.parseColor("#9B9B9B"));
        row.addView(time);
        return row;
    }

    @Override
    protected void bindData(final BaseViewHolder holder, int position) {
        StudentRecordDetailBean.AudioBean item = getItem(position);
        ImageView play = holder.getView(R.id.tvPlayUrl, true);
        SeekBar seekBar = holder.getView(R.id.seekBar, false);
        TextView time = holder.getView(android.R.id.text1, false);
        // The pause icon shows only for an item that is playing and not paused; a paused item
        // shows play.
        boolean playing = item.isPlay() && !item.isPause();
        play.setImageResource(playing ? R.mipmap.btn_small_pause : R.mipmap.btn_small_play);
        play.setColorFilter(Color.parseColor("#FF5570"));
        // The old listener is removed first, so the setProgress below never reaches a listener
        // bound to the item this row showed before.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(item.getCurrentLength());
        // Elapsed seconds are the percent times the length divided by 100. For example, 50 percent
        // of 180 s gives 90, shown as 01:30/03:00.
        time.setText(format(item.getCurrentLength() * item.getTotalLength() / 100) + "/" + format(item.getTotalLength()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The position is read when the drag ends, not taken at bind time, so a row that
                // has moved still uses the right item. A row that is no longer in the adapter is
                // ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                StudentRecordDetailBean.AudioBean bean = getItem(pos);
                // Only a recording that has been started has a player to seek.
                if (bean.getAppMusicPlayer() != null && bean.getAppMusicPlayer().mediaPlayer != null) {
                    MediaPlayer player = bean.getAppMusicPlayer().mediaPlayer;
                    try {
                        // getDuration is in milliseconds; for example, 200000 ms at 25 percent
                        // seeks to 50000 ms.
                        player.seekTo(player.getDuration() * bar.getProgress() / 100);
                    } catch (IllegalStateException e) {
                        // not prepared yet: the bar keeps its place and playback starts at 0
                    }
                }
                if (onSeekBarChange != null) {
                    onSeekBarChange.onProgressChanged(bar.getProgress(), pos);
                }
                // Rebinding redraws the row from the item's stored values, so the bar ends where
                // currentLength puts it.
                notifyItemChanged(pos);
            }
        });
    }

    private static String format(int seconds) {
        // Formats minutes and seconds with two digits each, so 75 gives 01:15; Locale.US keeps the
        // digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The row is built in createItemView.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
