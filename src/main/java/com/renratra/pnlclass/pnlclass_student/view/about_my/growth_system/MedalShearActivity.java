/*
 * Builds a shareable medal card from the user's nickname and avatar, the medal's name,
 * description, date and picture, and a QR code, then captures that card as a bitmap and shows it
 * as a preview. initView must run before the other steps so the views exist, and initEventData
 * must run before loadData because the medal bean and QR code URL come from the launching intent.
 * loadData waits for all three image loads through a zipped RxJava stream, and then addShareView
 * captures the card and stores bitmap and localPath, which the save and share buttons read. The
 * handler maps message codes to toasts and to initPop, which asks the server whether to show a
 * reward dialog.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my.growth_system;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ImageShareBean;
import com.renratra.pnlclass.pnlclass_student.bean.MedalDetailsBean;
import com.renratra.pnlclass.pnlclass_student.bean.TaskPopBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.TaskpopModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppImageUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.CollectDiamondsDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.MultiplTextView;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * 勋章炫耀
 */
public class MedalShearActivity extends AppBaseActivity {

    private TextView tvSaveImg, tvShareCircle, tvShareWeixin, tv_name, medal_describe, medal_time;
    private MultiplTextView medal_name;
    private ImageView showImgIv, head_iv, iv_medal, iv_qr_code, backIv;
    private String shareTitle = "";
    public boolean isShow = false;
    private MedalDetailsBean medalListBean;
    private TextView describe;
    private ConstraintLayout rlImage;
    /**
     * QR code image URL taken from the intent; Glide loads it into iv_qr_code, and it is null when
     * the extra is absent.
     */
    private String qrCodeImg = "";
    /**
     * Captured card image; it stays null until addShareView succeeds, so the share buttons do
     * nothing before then.
     */
    private Bitmap bitmap;
    /**
     * File path returned with the captured image; the save button treats a non-null value as the
     * sign that capture succeeded.
     */
    private String localPath;
    /**
     * Codes 1, 7 and 8 all lead to initPop, 7 and 8 also show a result toast (7 before initPop, 8
     * after it), 9 only shows a toast, and any other code is ignored. Built with the no-argument
     * constructor, it binds to the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initPop();
                    break;
                case 9:
                    showDialogToast("系统检测到您当前还未安装微信");
                    break;
                case 7:
                    showDialogToast("分享成功");
                    initPop();
                    break;
                case 8:
                    initPop();
                    showDialogToast("分享失败");
                    break;
                default:
                    break;
            }
        }

    };

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_shear);
    }

    /**
     * Looks up every view that loadData and the click listeners use, so it has to run before them.
     */
    @Override
    public void initView() {
        backIv = findViewById(R.id.backIv);
        tvSaveImg = findViewById(R.id.tvSaveImg);
        rlImage = findViewById(R.id.rl_medal_bg);
        tvShareWeixin = findViewById(R.id.tvShareWeixin);
        tvShareCircle = findViewById(R.id.tvShareCircle);
        showImgIv = findViewById(R.id.showImgIv);
        head_iv = findViewById(R.id.head_iv);
        tv_name = findViewById(R.id.tv_name);
        iv_medal = findViewById(R.id.iv_medal);
        medal_name = findViewById(R.id.medal_name);
        medal_describe = findViewById(R.id.medal_describe);
        medal_time = findViewById(R.id.medal_time);
        iv_qr_code = findViewById(R.id.iv_qr_code);

        // Reads the full screen size to size the preview, independent of the layout's own
        // constraints.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // 屏幕宽度（像素）
        int width = metrics.widthPixels;
        // 屏幕高度（像素）
        int height = metrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = showImgIv.getLayoutParams();
        // The preview is 70% of the screen width, and its height is that width divided by 0.56,
        // which keeps a fixed aspect ratio. For a 1080 px wide screen this gives 756 x 1350.
        double i = width * 0.7;
        layoutParams.height = (int) (i / 0.56);
        layoutParams.width = (int) i;
        showImgIv.setLayoutParams(layoutParams);
    }

    @Override
    public void initEventData() {
        // If the bean extra is missing, medalListBean stays null and loadData skips filling and
        // capturing the card.
        medalListBean = (MedalDetailsBean) getIntent().getSerializableExtra("medalDetailsBean");
        qrCodeImg = getIntent().getStringExtra("qrCodeImg");
    }

    @Override
    public void loadData() {
        // This dialog is dismissed only in addShareView, on both its success path and its failure
        // path.
        showProgressDialog("生成图片中");
        if (medalListBean != null) {
            tv_name.setText(UserInfoUtil.getUserInfo(mContext).getNickName());
            medal_name.setText(medalListBean.getMedalName());
            medal_describe.setText(medalListBean.getDesc());
            // The receive time is turned into a string before conversion and shown as
            // year-month-day followed by a suffix.
            String time = AppDateUtil.TimeStamp2Date(medalListBean.getReceiveTime() + "", "yyyy-MM-dd");
            medal_time.setText(time + "获得");
            // Each of the three observables wraps one Glide load and emits a single empty string,
            // then completes, whether the load succeeds or fails. The zip below therefore waits
            // only for completion, not for success.
            Observable observable = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    Glide.with(mContext)
                            .load(medalListBean.getPhoneImg())
                            .error(R.mipmap.medal_detail_default)
                            .placeholder(R.mipmap.medal_detail_default)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    subscriber.onNext("");
                                    subscriber.onCompleted();
                                    // Returning false lets Glide still put the error drawable into
                                    // iv_medal.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    subscriber.onNext("");
                                    subscriber.onCompleted();
                                    // Returning false lets Glide set the loaded drawable into
                                    // iv_medal itself.
                                    return false;
                                }
                            }).into(iv_medal);
                }
            });
            Observable observable1 = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    Glide.with(mContext).load(qrCodeImg).error(R.mipmap.ic_we_code).placeholder(R.mipmap.ic_we_code)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    subscriber.onNext("");
                                    subscriber.onCompleted();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    subscriber.onNext("");
                                    subscriber.onCompleted();
                                    return false;
                                }
                            }).into(iv_qr_code);
                }
            });

            Observable observable2 = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // The avatar URL is read from UserInfoUtil when the observable is subscribed;
                    // ic_user is shown while loading and on failure.
                    Glide.with(mContext).load(UserInfoUtil.getUserInfo(mContext).getHeadIcon())
                            .placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            subscriber.onNext("");
                            subscriber.onCompleted();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            subscriber.onNext("");
                            subscriber.onCompleted();
                            return false;
                        }
                    }).into(head_iv);
                }
            });
            // zip emits once, only after each of the three loads has signalled. The combined value
            // is an empty string that is discarded and only acts as a trigger.
            Observable.zip(observable2, observable1, observable, new Func3<String, String, String, String>() {
                @Override
                public String call(String s, String s2, String s3) {
                    return "";
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // The 500 ms pause before capture gives the card a chance to redraw with the
                    // drawables just set by the three loads.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addShareView();
                        }
                    }, 500);
                }
            });
        }

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        tvSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // localPath is set only when addShareView produced a capture, so it decides
                // whether anything is saved. The image written to the gallery is the in-memory
                // bitmap, not the file at localPath.
                if (localPath != null) {
                    showDialogToast("保存成功");
                    AppImageUtil.saveImageToGallery(mContext, bitmap);
                } else {
                    showDialogToast("保存失败,请重试");
                }
                // This analytics event is sent on every tap, whether saving happened or not, and
                // is tagged with the medal ID and the button label.
                HashMap<String, String> properties = new HashMap<String, String>();
                properties.put("$element_id", medalListBean.getMedalId() + "");
                properties.put("buttonName", "保存图片");
                SensorsDataUtil.track("$AppClick", medalListBean.getMedalName(), MedalShearActivity.this, "炫耀一下", properties);
            }
        });

        tvShareWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The StudentModel call with the medal ID and 2 runs before the bitmap check, so
                // it fires even when no capture exists yet.
                StudentModel.getInstance().appMailShareBp(medalListBean.getMedalId() + "", 2);
                if (bitmap != null) {
                    shareWeixin(bitmap);
                }
                HashMap<String, String> properties = new HashMap<String, String>();
                properties.put("$element_id", medalListBean.getMedalId() + "");
                properties.put("buttonName", "微信好友");
                SensorsDataUtil.track("$AppClick", medalListBean.getMedalName(), MedalShearActivity.this, "炫耀一下", properties);
            }

        });


        tvShareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same sequence as the other share button; only the share method and the tracked
                // button label differ.
                StudentModel.getInstance().appMailShareBp(medalListBean.getMedalId() + "", 2);
                if (bitmap != null) {
                    shareWeixinCircle(bitmap);
                }
                HashMap<String, String> properties = new HashMap<String, String>();
                properties.put("$element_id", medalListBean.getMedalId() + "");
                properties.put("buttonName", "朋友圈");
                SensorsDataUtil.track("$AppClick", medalListBean.getMedalName(), MedalShearActivity.this, "炫耀一下", properties);
            }
        });

    }

    @Override
    public void bindEvent() {

    }

    private void addShareView() {
        // Posting to rlImage runs the capture on the UI thread after any pending layout pass of
        // the card.
        rlImage.post(new Runnable() {
            @Override
            public void run() {
                ImageShareBean shareBean = AppImageUtil.shotScrollView(rlImage);
                // getViewBp is called twice here. A non-null result replaces the bitmap from
                // shotScrollView, while the localPath from shotScrollView is kept.
                if (shareBean != null && AppImageUtil.getViewBp(rlImage) != null) {
                    shareBean.setBitmap(AppImageUtil.getViewBp(rlImage));
                }
                // Failure covers both a null bean and a bean with no bitmap, and the progress
                // dialog is dismissed on either path.
                if (shareBean == null || shareBean.getBitmap() == null) {
                    cancelProgressDialog();
                    showToast("生成失败，请退出重试");
                } else {
                    bitmap = shareBean.getBitmap();
                    localPath = shareBean.getLocalPath();
                    // The captured card is shown in the preview view that initView resized.
                    showImgIv.setImageBitmap(bitmap);
                    cancelProgressDialog();
                }
            }
        });
    }

    public void shareWeixin(Bitmap bitmap) {
    }

    public void shareWeixinCircle(Bitmap bitmap) {
    }

    private void initPop() {
        // Requests popup data for task key "19"; the dialog appears only when the response is
        // non-null and getIsPopup equals "1".
        TaskpopModel.getInstance().getTaskPop("19", "", new DataResponseCallback<TaskPopBean>() {
            @Override
            public void onResponseSuccess(TaskPopBean taskPopBean) {
                if (taskPopBean != null && TextUtils.equals(taskPopBean.getIsPopup(), "1")) {
                    CollectDiamondsDialog dialog = new CollectDiamondsDialog(MedalShearActivity.this);
                    dialog.setTaskName(taskPopBean);//运营活动弹窗
                    dialog.show();
                }
            }

            @Override
            public void onResponseFail(String errorMsg) {
                // Failures are only logged, and nothing is shown to the user.
                AppLogUtil.e("==执行了=222" + errorMsg);
            }
        });
    }

}
