/*
 * initView creates the player and binds it to the video view. initEventData fills the header and
 * either starts playback or shows the placeholder, and loadData registers the message listener and
 * joins the chat group. A single V2TIMAdvancedMsgListener feeds the chat adapter; it is added in
 * loadData and removed in onDestroy. The inGroup flag, set by the join callback, gates
 * sendMessage. The profile dialog is built anew from each live/getLiveMasterInfo answer.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.response.ChannelResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.StatusBarUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.LiveVideoIconDialogView;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.iDialog.IDialogOperate;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Channel live room, opened by AppModelLive after the IM login with the channel ("data"). Plays
 * the channel's pull address, joins the channel's chat group (chatGroupId) to show and send
 * messages, and shows the presenter's profile (live/getLiveMasterInfo) when the head is tapped.
 */
public class LiveVideoPlayActivity extends AppBaseActivity {

    private TXCloudVideoView tcVideo;
    private TXVodPlayer mLivePlayer;
    private View rlBack;
    private ImageView ivHead;
    private TextView tvName, tvUserNum, tvNoLive, tvSend;
    private EditText etMessage;
    private RecyclerView rvChat;
    private ChatLiveListAdapter chatLiveListAdapter;
    private ChannelResponseBean channelResponseBean;
    private UserModel userModel;
    /**
     * Sending is allowed only after the chat group was joined.
     */
    private boolean inGroup;

    /**
     * The listener is registered with the shared IM message manager, so it hears messages from
     * every conversation; the filter below drops everything else.
     */
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Only text messages of this channel's group are shown.
            if (msg == null || msg.getTextElem() == null || channelResponseBean == null
                    || !TextUtils.equals(msg.getGroupID(), channelResponseBean.chatGroupId)) {
                return;
            }
            // Appends the message at the end and scrolls to the new last row: with 5 messages,
            // position 4 is shown.
            chatLiveListAdapter.addData(msg);
            rvChat.scrollToPosition(chatLiveListAdapter.getData().size() - 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class
        // initialises.
        isSet = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video_play);
        StatusBarUtil.setStatusBarMode(this, false, R.color.bg_black);
    }

    @Override
    public void initView() {
        tcVideo = findViewById(R.id.tcVideo);
        rlBack = findViewById(R.id.rlBack);
        ivHead = findViewById(R.id.ivHead);
        tvName = findViewById(R.id.tvName);
        tvUserNum = findViewById(R.id.tvUserNum);
        tvNoLive = findViewById(R.id.tvNoLive);
        etMessage = findViewById(R.id.etMessage);
        tvSend = findViewById(R.id.tvSend);
        rvChat = findViewById(R.id.rvChat);
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        chatLiveListAdapter = new ChatLiveListAdapter();
        rvChat.setAdapter(chatLiveListAdapter);
        // The player draws into tcVideo and keeps the video's own aspect ratio when fitting it to
        // the view.
        mLivePlayer = new TXVodPlayer(this);
        mLivePlayer.setPlayerView(tcVideo);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
    }

    @Override
    public void initEventData() {
        userModel = new UserModel();
        channelResponseBean = (ChannelResponseBean) getIntent().getSerializableExtra("data");
        // Without a channel there is nothing to play or join; loadData checks the same null and
        // returns as well.
        if (channelResponseBean == null) {
            finish();
            return;
        }
        tvName.setText(channelResponseBean.name);
        tvUserNum.setText(getString(R.string.set_live_user_num, channelResponseBean.userNum));
        GlideImageLoader.display(this, ivHead, channelResponseBean.headIcon, R.mipmap.ic_video_icon, R.mipmap.ic_video_icon);
        // liveStatus 2 (anything above "bookable") is live now, as on the channel page.
        if (channelResponseBean.liveStatus > 1 && !TextUtils.isEmpty(channelResponseBean.livepullPath)) {
            tvNoLive.setVisibility(View.GONE);
            // Playback starts only when the status is above 1 and a pull address is present.
            mLivePlayer.startVodPlay(channelResponseBean.livepullPath);
        } else {
            tvNoLive.setVisibility(View.VISIBLE);
            // Status 1 shows the bookable text. Any other case outside the playing branch shows
            // the no-live text, including status 0 and status 2 with an empty address.
            tvNoLive.setText(channelResponseBean.liveStatus == 1 ? R.string.set_live_bookable : R.string.set_live_none);
        }
    }

    @Override
    public void bindEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMasterInfo();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    @Override
    public void loadData() {
        if (channelResponseBean == null || TextUtils.isEmpty(channelResponseBean.chatGroupId)) {
            return;
        }
        // The listener is added before the join request is made, so messages arriving just after
        // the join reach the adapter.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        V2TIMManager.getInstance().joinGroup(channelResponseBean.chatGroupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Only sendMessage reads inGroup. It stays false when the channel has no
                // chatGroupId, because loadData returns before joining.
                inGroup = true;
            }

            @Override
            public void onError(int code, String desc) {
                // 10013: already a member of the group, e.g. after coming back to the room.
                inGroup = code == 10013;
                AppLogUtil.e("加入直播聊天室失败 " + code + " " + desc);
            }
        });
    }

    private void showMasterInfo() {
        showProgressDialog(getString(R.string.loading));
        // Looks up the profile by the channel's liveId. Both outcomes close the progress dialog
        // first.
        userModel.getLiveMasterInfo(channelResponseBean.liveId, new DataResponseCallback<LiveMasterBean>() {
            @Override
            public void onResponseSuccess(LiveMasterBean liveMasterBean) {
                cancelProgressDialog();
                // An answer that arrives after the screen has started closing is dropped, so no
                // dialog is shown on a finishing activity.
                if (liveMasterBean == null || isFinishing()) {
                    return;
                }
                LiveVideoIconDialogView.Builder builder = new LiveVideoIconDialogView.Builder(LiveVideoPlayActivity.this);
                // Both callbacks are empty; the dialog only displays the profile and triggers
                // nothing on this screen.
                builder.show(new IDialogOperate() {
                    @Override
                    public void onSure() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }, liveMasterBean);
                builder.create().show();
            }

            @Override
            public void onResponseFail(String message) {
                cancelProgressDialog();
                showToast(message);
            }
        });
    }

    private void sendMessage() {
        // The text is trimmed, so a box holding only spaces counts as empty and nothing is sent.
        final String text = etMessage.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // This check runs after the empty test, so an empty box never shows the chat-unavailable
        // toast.
        if (!inGroup) {
            showToast(getString(R.string.set_live_chat_unavailable));
            return;
        }
        // The sent message comes back through the message listener like everyone else's.
        V2TIMManager.getInstance().sendGroupTextMessage(text, channelResponseBean.chatGroupId,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        // The box is cleared only on success, so after a failure the text stays
                        // for another try.
                        etMessage.setText("");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        showToast(getString(R.string.set_live_send_failed));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The message manager is shared, so the listener must be removed or it would keep feeding
        // this destroyed screen. stopPlay(true) also clears the last video frame.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
    }
}
