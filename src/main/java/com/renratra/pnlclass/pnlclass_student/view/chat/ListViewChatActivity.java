/*
 * Runs the student's chat screen with an advisor. It pages older messages in over HTTP, keeps a
 * WebSocket open for incoming text and image messages, and sends text, image and voice messages,
 * showing each one immediately with a send state. afterSetContent starts the socket and the
 * 50-second heartbeat, then calls initTest, which wires tbAdapter to the shared tblist, installs
 * the list, recorder and long-press listeners, and ends with super.init(). loadRecords builds a
 * page request from loadOffset and hands it to pullRecords, which prepends the parsed page. Each
 * server-confirmed send and each socket message received raises loadOffset, so the next page
 * starts at the right row.
 */
package com.renratra.pnlclass.pnlclass_student.view.chat;

import android.content.ClipboardManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChatHistoryBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChatHistoryListBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChatMessageBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChatMessageConnectBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.bean.FaceListBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.bean.chatsocket.ChatWebSendMsgBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.ChatHistoryWebBean;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ChatListViewAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.FaceData;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyBoardUtils;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.AudioRecordButton;
import com.renratra.pnlclass.pnlclass_student.other.widget.listview.ChatListView;
import com.renratra.pnlclass.pnlclass_student.presenter.ChatSocketPresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.TokenGetPresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.ipresenter.IChatSocket;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.iview.ITokenGetInterFace;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * 在线聊天页面（ListView实现）
 */
public class ListViewChatActivity extends ChatBaseActivity {
    /**
     * Created in initTest and bound to tblist, so every insert, removal and refresh below goes
     * through it; methods that touch it assume initTest has already run.
     */
    public ChatListViewAdapter tbAdapter;

    /**
     * Buffer for one history page: loadRecords clears it, pullRecords fills it in display order
     * and passes it to tbAdapter.addList.
     */
    private List<ChatMessageBean> historyList = new ArrayList<>();
    /**
     * Bean of the latest voice message built by reSendVoice or sendVoiceOrAdd; the reSendVoice
     * callbacks read this field when they run, not when they were created.
     */
    private ChatMessageBean chatMessageBean;
    /**
     * Message whose resend icon was tapped, kept here so the confirm dialog's onSure can read it
     * after the click handler returns.
     */
    private ChatMessageBean chatMessageBeanAdapter;
    /**
     * How many of the server's messages, counted from the newest, are shown: the history pages
     * and the messages sent or received here.
     */
    private int loadOffset = 0;
    /**
     * Request for the page being fetched; loadRecords rebuilds it each time, and pullRecords sends
     * it and logs its offset.
     */
    private ChatHistoryWebBean historyWebBean;
    private TokenGetPresenter tokenGetPresenter;
    /**
     * Last known network state; activityNoNewWork reconnects only when this was false and a
     * non-"no" event arrives, so it must be cleared whenever the connection is found lost.
     */
    private boolean hasNetwork = true;
    /**
     * Request body reused by the image and voice upload callbacks; each upload replaces it just
     * before sending.
     */
    private ChatWebSendMsgBean chatWebSendMsgBean;
    //七牛云图片地址
    private String base_image_key = "message/image/";
    //语音地址
    private String base_voice_key = "message/voice/";
    /**
     * Owns the WebSocket; created in afterSetContent and used for reconnects, heartbeats and the
     * disconnect in onDestroy.
     */
    private ChatSocketPresenter chatSocketPresenter;
    //每隔50秒进行一次对长连接的心跳检测
    private Handler heartHandler = new Handler();
    /**
     * Heartbeat task. It reposts itself before checking anything, so once started it keeps firing
     * every 50 000 ms whether or not the socket is up, until onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Scheduling the next run first keeps the cycle alive even when the send below is
            // skipped.
            heartHandler.postDelayed(this, 50000);
            if (isConnect) {
                if (chatSocketPresenter != null) {
                    chatSocketPresenter.sendHeartBeat();
                }
            }
        }
    };
    /**
     * Set only by the socket callbacks; the heartbeat sends a beat only while this is true.
     */
    private boolean isConnect = false;

    @Override
    public void initEventData() {

    }

    /**
     * Forces the list to follow new items and jumps to the end. The posted step repeats the scroll
     * after the current layout pass and moves focus to focusView so the keyboard does not reopen
     * on the list.
     */
    @Override
    public void pullBottom() {
        // ALWAYS_SCROLL makes items added afterwards keep the view at the bottom; the scroll
        // listener switches it back to DISABLED when the user drags.
        chatLv.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        chatLv.setSelection(chatLv.getBottom());
        //下面的两段代码都是为了确保列表可以一致滑动到底部，获取焦点防止键盘不收回去
        chatLv.post(new Runnable() {
            @Override
            public void run() {
                //focusView目的也是为了获取焦点
                chatLv.smoothScrollToPosition(130);
                focusView.setFocusable(true);
                focusView.requestFocus();
            }
        });
    }


    /**
     * Empties tblist and detaches the adapter before the base teardown. It then stops playback,
     * closes the socket and releases the record button. Removing the heartbeat last matters
     * because the runnable reposts itself and would otherwise keep running after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        tblist.clear();
        tbAdapter.notifyDataSetChanged();
        chatLv.setAdapter(null);
        super.onDestroy();
        tbAdapter.stopPlayVoice();
        chatSocketPresenter.disConnect();
        voiceBtn.onDestroy();
        //销毁心跳
        if (runnable != null && heartHandler != null) {
            // removeCallbacks drops the pending run; since each run schedules the next, this ends
            // the whole chain.
            heartHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Called once at the end of afterSetContent, after the socket exists. It sets up the adapter
     * and all list and recorder listeners, then runs the base init last, so every path that uses
     * tbAdapter finds it assigned.
     */
    public void initTest() {
        //检测网络状态
        if (hasNetwork()) {
            hasNetwork = true;
        } else {
            hasNetwork = false;
        }

        // Supplies the upload tokens used by sendImage, reSendVoice and updateAddVoice.
        tokenGetPresenter = new TokenGetPresenter();
        //添加具体的适配器
        tbAdapter = new ChatListViewAdapter(this);
        // The adapter and this activity share tblist, so positions taken from tblist.size() here
        // are the adapter's positions too.
        tbAdapter.setUserList(tblist);
        chatLv.setAdapter(tbAdapter);
        tbAdapter.setChaLv(chatLv);
        tbAdapter.notifyDataSetChanged();
        // Resend flow: the failed item is removed and the same content goes out again as a
        // brand-new message at the end of the list, with its own state and time.
        tbAdapter.setSendErrorListener(new ChatListViewAdapter.SendErrorListener() {
            @Override
            public void onClick(final int position) {
                //对消息重新发送逻辑处理
                chatMessageBeanAdapter = tblist.get(position);
                showDialog("确定重新发送", "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        // Only the user's own types are resent: 5 voice (local path reused), 3
                        // image (image URL reused as the file path) and 1 text. Other types do
                        // nothing on confirm.
                        if (chatMessageBeanAdapter.getChatMsgType() == 5) {
                            // Removal comes before the resend, so the new item takes the last
                            // position instead of appearing twice.
                            tbAdapter.removeItem(position);
                            reSendVoice(chatMessageBeanAdapter.getChatVoiceTime(), chatMessageBeanAdapter.getChatVoiceUrl());
                        } else if (chatMessageBeanAdapter.getChatMsgType() == 3) {
                            tbAdapter.removeItem(position);
                            sendImage(chatMessageBeanAdapter.getChatImageUrl());
                        } else if (chatMessageBeanAdapter.getChatMsgType() == 1) {
                            tbAdapter.removeItem(position);
                            sendMessage(chatMessageBeanAdapter.getChatMsgContent());
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        //增大列表滑动摩擦力
        chatLv.setFriction(ViewConfiguration.getScrollFriction() * 2);
        //滑动时隐藏表情和软键盘
        chatLv.setOnScrollListViewLister(new ChatListView.OnScrollListViewLister() {
            // Any drag stops auto-follow, closes the emoji panel and hides the keyboard, so
            // incoming messages no longer pull the view away from what the user is reading.
            @Override
            public void onScrollLv() {
                chatLv.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                //隐藏表情
                reset();
                //关闭软键盘
                KeyBoardUtils.hideKeyBoard(ListViewChatActivity.this, mContentView);
            }
        });

        //点击录音完毕回调方法
        voiceBtn.setAudioFinishRecorderListener(new AudioRecordButton.
                AudioFinishRecorderListener() {
            // Index of the placeholder added by onRecordValid, kept between callbacks of one
            // recording; -1 means none is pending.
            int voiceInsertPosition = -1;//-1表示没有待更新的语音条目

            // Fills in the placeholder only if its index still exists in the adapter. If the list
            // shrank below it, the finished recording is dropped and the index stays set.
            @Override
            public void onFinished(float seconds, String filePath) {
                //成功
                AppLogUtil.i("文件地址" + filePath + "获取到的位置" + tbAdapter.getVoicePosition(filePath));
                if (voiceInsertPosition != -1) {
                    if (tbAdapter.getCount() > voiceInsertPosition
                            && tbAdapter.getItem(voiceInsertPosition) != null) {
                        updateAddVoice(seconds, filePath, voiceInsertPosition);
                        voiceInsertPosition = -1;
                    }
                }
            }

            // A valid recording reserves the next slot. For example, with 8 items in tblist the
            // placeholder goes in at index 8 and onFinished later updates index 8.
            @Override
            public void onRecordValid(String filePath) {
                //成功
                AppLogUtil.i("录音地址有效啊要上屏了" + filePath);
                voiceInsertPosition = tblist.size();
                sendVoiceOrAdd(voiceInsertPosition, filePath);
                //用户选择录制方式，重置播放状态
                tbAdapter.stopPlayVoice();
            }

            // Cancelling removes the reserved placeholder when it still exists and always clears
            // the index, so a later onFinished cannot touch a stale slot.
            @Override
            public void onUserCancel() {
                AppLogUtil.i("用户取消了操作");
                //如果用户取消了，那么就把那一个item给删除了
                if (voiceInsertPosition != -1) {
                    if (tbAdapter.getCount() > voiceInsertPosition
                            && tbAdapter.getItem(voiceInsertPosition) != null) {
                        tbAdapter.removeItem(voiceInsertPosition);
                    }
                    voiceInsertPosition = -1;
                }
                //用户选择录制方式，重置播放状态
                tbAdapter.resetPlaySound();
            }
        });

        //点击调用隐藏所有的控件
        tbAdapter.setOnEventListenerCallBack(new ChatListViewAdapter.
                IOnEventListenerCallBack() {
            // A tap on any message closes the emoji panel and keyboard; clearFocus comes first so
            // the edit box does not reclaim focus.
            @Override
            public void onClickListener(View v, int position, Object o) {
                //隐藏表情
                reset();
                //关闭软键盘
                mEditTextContent.clearFocus();
                KeyBoardUtils.hideKeyBoard(ListViewChatActivity.this, mContentView);
            }
        });

        //接收长按点击的消息
        tbAdapter.setOnLongClickListenerCallBack(new ChatListViewAdapter.IOnLongClickListenerCallBack() {
            // Long press on a text message (type 0 or 1) opens a copy popup anchored to its
            // bubble; other types are only logged.
            @Override
            public void onLongClickListener(final View v, final int position, Object o) {
                final ChatMessageBean messageBean = (ChatMessageBean) tbAdapter.getItem(position);
            /*文本类型处理*/
                if ((messageBean.getChatMsgType() == 1)
                        || (messageBean.getChatMsgType() == 0)) {
                    AppLogUtil.i("文本处理事件");
                    // The popup's view is inflated fresh for each long press, so its background
                    // and click listener below apply only to this popup.
                    View copyView = LayoutInflater.from(ListViewChatActivity.this).inflate(R.layout.dialog_copy_layout, null);
                    final PopupWindow popupWindow = new PopupWindow();
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    // A focusable popup with a background drawable lets an outside touch or the
                    // back key dismiss it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setContentView(copyView);
                    // The bubble's TextView inside the pressed row is used both for positioning
                    // and as the text copied.
                    final TextView tvContent = (TextView) v.findViewById(R.id.content);
                    int[] location = new int[2];
                    //获取控件在窗口中的位置，返回的数组分别为控件左顶点的 x、y 的值
                    tvContent.getLocationInWindow(location);
                    // Placement: a bubble taller than 70% of the screen height (1400 px on a 2000
                    // px screen) places the popup at the last touch Y minus 75 dp. Otherwise, a
                    // bubble top more than 100 dp below the window top puts it above the bubble,
                    // and anything higher puts it below. Each case centres the popup on the
                    // bubble, shifted 29 dp left.
                    int heights = AppUtil.getScreenHeight(ListViewChatActivity.this);

                    //这里是位置显示方式,在控件下面显示
                    if (tvContent.getHeight() > heights * 0.7) {
                        AppLogUtil.i("气泡高度过长" + tvContent.getY());
                        // mRawY comes from dispatchTouchEvent, so this case follows the finger
                        // instead of the bubble edge, which may be off screen.
                        popupWindow.showAtLocation(chatLv, Gravity.TOP | Gravity.LEFT,
                                location[0] + tvContent.getWidth() / 2
                                        - AppUtil.dip2px(ListViewChatActivity.this, 29),
                                ((int) mRawY) - AppUtil.dip2px(ListViewChatActivity.this, 75));
                    } else if (location[1] > AppUtil.dip2px(ListViewChatActivity.this, 100)) {
                        AppLogUtil.i("显示在上");
                        copyView.setBackgroundResource(R.mipmap.ic_copy_up);
                        // The negative y offset lifts the popup above the anchor: bubble height
                        // plus 40 dp up from the row's bottom edge.
                        popupWindow.showAsDropDown(v, tvContent.getWidth() / 2 - AppUtil.dip2px(ListViewChatActivity.this, 29), -tvContent.getHeight() - AppUtil.dip2px(ListViewChatActivity.this, 40));
                    } else {
                        copyView.setBackgroundResource(R.mipmap.ic_copy_down);
                        popupWindow.showAsDropDown(v, tvContent.getWidth() / 2 - AppUtil.dip2px(ListViewChatActivity.this, 29), 0);
                        AppLogUtil.i("显示在下");
                    }
                    AppLogUtil.i("Y轴位置:" + location[1] + "-----控件宽度:" + tvContent.getWidth());

                    //点击复制文本并关闭PopupWindow
                    copyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies the bubble's displayed text, then closes the popup and shows
                            // a short confirmation.
                            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            cmb.setText(tvContent.getText());
                            popupWindow.dismiss();
                            showDialogToast("已复制");
                        }
                    });
                } else {
                    //对象为非文本消息处理
                    AppLogUtil.i("非文本处理事件");

                }
            }
        });
        // Base initialisation runs only after tbAdapter and the listeners are in place.
        super.init();
    }

    /**
     * Raw screen Y of the most recent touch event, read by the tall-bubble popup placement.
     */
    private float mRawY;

    /**
     * Records every touch before normal dispatch, so the long-press handler sees the position of
     * the press that triggered it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mRawY = ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Fetches one page with historyWebBean, which loadRecords must have built. isPullDown controls
     * the loading title and spinner and whether the welcome text can appear. Every outcome calls
     * chatLv.onLoadComplete so the pull indicator resets.
     */
    public void pullRecords(final boolean isPullDown) {
        if (isPullDown) {
            tvTitle.setText("收取中...");
            pbLoad.setVisibility(View.VISIBLE);
        }
        ChatModel.getInstance().userGetChatList(historyWebBean, new DataResponseCallback<ChatHistoryListBean>() {
            @Override
            public void onResponseSuccess(ChatHistoryListBean reponseBean) {
                // Null or empty message lists go to the last branch, which disables further pulls.
                if (reponseBean != null && reponseBean.getMessage() != null && reponseBean.getMessage().size() > 0) {
                    // The offset grows by every row returned, including tag "2" rows that are
                    // skipped. A page of 12 rows with two of them tagged "2" adds 12 to loadOffset
                    // but only 10 items to the list.
                    loadOffset += reponseBean.getMessage().size();
                    //历史聊天的内容
                    for (int i = 0; i < reponseBean.getMessage().size(); i++) {
                        AppLogUtil.i("历史消息" + historyWebBean.getOffset() +
                                "第几条数据" + i + "=====" + reponseBean.getMessage().get(i).getMessage());
                        // Each row is inserted at index 0, which reverses the page. Rows arriving
                        // as C, B, A end up in historyList as A, B, C.
                        ChatHistoryBean historyBean = reponseBean.getMessage().get(i);
                        // Type "1" text, "2" image, "3" voice. Tag "0" becomes the user's own
                        // types 1, 3 and 5 with the user's head icon, the same types the send
                        // methods use. Tag "1" becomes received types 0, 2 and 4, carrying
                        // is_fail. Tag "2" produces nothing.
                        if (historyBean.getType().equals("1")) {
                            if (historyBean.getTag().equals("0")) {
                                ChatMessageBean chatMessageBean = new ChatMessageBean();
                                chatMessageBean.setChatMsgType(1);
                                chatMessageBean.setChatMsgContent(historyBean.getMessage());
                                chatMessageBean.setChatMsgTime(historyBean.getTime_created());
                                chatMessageBean.setSendState(1);
                                // Own history messages get the current user's head icon; received
                                // ones get no icon here.
                                chatMessageBean.setChatUserIcon(UserInfoUtil.getUserInfo
                                        (ListViewChatActivity.this).getHeadIcon());
                                historyList.add(0, chatMessageBean);
                            }
                            if (historyBean.getTag().equals("1")) {
                                ChatMessageBean chatMessageBean = new ChatMessageBean();
                                chatMessageBean.setChatMsgType(0);
                                chatMessageBean.setChatMsgContent(historyBean.getMessage());
                                chatMessageBean.setChatMsgTime(historyBean.getTime_created());
                                chatMessageBean.setSendState(1);
                                // The server's failure flag is copied only onto received messages;
                                // own history messages are always marked sent (state 1).
                                chatMessageBean.setIs_fail(historyBean.getIs_fail());
                                historyList.add(0, chatMessageBean);
                            }
                            if (historyBean.getTag().equals("2")) {

                            }
                        }
                        if (historyBean.getType().equals("2")) {
                            if (historyBean.getTag().equals("0")) {
                                ChatMessageBean chatMessageBean = new ChatMessageBean();
                                chatMessageBean.setChatMsgType(3);
                                chatMessageBean.setChatImageUrl(historyBean.getMessage());
                                chatMessageBean.setChatMsgTime(historyBean.getTime_created());
                                chatMessageBean.setSendState(1);
                                chatMessageBean.setChatUserIcon(UserInfoUtil.getUserInfo(ListViewChatActivity.this).getHeadIcon());
                                historyList.add(0, chatMessageBean);
                            }
                            if (historyBean.getTag().equals("1")) {
                                ChatMessageBean chatMessageBean = new ChatMessageBean();
                                chatMessageBean.setChatMsgType(2);
                                chatMessageBean.setChatImageUrl(historyBean.getMessage());
                                chatMessageBean.setChatMsgTime(historyBean.getTime_created());
                                chatMessageBean.setSendState(1);
                                chatMessageBean.setIs_fail(historyBean.getIs_fail());
                                historyList.add(0, chatMessageBean);
                            }
                            if (historyBean.getTag().equals("2")) {

                            }
                        }
                        //语音处理
                        if (historyBean.getType().equals("3")) {
                            if (historyBean.getTag().equals("0")) {
                                ChatMessageBean chatMessageBean = new ChatMessageBean();
                                chatMessageBean.setChatMsgType(5);
                                chatMessageBean.setChatVoiceUrl(historyBean.getMessage());
                                chatMessageBean.setChatMsgTime(historyBean.getTime_created());
                                chatMessageBean.setSendState(1);
                                chatMessageBean.setChatUserIcon(UserInfoUtil.getUserInfo(ListViewChatActivity.this).getHeadIcon());
                                // The duration arrives as a string; Float.parseFloat throws on
                                // null or non-numeric text, which would abort the whole page.
                                chatMessageBean.setChatVoiceTime(Float.parseFloat(historyBean.getLength()));
                                historyList.add(0, chatMessageBean);
                            }
                            if (historyBean.getTag().equals("1")) {
                                ChatMessageBean chatMessageBean = new ChatMessageBean();
                                chatMessageBean.setChatMsgType(4);
                                chatMessageBean.setChatVoiceUrl(historyBean.getMessage());
                                chatMessageBean.setChatMsgTime(historyBean.getTime_created());
                                chatMessageBean.setSendState(1);
                                chatMessageBean.setIs_fail(historyBean.getIs_fail());
                                historyList.add(0, chatMessageBean);
                            }
                            if (historyBean.getTag().equals("2")) {

                            }
                        }
                    }

                    // historyList is never null. The check can fail only when every row was
                    // skipped, for example a page made only of tag "2" rows.
                    if (historyList != null && historyList.size() > 0) {
                        // Inserts the page at position 0, above everything already shown.
                        tbAdapter.addList(historyList, 0);
                        chatLv.onLoadComplete();
                        chatLv.requestFocusFromTouch();
                        chatLv.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                        // With auto-scroll off, selecting index historyList.size() keeps the
                        // message that was at the top before the insert in view. After prepending
                        // 10 items, the old first item is now at index 10.
                        chatLv.setSelection(historyList.size());
                        if (isPullDown) {
                            pbLoad.setVisibility(View.GONE);
                            tvTitle.setText("专属顾问");
                        }
                        chatLv.onLoadComplete();
                    }
                    // 如果没有可显示的历史消息
                    else {
                        // A page with no displayable rows is treated as the end of history: the
                        // welcome text is shown only for a pull-down into an empty list, and
                        // pulling is turned off.
                        if ((tbAdapter.getCount() == 0) && isPullDown) {
                            //显示欢迎语
                            receiveMsgText("欢迎加入晨星乐园学生端的大家庭，我们为您的孩子提供专业的在线1对1乐器陪练服务。\n新用户可以点击右上角的“常见问答”来快速了解我们。\n如需咨询或帮助请留言，您的专属顾问将竭诚为您服务😊");
                        }
                        // 没有更多历史消息,取消下拉加载
                        chatLv.setCanPull(false);
                        if (isPullDown) {
                            pbLoad.setVisibility(View.GONE);
                            tvTitle.setText("专属顾问");
                        }
                        chatLv.onLoadComplete();
                    }

                } else {
                    // Same end-of-history handling for an empty or missing response: optional
                    // welcome, restore the title, disable pulling.
                    if ((tbAdapter.getCount() == 0) && isPullDown) {
                        receiveMsgText("欢迎加入晨星乐园学生端的大家庭，我们为您的孩子提供专业的在线1对1乐器陪练服务。\n新用户可以点击右上角的“常见问答”来快速了解我们。\n如需咨询或帮助请留言，您的专属顾问将竭诚为您服务😊");
                    }
                    //返回的数据列表为空,取消下拉加载
                    if (isPullDown) {
                        pbLoad.setVisibility(View.GONE);
                        tvTitle.setText("专属顾问");
                    }
                    chatLv.setCanPull(false);
                    chatLv.onLoadComplete();
                }
            }

            // A failed request only resets the loading UI; pulling stays enabled and loadOffset is
            // unchanged, so the same page can be asked for again.
            @Override
            public void onResponseFail(String msg) {
                if (isPullDown) {
                    pbLoad.setVisibility(View.GONE);
                    tvTitle.setText("专属顾问");
                }
                chatLv.onLoadComplete();
            }
        });
    }


    /**
     * 用来加载历史聊天记录的方法
     */
    @Override
    protected void loadRecords(boolean isPullDown) {
        // Resets the page buffer and builds a request for 12 rows starting loadOffset rows back
        // from the newest, failed messages included. For a pull-down it first loads the custom
        // emoji table, so faces in the history can be resolved.
        AppLogUtil.i("用户下拉加载历史记录");
        // pullRecords appends into historyList, so leftovers from the previous page must be
        // cleared before each request.
        historyList.clear();
        historyWebBean = new ChatHistoryWebBean();
        historyWebBean.setUuid(userUUid);
        historyWebBean.setIs_chat(1);
        // After two full pages, loadOffset is 24, so this request asks for rows 24 to 35 counting
        // from the newest.
        historyWebBean.setOffset(loadOffset);
        historyWebBean.setLimit(12);
        historyWebBean.setWithFail(1);
        if (isPullDown) {
            // The history fetch follows the emoji request on both success and failure, so a failed
            // emoji load only means missing custom faces.
            ChatModel.getInstance().userGetFaceList(new DataResponseCallback<FaceListBean>() {
                @Override
                public void onResponseSuccess(FaceListBean reponseBean) {
                    if (reponseBean != null && reponseBean.getList() != null) {
                        List<FaceListBean.ListBean> list = reponseBean.getList();
                        for (int i = 0; i < list.size(); i++) {
                            FaceData.addEmoji(list.get(i).getEmoji(), list.get(i).getImage_path());
                        }
                    }
                    // Each emoji is registered in FaceData before the page is fetched and
                    // rendered.
                    pullRecords(isPullDown);
                }

                @Override
                public void onResponseFail(String msg) {
                    pullRecords(isPullDown);
                }
            });
        } else {
            pullRecords(isPullDown);
        }
    }

    /**
     * Creates the socket presenter with its callbacks, connects, schedules the first heartbeat 50
     * 000 ms out and shows "connecting". It then wires the reconnect button and calls initTest.
     * Socket callbacks reach tbAdapter, which exists only after initTest.
     */
    @Override
    protected void afterSetContent() {
        //建立webscoket连接--长连接
        chatSocketPresenter = new ChatSocketPresenter(this, new IChatSocket() {
            // Socket frames are parsed as JSON. Only SEND_MESSAGE events with a non-null response
            // type are used; "text" and "image" are handled and every other type is ignored.
            @Override
            public void onMessage(String msg) {
                AppLogUtil.i("收到的消息呢" + msg);
                //得到连接的信息
                ChatMessageConnectBean chatMessageConnectBean = JsonTools
                        .getBean(msg, ChatMessageConnectBean.class);
                // A frame that fails to parse gives a null bean and is dropped here.
                if (chatMessageConnectBean != null &&
                        "SEND_MESSAGE".equals(chatMessageConnectBean.getEvent())
                        && chatMessageConnectBean.getResponse() != null
                        && chatMessageConnectBean.getResponse().getType() != null) {
                    //接收到的是文本消息
                    if (chatMessageConnectBean.getResponse().getType().equals("text")) {
                        //聊天信息
                        receiveMsgText(chatMessageConnectBean.getResponse());
                    }
                    // Both type checks run; at most one matches because the type has one value.
                    if (chatMessageConnectBean.getResponse().getType().equals("image")) {
                        //图片消息
                        receiveImageText(chatMessageConnectBean.getResponse());
                    }
                }
            }

            // Enables heartbeats and clears the error bar.
            @Override
            public void connectSuccess() {
                isConnect = true;
                tvTitle.setText("专属顾问");
                viewConnectError.setVisibility(View.GONE);

            }

            // Stops heartbeats and refreshes hasNetwork, so a later network-available event from
            // activityNoNewWork triggers a reconnect.
            @Override
            public void connectFail() {
                //网络发生断开
                isConnect = false;
                //重新检测网络
                if (hasNetwork()) {
                    hasNetwork = true;
                } else {
                    hasNetwork = false;
                }
                tvTitle.setText("未连接");
                viewConnectError.setVisibility(View.VISIBLE);
            }
        }, userUUid);
        //建立长链接
        chatSocketPresenter.connectService();
        //建立心跳
        heartHandler.postDelayed(runnable, 50000);

        // connectService is called before startConnect here, in the reconnect button and in
        // activityNoNewWork, with the same user id each time.
        tvTitle.setText(getString(R.string.Connecting));
        chatSocketPresenter.startConnect(userUUid);
        //点击重连
        tvReconnect.setOnClickListener(new View.OnClickListener() {
            // Manual reconnect runs only when the device reports a network; otherwise it just
            // shows "not connected".
            @Override
            public void onClick(View v) {
                if (hasNetwork()) {
                    if (chatSocketPresenter != null) {
                        //重新建立长链接
                        chatSocketPresenter.connectService();
                        tvTitle.setText(getString(R.string.Connecting));
                        chatSocketPresenter.startConnect(userUUid);
                    }
                } else {
                    tvTitle.setText("未连接");
                }
            }
        });
        // initTest runs only after the socket setup, so its base init and adapter wiring come
        // last.
        initTest();
    }


    /**
     * activity网络状态接口的实现
     *
     * @param event 网络信息
     */
    @Override
    public void activityNoNewWork(String event) {
        // Reacts to network change events. "no" marks the chat offline. Any other event reconnects
        // only if the previous state was offline, so repeated online events cause no extra
        // reconnects.
        super.activityNoNewWork(event);
        AppLogUtil.i("网络信息的回调" + event);
        // String equality against "no"; a null event would throw here.
        if (event.equals("no")) {
            //没网络
            tvTitle.setText("未连接");
            hasNetwork = false;
            viewConnectError.setVisibility(View.VISIBLE);
        } else if (!hasNetwork) {
            //有网络-只是状态不对
            hasNetwork = true;
            // The flag is restored before reconnecting, so a second online event during the
            // attempt does nothing.
            tvTitle.setText(getString(R.string.Connecting));
            //重连
            if (chatSocketPresenter != null) {
                chatSocketPresenter.connectService();
                chatSocketPresenter.startConnect(userUUid);
            }
        } else {
            AppLogUtil.i("没有做任何操作" + event);
        }
    }

    /**
     * 向服务器发送文本信息
     */
    @Override
    protected void sendMessage() {
        // Sends the input box text. Blank or whitespace-only input shows a dialog and sends
        // nothing.
        String sendMessage = mEditTextContent.getText().toString();

        if (sendMessage == null || sendMessage.trim().equals("")) {
            showDialog("不能发送空白消息", "", "",
                    getString(R.string.done), new IDialogTwoView() {
                        @Override
                        public void onSure() {
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        } else {
            // Length comes from AppStrUtil.getStrLength, not String.length. Above 400, the text is
            // split into pieces by AppStrUtil.splitLength400 and each piece is sent as its own
            // message through sendMessage(String).
            int length = AppStrUtil.getStrLength(sendMessage);
            if (length > 400) {
                List<String> splitMsg = AppStrUtil.splitLength400(sendMessage);
                for (int i = 0; i < splitMsg.size(); i++) {
                    sendMessage(splitMsg.get(i));
                }
            } else {
                // Text of 400 or less is shown at once as a sending item (state 0), the box is
                // cleared, and the request follows. Unlike sendMessage(String), this branch
                // records no analytics event.
                final ChatMessageBean chatMessageBean = new ChatMessageBean();
                chatMessageBean.setChatMsgType(1);
                chatMessageBean.setSendState(0);
                chatMessageBean.setChatMsgContent(sendMessage);
                chatMessageBean.setChatUserIcon(UserInfoUtil.getUserInfo(ListViewChatActivity.this).getHeadIcon());
                chatMessageBean.setChatMsgTime(AppDateUtil.getSecondTimestamp(new Date()));
                tbAdapter.addItem(chatMessageBean);
                //清空输入框
                mEditTextContent.setText("");
                chatLv.setSelection(chatLv.getBottom());
                ChatWebSendMsgBean chatWebSendMsgBean = new ChatWebSendMsgBean();
                chatWebSendMsgBean.setUuid(userUUid);
                chatWebSendMsgBean.setMessageType(1);
                chatWebSendMsgBean.setText(sendMessage);
                // The success callback marks the shown bean as sent and counts it in loadOffset.
                // Failure marks it state 2, which the resend listener acts on.
                ChatModel.getInstance().userSendMessage(chatWebSendMsgBean, new ResponseCallback() {
                    @Override
                    public void onResponseSuccess(ResponseBean reponseBean) {
                        chatMessageBean.setSendState(1);
                        // Counting the confirmed send keeps the next history page from returning
                        // this message again.
                        loadOffset++;
                        tbAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponseFail(String msg) {
                        chatMessageBean.setSendState(2);
                        tbAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

    }

    /**
     * 拆分消息之后发送消息的逻辑
     *
     * @param sendMessage 要发送的文本
     */
    protected void sendMessage(String sendMessage) {
        // Shared body for each split piece and for text resends: show as sending, clear the input,
        // post the text, update the state from the callback, then log an analytics event
        // containing the text.
        final ChatMessageBean chatMessageBean = new ChatMessageBean();
        chatMessageBean.setChatMsgType(1);
        chatMessageBean.setSendState(0);
        chatMessageBean.setChatMsgContent(sendMessage);
        chatMessageBean.setChatUserIcon(UserInfoUtil.getUserInfo(ListViewChatActivity.this).getHeadIcon());
        chatMessageBean.setChatMsgTime(AppDateUtil.getSecondTimestamp(new Date()));
        tbAdapter.addItem(chatMessageBean);
        //清空输入框
        mEditTextContent.setText("");
        chatLv.setSelection(chatLv.getBottom());
        ChatWebSendMsgBean chatWebSendMsgBean = new ChatWebSendMsgBean();
        chatWebSendMsgBean.setUuid(userUUid);
        chatWebSendMsgBean.setMessageType(1);
        chatWebSendMsgBean.setText(sendMessage);
        ChatModel.getInstance().userSendMessage(chatWebSendMsgBean, new ResponseCallback() {
            @Override
            public void onResponseSuccess(ResponseBean reponseBean) {
                chatMessageBean.setSendState(1);
                loadOffset++;
                tbAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseFail(String msg) {
                chatMessageBean.setSendState(2);
                tbAdapter.notifyDataSetChanged();
            }
        });
        //统计用户发送信息
        JSONObject mSensBean = new JSONObject();
        // Analytics is recorded right after the request is issued, whatever its outcome; JSON
        // errors are only printed.
        try {
            mSensBean.put("message", sendMessage);
            SensorsDataUtil.track("sendMessage", mSensBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收聊天信息
     *
     * @param contentStr 消息内容
     */
    private void receiveMsgText(String contentStr) {
        // Local-only incoming text, used for the welcome message. It is not counted in loadOffset
        // because the server never stored it.
        chatLv.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        chatMessageBean.setChatMsgContent(contentStr);
        chatMessageBean.setChatMsgTime(AppDateUtil.getSecondTimestamp(new Date()));
        // 消息类型设置为接收的文本消息
        chatMessageBean.setChatMsgType(0);
        tbAdapter.addItem(chatMessageBean);
    }

    /**
     * Shows a text message pushed over the socket. It uses the server time when present, otherwise
     * the current second, and counts the message in loadOffset.
     */
    public void receiveMsgText(ChatMessageConnectBean.ResponseBean response) {
        chatLv.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        chatMessageBean.setChatMsgContent(response.getContent());
        if (response.getTime_created() != null) {
            chatMessageBean.setChatMsgTime(response.getTime_created());
        } else {
            chatMessageBean.setChatMsgTime(AppDateUtil.getSecondTimestamp(new Date()));
        }
        chatMessageBean.setChatMsgType(0);
        tbAdapter.addItem(chatMessageBean);
        loadOffset++;
    }

    /**
     * 发送图片：先在本地显示，再上传到七牛云
     */
    @Override
    protected void sendImage(final String filePath) {
        // The upload key joins a prefix, the current date string, a random number from 0 to 9999,
        // "_" and the user's uid. The random part keeps several images sent in the same second, as
        // sendImageList does, from usually getting the same key.
        String currentTime = AppDateUtil.getCurrentDate(AppDateUtil.dateFormatY_M_D_H_M_S);
        Random rand = new Random();
        // This local key is the one uploaded; the base_image_key field is not used here.
        final String base_image_key = "message/image/" + currentTime + rand.nextInt(10000) + "_" + UserInfoUtil.getUserInfo(ListViewChatActivity.this).getUid();
        AppLogUtil.i("回传的Key" + base_image_key);
        //加载文件
        final ChatMessageBean chatMessageImageBean = new ChatMessageBean();
        // 消息类型设置为发送的图片
        chatMessageImageBean.setChatMsgType(3);
        chatMessageImageBean.setSendState(0);
        chatMessageImageBean.setChatImageUrl(filePath);
        chatMessageImageBean.setChatUserIcon(UserInfoUtil.getUserInfo(ListViewChatActivity.this).getHeadIcon());
        chatMessageImageBean.setChatMsgTime(AppDateUtil.getSecondTimestamp(new Date()));
        // The image is shown immediately at the end of the list with state 0 and the local file
        // path as its URL.
        int position = tblist.size();
        tbAdapter.addItem(position, chatMessageImageBean);
        // Jumps to the bottom only if the user is not scrolling; otherwise auto-follow is turned
        // off so the view stays put.
        if (!chatLv.isScroll()) {
            pullBottom();
        } else {
            chatLv.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        }
        // Three steps: get an image token, upload the file under the key, then post a type 2
        // message with the key the upload returns. Any failure in these steps marks the item state
        // 2.
        tokenGetPresenter.getImageToken(new ITokenGetInterFace() {
            @Override
            public void getToken(TokenBean bean) {
                // A null token produces no callback, so the item stays in state 0.
                if (bean != null) {
                    QiNiuModel.getInstance().upLoadQiNiuData(filePath, base_image_key, bean, new QiniuUpLoadInterface() {
                        @Override
                        public void getQiniuUploadKey(String chatKey, boolean isSuccess) {
                            if (isSuccess) {
                                //提交到服务器的Key
                                chatWebSendMsgBean = new ChatWebSendMsgBean();
                                // The server message carries the key returned by the upload, not
                                // the local path.
                                chatWebSendMsgBean.setUuid(userUUid);
                                chatWebSendMsgBean.setMessageType(2);
                                chatWebSendMsgBean.setImagePath(chatKey);
                                ChatModel.getInstance().userSendMessage(chatWebSendMsgBean, new ResponseCallback() {
                                    @Override
                                    public void onResponseSuccess(ResponseBean reponseBean) {
                                        chatMessageImageBean.setSendState(1);
                                        loadOffset++;
                                        tbAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onResponseFail(String msg) {
                                        //发送失败
                                        chatMessageImageBean.setSendState(2);
                                        tbAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                //上传不到七牛云
                                AppLogUtil.i("上传失败了");
                                // A failed upload marks the item failed, so it can be resent
                                // through the resend listener.
                                chatMessageImageBean.setSendState(2);
                                tbAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void getFail() {
                // Failing to get a token marks the item failed.
                chatMessageImageBean.setSendState(2);
                tbAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void sendImageList(List<ChoosePhotoBean> chooseList) {
        // Sends each chosen photo in turn through sendImage; a null or empty list sends nothing.
        if (chooseList != null && chooseList.size() > 0) {
            for (int i = 0; i < chooseList.size(); i++) {
                sendImage(chooseList.get(i).getImgUrl());
            }
        }
    }

    /**
     * 接收到聊天图片
     *
     * @param response 图片消息
     */
    private void receiveImageText(ChatMessageConnectBean.ResponseBean response) {
        // Shows an image pushed over the socket, counts it in loadOffset, adds its URL to
        // imageList and scrolls to the bottom.
        chatLv.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        if (response.getTime_created() != null) {
            chatMessageBean.setChatMsgTime(response.getTime_created());
        } else {
            chatMessageBean.setChatMsgTime(AppDateUtil.getSecondTimestamp(new Date()));
        }
        chatMessageBean.setChatImageUrl(response.getContent());
        chatMessageBean.setChatMsgType(2);
        tbAdapter.addItem(chatMessageBean);
        loadOffset++;
        // The item just added is last in tblist, so its URL is read back from there.
        imageList.add(tblist.get(tblist.size() - 1).getChatImageUrl());
        pullBottom();
    }

    /**
     * 语音处理
     *
     * @param seconds  录音长度
     * @param filePath 录音地址
     */
    protected void reSendVoice(float seconds, final String filePath) {
        // Sends a recording again: a new sent-voice bean goes at the end with state 0, then token,
        // upload and a type 3 message follow. The bean sits in the chatMessageBean field, which
        // the callbacks read when they run.
        chatMessageBean = new ChatMessageBean();
        chatMessageBean.setChatVoiceUrl(filePath);
        chatMessageBean.setChatVoiceTime(seconds);
        chatMessageBean.setChatMsgTime(AppDateUtil.getSecondTimestamp(new Date()));
        chatMessageBean.setChatUserIcon(UserInfoUtil.getUserInfo(ListViewChatActivity.this).getHeadIcon());
        chatMessageBean.setChatMsgType(5);
        chatMessageBean.setSendState(0);
        int position = tblist.size();
        // The refresh before addItem changes nothing visible by itself; addItem inserts the new
        // bean at the end.
        tbAdapter.notifyDataSetChanged();
        tbAdapter.addItem(position, chatMessageBean);
        chatLv.setSelection(chatLv.getBottom());
        AppLogUtil.i("发送语音的位置");
        AppLogUtil.i("语音地址" + filePath);
        //语音的地址
        String currentTime = AppDateUtil.getCurrentDate(AppDateUtil.dateFormatY_M_D_H_M_S);
        // The voice key is the prefix, the current date string, "_" and the uid, stored in
        // base_voice_key and read when the token arrives.
        base_voice_key = "message/voice/" + currentTime + "_" + UserInfoUtil.getUserInfo
                (ListViewChatActivity.this).getUid();
        // A null token or a failed upload leaves the state unchanged; only getFail and the server
        // response change it.
        tokenGetPresenter.getRecordToken(new ITokenGetInterFace() {
            @Override
            public void getToken(TokenBean bean) {
                if (bean != null) {
                    QiNiuModel.getInstance().upLoadQiNiuData(filePath, base_voice_key, bean, new QiniuUpLoadInterface() {
                        @Override
                        public void getQiniuUploadKey(String chatKey, boolean isSuccess) {
                            if (isSuccess) {
                                //上传成功后发送消息
                                chatWebSendMsgBean = new ChatWebSendMsgBean();
                                chatWebSendMsgBean.setUuid(userUUid);
                                chatWebSendMsgBean.setMessageType(3);
                                chatWebSendMsgBean.setVoicePath(chatKey);
                                ChatModel.getInstance().userSendMessage(chatWebSendMsgBean, new ResponseCallback() {
                                    @Override
                                    public void onResponseSuccess(ResponseBean reponseBean) {
                                        // Voice sends also check the response's success flag; a
                                        // response that is not successful counts as failure and is
                                        // not added to loadOffset.
                                        if (reponseBean != null && reponseBean.isSuccess()) {
                                            //发送成功
                                            AppLogUtil.i("发送语音成功啦!");
                                            chatMessageBean.setSendState(1);
                                            loadOffset++;
                                            tbAdapter.notifyDataSetChanged();
                                        } else {
                                            chatMessageBean.setSendState(2);
                                            tbAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onResponseFail(String msg) {
                                        chatMessageBean.setSendState(2);
                                        tbAdapter.notifyDataSetChanged();
                                    }
                                });
                                // The shown time is reset to the moment the send request goes out.
                                chatMessageBean.setChatMsgTime(AppDateUtil.getSecondTimestamp(new Date()));
                            }
                        }
                    });
                }
            }

            @Override
            public void getFail() {
                chatMessageBean.setSendState(2);
                tbAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Completes a placeholder from sendVoiceOrAdd: sets path and duration, sets state 0, then
     * uploads and sends like reSendVoice. Nothing happens if the adapter has no item at that
     * position.
     */
    public void updateAddVoice(float seconds, final String filePath, int position) {
        if (tbAdapter != null && tbAdapter.getItem(position) != null) {
            // A local final reference, so every callback below updates this exact item, even if
            // other voice messages are created meanwhile.
            final ChatMessageBean chatMessageBean = (ChatMessageBean) tbAdapter.getItem(position);
            chatMessageBean.setChatVoiceUrl(filePath);
            chatMessageBean.setChatVoiceTime(seconds);
            // State 0 replaces the placeholder state 3 once the recording is complete and the
            // upload starts.
            chatMessageBean.setSendState(0);
            AppLogUtil.i("发送语音的位置");
            AppLogUtil.i("语音地址" + filePath);
            tbAdapter.notifyDataSetChanged();
            //语音的地址
            String currentTime = AppDateUtil.getCurrentDate(AppDateUtil.dateFormatY_M_D_H_M_S);
            base_voice_key = "message/voice/" + currentTime + "_" + UserInfoUtil.getUserInfo
                    (ListViewChatActivity.this).getUid();
            tokenGetPresenter.getRecordToken(new ITokenGetInterFace() {
                @Override
                public void getToken(TokenBean bean) {
                    if (bean != null) {
                        QiNiuModel.getInstance().upLoadQiNiuData(filePath, base_voice_key, bean, new QiniuUpLoadInterface() {
                            @Override
                            public void getQiniuUploadKey(String chatKey, boolean isSuccess) {
                                if (isSuccess) {
                                    //上传成功后发送消息
                                    chatWebSendMsgBean = new ChatWebSendMsgBean();
                                    chatWebSendMsgBean.setUuid(userUUid);
                                    chatWebSendMsgBean.setMessageType(3);
                                    chatWebSendMsgBean.setVoicePath(chatKey);
                                    ChatModel.getInstance().userSendMessage(chatWebSendMsgBean, new ResponseCallback() {
                                        @Override
                                        public void onResponseSuccess(ResponseBean reponseBean) {
                                            if (reponseBean != null && reponseBean.isSuccess()) {
                                                //发送成功
                                                AppLogUtil.i("发送语音成功啦!");
                                                chatMessageBean.setSendState(1);
                                                loadOffset++;
                                                tbAdapter.notifyDataSetChanged();
                                            } else {
                                                AppLogUtil.i("不好意思,失败了");
                                                chatMessageBean.setSendState(2);
                                                tbAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void onResponseFail(String msg) {
                                            chatMessageBean.setSendState(2);
                                            tbAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    // The time is reset when the send request is issued, as in
                                    // reSendVoice.
                                    chatMessageBean.setChatMsgTime(AppDateUtil.getSecondTimestamp(new Date()));
                                }
                            }
                        });
                    }
                }

                @Override
                public void getFail() {
                    chatMessageBean.setSendState(2);
                    tbAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Inserts a voice placeholder at position without uploading anything. It holds the local path
     * but no duration, and onFinished or onUserCancel later completes or removes it.
     */
    protected void sendVoiceOrAdd(int position, String filePath) {
        chatMessageBean = new ChatMessageBean();
        chatMessageBean.setChatMsgTime(AppDateUtil.getSecondTimestamp(new Date()));
        chatMessageBean.setChatUserIcon(UserInfoUtil.getUserInfo(ListViewChatActivity.this).getHeadIcon());
        chatMessageBean.setChatMsgType(5);
        chatMessageBean.setChatVoiceUrl(filePath);
        // State 3 marks the placeholder; updateAddVoice changes it to 0 when the recording is
        // complete.
        chatMessageBean.setSendState(3);
        //插入到指定位置
        tbAdapter.addItem(position, chatMessageBean);
        chatLv.setSelection(chatLv.getBottom());
    }

}
