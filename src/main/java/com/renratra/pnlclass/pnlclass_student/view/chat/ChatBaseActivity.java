/*
 * Builds the shared chat screen: a message list, a text box and a bottom bar that switches between
 * the keyboard, a voice-record button, an emoji pager and an attachment panel. onCreate sets the
 * layout, looks up views in afterInitView, wires listeners in afterBindEvent, reads the launching
 * intent and the user id, then hands over to the subclass through afterSetContent and the first
 * loadRecords call. Sending, history loading and scrolling are abstract, so subclasses supply them
 * while this class triggers them from key presses, list pulls and activity results. The camera
 * flow keeps its target file in a field between the capture request and onActivityResult.
 */
package com.renratra.pnlclass.pnlclass_student.view.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChatMessageBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoHelpBean;
import com.renratra.pnlclass.pnlclass_student.bean.FaceEmojiBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ExpressionAdapter1;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ExpressionPagerAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppEditTextUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppImageUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppIntentUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyBoardHelper;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyBoardUtils;
import com.renratra.pnlclass.pnlclass_student.other.common.MediaManager;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.constants.EmojiConstants;
import com.renratra.pnlclass.pnlclass_student.other.constants.UrlConstants;
import com.renratra.pnlclass.pnlclass_student.other.widget.AudioRecordButton;
import com.renratra.pnlclass.pnlclass_student.other.widget.BooleanGetInterFace;
import com.renratra.pnlclass.pnlclass_student.other.widget.ExpandGridView;
import com.renratra.pnlclass.pnlclass_student.other.widget.XCircleIndicator;
import com.renratra.pnlclass.pnlclass_student.other.widget.listview.ChatListView;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.camera_photo.PhotoAlbumRvListActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * Subclasses implement afterSetContent, pullBottom, loadRecords, sendImage, sendImageList and
 * sendMessage; the hooks initView, loadData, bindEvent and initChat are empty here, and the real
 * setup runs from onCreate through afterInitView, afterBindEvent and afterLoadData.
 */
public abstract class ChatBaseActivity extends AppBaseActivity {
    // 设置标题
    public TextView tvTitle;
    public View leftClickView, rightClickView;
    //ListView对象
    public ChatListView chatLv;
    //发送消息文本编辑提输入框
    public EditText mEditTextContent;
    // 加号tab
    public ImageView ivAddTab;
    // 表情tab,键盘tab
    public ImageView ivSwitchExpress;
    // 语言tab
    public ImageView ivVoice;
    // 表情viewPage
    public ViewPager expressionViewpager;
    public List<ChatMessageBean> tblist = new ArrayList<ChatMessageBean>();
    // 录音、发送
    public AudioRecordButton voiceBtn;
    // 表情
    public View viewExpress;
    // 发送表情文字信息
    public TextView tvSendExpress;
    /**
     * Attachment panel; its visibility is the open or closed state that the plus-tab handler
     * tests, and several handlers set it to GONE to close it.
     */
    public View viewAddBottom;
    // 拍照
    public View viewCamera;
    // 拍照图片
    private File file;
    // 相册
    public View viewPhotoLib;
    // 表情的小点点
    private XCircleIndicator circleIndicator;
    //获取焦点
    public View focusView;
    public int position;
    //连接失败
    public View viewConnectError;
    //重新连接
    public TextView tvReconnect;
    private ExpandGridView gv;
    public ProgressBar pbLoad;
    //相机路径
    private String timeStamp;
    /**
     * Filled in onCreate from the stored user info, after afterBindEvent and before
     * afterSetContent, so subclass code from afterSetContent onward can read it.
     */
    public String userUUid;
    /**
     * Read in onCreate from the launching intent's "redPoint" int extra, and 0 when the caller did
     * not put one.
     */
    public int redPoint;
    public View viewContent;
    /**
     * Recording overlay, handed to voiceBtn at the end of afterInitView.
     */
    private View viewRecording;

    /**
     * 注册下监听
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        // Sends only on the key-down half of Enter, so one press sends once; returning true
        // consumes that event so the text box does not handle it itself, and every other key falls
        // through.
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                sendMessage();
                return true;
            }
            return false;
        }
    };

    /**
     * Pauses and releases the shared MediaManager player before the activity is torn down, so
     * audio started through it does not keep playing after this screen closes.
     */
    @Override
    protected void onDestroy() {
        MediaManager.pause();
        MediaManager.release();
        super.onDestroy();
    }

    @Override
    public void initView() {
    }

    /**
     * Runs last in onCreate and asks for the first batch with firstLoad true; later batches come
     * from the list's load-more callback with false.
     */
    public void afterLoadData() {
        AppLogUtil.i("触发了两次");
        loadRecords(true);
    }

    /**
     * Must run after setContentView, since every lookup is against activity_listview_chat;
     * afterBindEvent dereferences these fields, so it has to run after this method.
     */
    public void afterInitView() {
        AppLogUtil.i("初始化view");
        pbLoad = findViewById(R.id.pbLoad);
        tvTitle = findViewById(R.id.tvTitle);
        leftClickView = findViewById(R.id.leftClickView);
        rightClickView = findViewById(R.id.rightClickView);
        viewCamera = findViewById(R.id.viewCamera);
        viewPhotoLib = findViewById(R.id.viewPhotoLib);
        circleIndicator = findViewById(R.id.circleindicator);
        focusView = findViewById(R.id.focusView);
        viewConnectError = findViewById(R.id.viewConnectError);
        tvReconnect = findViewById(R.id.tvReconnect);
        viewContent = findViewById(R.id.viewContent);
        chatLv = findViewById(R.id.chatLv);
        mEditTextContent = findViewById(R.id.mess_et);
        // Keeps the soft keyboard closed when the screen first opens.
        AppUtil.hideInputMethod(this, mEditTextContent);

        ivAddTab = findViewById(R.id.ivAddTab);
        ivSwitchExpress = findViewById(R.id.ivSwitchExpress);
        ivVoice = findViewById(R.id.ivVoice);
        expressionViewpager = findViewById(R.id.vPager);
        voiceBtn = findViewById(R.id.voice_btn);
        viewExpress = findViewById(R.id.viewExpress);
        tvSendExpress = findViewById(R.id.tvSendExpress);
        viewAddBottom = findViewById(R.id.viewAddBottom);
        viewRecording = findViewById(R.id.viewRecording);
        // viewRecording is looked up just above because the record button needs it here.
        voiceBtn.initDialogView(viewRecording, this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {

    }

    /**
     * 初始化聊天
     */
    public void initChat() {
    }

    /**
     * Wires every input control and also builds the emoji pages, so it needs all views from
     * afterInitView to be non-null.
     */
    public void afterBindEvent() {
        AppLogUtil.i("绑定event时间");
        mEditTextContent.setOnKeyListener(onKeyListener);
        // 加载更多的回调
        chatLv.setLoadMoreListener(new ChatListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                //加载更多数据
                AppLogUtil.i("开始加载数据");
                // Pulling the list for older messages asks the subclass for the next batch with
                // firstLoad false.
                loadRecords(false);
            }
        });
        // Tapping the message area scrolls to the latest message and closes the keyboard.
        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullBottom();
                KeyBoardUtils.hideKeyBoard(ChatBaseActivity.this, mEditTextContent);
            }
        });
        // 点击语音按钮
        ivVoice.setOnClickListener(new View.OnClickListener() {
            // Toggles voice and text input using the record button's visibility as the state: when
            // hidden, it hides the text box and both panels, resets the other two tab icons and
            // shows a keyboard icon; when shown, it restores the text box and opens the keyboard,
            // leaving the panels closed.
            @Override
            public void onClick(View v) {
                // 点击语言键
                if (voiceBtn.getVisibility() == View.GONE) {
                    // 重置下状态
                    ivSwitchExpress.setBackgroundResource(R.mipmap.tab_chat_expression);
                    ivAddTab.setBackgroundResource(R.mipmap.tab_chat_add);
                    // 说明此时没有录音，需要切换到录音按钮
                    mEditTextContent.setVisibility(View.GONE);
                    viewExpress.setVisibility(View.GONE);
                    viewAddBottom.setVisibility(View.GONE);
                    voiceBtn.setVisibility(View.VISIBLE);
                    // 隐藏键盘
                    KeyBoardUtils.hideKeyBoard(ChatBaseActivity.this, mEditTextContent);
                    // 键盘版
                    ivVoice.setBackgroundResource(R.mipmap.tab_chat_keyboard);
                } else {
                    mEditTextContent.setVisibility(View.VISIBLE);
                    voiceBtn.setVisibility(View.GONE);
                    //可以切换到聊天界面
                    ivVoice.setBackgroundResource(R.mipmap.tab_chat_voice);
                    KeyBoardUtils.showKeyBoard(ChatBaseActivity.this, mEditTextContent);

                }
            }
        });
        // 录音前申请权限
        voiceBtn.setAudioGetPermissionLister(new AudioRecordButton.AudioGetPermissionLister() {
            @Override
            public boolean isAllow(final BooleanGetInterFace booleanGetInterFace) {
                // The permission request answers asynchronously, so the outcome goes to
                // booleanGetInterFace: getBoolean(true) is called only when all requested
                // permissions are granted, and getBoolean(false) plus a warning dialog on denial.
                XXPermissions.with(mContext)
                        .permission("android.permission.RECORD_AUDIO")
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    booleanGetInterFace.getBoolean(true);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                booleanGetInterFace.getBoolean(false);
                                showDialogToast("录音权限未打开或者录音设备损坏!请在设置中检查是否开启权限!");
                            }
                        });
                // Returns false in every case; the real outcome arrives through the callback
                // above.
                return false;
            }
        });
        // 点击加号键；
        ivAddTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewExpress.setVisibility(View.GONE);
                // Keyed on the attachment panel's own visibility; the emoji panel is hidden first
                // either way, so after a tap at most one of the two panels is showing.
                if (viewAddBottom.getVisibility() == View.GONE) {
                    mEditTextContent.setVisibility(View.VISIBLE);
                    ivAddTab.setFocusable(true);
                    voiceBtn.setVisibility(View.GONE);
                    ivSwitchExpress.setBackgroundResource(R.mipmap.tab_chat_expression);
                    ivVoice.setBackgroundResource(R.mipmap.tab_chat_voice);
                    viewAddBottom.setVisibility(View.VISIBLE);
                    KeyBoardUtils.hideKeyBoard(ChatBaseActivity.this, mEditTextContent);
                    ivAddTab.setBackgroundResource(R.mipmap.tab_chat_keyboard);
                    // 滚动到最底部，1500毫秒后再滚动一次
                    chatLv.setSelection(chatLv.getBottom());
                    // Scrolls again after 1500 ms, once the keyboard has been hidden and the panel
                    // is laid out, then moves focus to focusView.
                    chatLv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chatLv.setSelection(chatLv.getBottom());
                            // 获取焦点
                            focusView.setFocusable(true);
                            focusView.requestFocus();
                        }
                    }, 1500);
                } else {
                    // Closing the panel returns to typing: it scrolls to the bottom, reopens the
                    // keyboard and restores the plus icon.
                    viewAddBottom.setVisibility(View.GONE);
                    pullBottom();
                    KeyBoardUtils.showKeyBoard(ChatBaseActivity.this, mEditTextContent);
                    ivAddTab.setBackgroundResource(R.mipmap.tab_chat_add);
                }

            }
        });
        // 点击发送文字信息的按钮发送信息
        tvSendExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送表情信息
                sendMessage();
            }
        });
        // 点击拍照 从相机；
        viewCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera is opened only after CAMERA is granted; a denial logs and shows a
                // dialog without touching file.
                XXPermissions.with(mContext)
                        .permission("android.permission.CAMERA")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Names the capture file from the current time in
                                // AppDateUtil.dateFormatCamera format plus ".png" under
                                // CAMERA_PATH, and keeps it in the file field so onActivityResult
                                // can find the picture the camera wrote.
                                if (all) {
                                    AppLogUtil.i("权限成功");
                                    //保存的图片名字
                                    timeStamp = new SimpleDateFormat(AppDateUtil.dateFormatCamera,
                                            Locale.ENGLISH).format(new Date());
                                    //保存到本地之后所看到的图片
                                    //创建到指定文件夹
                                    file = AppFileUtil.createFile(timeStamp + ".png",
                                            AppFileConstants.CAMERA_PATH);
                                    //打开系统照相机
                                    AppIntentUtil.openCamera(ChatBaseActivity.this, file);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                AppLogUtil.i("权限失败");
                                showDialogToast("必须开启相机才可以开启拍照功能");
                            }
                        });

            }
        });
        //相册
        viewPhotoLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Opens the album with request code 10001; its result is recognised in
                // onActivityResult by result code 2010, not by this request code.
                BaseActivity.launcherResult(10001, ChatBaseActivity.this, PhotoAlbumRvListActivity.class, bundle);
            }
        });
        ivSwitchExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The attachment panel is hidden first either way; opening the emoji pager hides
                // the keyboard and voice button and swaps the emoji icon for a keyboard icon,
                // while closing it reopens the keyboard.
                viewAddBottom.setVisibility(View.GONE);
                // 点击表情键 ,切换到表情输入框
                if (viewExpress.getVisibility() == View.GONE) {
                    //隐藏输入法
                    KeyBoardUtils.hideKeyBoard(ChatBaseActivity.this, mEditTextContent);
                    // 显示文本输入框
                    mEditTextContent.setVisibility(View.VISIBLE);
                    voiceBtn.setVisibility(View.GONE);
                    ivVoice.setBackgroundResource(R.mipmap.tab_chat_voice);
                    ivAddTab.setBackgroundResource(R.mipmap.tab_chat_add);
                    viewExpress.setVisibility(View.VISIBLE);
                    ivSwitchExpress.setBackgroundResource(R.mipmap.tab_chat_keyboard);
                    mEditTextContent.requestFocus();
                    mEditTextContent.setFocusable(true);
                    // After 500 ms, once the pager is laid out, jumps the list toward its end and
                    // moves focus to focusView; ALWAYS_SCROLL transcript mode stays set
                    // afterwards, so later data changes also scroll the list to the bottom.
                    chatLv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chatLv.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                            chatLv.setSelection(chatLv.getBottom());
                            chatLv.smoothScrollToPosition(130);
                            // 获取焦点
                            focusView.setFocusable(true);
                            focusView.requestFocus();
                        }
                    }, 500);
                } else {
                    // 点击键盘图标；
                    pullBottom();
                    // Going back from the emoji pager to typing: the pager closes, its icon
                    // returns and the keyboard opens.
                    viewExpress.setVisibility(View.GONE);
                    ivSwitchExpress.setBackgroundResource(R.mipmap.tab_chat_expression);
                    KeyBoardUtils.showKeyBoard(ChatBaseActivity.this, mEditTextContent);
                }

            }
        });
        // 遍历表情 初始化页数
        List<View> gviews = new ArrayList<>();
        // 总共的表情页数，每页24个
        int pageCount = (int) Math.ceil(EmojiConstants.getInstance().getFaceEmojiList().size() * 1.0 / 24.0);
        AppLogUtil.i("表情需要翻页数" + pageCount);

        // Builds one grid per page of 24 emoji; pageCount is the list size divided by 24, rounded
        // up, so 50 emoji give ceil(50/24) = 3 pages holding 24, 24 and 2, and an empty list gives
        // zero pages.
        for (int k = 0; k < pageCount; k++) {
            gviews.add(getGridChildView(k, pageCount));
        }

        // The indicator gets one dot per page and starts on the first; onPageSelected below keeps
        // it in step with swipes.
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(gviews));
        // 开始时候的小圆点
        circleIndicator.initData(gviews.size(), 0);
        // 初始化小点点
        circleIndicator.setCurrentPage(0);
        // A tap closes both panels and restores all three tab icons, but unlike the long-press
        // handler it does not open the keyboard itself.
        mEditTextContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogUtil.i("短按事件");
                pullBottom();
                viewExpress.setVisibility(View.GONE);
                viewAddBottom.setVisibility(View.GONE);

                resetInputTab();
            }
        });
        //长按文本监听
        mEditTextContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AppLogUtil.i("捕获到长按事件");
                pullBottom();
                viewExpress.setVisibility(View.GONE);
                viewAddBottom.setVisibility(View.GONE);
                resetInputTab();
                KeyBoardUtils.showKeyBoard(ChatBaseActivity.this, mEditTextContent);
                // Returning false lets the EditText's own long-press handling, such as text
                // selection, run after the panels are closed and the keyboard is shown.
                return false;
            }
        });
        // 翻页时更新小圆点
        expressionViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the dot indicator to the page the pager has settled on.
                circleIndicator.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called in onCreate after the title bar and its click handlers are set up and before the
     * first loadRecords, so subclass setup can use the views and userUUid.
     */
    protected abstract void afterSetContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_chat);
        afterInitView();
        afterBindEvent();
        redPoint = getIntent().getIntExtra("redPoint", 0);
        AppViewUtil.changeStatusbarColor(this, Color.parseColor("#FF5570"));
        //获取userId
        userUUid = UserInfoUtil.getUserInfo(this).getUuid();
        tvTitle.setText("专属顾问");
        rightClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "帮助中心");
                // Opens the help page in BaseH5Activity; the URL comes from the "helpCenterUrl"
                // config value, and the extras add a right-hand link to the common-questions page
                // with isShare set to "0".
                bundle.putString("url", AppConfigFile.getInstance(mContext).getStrParams("helpCenterUrl"));
                bundle.putString("isShare", "0");
                bundle.putString("tvRight", "了解小布音乐学生端");
                bundle.putString("rightUrl", UrlConstants.CHAT_COMMON_QUES);
                BaseActivity.launcher(ChatBaseActivity.this, BaseH5Activity.class, bundle);
            }
        });
        leftClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the string "has" with tag "noNetWork" on EventBus before leaving; the
                // hardware Back key in onKeyDown posts the same event, so subscribers to that tag
                // hear about either way of leaving.
                EventBus.getDefault().post("has", "noNetWork");
                finishActivity();
            }
        });
        // The order matters: subclass setup runs before afterLoadData, so loadRecords(true) sees
        // whatever afterSetContent prepared.
        afterSetContent();
        afterLoadData();
    }

    /**
     * 下拉到底部
     */
    protected abstract void pullBottom();

    /**
     * 加载之前记录
     *
     * @param firstLoad 是否第一次加载
     */
    protected abstract void loadRecords(boolean firstLoad);

    /**
     * 底部重置状态
     */

    public void resetInputTab() {
        // Only restores the three tab icons; unlike reset, it leaves the visibility of both panels
        // alone.
        ivSwitchExpress.setBackgroundResource(R.mipmap.tab_chat_expression);
        ivAddTab.setBackgroundResource(R.mipmap.tab_chat_add);
        ivVoice.setBackgroundResource(R.mipmap.tab_chat_voice);
    }

    /***
     * 回调返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result closes the attachment panel and restores its icon; only the camera
        // request code then sends a picture, using the file field set before the camera opened.
        if (resultCode == RESULT_OK) {
            viewAddBottom.setVisibility(View.GONE);
            ivAddTab.setBackgroundResource(R.mipmap.tab_chat_add);
            if (requestCode == AppIntentUtil.REQUEST_CAMERA) {
                AppLogUtil.i("收到图片选取返回码");
                if (file != null) {
                    // Registers the photo with the system gallery, then passes its absolute path
                    // to the subclass to send.
                    AppImageUtil.galleryAddPic(this, file.getAbsoluteFile());
                    timeStamp = file.getAbsolutePath();
                    sendImage(file.getAbsolutePath());
                }
            }
        } else if (resultCode == 2010) {
            // Result code 2010 is how the album screen reports a choice; its "imgList" extra
            // carries the picked photos.
            viewAddBottom.setVisibility(View.GONE);
            ivAddTab.setBackgroundResource(R.mipmap.tab_chat_add);
            ChoosePhotoHelpBean choosePhotoHelpBean = (ChoosePhotoHelpBean) data.getSerializableExtra("imgList");
            // A missing bean or a null photo list sends nothing, and the panel stays closed.
            if (choosePhotoHelpBean != null && choosePhotoHelpBean.getArrayList() != null) {
                AppLogUtil.i("当前选择了图片啊");
                sendImageList(choosePhotoHelpBean.getArrayList());
            }
        }
    }

    /**
     * 发送照片
     *
     * @param filePath
     */
    protected abstract void sendImage(String filePath);

    /**
     * 发送批量图片
     *
     * @param chosenPhotos
     */
    protected abstract void sendImageList(List<ChoosePhotoBean> chosenPhotos);

    /**
     * 发送信息
     */
    protected abstract void sendMessage();

    /***
     * 重置所有提示框
     */
    protected void reset() {
        // Closes both bottom panels and restores all three tab icons; the visibility of the voice
        // button and the text box is not changed.
        viewExpress.setVisibility(View.GONE);
        viewAddBottom.setVisibility(View.GONE);
        ivSwitchExpress.setBackgroundResource(R.mipmap.tab_chat_expression);
        ivAddTab.setBackgroundResource(R.mipmap.tab_chat_add);
        ivVoice.setBackgroundResource(R.mipmap.tab_chat_voice);
    }

    /**
     * 表情页的监听事件
     *
     * @param pos
     * @return
     */
    private View getGridChildView(int pos, int pageCount) {
        // Inflates a new grid for page pos and fills it from that page's slice of the emoji list.
        View view = View.inflate(this, R.layout.layout_expression_gridview, null);
        gv = view.findViewById(R.id.gridview);
        List<FaceEmojiBean> list;
        // Full pages take indices pos*24 up to pos*24+24; the last page runs to the end of the
        // list, so with 50 emoji page 2 gets subList(48, 50).
        if (pos < pageCount - 1) {
            list = EmojiConstants.getInstance().getFaceEmojiList().subList(pos * 24, pos * 24 + 24);
        } else {
            list = EmojiConstants.getInstance().getFaceEmojiList().subList(pos * 24, EmojiConstants.getInstance().getFaceEmojiList().size());
        }
        final ExpressionAdapter1 expressionAdapter = new ExpressionAdapter1(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemview, int position, long id) {
                // The delete key is a regular grid cell, recognised by its descrp value. It
                // removes text instead of inserting a symbol. The adapter item and
                // list.get(position) come from the same sublist, so they refer to the
                // same emoji.
                if (!"delete_expression".equals(expressionAdapter.getItem(position).getDescrp())) {
                    AppLogUtil.i("显示一个符号");
                    // Inserts the emoji character built from the tapped item's emojiTag into the
                    // text box.
                    AppEditTextUtil.addString(mEditTextContent, KeyBoardHelper.getEmojiStringByUnicode(list.get(position).getEmojiTag()));
                } else {
                    AppEditTextUtil.delEditTextView(mEditTextContent);
                }
            }
        });
        return view;
    }

    public ArrayList<String> imageList = new ArrayList<>();
    /**
     * 返回键按下
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the same "noNetWork"-tagged event as the title bar's back arrow, then lets
        // the default key handling proceed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post("has", "noNetWork");
        }
        return super.onKeyDown(keyCode, event);
    }

    public int page = 0;
}
