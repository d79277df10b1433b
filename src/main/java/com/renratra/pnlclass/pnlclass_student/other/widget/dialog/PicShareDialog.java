/*
 * Builds and shows a bottom-anchored dialog that renders a student's practice-record card,
 * captures it as an image and offers save and share actions. A Builder fills in the record, user
 * drawables, QR extras, the host activity and a close callback before show() is called. show()
 * makes Dialog run onCreate, which binds the views, and then fills the card from the record. After
 * layout, a background task captures the ScrollView into a bitmap and file path, and the save and
 * share clicks depend on both. A countdown, touch listeners, the cancel button and the Handler
 * close the dialog, and dismiss() notifies the close callback and clears isShow.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ImageShareBean;
import com.renratra.pnlclass.pnlclass_student.bean.StudentRecordDetailBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppImageUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.CountDownTimerUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import org.json.JSONObject;

public class PicShareDialog extends Dialog {
    private Context context;

    /**
     * Private, so instances come only through Builder; the style resource supplies the dialog's
     * theme.
     */
    private PicShareDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
    }

    /**
     * Source of every value shown on the card; if it is null, show() returns before filling any
     * views or attaching any click listeners.
     */
    private StudentRecordDetailBean studentRecordDetailBean;

    public StudentRecordDetailBean getStudentRecordDetailBean() {
        return studentRecordDetailBean;
    }

    public void setStudentRecordDetailBean(StudentRecordDetailBean studentRecordDetailBean) {
        this.studentRecordDetailBean = studentRecordDetailBean;
    }

    private ImageView shareLayout;
    private ScrollView scrollView;
    private TextView tvCancel, tvSaveImg, tvShareWeixin, tvShareCircle, tvShareQQ, tvToast, tvTitle, tvTime, tvGrade, tvEvaluate, tvNum, tvTimeLimit, tvZanName;
    private ImageView ivUserIcon, ivYinZhun, ivShuxi, ivJieZou, ivBiaoXian, ivGrade, loadIv, iv_toast, iv_qr_code;
    private TextView tvLine1;
    private View rlToastView, bottomId;
    private View llBottomView;
    private View viewPraise;
    /**
     * Drives the temporary toast overlay; when it finishes, the toast is hidden and the dialog
     * closes.
     */
    private CountDownTimerUtil countDownTimerUtil;
    /**
     * Optional drawables from the Builder, applied in show() when they are non-null.
     */
    private GlideDrawable userBitmap;
    private GlideDrawable qrCodeDrawable;
    private String shareTitle;
    private AppBaseActivity appBaseActivity;
    /**
     * bitmap and localPath are set together in onPostExecute, so both stay null until the capture
     * succeeds; save and share clicks test them for that reason.
     */
    private Bitmap bitmap;
    private String localPath;
    /**
     * Public flag set true in show() and false in dismiss() and on cancel, so callers can poll
     * whether the card is on screen.
     */
    public boolean isShow = false;
    /**
     * Optional texts from setQrCodeDrawable; null or empty hides the matching TextView.
     */
    private String limitTiem;
    private String clicknum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取屏幕高度
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        final WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        systemService.getDefaultDisplay().getMetrics(dm);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(resourceId);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, dm.heightPixels - dimensionPixelSize);

        // Inflated without a parent, then installed as the dialog content so the lookups below and
        // in show() resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_image, null);
        //将布局设置给Dialog
        setContentView(view);
        //获取当前Activity所在的窗体
        Window dialogWindow = getWindow();
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams params2 = dialogWindow.getAttributes();
        // Full width, content height, anchored to the bottom; this overrides whatever size the
        // theme gave the window.
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params2.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params2);

        //初始化
        shareLayout = view.findViewById(R.id.shareLayout);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvSaveImg = view.findViewById(R.id.tvSaveImg);
        scrollView = view.findViewById(R.id.scrollView);
        tvShareWeixin = view.findViewById(R.id.tvShareWeixin);
        tvShareCircle = view.findViewById(R.id.tvShareCircle);
        tvShareQQ = view.findViewById(R.id.tvShareQQ);
        bottomId = view.findViewById(R.id.bottomId);
        loadIv = view.findViewById(R.id.loadIv);

        ivUserIcon = view.findViewById(R.id.ivUserIcon);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTime = view.findViewById(R.id.tvTime);
        // Plain findViewById works here too because setContentView has already run on this dialog.
        ivGrade = findViewById(R.id.ivGrade);
        tvGrade = view.findViewById(R.id.tvGrade);
        tvEvaluate = view.findViewById(R.id.tvEvaluate);
        iv_qr_code = view.findViewById(R.id.iv_qr_code);
        tvLine1 = view.findViewById(R.id.tvLine1);
        tvTimeLimit = view.findViewById(R.id.tvTimeLimit);
        tvNum = view.findViewById(R.id.tvNum);
        tvZanName = findViewById(R.id.tvZanName);

        ivYinZhun = view.findViewById(R.id.ivYinZhun);
        ivJieZou = view.findViewById(R.id.ivJieZou);
        ivShuxi = view.findViewById(R.id.ivShuxi);
        ivBiaoXian = view.findViewById(R.id.ivBiaoXian);
        viewPraise = view.findViewById(R.id.viewPraise);

        //提示
        rlToastView = view.findViewById(R.id.rlToastView);
        iv_toast = view.findViewById(R.id.iv_toast);
        tvToast = view.findViewById(R.id.tvToast);

        // When the countdown ends, the toast is hidden, the close callback fires and the dialog is
        // dismissed, so every save click ends in closing.
        countDownTimerUtil = new CountDownTimerUtil(rlToastView, 2);
        countDownTimerUtil.setOnCountDownFinish(new CountDownTimerUtil.OnCountDownFinish() {
            @Override
            public void finish() {
                rlToastView.setVisibility(View.GONE);
                if (onClose != null) {
                    onClose.onClose();
                }
                dismiss();
            }
        });
        llBottomView = view.findViewById(R.id.llBottomView);

        // Returning true consumes every touch on the preview image, so it is handled there and is
        // not passed up to containing views.
        shareLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Returning false means only the first event of a gesture reaches this listener, so the
        // dialog closes as soon as that first event arrives.
        llBottomView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (onClose != null) {
                    onClose.onClose();
                }
                dismiss();
                return false;
            }
        });

        //开启动画
        AnimationDrawable animationDrawable = (AnimationDrawable) loadIv.getDrawable();
        // The loading image's drawable must be an AnimationDrawable or this cast throws; the
        // animation plays until onPostExecute hides loadIv.
        animationDrawable.start();
    }

    /**
     * Dialog.show() runs onCreate on first display, so the views are bound before show(this)
     * writes into them.
     */
    @Override
    public void show() {
        super.show();
        isShow = true;
        show(this);
    }

    private void show(final PicShareDialog dialog) {
        if (dialog.getStudentRecordDetailBean() == null) {
            return;
        }
        // Title is the user's nickname, a joining character, the class's instrument name and a
        // fixed suffix.
        shareTitle = UserInfoUtil.getUserInfo(context).getNickName() + "的" + dialog.getStudentRecordDetailBean().getClassInfo().getInstrumentName() + "陪练卡";
        tvTitle.setText(shareTitle);
        // timeClass and timeEnd must be decimal digit strings or Long.parseLong throws
        // NumberFormatException; the date and hour-minute formats receive the raw value.
        String tvTimeTop = AppDateUtil.getStringByFormat(Long.parseLong(dialog.getStudentRecordDetailBean().getClassInfo().getTimeClass()), AppDateUtil.dateFormatMD1);
        String timeStrBegin = AppDateUtil.getStringByFormat(Long.parseLong(dialog.getStudentRecordDetailBean().getClassInfo().getTimeClass()), AppDateUtil.dateFormatHM);
        String timeStrEnd = AppDateUtil.getStringByFormat(Long.parseLong(dialog.getStudentRecordDetailBean().getClassInfo().getTimeEnd()), AppDateUtil.dateFormatHM);
        // The weekday lookup receives timeClass multiplied by 1000, unlike the format calls above,
        // giving "date weekday start-end".
        String timeTop = tvTimeTop + " "
                + AppDateUtil.getWeekNumberStr(Long.parseLong(dialog.getStudentRecordDetailBean().getClassInfo().getTimeClass()) * 1000) + " "
                + timeStrBegin + "-" + timeStrEnd;
        tvTime.setText(timeTop);
        // Glide starts loading the account's head icon with a placeholder; a drawable passed
        // through the Builder is then set directly on the same view.
        GlideImageLoader.display(context, ivUserIcon, UserInfoUtil.getUserInfo(context).getHeadIcon(), R.mipmap.ic_user);
        if (userBitmap != null) {
            ivUserIcon.setImageDrawable(userBitmap);
        }
        if (qrCodeDrawable != null) {
            iv_qr_code.setImageDrawable(qrCodeDrawable);
        }

        // Both the limit text and the count text hide their view on null or empty and otherwise
        // show the string as given.
        if (limitTiem == null || limitTiem.equals("")) {
            tvTimeLimit.setVisibility(View.GONE);
        } else {
            tvTimeLimit.setVisibility(View.VISIBLE);
            tvTimeLimit.setText(limitTiem);
        }
        if (clicknum == null || clicknum.equals("")) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(clicknum);
        }
        // Grades S through D each choose a title, a badge image and an evaluation sentence;
        // keyWordHighLightingSize highlights the beat value inside the sentence in orange at 18sp.
        // Any other grade leaves these three views as the layout defines them, and a null grade
        // throws here.
        if (dialog.getStudentRecordDetailBean().getScore().getGrade().equals("S")) {
            tvGrade.setText("演奏大师");
            ivGrade.setImageResource(R.mipmap.ic_s_small);
            KeyWordUtil.keyWordHighLightingSize(tvEvaluate, Color.parseColor("#FE5E02"),
                    KeyWordUtil.sp2px(context, 18), "技艺精湛的小演奏家，本次打败全球" + dialog.getStudentRecordDetailBean().getScore().getBeat() + "%的小乐手，老师为你鼓掌！",
                    dialog.getStudentRecordDetailBean().getScore().getBeat());
        } else if (dialog.getStudentRecordDetailBean().getScore().getGrade().equals("A")) {
            tvGrade.setText("首席乐手");
            ivGrade.setImageResource(R.mipmap.ic_a_small);
            KeyWordUtil.keyWordHighLightingSize(tvEvaluate, Color.parseColor("#FE5E02"),
                    KeyWordUtil.sp2px(context, 18), "拥有无穷潜力的小乐手，本次打败全球" + dialog.getStudentRecordDetailBean().getScore().getBeat() + "%的小乐手，期待更棒的表现!",
                    dialog.getStudentRecordDetailBean().getScore().getBeat());
        } else if (dialog.getStudentRecordDetailBean().getScore().getGrade().equals("B")) {
            tvGrade.setText("高级乐手");
            ivGrade.setImageResource(R.mipmap.ic_b_small);
            KeyWordUtil.keyWordHighLightingSize(tvEvaluate, Color.parseColor("#FE5E02"),
                    KeyWordUtil.sp2px(context, 18), "发挥稳定，本次打败全球" + dialog.getStudentRecordDetailBean().getScore().getBeat() + "%的小乐手，继续努力更上一层楼吧!",
                    dialog.getStudentRecordDetailBean().getScore().getBeat());
        } else if (dialog.getStudentRecordDetailBean().getScore().getGrade().equals("C")) {
            tvGrade.setText("中级乐手");
            ivGrade.setImageResource(R.mipmap.ic_c_small);
            KeyWordUtil.keyWordHighLightingSize(tvEvaluate, Color.parseColor("#FE5E02"),
                    KeyWordUtil.sp2px(context, 18), "还有很大进步空间，本次打败全球" + dialog.getStudentRecordDetailBean().getScore().getBeat() + "%的小乐手，请再接再厉!",
                    dialog.getStudentRecordDetailBean().getScore().getBeat());
        } else if (dialog.getStudentRecordDetailBean().getScore().getGrade().equals("D")) {
            tvGrade.setText("初级乐手");
            ivGrade.setImageResource(R.mipmap.ic_d_small);
            KeyWordUtil.keyWordHighLightingSize(tvEvaluate, Color.parseColor("#FE5E02"),
                    KeyWordUtil.sp2px(context, 18),
                    "本次课程表现一般，本次打败全球" + dialog.getStudentRecordDetailBean().getScore().getBeat() + "%的小乐手，下次需要好好努力哦," + "加油!",
                    dialog.getStudentRecordDetailBean().getScore().getBeat());
        }
        // Greys the first four characters of the fixed caption.
        KeyWordUtil.keyWordHighLighting(tvLine1, Color.parseColor("#FF9B9B9B"), "长按二维码免费领取", "长按二维码");
        // The praise row is shown only when the laud list has entries.
        if (dialog.getStudentRecordDetailBean().getLaudList() != null && dialog.getStudentRecordDetailBean().getLaudList().size() > 0) {
            viewPraise.setVisibility(View.VISIBLE);
        } else {
            viewPraise.setVisibility(View.GONE);
        }
        int count = 0;
        // Sums laudCount across the list, so counts "2" and "3" give the text ending "X5"; each
        // count must parse as an int or parseInt throws. With an empty list the row is hidden and
        // its text is left as is.
        if (dialog.getStudentRecordDetailBean().getLaudList() != null && dialog.getStudentRecordDetailBean().getLaudList().size() > 0) {
            for (int i = 0; i < dialog.getStudentRecordDetailBean().getLaudList().size(); i++) {
                count = count + Integer.parseInt(dialog.getStudentRecordDetailBean().getLaudList().get(i).getLaudCount());
            }
            tvZanName.setText("你真棒！获得X" + count);
        }

        // Each of the four sub-scores maps to a star image through getEvaluateGrade.
        ivYinZhun.setImageResource(getEvaluateGrade(dialog.getStudentRecordDetailBean().getScore().getNoteAccuracy()));//音准程度evaluateGrade
        ivShuxi.setImageResource(getEvaluateGrade(dialog.getStudentRecordDetailBean().getScore().getCoherence()));
        ivJieZou.setImageResource(getEvaluateGrade(dialog.getStudentRecordDetailBean().getScore().getRhythmAccuracy()));
        ivBiaoXian.setImageResource(getEvaluateGrade(dialog.getStudentRecordDetailBean().getScore().getPerformance()));
        // Must run after all the card views are filled, because the capture copies what the
        // ScrollView currently displays.
        addShareView();

        //分享截图
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without the countdown; isShow is also cleared by dismiss().
                dialog.dismiss();
                if (onClose != null) {
                    onClose.onClose();
                }
                isShow = false;
            }
        });

        tvSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // localPath is null until capture succeeds, so an early click shows the failure
                // toast and saves nothing.
                if (!(localPath != null)) {
                    tvToast.setText("保存失败,请重试");
                    iv_toast.setImageResource(R.mipmap.ic_prompt);
                    rlToastView.setVisibility(View.VISIBLE);
                } else {
                    tvToast.setText("保存成功");
                    // On success the share is reported with type 3 and the in-memory bitmap, not
                    // the file at localPath, is written to the gallery.
                    StudentModel.getInstance().studentPushShare(studentRecordDetailBean.getScore().getRecordId(), 3, 1);
                    AppImageUtil.saveImageToGallery(context, bitmap);
                    iv_toast.setImageResource(R.mipmap.ic_successed);
                    rlToastView.setVisibility(View.VISIBLE);

                }
                // Runs on both branches, so the toast always auto-closes the dialog.
                countDownTimerUtil.startCountDown();
                // Each action click records a "shareCourse" analytics event naming the card and
                // the channel, even when nothing was saved or shared; any exception is only
                // printed.
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("shareContent", "陪练卡");
                    jSONObject.put("shareType", "保存图片");
                    SensorsDataUtil.track("shareCourse", jSONObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvShareWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before capture finishes the bitmap is null, so the click only records the event;
                // otherwise a cancelable progress dialog is shown on the host activity, which must
                // have been set with setAppContext.
                if (bitmap != null) {
                    appBaseActivity.showProgressDialogCancel("分享中");
                    shareWeixin(bitmap);
                }
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("shareContent", "陪练卡");
                    jSONObject.put("shareType", "微信聊天");
                    SensorsDataUtil.track("shareCourse", jSONObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap != null) {
                    appBaseActivity.showProgressDialogCancel("分享中");
                    shareWeixinCircle(bitmap);
                }
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("shareContent", "陪练卡");
                    jSONObject.put("shareType", "朋友圈");
                    SensorsDataUtil.track("shareCourse", jSONObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // QR sharing needs the file path rather than the bitmap; before capture finishes only the
        // event is recorded.
        tvShareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(localPath != null)) {

                } else {
                    appBaseActivity.showProgressDialogCancel("分享中");
                    shareQQ(localPath);
                }
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("shareContent", "陪练卡");
                    jSONObject.put("shareType", "QQ");
                    SensorsDataUtil.track("shareCourse", jSONObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Exceptions thrown by Dialog.dismiss() are swallowed so the callback and flag below are
        // still updated.
        try {
            super.dismiss();
        } catch (Exception e) {

        }
        // Runs on every dismiss, in addition to any onClose call made just before dismiss().
        if (onClose != null) {
            onClose.onClose();
        }
        isShow = false;

    }

    /**
     * Maps "1" through "4" to matching star images and every other non-null value, such as "5" or
     * "", to the fifth; a null argument throws NullPointerException from equals.
     */
    public int getEvaluateGrade(String evaluateGrade) {
        if (evaluateGrade.equals("1")) {
            return R.mipmap.ic_grade_1;
        } else if (evaluateGrade.equals("2")) {
            return R.mipmap.ic_grade_2;
        } else if (evaluateGrade.equals("3")) {
            return R.mipmap.ic_grade_3;
        } else if (evaluateGrade.equals("4")) {
            return R.mipmap.ic_grade_4;
        } else {
            return R.mipmap.ic_grade_5;
        }
    }

    private void addShareView() {
        // Posting to the ScrollView defers the capture until after the pending layout pass, so the
        // content has its measured size.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // shotScrollView runs off the UI thread; onPostExecute runs on the UI thread and
                // is the only place bitmap and localPath are assigned.
                new AsyncTask<String, Integer, ImageShareBean>() {
                    @Override
                    protected ImageShareBean doInBackground(String... strings) {
                        return AppImageUtil.shotScrollView(scrollView);
                    }

                    @Override
                    protected void onPostExecute(ImageShareBean imageShareBean) {
                        // A null result or missing bitmap leaves the spinner running and the
                        // action bar hidden, so the save and share clicks keep their not-ready
                        // behavior.
                        if (imageShareBean != null && imageShareBean.getBitmap() != null) {
                            bitmap = imageShareBean.getBitmap();
                            localPath = imageShareBean.getLocalPath();
                            shareLayout.setImageBitmap(bitmap);
                            loadIv.setVisibility(View.GONE);
                            bottomId.setVisibility(View.VISIBLE);
                            //设置动画
                            ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 1f, 1.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnimation.setDuration(500);
                            shareLayout.startAnimation(scaleAnimation);
                        }
                    }
                }.execute();
            }
        });
    }


    public void shareWeixin(Bitmap bitmap) {

    }

    public void shareWeixinCircle(Bitmap bitmap) {

    }

    public void shareQQ(String url) {

    }

    /**
     * Every setter writes into the single dialog created in the constructor, and create() returns
     * that same instance, so it should not be reused after showing.
     */
    public static class Builder {
        private PicShareDialog mDialog;

        public Builder(Context context) {
            mDialog = new PicShareDialog(context);
        }

        /**
         * Required before any share click or Handler message, since those call the activity
         * without checking for null.
         */
        public Builder setAppContext(AppBaseActivity appContext) {
            mDialog.appBaseActivity = appContext;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setData(StudentRecordDetailBean studentRecordDetailBean) {
            mDialog.setStudentRecordDetailBean(studentRecordDetailBean);
            return this;
        }

        public Builder setUserBitmap(GlideDrawable userBitmap) {
            mDialog.userBitmap = userBitmap;
            return this;
        }

        /**
         * Sets the QR drawable together with the limit and count texts that show() hides when they
         * are null or empty.
         */
        public Builder setQrCodeDrawable(GlideDrawable qrCodeDrawable, String limitTiem, String clicknum) {
            mDialog.qrCodeDrawable = qrCodeDrawable;
            mDialog.limitTiem = limitTiem;
            mDialog.clicknum = clicknum;
            return this;
        }

        /**
         * The callback can fire more than once per close, because several paths call it and then
         * call dismiss(), which calls it again.
         */
        public Builder setOnClose(onClose onClose) {
            mDialog.onClose = onClose;
            return this;
        }

        public PicShareDialog create() {
            return mDialog;
        }
    }


    /**
     * Callback fired when the dialog closes through any path.
     */
    public interface onClose {
        void onClose();
    }

    private onClose onClose;

    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that constructs the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Codes 7, 10 and 11 report a share with types 2, 1 and 4, show a success toast
                // and close the dialog.
                case 7:
                    StudentModel.getInstance().studentPushShare(studentRecordDetailBean.getScore().getRecordId(), 2, 1);
                    appBaseActivity.showDialogToast("分享成功");
                    if (onClose != null) {
                        onClose.onClose();
                    }
                    dismiss();
                    break;
                // Codes 8 and 9 clear the progress dialog, show a failure or not-installed toast
                // and close the dialog without reporting a share.
                case 8:
                    appBaseActivity.cancelProgressDialog();
                    appBaseActivity.showDialogToast("分享失败");
                    if (onClose != null) {
                        onClose.onClose();
                    }
                    dismiss();
                    break;
                case 9:
                    appBaseActivity.cancelProgressDialog();
                    appBaseActivity.showDialogToast("系统检测到您\n当前还未安装微信");
                    if (onClose != null) {
                        onClose.onClose();
                    }
                    dismiss();
                    break;
                case 10:
                    StudentModel.getInstance().studentPushShare(studentRecordDetailBean.getScore().getRecordId(), 1, 1);
                    appBaseActivity.showDialogToast("分享成功");
                    if (onClose != null) {
                        onClose.onClose();
                    }
                    dismiss();
                    break;
                case 11:
                    StudentModel.getInstance().studentPushShare(studentRecordDetailBean.getScore().getRecordId(), 4, 1);
                    appBaseActivity.showDialogToast("分享成功");
                    if (onClose != null) {
                        onClose.onClose();
                    }
                    dismiss();
                    break;
            }
        }
    };


}
