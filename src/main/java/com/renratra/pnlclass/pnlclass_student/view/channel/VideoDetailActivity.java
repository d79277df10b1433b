/*
 * Plays one video taken from the intent and lets the user like it, open its comments, and switch
 * between a small and a full-screen player. initView, initEventData, bindEvent and loadData
 * override AppBaseActivity hooks. initEventData reads the extras and starts playback, and loadData
 * fetches whether the user already likes the video. The like count lives in praiseNum, is changed
 * by showPraiseStatus, and is returned with the list position through finish. The comment dialog
 * reports its count back through IDialogComment, which updates only the label.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.response.ChannelResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.VideoListBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.StatusBarUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.expand_textview.ExpandTextView;
import com.renratra.pnlclass.pnlclass_student.other.widget.DensityUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.iDialog.IDialogComment;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoDetailActivity extends AppBaseActivity {

    private UserModel userModel;
    private ExpandTextView expandedTv;
    private TXVodPlayer mVodPlayer;
    private TXCloudVideoView tcVideo;
    private VideoCommentDialogView.Builder buttombuilder;
    private VideoCommentDialogView buttomDialogView;
    private TextView tvComment;
    private TextView tvPraise;
    private int commentNum;
    private int praiseNum;
    private VideoListBean.VideDetailBean videDetailBean;
    private ChannelResponseBean channelResponseBean;
    private View rlBack;
    private int position;
    private PraiseBean praiseBean;
    private View rlBackFull;
    private TextView tvShare;
    private TextView tvFullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isSet = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        StatusBarUtil.setStatusBarMode(this, false, R.color.bg_black);

    }

    @Override
    public void initView() {
        userModel = new UserModel();
        rlBack = findViewById(R.id.rlBack);
        rlBackFull = findViewById(R.id.rlBackFull);
        expandedTv = findViewById(R.id.expandedTv);
        tcVideo = findViewById(R.id.tcVideo);
        // The player renders into tcVideo; ADJUST_RESOLUTION fits the picture inside the view,
        // while full screen later switches to fill mode.
        mVodPlayer = new TXVodPlayer(mContext);
        mVodPlayer.setPlayerView(tcVideo);
        mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        tvComment = findViewById(R.id.tvComment);
        tvPraise = findViewById(R.id.tvPraise);
        tvShare = findViewById(R.id.tvShare);
        tvFullScreen = findViewById(R.id.tvFullScreen);
    }


    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("count", praiseNum);
        setResult(2008, intent);
        super.finish();
    }

    @Override
    public void initEventData() {
        // "data" is required and the activity closes without it; "channel" is null when a video
        // was opened before the channel page loaded, and then no introduction is shown.
        videDetailBean = (VideoListBean.VideDetailBean) getIntent().getSerializableExtra("data");
        channelResponseBean = (ChannelResponseBean) getIntent().getSerializableExtra("channel");
        // -1 means the caller gave no position.
        position = getIntent().getIntExtra("position", -1);
        if (videDetailBean == null) {
            finish();
            return;
        }
        // Both counts start from the intent's values; praiseNum is then adjusted locally instead
        // of being read again from the server.
        praiseNum = videDetailBean.zan;
        commentNum =  videDetailBean.messageNum;
        tvPraise.setText(String.valueOf(videDetailBean.zan));
        tvComment.setText(String.valueOf(videDetailBean.messageNum));
        expandedTv.setText(channelResponseBean != null ? channelResponseBean.briefIntroduction : "");
        // Playback starts as soon as the extras are read, before the like status has loaded.
        mVodPlayer.startVodPlay(videDetailBean.videoPath);
    }

    @Override
    public void bindEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, so it always loads comments from page 0.
                // onSure changes only the label and not commentNum, so each new dialog counts from
                // the intent's value.
                buttombuilder = new VideoCommentDialogView.Builder(VideoDetailActivity.this, videDetailBean);
                buttomDialogView = buttombuilder.create();
                buttombuilder.show(new IDialogComment() {
                    @Override
                    public void onSure(int num) {
                        tvComment.setText(String.valueOf(num));
                    }
                }, commentNum);
                // This Dialog.show displays the window; the Builder.show call before it only
                // stored the callback and count.
                buttomDialogView.show();
            }
        });

        tvFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full screen fills the parent and rotates the rendered picture by 90 degrees
                // instead of rotating the activity. It hides the like, comment and intro views and
                // swaps in the second back button.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                tcVideo.setLayoutParams(layoutParams);
                mVodPlayer.setRenderRotation(90);
                mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                tvPraise.setVisibility(View.GONE);
                tvComment.setVisibility(View.GONE);
                expandedTv.setVisibility(View.GONE);
                rlBackFull.setVisibility(View.VISIBLE);
                rlBack.setVisibility(View.GONE);
            }
        });

        rlBackFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the small player using fixed values: screen width by 211 dp, 150 dp
                // from the top, rotation 0 and fit mode. These values are set here and are not
                // saved from the layout before going full screen.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ScreenUtils.getScreenWidth(), DensityUtil.dp2px(mContext, 211));
                layoutParams.topMargin = DensityUtil.dp2px(mContext, 150);
                mVodPlayer.setRenderRotation(0);
                mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                tcVideo.setLayoutParams(layoutParams);
                tvPraise.setVisibility(View.VISIBLE);
                tvComment.setVisibility(View.VISIBLE);
                expandedTv.setVisibility(View.VISIBLE);
                rlBackFull.setVisibility(View.GONE);
                rlBack.setVisibility(View.VISIBLE);
            }
        });

        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // praise status not loaded yet
                if (praiseBean == null) {
                    return;
                }
                // The current isZan picks the request: 1 sends 0 to remove the like, anything else
                // sends 1 to add it. The local state and count change only after the server
                // reports success.
                showProgressDialog("操作中");
                if (praiseBean.isZan == 1) {
                    userModel.userPraiseOperate(videDetailBean.id, 0, new DataResponseCallback<String>() {
                        @Override
                        public void onResponseSuccess(String s) {
                            cancelProgressDialog();
                            praiseBean.isZan = 0;
                            showPraiseStatus();
                        }

                        @Override
                        public void onResponseFail(String msg) {
                            cancelProgressDialog();
                            showToast(msg);
                        }
                    });
                } else {
                    userModel.userPraiseOperate(videDetailBean.id, 1, new DataResponseCallback<String>() {
                        @Override
                        public void onResponseSuccess(String s) {
                            cancelProgressDialog();
                            praiseBean.isZan = 1;
                            showPraiseStatus();
                        }

                        @Override
                        public void onResponseFail(String msg) {
                            cancelProgressDialog();
                            showToast(msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Applies a confirmed toggle: isZan 1 shows the liked icon and adds one, and anything else
     * shows the plain icon and subtracts one. Example: zan 5 becomes 6 after liking and 5 again
     * after unliking. Every call changes the count, so call it only after isZan has actually
     * flipped.
     */
    public void showPraiseStatus() {
        if (praiseBean.isZan == 1) {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_praise_all_ready), null, null);
            praiseNum++;
        } else {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_video_praise_show), null, null);
            praiseNum--;
        }
        // Keeps the bean's zan in step with praiseNum, the value that finish returns.
        videDetailBean.zan = praiseNum;
        tvPraise.setText(String.valueOf(praiseNum));
    }

    @Override
    public void loadData() {
        // Success sets only the icon; the count stays at the intent's zan. Until a response
        // arrives praiseBean stays null and taps on tvPraise do nothing. A failure is silent and
        // leaves it null.
        userModel.getPraiseStatus(videDetailBean.id, new DataResponseCallback<PraiseBean>() {
            @Override
            public void onResponseSuccess(PraiseBean praiseBean) {
                VideoDetailActivity.this.praiseBean = praiseBean;
                if (VideoDetailActivity.this.praiseBean.isZan == 1) {
                    tvPraise.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_praise_all_ready), null, null);
                } else {
                    tvPraise.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_video_praise_show), null, null);
                }
                tvPraise.setText(String.valueOf(praiseNum));
            }

            @Override
            public void onResponseFail(String msg) {

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true); //停止播放
        }

        if (tcVideo != null) {
            tcVideo.onDestroy(); //销毁 videoView
        }
    }
}
