/*
 * Drives a voice-recording prompt that lives inside an existing layout rather than a real dialog.
 * It switches the prompt's icon, label and countdown text among recording, release-to-cancel,
 * too-short, too-long and missing-storage-permission states. The constructor looks up the three
 * child views once, and each state method makes the layout visible and rewrites them. The label
 * text also serves as shared state: while it reads the release-to-cancel message, updateVoiceLevel
 * and updateVoiceCountDown leave the icon and countdown alone. The too-short, too-long and
 * permission states end with a fade-out whose end listener hides the layout through dimissDialog.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;

public class DialogManager {
    private View layoutView;// 录音时弹出
    private ImageView mVoice;// 麦克风和音量大小
    private TextView tvTime;// 音量大小时，时间变化
    private TextView mLabel;// 手指上滑取消发送，说话时间太长
    private AlphaAnimation mFadeInAnimation, mFadeOutAnimation;
    private Context context;

    /**
     * The lookups run only once, so layoutView must already contain these three ids; a missing id
     * leaves its field null and later calls on it fail.
     */
    public DialogManager(View layoutView, Context mContext) {
        this.layoutView = layoutView;
        this.context = mContext;
        mVoice = (ImageView) layoutView.findViewById(R.id.dialog_voice);
        mLabel = (TextView) layoutView.findViewById(R.id.recorder_dialogtext);
        tvTime = (TextView) layoutView.findViewById(R.id.tvTime);
    }

    /**
     * 显示录音布局
     */
    public void showRecordingDialog() {
        AppLogUtil.i("显示取消dialog");
        layoutView.setVisibility(View.VISIBLE);
        mVoice.setImageResource(R.mipmap.ic_chat_voice);
        mVoice.setVisibility(View.VISIBLE);
        // The countdown text is hidden so the icon has the slot until updateVoiceCountDown swaps
        // them.
        tvTime.setVisibility(View.GONE);
        mLabel.setVisibility(View.VISIBLE);
        mLabel.setText("手指上划,取消发送");
    }

    public void wantToCancel() {
        layoutView.setVisibility(View.VISIBLE);
        mVoice.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);
        mVoice.setImageResource(R.mipmap.ic_chat_del);
        // updateVoiceLevel and updateVoiceCountDown compare against this exact string, so changing
        // it here means changing it in both of those methods as well.
        mLabel.setText("松开手指,取消发送");
    }

    public void tooShort() {
        layoutView.setVisibility(View.VISIBLE);
        mVoice.setVisibility(View.VISIBLE);
        mVoice.setImageResource(R.mipmap.ic_prompt);
        mLabel.setText("说话时间太短,发送\n失败");
        // New animation objects are built on every call, so the fields only ever hold the most
        // recently created pair.
        mFadeInAnimation = new AlphaAnimation(0f, 1f);
        mFadeOutAnimation = new AlphaAnimation(1f, 0f);
        // This fade-out lasts 300 ms, shorter than the 2000 ms used by the too-long and permission
        // notices; when it ends, the listener hides the layout.
        mFadeOutAnimation.setDuration(300);
        mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                dimissDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        layoutView.startAnimation(mFadeInAnimation);
        layoutView.startAnimation(mFadeOutAnimation);
    }

    public void tooLong() {
        layoutView.setVisibility(View.VISIBLE);
        mVoice.setVisibility(View.VISIBLE);
        mLabel.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);
        mVoice.setImageResource(R.mipmap.ic_prompt);
        mLabel.setText("说话时间太长,自动\n发送");
        mFadeInAnimation = new AlphaAnimation(0f, 1f);
        mFadeOutAnimation = new AlphaAnimation(1f, 0f);
        // The fade-out gives the user 2000 ms to read the notice before the end listener hides the
        // layout.
        mFadeOutAnimation.setDuration(2000);
        mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dimissDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutView.startAnimation(mFadeInAnimation);
        layoutView.startAnimation(mFadeOutAnimation);
    }

    /**
     * 获取是否有读写权限
     */
    public void getSavePermission() {
        layoutView.setVisibility(View.VISIBLE);
        mVoice.setVisibility(View.VISIBLE);
        mLabel.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);
        mVoice.setImageResource(R.mipmap.ic_prompt);
        mLabel.setText("存储权限未开启!\n请在设置中检查是否开启权限!");
        mFadeInAnimation = new AlphaAnimation(0f, 1f);
        mFadeOutAnimation = new AlphaAnimation(1f, 0f);
        mFadeOutAnimation.setDuration(2000);
        mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dimissDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutView.startAnimation(mFadeInAnimation);
        layoutView.startAnimation(mFadeOutAnimation);
    }

    /**
     * 隐藏
     */
    public void dimissDialog() {
        AppLogUtil.i("隐藏这个view");
        layoutView.setVisibility(View.GONE);
    }

    public void updateVoiceCountDown(int countDown) {
        layoutView.setVisibility(View.VISIBLE);
        // While the release-to-cancel text is showing, the countdown is skipped so the delete icon
        // stays visible; the layout is still forced visible just above.
        if (!mLabel.getText().toString().equals("松开手指,取消发送")) {
            if (tvTime != null) {
                tvTime.setVisibility(View.VISIBLE);
                mVoice.setVisibility(View.GONE);
                // Concatenating with an empty string turns the int into its decimal text; for
                // example, 5 becomes "5".
                tvTime.setText("" + countDown);
            }
        }
    }

    public void updateVoiceLevel(int level) {
        // Unlike the countdown update, a level update never makes a hidden layout reappear.
        if (layoutView != null && layoutView.getVisibility() == View.VISIBLE) {
            if (!mLabel.getText().toString().equals("松开手指,取消发送")) {
                tvTime.setVisibility(View.GONE);
                mVoice.setVisibility(View.VISIBLE);
                // Integer division makes the band limits 333, 666, 1000, 1333 and 1666, which
                // gives six icons. For example, level 700 fails the first two tests and gets
                // ic_chat_voice3, and any level of 1666 or more gets ic_chat_voice6.
                if (level < 1000 / 3) {
                    mVoice.setImageResource(R.mipmap.ic_chat_voice1);
                } else if (level < 2 * 1000 / 3) {
                    mVoice.setImageResource(R.mipmap.ic_chat_voice2);
                } else if (level < 1000) {
                    mVoice.setImageResource(R.mipmap.ic_chat_voice3);
                } else if (level < 4 * 1000 / 3) {
                    mVoice.setImageResource(R.mipmap.ic_chat_voice4);
                } else if (level < 5 * 1000 / 3) {
                    mVoice.setImageResource(R.mipmap.ic_chat_voice5);
                } else {
                    mVoice.setImageResource(R.mipmap.ic_chat_voice6);
                }
            }
        }
    }
}
