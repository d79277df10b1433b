/*
 * Plays the video at the intent's videoPath in a VideoView enlarged past the window, with media
 * volume muted while it plays. initEventData reads the path and starts playback through initVideo.
 * The close button finishes the activity, and onDestroy restores the volume saved before muting.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lcodecore.tkrefreshlayout.utils.LogUtil;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

/**
 * @Description 播放视频
 */

public class PlayVideoActivity extends AppBaseActivity {

	private ImageView imgLeft;
	private VideoView videoView;
	private String videoPath = "";
	/**
	 * Media volume saved before muting, restored in onDestroy.
	 */
	private int historyVolume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_video);
		AppViewUtil.changeStatusbarColor2(this, Color.parseColor("#ffffff"));
	}

	/**
	 * @Description 初始化view
	 */
	@Override
	public void initView() {
		imgLeft = (ImageView) findViewById(R.id.imgLeft);
		videoView = (VideoView) findViewById(R.id.videoView);
	}

	/**
	 * @Description 初始化事件和数据
	 */
	@Override
	public void initEventData() {
		Intent intent = getIntent();
		if (intent != null) {
			videoPath = intent.getStringExtra("videoPath");
		}
		initVideo();
	}

	/**
	 * @Description 绑定事件
	 */
	@Override
	public void bindEvent() {
		imgLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});

	}

	private void initVideo() {
		historyVolume = AppUtil.getMediaVolume(getApplicationContext());
		// A saved volume of 0 becomes 5, so leaving this screen does not leave the media stream
		// silent.
		if (historyVolume == 0) {
			historyVolume = 5;
		}
		AppUtil.setMediaVolume(0, getApplicationContext());
		// Sizes the view to at least 1.2 times the window in both directions, at a width-to-height
		// ratio of 0.59. For a 1000x2000 window: height is 2400 and width 1200, and 2400*0.59 =
		// 1416 is not below 1200, so width becomes 1416. For a 1000x1000 window: both are 1200,
		// and 708 is below 1200, so height becomes 1200/0.59 = 2033.
		int hight = (int) (AppUtil.getWindowHight(PlayVideoActivity.this) * 1.2);
		int width = (int) (AppUtil.getWindowWidth(PlayVideoActivity.this) * 1.2);
		int resulWidth = (int) (hight * 0.59);
		if (resulWidth < width) {
			hight = (int) (width * 1.0 / 0.59);
		} else {
			width = resulWidth;
		}
		ViewGroup.LayoutParams params = videoView.getLayoutParams();
		params.width = width;
		params.height = hight;
		videoView.setLayoutParams(params);
		LogUtil.i("videoPath:" + videoPath);
		videoView.setVideoPath(videoPath);
		videoView.start();
		// After the first playthrough the player restarts and turns on looping, so later rounds
		// repeat without this callback.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.start();
				mp.setLooping(true);
			}
		});
		// Returning true marks the error as handled, so the completion listener is not called and
		// the view is hidden instead of restarting.
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				showToast("播放异常");
				videoView.stopPlayback();
				videoView.setVisibility(View.GONE);
				return true;
			}
		});
	}

	/**
	 * @Description 加载数据
	 */
	@Override
	public void loadData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppUtil.setMediaVolume(historyVolume, getApplicationContext());
	}
}
