/*
 * Feeds a chat ListView with rows for text, image and voice messages, picking one of six layouts
 * from each message's chatMsgType and reusing inflated rows through per-type view holders stored
 * as view tags. Messages arrive through addItem, addList or setUserList; addItem and addList run
 * handleTime, which gives a message a visible time label only when it is more than five minutes
 * after the last labelled one. Image messages are also copied into chatImageList, so the photo
 * detail screen can page through every image in list order. The bind methods show sending, sent,
 * failed and draft states from sendState, swap emoticon codes for images loaded with Glide, and
 * open links in BaseH5Activity. Voice playback goes through MediaManager, with voicePlayPosition
 * marking the playing row; when an image or emoticon finishes loading in the last row, the list
 * jumps to the bottom unless the user is scrolling it.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ChatMessageBean;
import com.renratra.pnlclass.pnlclass_student.bean.FaceDataBean;
import com.renratra.pnlclass.pnlclass_student.bean.PhotoDetailHelpBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.FaceData;
import com.renratra.pnlclass.pnlclass_student.other.common.LinkClickMovementMethod;
import com.renratra.pnlclass.pnlclass_student.other.common.MediaManager;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.MsgThumbImageView;
import com.renratra.pnlclass.pnlclass_student.other.widget.listview.ChatListView;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.chat.ChatPhotoDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Row types are taken straight from ChatMessageBean.getChatMsgType, so every message in the list
 * must carry a type from 0 to 5. Each bind re-attaches its click listeners, so a recycled row
 * always reports its current position and message.
 */
@SuppressWarnings("all")
public class ChatListViewAdapter extends BaseAdapter {
    /**
     * These constants double as the view type numbers: 2 and 3 are the image types, which is why
     * the literal checks "== 2 || == 3" pick out image messages. Type 5 is the own-voice type that
     * getVoicePosition searches for.
     */
    public static final int FROM_OTHER_MSG = 0;
    public static final int FROM_MINE_MSG = 1;
    public static final int FROM_OTHER_IMG = 2;
    public static final int FROM_MINE_IMG = 3;
    public static final int FROM_USER_VOICE = 4;
    public static final int FROM_MINE_VOICE = 5;// 发送语音
    /**
     * Receives the row position when the user taps the failure icon on one of their own messages;
     * nothing happens if it is unset.
     */
    private SendErrorListener sendErrorListener;

    /**
     * Send time of the most recent message that was given a time label. handleTime measures the
     * five-minute gap from here, and addList resets it when a batch is prepended.
     */
    private String compareTime;
    /**
     * Backing list for getCount, getItem and getView. setUserList replaces it with the caller's
     * list object.
     */
    private List<ChatMessageBean> userList = new ArrayList<>();
    /**
     * Image messages (types 2 and 3) in the same order as userList. The photo viewer receives this
     * whole list plus the index of the tapped bean, found with indexOf.
     */
    private ArrayList<ChatMessageBean>chatImageList=new ArrayList();
    private Context context;
    private ListView chaLv;
    /**
     * Index of the voice row whose animation is running, or -1 when nothing is playing. Every
     * other voice row is bound with the static frame.
     */
    private int voicePlayPosition = -1;
    private LayoutInflater mLayoutInflater;
    /**
     * Both widths are set in the constructor as fractions of the screen width, and
     * toVoiceUserLayout uses them to size voice bubbles.
     */
    private int mMaxItemWith;// 聊天内容框的 最大宽度
    private int mMinItemWith;// 聊天内容框的 最小宽度
    /**
     * Shared by every row in the sending state and reloaded on each such bind, so it only ever
     * refers to the animation built most recently.
     */
    private Animation loadingAnimation;
    /**
     * Called with the tapped view, the row position and its ChatMessageBean when a row's
     * viewContent area is clicked.
     */
    public interface IOnEventListenerCallBack {
        void onClickListener(View v, int position, Object mData);
    }

    /**
     * Takes effect at the next bind of voice rows. Setting -1 makes each own-voice bind call
     * stopPlayVoice.
     */
    public void setVoicePlayPosition(int position) {
        this.voicePlayPosition = position;
    }

    /**
     * position and obj are captured when the row is bound. A recycled view gets a new listener on
     * its next bind, so it never reports an earlier row.
     */
    protected void setClickListener(View view, final int position, final Object obj) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onEventListenerCallBack != null) {
                    onEventListenerCallBack.onClickListener(v, position, obj);
                }
            }
        });

    }

    /**
     * Scratch buffer reused by addList to gather the batch's image messages; it is cleared at the
     * start of every call.
     */
    private List<ChatMessageBean> addList = new ArrayList<>();

    public interface IOnLongClickListenerCallBack {
         void onLongClickListener(View v, int position, Object mData);
    }

    /**
     * Gets long presses on message text, for example to offer copy or delete actions.
     */
    protected IOnLongClickListenerCallBack onLongClickListenerCallBack;

    public void setOnLongClickListenerCallBack(IOnLongClickListenerCallBack onCallBackListener) {
        onLongClickListenerCallBack = onCallBackListener;
    }

    /**
     * Returning false leaves the long press unconsumed, so the view's own long-press handling
     * still runs after the callback.
     */
    protected void setOnLongClickListener(View view, final int position, final Object obj) {
        view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListenerCallBack != null) {
                    onLongClickListenerCallBack.onLongClickListener(v, position, obj);
                }
                return false;
            }
        });
    }

    protected IOnEventListenerCallBack onEventListenerCallBack;

    public void setOnEventListenerCallBack(IOnEventListenerCallBack onCallBackListener) {
        onEventListenerCallBack = onCallBackListener;
    }

    /**
     * Labels the message against compareTime before appending it, so the time label is final
     * before the row is first drawn. Image messages are also appended to chatImageList to keep
     * both lists in the same order.
     */
    public void addItem(ChatMessageBean message) {
        if (userList != null) {
                handleTime(message);
                userList.add(message);
            if (message.getChatMsgType()==2||message.getChatMsgType()==3) {
                chatImageList.add(message);
            }
            notifyDataSetChanged();
        }
    }

    public void addItem(int position, ChatMessageBean message) {
        if (userList != null) {
                handleTime(message);
                userList.add(message);
            if (message.getChatMsgType()==2||message.getChatMsgType()==3) {
                chatImageList.add(message);
            }
            notifyDataSetChanged();

        }
    }

    /**
     * 重置语音播放
     */
    public void resetPlaySound() {
        // Clears the playing flag on every message, so the next tap on any voice row starts
        // playback rather than taking the stop branch. The refresh then rebinds the visible rows.
        if (userList != null && userList.size() != 0) {
            for (int i = 0; i < userList.size(); i++) {
                userList.get(i).setPlayVoice(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 处理时间
     * @param message
     */
    public void handleTime(ChatMessageBean message) {
        // The very first message handled gets a label and becomes the anchor. Example: messages at
        // 10:00, 10:03 and 10:07. 10:00 becomes the anchor and is labelled; 10:03 is within five
        // minutes and stays unlabelled; 10:07 is past the limit from 10:00, so it is labelled and
        // becomes the new anchor.
        if (compareTime == null) {
            compareTime = message.getChatMsgTime();
            message.setMsgTimeShow(AppDateUtil.getChatTime(message.getChatMsgTime()));
            }
        // After the first branch compareTime is no longer null, so this block runs for every
        // message. The very first message is compared with itself.
        if (compareTime != null) {
            AppLogUtil.i("比较时间" + AppDateUtil.getChatTime(compareTime));

            // 判断两个时间是否超过5分钟
            if (AppDateUtil.timeCompare(message.getChatMsgTime(), compareTime, 5)) {
                AppLogUtil.i("超过五分钟");

                // Only messages past the limit receive a label here. Other messages keep whatever
                // msgTimeShow they already hold, and the row hides the label only when that value
                // equals "noData".
                message.setMsgTimeShow(AppDateUtil.getChatTime(message.getChatMsgTime()));
                compareTime = message.getChatMsgTime();
                }else{
                AppLogUtil.i("没到五分钟呢");
                }

            }      
    }

    /**
     * 向集合中来添加集合
     *
     * @param mList
     *            需要添加的集合
     * @param position
     *            添加想要向list中添加的位置
     */
    public void addList(List<ChatMessageBean> mList, int position) {
        // Inserts a whole batch at position, for example older history at 0 or new messages at the
        // end, with a single refresh at the end.
        if (userList != null) {
            addList.clear(); // 缓存的bean 为空
            if (mList != null && mList.size() != 0) {
                // Prepended history starts a fresh label sequence: its first message is always
                // labelled and becomes the anchor. The loop then measures the rest of the batch
                // from it; calling handleTime again on that first message compares it with itself.
                if (position==0){
                    compareTime=mList.get(0).getChatMsgTime();
                    mList.get(0).setMsgTimeShow(AppDateUtil.getChatTime(mList.get(0).getChatMsgTime()));
                }
                // Labels are decided one message after another, so the batch must already be in
                // send-time order for the five-minute gaps to come out right.
                for (int i = 0; i < mList.size(); i++) {
                    ChatMessageBean bean=mList.get(i);
                    handleTime(mList.get(i));
                    if (bean.getChatMsgType()==2||bean.getChatMsgType()==3){
                        addList.add(bean);
                    }
                }

                if (addList.size()>0){
                    // Image messages go into chatImageList at the batch's userList index, capped
                    // at the image list size; this keeps image order matching list order only
                    // when inserting at position 0 or at the end.
                    chatImageList.addAll(Math.min(position, chatImageList.size()), addList);
                }
                // The batch goes into userList after its images are filed, so both lists hold the
                // new beans before the single notifyDataSetChanged call.
                userList.addAll(position, mList);
            }
            // Runs even for a null or empty batch, which only rebinds the visible rows.
            notifyDataSetChanged();
        }
    }

    /**
     * 设置发送错误监听
     *
     * @param sendErrorListener
     */
    public void setSendErrorListener(SendErrorListener sendErrorListener) {
        this.sendErrorListener = sendErrorListener;
    }

    /**
     * Adopts the caller's list object, so later changes the caller makes to it show up here. Image
     * messages are appended to chatImageList without clearing it first. No refresh is issued, so
     * the caller must call notifyDataSetChanged.
     */
    public void setUserList(List<ChatMessageBean> userList) {
        this.userList = userList;
        if (userList!=null&&userList.size()>0){
            for (int i = 0; i <userList.size() ; i++) {
                ChatMessageBean bean=userList.get(i);
                if (bean.getChatMsgType()==2||bean.getChatMsgType()==3){
                    chatImageList.add(bean);
                }
            }
        }
    }

    /**
     * Linear scan for the first own-voice message (type 5) whose voice URL equals voicePath.
     * Returns its index, or -1 when the list is null, empty or has no match.
     */
    public int getVoicePosition(String voicePath) {
        if (userList != null && userList.size() != 0) {
            for (int i = 0; i < userList.size(); i++) {
                ChatMessageBean s = userList.get(i);
                if (s.getChatMsgType() == 5 && s.getChatVoiceUrl().equals(voicePath)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // The returned type must be below getViewTypeCount, because ListView uses it to pick a
        // recycled row of the same kind.
        return userList.get(position).getChatMsgType();
    }

    @Override
    public int getViewTypeCount() {
        // Six types, one for each value from 0 to 5; a message type of 6 or more would be out of
        // range for ListView.
        return 6;
    }
    /**
     * Later rows move up one place. Listeners bound with the old positions are replaced when
     * notifyDataSetChanged rebinds the rows.
     */
    public void removeItem(int i) {
        userList.remove(i);
        this.notifyDataSetChanged();
    }
    /**
     * 查找表情标识在字符串中出现的所有位置
     */
    private void searchAllIndex(List<FaceDataBean> facePositionList, String expressionString,
                               Map.Entry<String, String> entry) {
        // Records every place a face code occurs, including overlapping ones, because each search
        // starts one character after the previous hit. Example: key "[a]" in "[a]x[a]" is found at
        // 0 (end 3) and at 4 (end 7); the next search from 5 returns -1 and stops the loop.
        int start = -1;
        for (int i = 0; i < expressionString.length(); i++) {
            // The loop bound of the string length only caps the number of passes; in practice the
            // loop ends on the -1 result.
            start = expressionString.indexOf(entry.getKey(), start + 1);
            if (start == -1) {
                break;
            } else {
                FaceDataBean faceDataBean = new FaceDataBean();
                faceDataBean.setEnd(start + entry.getKey().length());
                faceDataBean.setStart(start);
                faceDataBean.setFaceString(entry.getKey());
                faceDataBean.setUrl(entry.getValue());
                facePositionList.add(faceDataBean);
            }
        }
    }


    /**
     * Own text rows keep their views here between binds. These holders exist only as view tags,
     * created when a row is first inflated and fetched again when it is recycled.
     */
    public class FromUserMsgViewHolder {
        private View viewContent; // 点击的位置
        private ImageView headIcon; // 头像
        private TextView chat_time; // 时间问题
        private TextView content; // 文本消息
        private View unread_circle; // 小红点

    }

    /**
     * Holds the image views of a received image row, including the thumbnail view that
     * loadThumbnailImage fills.
     */
    public class FromUserImageViewHolder {
        private View viewContent; // 点击的位置
        private ImageView headIcon; // 头像
        private TextView chat_time; // 时间问题
        private MsgThumbImageView image_Msg; // 图片消息
        private View unread_circle; // 小红点

    }

    /**
     * Holds the views of one of the user's own text rows, including the failure icon that triggers
     * SendErrorListener.
     */
    public class ToUserMsgViewHolder {

        private View viewContent; // 点击的位置
        private ImageView headicon; // 头像
        private TextView chat_time; // 时间问题
        private TextView content; // 文本消息
        private ImageView sendFailImg; // 发送失败图标

    }

    /**
     * Holds an own image row's views. viewLoading, ivLoading and tvLoadProgress show upload
     * progress while sendState is 0.
     */
    public class ToUserImgViewHolder {

        private View viewContent;  //点击的位置
        private ImageView headicon; // 头像
        private TextView chat_time; // 时间问题
        private FrameLayout image_group; //  图片消息布局
        private MsgThumbImageView image_Msg; //图片消息
        private ImageView sendFailImg; // 发送失败图标
        private RelativeLayout viewLoading; // 加载动画
        private ImageView ivLoading; // 加载图片
        private TextView tvLoadProgress; // 加载百分比
    }

    /**
     * Holds an own voice row's views. sendFailImg doubles as the spinner while the message is
     * sending, and voice_image is the bubble whose width grows with the clip length.
     */
    public class ToUserVoiceViewHolder {

        private View viewContent; // 点击的位置
        private ImageView headicon; // 头像
        private TextView chat_time; // 时间问题
        private LinearLayout voice_group; // 语音布局
        private FrameLayout voice_image;
        private TextView voice_time;
        private ImageView sendFailImg;
        private View receiver_voice_unread;
        private View voice_anim;
    }

    /**
     * Every row is rebuilt from its ChatMessageBean on each call. ListView passes a convertView
     * only when it has the same view type as this position, so casting its tag to the matching
     * holder is sound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatMessageBean final_chatMessageBean = userList.get(position); // 获取聊天信息
        ToUserMsgViewHolder toUserMsgViewHolder; // 自己发送文本
        ToUserImgViewHolder toUserImgViewHolder; // 自己发送图片
        ToUserVoiceViewHolder toUserVoiceViewHolder; // 自己发送语音

        FromUserMsgViewHolder fromUserMsgViewHolder; // 接收方发送文本消息
        FromUserImageViewHolder fromUserImageViewHolder; // 接收方发送图片消息

        // Picks the holder class and layout for this row type; there is no default branch, so an
        // unknown type returns the convertView unchanged.
        int type = getItemViewType(position); // 获取到了viewType标志
        switch (type) {
            case FROM_OTHER_MSG: {
                // 接收方文字部分
                if (convertView == null) {
                    // 加载界面
                    fromUserMsgViewHolder = new FromUserMsgViewHolder();
                    // The row is inflated without a parent, so its root layout params come from
                    // the ListView rather than from the XML.
                    convertView = mLayoutInflater.inflate(R.layout.list_item_other_msg, null);

                    fromUserMsgViewHolder.viewContent = convertView.findViewById(R.id.viewContent);
                    fromUserMsgViewHolder.headIcon = (ImageView) convertView.findViewById(R.id.tb_other_user_icon);
                    fromUserMsgViewHolder.chat_time = (TextView) convertView.findViewById(R.id.chat_time);
                    fromUserMsgViewHolder.content = (TextView) convertView.findViewById(R.id.content);
                    fromUserMsgViewHolder.unread_circle = convertView.findViewById(R.id.unread_circle);

                    convertView.setTag(fromUserMsgViewHolder);
                } else {
                    fromUserMsgViewHolder = (FromUserMsgViewHolder) convertView.getTag();
                }
                fromOtherMsgLayout(fromUserMsgViewHolder, final_chatMessageBean, position);
                break;
            }
            case FROM_OTHER_IMG: {
                // 接收方发过来图片部分
                if (convertView == null) {
                    // 加载界面
                    fromUserImageViewHolder = new FromUserImageViewHolder();
                    convertView = mLayoutInflater.inflate(R.layout.list_item_other_image, null);
                    fromUserImageViewHolder.viewContent = convertView.findViewById(R.id.viewContent);
                    fromUserImageViewHolder.headIcon = (ImageView) convertView.findViewById(R.id.tb_other_user_icon);
                    fromUserImageViewHolder.chat_time = (TextView) convertView.findViewById(R.id.chat_time);
                    fromUserImageViewHolder.image_Msg = (MsgThumbImageView) convertView.findViewById(R.id.image_message);
                    fromUserImageViewHolder.unread_circle = convertView.findViewById(R.id.unread_circle);
                    convertView.setTag(fromUserImageViewHolder);
                } else {
                    fromUserImageViewHolder = (FromUserImageViewHolder) convertView.getTag();
                }
                fromImgUserLayout(fromUserImageViewHolder, final_chatMessageBean, position);
                break;
            }
            // Incoming voice messages have no layout; a fresh row gets an empty view.
            case FROM_USER_VOICE: {
                if (convertView == null) {
                    convertView = new View(context);
                }
                break;
            }
            case FROM_MINE_MSG: {
                // 发送方发送文字部分
                if (convertView == null) {
                    // 加载界面
                    toUserMsgViewHolder = new ToUserMsgViewHolder();
                    convertView = mLayoutInflater.inflate(R.layout.list_item_mine_msg, null);
                    toUserMsgViewHolder.viewContent = convertView.findViewById(R.id.viewContent);
                    toUserMsgViewHolder.headicon = (ImageView) convertView.findViewById(R.id.tb_my_user_icon);
                    toUserMsgViewHolder.chat_time = (TextView) convertView.findViewById(R.id.user_chat_time); // 时间问题
                    toUserMsgViewHolder.content  = (TextView) convertView.findViewById(R.id.content);
                    toUserMsgViewHolder.sendFailImg = (ImageView) convertView.findViewById(R.id.mysend_fail_img);
                    convertView.setTag(toUserMsgViewHolder);
                } else {
                    toUserMsgViewHolder = (ToUserMsgViewHolder) convertView.getTag();
                }
                toMsgUserLayout(toUserMsgViewHolder, final_chatMessageBean, position);
                break;
            }
            case FROM_MINE_IMG: {
                // 发送方发送图片
                if (convertView == null) {
                    // 加载界面
                    toUserImgViewHolder = new ToUserImgViewHolder();
                    convertView = mLayoutInflater.inflate(R.layout.list_item_mine_image, null);
                    toUserImgViewHolder.headicon = (ImageView) convertView.findViewById(R.id.tb_my_user_icon);
                    toUserImgViewHolder.chat_time = (TextView) convertView.findViewById(R.id.user_chat_time); // 时间问题
                    toUserImgViewHolder.sendFailImg = (ImageView) convertView.findViewById(R.id.mysend_fail_img);
                    toUserImgViewHolder.image_group=(FrameLayout)convertView.findViewById(R.id.image_group);
                    toUserImgViewHolder.image_Msg=(MsgThumbImageView)convertView.findViewById(R.id.image_message);
                    toUserImgViewHolder.viewLoading=(RelativeLayout)convertView.findViewById(R.id.viewLoading);
                    toUserImgViewHolder.ivLoading=(ImageView)convertView.findViewById(R.id.ivLoading);
                    toUserImgViewHolder.tvLoadProgress=(TextView)convertView.findViewById(R.id.tvLoadProgress);
                    toUserImgViewHolder.viewContent=convertView.findViewById(R.id.viewContent);
                    convertView.setTag(toUserImgViewHolder);
                } else {
                    toUserImgViewHolder = (ToUserImgViewHolder) convertView.getTag();
                }
                fromMyImgLayout(toUserImgViewHolder,final_chatMessageBean,position);
                break;
            }
            case FROM_MINE_VOICE: {

                // 发送方发送语音
                if (convertView == null) {
                    // 加载界面
                    toUserVoiceViewHolder = new ToUserVoiceViewHolder();
                    convertView = mLayoutInflater.inflate(R.layout.list_item_mine_voice, null);

                    toUserVoiceViewHolder.viewContent=convertView.findViewById(R.id.viewContent);
                    toUserVoiceViewHolder.headicon = (ImageView) convertView.findViewById(R.id.tb_my_user_icon);
                    toUserVoiceViewHolder.chat_time = (TextView) convertView.findViewById(R.id.user_chat_time); // 时间问题
                    toUserVoiceViewHolder.voice_group = (LinearLayout) convertView.findViewById(R.id.voice_group);
                    toUserVoiceViewHolder.voice_time = (TextView) convertView.findViewById(R.id.voice_time);
                    toUserVoiceViewHolder.voice_image = (FrameLayout) convertView.findViewById(R.id.voice_image);
                    toUserVoiceViewHolder.voice_anim=convertView.findViewById(R.id.id_recorder_anim);
                    toUserVoiceViewHolder.sendFailImg = (ImageView) convertView.findViewById(R.id.mysend_fail_img);
                    // The voice URL tag is set only when the row is first inflated, not on later
                    // rebinds.
                    toUserVoiceViewHolder.sendFailImg.setTag(final_chatMessageBean.getChatVoiceUrl());
                    convertView.setTag(toUserVoiceViewHolder);
                } else {
                    toUserVoiceViewHolder = (ToUserVoiceViewHolder) convertView.getTag();
                }
                toVoiceUserLayout(toUserVoiceViewHolder,final_chatMessageBean,position);
                break;
            }
        }
        // For type 4 this is a bare View; for the other five types it is the inflated row holding
        // its holder as a tag.
        return convertView;
    }

    /**
     * The thumbnail is requested with the maximum edge for both dimensions. The ready callback
     * keeps the latest row in view once the image gives the row its real height.
     */
    private void loadThumbnailImage(final MsgThumbImageView msgThumbImageView, String imgUrl,int position) {
        msgThumbImageView.loadAsPath(imgUrl, getImageMaxEdge(), getImageMaxEdge());
        msgThumbImageView.setOnResourceReadyLister(new MsgThumbImageView.onResourceReadyLister() {
            @Override
            public void onResourceReady() {
                AppLogUtil.i("滚动前的tag" + "=========" + position +"滑动的数据长度"+ userList.size());
                // Only the last row triggers the jump, because only its growth can push the newest
                // message below the bottom edge.
                if (position + 1 == userList.size()) {
                    AppLogUtil.i("当前位置" + position + "滑动的数据长度" + userList.size());
                    // The cast requires setChaLv to have received a ChatListView. While the user
                    // is scrolling, the jump is skipped so their position is kept.
                    if (((ChatListView) getChaLv()).isScroll() == false) {
                        getChaLv().setSelection(userList.size());
                    }
                }
            }
        });
    }


    public ListView getChaLv() {
        return chaLv;
    }

    /**
     * Must be called before any image or emoticon row loads, because the load callbacks use this
     * list to scroll.
     */
    public void setChaLv(ListView chaLv) {
        this.chaLv = chaLv;
    }

    /**
     * Bubble widths come from the screen width. Example: on a 1080 px screen the maximum is 324
     * and the minimum is 162.
     */
    public ChatListViewAdapter(Context context) {
        super();
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        mMaxItemWith = (int) (AppUtil.getScreenWidth(context) * 0.30f);
        mMinItemWith = (int) (AppUtil.getScreenWidth(context) * 0.15f);
    }


    /**
     * Binds a received text row: a fixed icon, the optional time label, and text with emoticons
     * and clickable links.
     */
    private void fromOtherMsgLayout(final FromUserMsgViewHolder fromUserMsgViewHolder, final ChatMessageBean chatMessageOther, final int position) {
        fromUserMsgViewHolder.headIcon.setBackgroundResource(R.mipmap.ic_launcher);
        setClickListener(fromUserMsgViewHolder.viewContent,position,chatMessageOther); // 设置头像的点击事件
        // The label is shown unless msgTimeShow equals "noData"; msgTimeShow must be non-null
        // here.
        if (!chatMessageOther.getMsgTimeShow().equals("noData")) {
            fromUserMsgViewHolder.chat_time.setVisibility(View.VISIBLE); // 显示具体时间
            fromUserMsgViewHolder.chat_time.setText(chatMessageOther.getMsgTimeShow());
        } else {
            fromUserMsgViewHolder.chat_time.setVisibility(View.GONE);
        }

        // 这里设置显示的文字内容
        fromUserMsgViewHolder.content.setVisibility(View.VISIBLE);
        setOnLongClickListener(fromUserMsgViewHolder.content, position, chatMessageOther);
        // Rows with null content skip parseText, so a recycled TextView keeps the text of the
        // message it showed before.
        if (chatMessageOther!=null && chatMessageOther.getChatMsgContent()!=null) {
            parseText(fromUserMsgViewHolder.content,chatMessageOther.getChatMsgContent(),position);
        }

        // Taps on link spans go through LinkClickMovementMethod and open the URL in
        // BaseH5Activity; returning true marks the tap as handled.
        fromUserMsgViewHolder.content.setMovementMethod(new LinkClickMovementMethod().setListener(new LinkClickMovementMethod.LinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, BaseH5Activity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                    AppLogUtil.d("聊天发送的连接"+url);
                }
                return true;
            }
        }));
        // A tap outside a span pulls the first URL out of the raw content with
        // AppStrUtil.getStrUrl and opens it, so plain-text links can be followed too.
        fromUserMsgViewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AppStrUtil.getStrUrl(chatMessageOther.getChatMsgContent());
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, BaseH5Activity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                    AppLogUtil.d("聊天发送的连接"+url);
                }
            }
        });
    }

    /**
     * Binds a received image row: a fixed icon, the optional time label, and a thumbnail that
     * opens the full-screen viewer when tapped.
     */
    private void fromImgUserLayout(final FromUserImageViewHolder fromUserImageViewHolder, final ChatMessageBean chatOtherMessage, final int position) {
                fromUserImageViewHolder.headIcon.setBackgroundResource(R.mipmap.ic_launcher);
        setClickListener(fromUserImageViewHolder.viewContent,position,chatOtherMessage); // 设置头像的点击事件
                 if (!chatOtherMessage.getMsgTimeShow().equals("noData")) {
                fromUserImageViewHolder.chat_time.setVisibility(View.VISIBLE); // 显示具体时间
                fromUserImageViewHolder.chat_time.setText(chatOtherMessage.getMsgTimeShow());
                } else {
                fromUserImageViewHolder.chat_time.setVisibility(View.GONE);
            }

         // 这里设置显示图片消息内容
        loadThumbnailImage( fromUserImageViewHolder.image_Msg, chatOtherMessage.getChatImageUrl(), position);
        fromUserImageViewHolder.image_Msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayVoice();
                Intent intentToDetail=new Intent(context, ChatPhotoDetailActivity.class);
                PhotoDetailHelpBean bean=new PhotoDetailHelpBean();
                // The viewer receives every image message plus the tapped one's index in
                // chatImageList. The index is found with indexOf, so the bean must also be in
                // chatImageList; otherwise -1 is sent.
                bean.setChatMessageBeanList(chatImageList);
                intentToDetail.putExtra("position",chatImageList.indexOf(chatOtherMessage));
                intentToDetail.putExtra("helpBean",bean);
                context.startActivity(intentToDetail);
            }
        });
    }




    /**
     * Binds the user's own text row: avatar through Glide, the optional time label, a failure icon
     * for sendState 2, and the same text and link handling as received text.
     */
    private void toMsgUserLayout(final ToUserMsgViewHolder toUserMsgViewHolder, final ChatMessageBean chatMineMessage, final int position) {
        // 设置头像
        GlideImageLoader.display(context,toUserMsgViewHolder.headicon,chatMineMessage.getChatUserIcon(),R.mipmap.ic_user);
        setClickListener(toUserMsgViewHolder.viewContent,position,chatMineMessage); // 设置头像的点击事件
        if (!chatMineMessage.getMsgTimeShow().equals("noData")) {
            toUserMsgViewHolder.chat_time.setVisibility(View.VISIBLE); // 显示具体时间
            toUserMsgViewHolder.chat_time.setText(chatMineMessage.getMsgTimeShow());
        } else {
            toUserMsgViewHolder.chat_time.setVisibility(View.GONE);
        }
        // Only state 2 (failed) shows the icon; the sending and sent states hide it.
        if (chatMineMessage.getSendState()==2){
            toUserMsgViewHolder.sendFailImg.setVisibility(View.VISIBLE);
        }else{
            toUserMsgViewHolder.sendFailImg.setVisibility(View.GONE);
        }

        // The listener is attached whatever the state, but the hidden icon cannot be tapped, so
        // only failed rows can report a retry.
        toUserMsgViewHolder.sendFailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendErrorListener!=null){
                    sendErrorListener.onClick(position);
                }
            }
        });

        setOnLongClickListener(toUserMsgViewHolder.content,position,chatMineMessage);
        toUserMsgViewHolder.content.setVisibility(View.VISIBLE);
        parseText(toUserMsgViewHolder.content,chatMineMessage.getChatMsgContent(),position);
        toUserMsgViewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AppStrUtil.getStrUrl(chatMineMessage.getChatMsgContent());
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, BaseH5Activity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                    AppLogUtil.d("聊天发送的连接"+url);
                }
            }
        });
        toUserMsgViewHolder.content.setMovementMethod(new LinkClickMovementMethod().setListener(new LinkClickMovementMethod.LinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, BaseH5Activity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                    AppLogUtil.d("聊天发送的连接"+url);
                }
                return true;
            }
        }));

    }


    /**
     * Binds the user's own image row. sendState drives the overlay: 0 shows a dimmed thumbnail
     * with a spinning loader and percent, 1 clears them, and 2 shows a retry icon.
     */
    private void fromMyImgLayout(final ToUserImgViewHolder toUserImgHolder, final ChatMessageBean chatMineMessage, final int position) {
        // 设置头像

        GlideImageLoader.display(context,toUserImgHolder.headicon,chatMineMessage.getChatUserIcon(),R.mipmap.ic_user);
        setClickListener(toUserImgHolder.viewContent,position,chatMineMessage); // 设置头像的点击事件
        switch (chatMineMessage.getSendState()){
            case 0:
                toUserImgHolder.sendFailImg.setVisibility(View.GONE);
                toUserImgHolder.viewLoading.setVisibility(View.VISIBLE);
                // A translucent black filter dims the thumbnail while it uploads; case 1 removes
                // it with clearColorFilter.
                toUserImgHolder.image_Msg.setColorFilter(Color.parseColor("#4D000000"));
                loadingAnimation= AnimationUtils.loadAnimation(context,R.anim.update_loading_progressbar_anim);
                LinearInterpolator interpolator = new LinearInterpolator();
                loadingAnimation.setInterpolator(interpolator);
                // A repeat count of -1 makes the spin loop until case 1 clears the animation.
                loadingAnimation.setRepeatCount(-1);// 设置动画播放次数
                toUserImgHolder.ivLoading.setBackgroundResource(R.mipmap.ic_chat_loading1);
                toUserImgHolder.ivLoading.startAnimation(loadingAnimation);
                loadingAnimation.startNow();

                // DecimalFormat "0%" multiplies by 100 and rounds to a whole number. Example:
                // 0.456 shows "46%" and 0.996 shows "100%".
                String percent = new DecimalFormat("0%").format(chatMineMessage.getUploadPercent());
                toUserImgHolder.tvLoadProgress.setText(percent);
                // Reaching "100%" marks the message as sent and refreshes the list. The next bind
                // takes case 1, which removes the overlay, so an upload finishes on the displayed
                // value alone.
                if (percent.equals("100%")) {
                    AppLogUtil.i("发送成功=====1");
                    chatMineMessage.setSendState(1);
                    chatMineMessage.setUploadPercent(1.0);
                    notifyDataSetChanged();
                }
                break;
            // Sent state: undoes everything case 0 set on this possibly recycled row (the filter,
            // the loading layer and the animation).
            case 1:
                AppLogUtil.i("发送成功========2");
                toUserImgHolder.image_Msg.clearColorFilter();
                toUserImgHolder.sendFailImg.setVisibility(View.GONE);
                toUserImgHolder.viewLoading.setVisibility(View.GONE);
                toUserImgHolder.ivLoading.clearAnimation();
                break;

            // Failure state: the spinner layer is hidden and sendFailImg becomes a refresh icon
            // that passes the position to SendErrorListener.
            case 2:
                // 发送失败情况
                toUserImgHolder.viewLoading.setVisibility(View.GONE);
                toUserImgHolder.sendFailImg.setBackgroundResource(R.mipmap.ic_chat_refresh);
                toUserImgHolder.sendFailImg.setVisibility(View.VISIBLE);
                toUserImgHolder.sendFailImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendErrorListener != null) {
                            sendErrorListener.onClick(position);
                        }
                    }
                });
                break;
        }
        // The label is set after the state switch, and the same "noData" rule as the other row
        // types applies.
        if (!chatMineMessage.getMsgTimeShow().equals("noData")) {
            toUserImgHolder.chat_time.setVisibility(View.VISIBLE); // 显示具体时间
            toUserImgHolder.chat_time.setText(chatMineMessage.getMsgTimeShow());
        } else {
            toUserImgHolder.chat_time.setVisibility(View.GONE);
        }

        toUserImgHolder.image_group.setVisibility(View.VISIBLE);
        // 这里设置显示图片消息内容
        loadThumbnailImage( toUserImgHolder.image_Msg, chatMineMessage.getChatImageUrl(), position);
        toUserImgHolder.image_Msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayVoice();
                Intent intentToDetail=new Intent(context, ChatPhotoDetailActivity.class);
                PhotoDetailHelpBean bean=new PhotoDetailHelpBean();
                bean.setChatMessageBeanList(chatImageList);
                intentToDetail.putExtra("position",chatImageList.indexOf(chatMineMessage));
                intentToDetail.putExtra("helpBean",bean);
                context.startActivity(intentToDetail);
            }
        });
    }

    /**
     * Binds the user's own voice row: send state, time label, play or stop animation, tap-to-play
     * handling, and a bubble width that grows with the clip length.
     */
    private void toVoiceUserLayout(final ToUserVoiceViewHolder toUserVoiceViewHolder, final ChatMessageBean chatMineMessage, final int position) {


        // 设置头像
        GlideImageLoader.display(context,toUserVoiceViewHolder.headicon,chatMineMessage.getChatUserIcon(),R.mipmap.ic_user);
        setClickListener(toUserVoiceViewHolder.viewContent,position,chatMineMessage); // 设置头像的点击事件
        // Cases 0 to 2 stop the flicker that a recycled draft row may still be running; only case
        // 3 starts it.
        switch (chatMineMessage.getSendState()){
            //0:发送中 1:已发送, 2:失败, 3:草稿箱
            case 0:
                AppViewUtil.stopFlick(toUserVoiceViewHolder.voice_group);
                loadingAnimation=AnimationUtils.loadAnimation(context,R.anim.update_loading_progressbar_anim);
                LinearInterpolator interpolator=new LinearInterpolator();
                loadingAnimation.setInterpolator(interpolator);
                loadingAnimation.setRepeatCount(-1);
                toUserVoiceViewHolder.sendFailImg.setBackgroundResource(R.mipmap.ic_chat_loading1);
                toUserVoiceViewHolder.sendFailImg.startAnimation(loadingAnimation);
                loadingAnimation.startNow();
                toUserVoiceViewHolder.voice_time.setVisibility(View.VISIBLE);
                toUserVoiceViewHolder.sendFailImg.setVisibility(View.VISIBLE);
                break;
            case 1:

                AppViewUtil.stopFlick(toUserVoiceViewHolder.voice_group);
                toUserVoiceViewHolder.voice_time.setVisibility(View.VISIBLE);
                toUserVoiceViewHolder.sendFailImg.clearAnimation();
                toUserVoiceViewHolder.sendFailImg.setVisibility(View.GONE);
                break;
            case 2:
                toUserVoiceViewHolder.voice_time.setVisibility(View.VISIBLE);
                AppViewUtil.stopFlick(toUserVoiceViewHolder.voice_group);
                toUserVoiceViewHolder.sendFailImg.clearAnimation();
                toUserVoiceViewHolder.sendFailImg.setBackgroundResource(R.mipmap.ic_chat_refresh);
                toUserVoiceViewHolder.sendFailImg.setVisibility(View.VISIBLE);
                toUserVoiceViewHolder.sendFailImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendErrorListener!=null){
                            sendErrorListener.onClick(position);
                        }
                    }
                });
                break;
            // Drafts hide the duration and flicker the bubble; the click listener below ignores
            // taps on drafts and on messages still sending.
            case 3:
                toUserVoiceViewHolder.voice_time.setVisibility(View.GONE);
                AppViewUtil.startFlick(toUserVoiceViewHolder.voice_group);
                break;

        }
        if (!chatMineMessage.getMsgTimeShow().equals("noData")) {
            toUserVoiceViewHolder.chat_time.setVisibility(View.VISIBLE); // 显示具体时间
            toUserVoiceViewHolder.chat_time.setText(chatMineMessage.getMsgTimeShow());
        } else {
            toUserVoiceViewHolder.chat_time.setVisibility(View.GONE);
        }
        toUserVoiceViewHolder.voice_group.setVisibility(View.VISIBLE);
        if (toUserVoiceViewHolder.receiver_voice_unread != null) {
            toUserVoiceViewHolder.receiver_voice_unread.setVisibility(View.GONE);
        }

        // The animation view's id is overwritten with the row position on every bind.
        toUserVoiceViewHolder.voice_anim.setId(position);
        if (chatMineMessage.getSendState()!=3){
        toUserVoiceViewHolder.voice_anim.setVisibility(View.VISIBLE);
        }else{
            toUserVoiceViewHolder.voice_anim.setVisibility(View.INVISIBLE);
        }

        // Every row except the playing one gets the static last frame, so a recycled view cannot
        // keep another row's running animation.
        if (position != voicePlayPosition) {
            toUserVoiceViewHolder.voice_anim.setBackgroundResource(R.mipmap.v_anim4);
            AppLogUtil.i("需要停止播放了" + position);
        } else {
            AppLogUtil.i("不需要停止播放" + position);
        }

        // With nothing marked as playing, every voice bind pauses MediaManager.
        if (voicePlayPosition == -1) {
            stopPlayVoice();
        }
        toUserVoiceViewHolder.voice_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Messages in state 0 (sending) or 3 (draft) cannot be played.
                if (chatMineMessage.getSendState()==0||chatMineMessage.getSendState()==3){
                  return;
                }
                // 判断播放
                if (!chatMineMessage.isPlayVoice()) {
                    // 说明当前语音并未播放
                    chatMineMessage.setPlayVoice(true);
                    // Before the new clip starts, the previous one is paused and voicePlayPosition
                    // moves to this row, so later binds keep only this row animated.
                    userList.get(position).setPlayVoice(true);
                    stopPlayVoice(); // 首先可以停止之前正在播放的语音
                    voicePlayPosition = position;
                    toUserVoiceViewHolder.voice_anim.setBackgroundResource(R.drawable.voice_play_send);
                    AnimationDrawable animation = (AnimationDrawable) toUserVoiceViewHolder.voice_anim.getBackground();
                    animation.start();
                    // A null URL is passed as an empty path. When playback finishes, the
                    // completion callback clears voicePlayPosition and restores the static frame
                    // on this holder's view.
                    MediaManager.playSound(chatMineMessage.getChatVoiceUrl() == null ? "" : chatMineMessage.getChatVoiceUrl(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            AppLogUtil.i("播放结束了啊");
                            voicePlayPosition = -1;
                            toUserVoiceViewHolder.voice_anim.setBackgroundResource(R.mipmap.v_anim4); // 设置静态图片
                        }
                    });
                } else {
                    // Tap on the playing row: playback is paused, voicePlayPosition goes back to
                    // -1, and the animation is reset to the static frame.
                    AppLogUtil.i("停止播放了");
                    userList.get(position).setPlayVoice(true);
                    notifyDataSetChanged();
                    chatMineMessage.setPlayVoice(false);
                    stopPlayVoice();
                    voicePlayPosition = -1;
                    AnimationDrawable drawable = (AnimationDrawable) ((ImageView) toUserVoiceViewHolder.voice_anim).getDrawable();
                    if (drawable != null) {
                        drawable.stop();
                    }
                    // 取消动画
                    toUserVoiceViewHolder.voice_anim.clearAnimation();
                    // 设置静态图片
                    toUserVoiceViewHolder.voice_anim.setBackgroundResource(R.mipmap.v_anim4);

                }
            }
        });

       // The duration label shows whole seconds with a trailing double quote, and a clip under one
       // second is shown as 1.
       int  timeCount = (int) chatMineMessage.getChatVoiceTime();//语音时长
       if (timeCount == 0) {
          timeCount = 1;
       }
        toUserVoiceViewHolder.voice_time.setText(timeCount + "\"");

        ViewGroup.LayoutParams lParams = toUserVoiceViewHolder.voice_image.getLayoutParams();

        // Width is the minimum plus a sixtieth of the maximum per second of clip. Example on 1080
        // px: a 10 s clip gives 162 + 324/60 × 10 = 216, and a 60 s clip gives 486. The width has
        // no cap, so longer clips keep growing.
        int itemWith = (int) (mMinItemWith + (mMaxItemWith / 60f * chatMineMessage.getChatVoiceTime()));
        lParams.width = itemWith;
        toUserVoiceViewHolder.voice_image.setLayoutParams(lParams);

    }




    /**
     * Thumbnail edge as a fixed fraction of the screen width. Example: 1080 px gives 556.875,
     * truncated to 556.
     */
    public static int getImageMaxEdge() {
        return (int) (AppUtil.getScreenWidth(UIApplication.getInstance()) * 0.515625);
    }

    /**
     * Example: on a 1080 px screen, 0.2375 × 1080 = 256.5, truncated to 256.
     */
    public static int getImageMinEdge() {
        return (int) (AppUtil.getScreenWidth(UIApplication.getInstance()) * 0.2375);
    }



    /**
     * Pauses whatever MediaManager is playing; it does not touch voicePlayPosition or any row
     * animation.
     */
    public void stopPlayVoice() {
        MediaManager.pause();
    }



    /**
     * 解析更新某一项
     *
     * @param view
     * @param position
     * @param chatMessageBean
     */
    public void updateItemView(ListView view, int position, ChatMessageBean chatMessageBean) {
        // Rebinds one row in place without a full refresh. Example: if the first visible row is
        // 10, position 13 maps to child 3. Position 9 gives -1, and any offset at or past the
        // child count means the row is off screen, so nothing changes.
        int visiblePosition = view.getFirstVisiblePosition();
        int offset = position - visiblePosition;
        if (offset < 0 || offset >= view.getChildCount()) {
            return;
        }
        // The bean is replaced only for visible rows. An off-screen update returns early and
        // leaves the old bean in userList.
        if (userList != null && userList.get(position) != null) {
            userList.set(position, chatMessageBean);
        }
        // Passing the existing child as convertView makes getView reuse its holder and rebind it
        // directly.
        View v = view.getChildAt(offset);
        getView(position, v, view);
    }


    /**
     * Implemented by the host screen to resend or otherwise handle a failed message at the given
     * position.
     */
    public interface SendErrorListener {
        /**
         * @param position
         *            发送失败条目的位置
         */
        void onClick(int position);
    }


    /**
     * Shows the plain text at once, then replaces each face code with an image span as its bitmap
     * arrives. The url parameter holds the message text, not a link.
     */
    private void parseText(TextView text, final String url, final int position) {

        try {
        //用来获取所有的标识
        final List<FaceDataBean> faceDataBeanList = new ArrayList<>();
        faceDataBeanList.clear();
        // Every key in gifFaceInfo1 is searched for; each match records its start and end offsets
        // and the image URL mapped to the key.
        for (Map.Entry<String, String> entry : FaceData.gifFaceInfo1.entrySet()) {
            searchAllIndex(faceDataBeanList, url, entry);
          }
            if (faceDataBeanList.size()>0){
                for (int i = 0; i <faceDataBeanList.size() ; i++) {
                    AppLogUtil.i("查找到"+faceDataBeanList.get(i).getFaceString()+"起始位置"+faceDataBeanList.get(i).getStart()+"结束"+faceDataBeanList.get(i).getEnd());
                }
            }
        AppLogUtil.i("富文本=====" + url);
        // Without matches the tag is set to null, so any emoticon callbacks still pending for this
        // TextView see a different tag and drop their result.
        if (faceDataBeanList.size() > 0) {
            AppLogUtil.i("源字符串" + url + "=======网络地址" + url);
            final SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(url);
            // The tag identifies which text this TextView currently shows. A recycled view bound
            // to another message gets a new builder or null, which the callbacks below check.
            text.setTag(mSpannableStringBuilder);
            text.setText(mSpannableStringBuilder);
            for (int i = 0; i < faceDataBeanList.size(); i++) {
                final  int n = i;
                AppLogUtil.i("加载次数的限制" + i);
                // One Glide request per match, decoded as an 80×80 bitmap; callbacks can arrive in
                // any order because each writes only its own start..end range.
                Glide.with(context)
                        .load(faceDataBeanList.get(i).getUrl())
                        .asBitmap()
                        .override(80, 80)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Identity check: if the view has been rebound since the request
                                // was made, the bitmap is discarded and cannot draw onto another
                                // message.
                                if (text.getTag() != mSpannableStringBuilder) {
                                    return;
                                }
                                if (faceDataBeanList.size()>0 && faceDataBeanList.size()>n) {

                                    Drawable drawable = new BitmapDrawable(resource);
                                    // The span image is drawn at 60×60 whatever the decoded size,
                                    // and SPAN_EXCLUSIVE_EXCLUSIVE stops the span from spreading
                                    // to text inserted at its edges.
                                    drawable.setBounds(0, 0, 60, 60);
                                    mSpannableStringBuilder.setSpan(new ImageSpan(drawable), faceDataBeanList.get(n).getStart(), faceDataBeanList.get(n).getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                text.setText(mSpannableStringBuilder);
                                // Each emoticon can make the last row taller, so the same jump to
                                // the bottom as in loadThumbnailImage runs after each one.
                                if (position + 1 == userList.size()) {
                                    AppLogUtil.i("当前位置" + position + "滑动的数据长度" + userList.size());
                                    if (((ChatListView) getChaLv()).isScroll() == false) {
                                        getChaLv().setSelection(userList.size());
                                    }
                                }
                            }
                        });
            }
        } else {
            text.setTag(null);
            text.setText(url);
        }
        } catch (Exception e){

        }
    }
}
