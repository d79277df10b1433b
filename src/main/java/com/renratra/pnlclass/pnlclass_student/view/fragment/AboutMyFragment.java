/*
 * Drives the student "my" tab. It shows the profile returned by the user center request, sends
 * taps on its entries to other screens, and runs two self-checks: a staged network test and a
 * microphone device test. reloadUserData fills the cached userCenter field, which the settings and
 * profile click handlers read later. It runs again each time the fragment is shown through
 * onHiddenChanged. Replacing the head image spans several onActivityResult calls that share
 * cropFile, timeStamp and userKey: pick or capture, then crop, then a token fetch, the upload, and
 * a backend call with the stored key.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.IsLoginBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserCenter;
import com.renratra.pnlclass.pnlclass_student.bean.UserDesBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.model.pre_classroom.AppModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.AboutMyAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppIntentUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.linktask.LinkTask;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.flutter.PageRouter;
import com.renratra.pnlclass.pnlclass_student.other.utils.pingnet.PingNet;
import com.renratra.pnlclass.pnlclass_student.other.utils.pingnet.PingNetEntity;
import com.renratra.pnlclass.pnlclass_student.other.widget.CheckDeviceDialogView;
import com.renratra.pnlclass.pnlclass_student.other.widget.RecycleScrollView;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.GoToLoginDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PasswordValidationDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PermissionTipDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;
import com.renratra.pnlclass.pnlclass_student.presenter.HomeCoursePresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.MsgConterPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.CommonSetNewActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.LearnDeviceActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.StudentCourseListActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogSoundView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the single click listener for every view registered in initView and setViewOnClick, so
 * a new tappable entry needs both a registration and a case in onClick.
 */
public class AboutMyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed as the page name to the analytics track calls made from this fragment.
     */
    public static final String TITLE = "我的";
    private RecycleScrollView nestedScrollView;
    private CircleImageView ivHead;
    private ConstraintLayout jpqCl,clCourseList, xxsbCl, zyzxCl, myOrderCl;
    private TextView tvName, tvTitleName, tvNextSb;
    private ImageView ivSetting, ivProtect, edIv;
    private UserDesBean userDesBean;
    /**
     * Prefix for the crop output file name; the image pick result sets it to picture_pick before
     * the crop step reads it.
     */
    private String timeStamp;
    private Uri imageUri;
    private HomeCoursePresenter homeCoursePresenter;
    private MsgConterPresenter msgConterPresenter;
    /**
     * Last successful user center response. It stays null until the first load succeeds, which is
     * why the profile and settings handlers check it before reading links from it.
     */
    private UserCenter userCenter;
    private File file;
    /**
     * Shared between result codes: the pick result or crop request sets it, and the later crop
     * result uploads the file it points to.
     */
    private File cropFile;
    /**
     * Upload key built in the token callback and compared against the key the upload reports back,
     * so it must be set before the upload starts.
     */
    private String userKey;
    private LinearLayout viewFail;
    private TextView btnOneMore;
    private AboutMyAdapter aboutMyAdapter;
    private ConstraintLayout userLayout;
    private TextView txtLearsYears;

    @Override
    public int onSetLayoutId() {
        return R.layout.activity_about_my;
    }

    @Override
    public void afterSetLayoutId() {
        homeCoursePresenter = new HomeCoursePresenter();
        msgConterPresenter = new MsgConterPresenter();
    }

    @Override
    public void initView() {
        nestedScrollView = mContentView.findViewById(R.id.scrollView);
        ivHead = mContentView.findViewById(R.id.ivHead);
        clCourseList = mContentView.findViewById(R.id.clCourseList);
        myOrderCl = mContentView.findViewById(R.id.myOrderCl);
        tvName = mContentView.findViewById(R.id.tvName);
        tvTitleName = mContentView.findViewById(R.id.tvTitleName);
        ivSetting = mContentView.findViewById(R.id.ivSetting);
        ivProtect = mContentView.findViewById(R.id.ivProtect);
        edIv = mContentView.findViewById(R.id.edIv);
        wlCl = mContentView.findViewById(R.id.wlCl);
        sbCl = mContentView.findViewById(R.id.sbCl);
        tvNextSb = mContentView.findViewById(R.id.tvNextSb);
        // Runs after tvNextSb is found on the line above, so the device test entry shows the
        // stored result on first display; earlier, its null check would skip the update.
        checkState();
        wlCl.setOnClickListener(this);
        sbCl.setOnClickListener(this);
        clCourseList.setOnClickListener(this);
        myOrderCl.setOnClickListener(this);
        viewFail = mContentView.findViewById(R.id.viewFail);
        btnOneMore = mContentView.findViewById(R.id.btnOneMore);
        userLayout = mContentView.findViewById(R.id.userLayout);
        txtLearsYears = mContentView.findViewById(R.id.txtLearsYears);
        xxsbCl = mContentView.findViewById(R.id.xxsbCl);
        zyzxCl = mContentView.findViewById(R.id.zyzxCl);
        jpqCl = mContentView.findViewById(R.id.jpqCl);
        xxsbCl.setOnClickListener(this);
        zyzxCl.setOnClickListener(this);
        jpqCl.setOnClickListener(this);
        // On the peilian business line the edit icon and learning device entry are hidden and the
        // order list entry is shown; every other value shows the reverse.
        if(UIApplication.getInstance().businessLine.equals("peilian")){
            edIv.setVisibility(View.GONE);
            xxsbCl.setVisibility(View.GONE);
            myOrderCl.setVisibility(View.VISIBLE);
        }else{
            edIv.setVisibility(View.VISIBLE);
            xxsbCl.setVisibility(View.VISIBLE);
            myOrderCl.setVisibility(View.GONE);
        }

        nestedScrollView.setOnScollChangedListener(new RecycleScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(RecycleScrollView who, int l, int t, int oldl, int oldt) {
                // Fades the header title in with vertical scroll: at t = 50 pixels the alpha is
                // 0.5, and at t = 100 it reaches 1.
                tvTitleName.setAlpha(t * 0.01f);
            }

            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScrollEnd() {
            }
        });
        // Must come after every view lookup above, since it registers clicks on views found in
        // this method.
        setViewOnClick();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void loadData() {

    }

    /**
     * 处理用户数据
     */
    public void reloadUserData() {
        AppLogUtil.e("我的********************接口开始请求");
        // Started first but not awaited; the two requests run independently and their callbacks
        // may arrive in either order.
        updateUserInfo();
        UserModel.getInstance().userCenter(new DataResponseCallback<UserCenter>() {
            @Override
            public void onResponseSuccess(UserCenter response) {
                // A null response leaves the screen and the cached userCenter exactly as they
                // were.
                if (response == null) {
                    return;
                }
                AppLogUtil.e("==response=" + response.getGiveClassActivity());
                viewFail.setVisibility(View.GONE);
                // Cached before the views are filled, so the click handlers use the new links
                // right away.
                userCenter = response;
                if (response.getMyCommon() != null) {
                    // Only the isFirst flag is copied from the response into the stored user bean;
                    // every other stored field stays as it was.
                    UserBean userBean = UserInfoUtil.getUserInfo(mContext);
                    userBean.setIsFirst(response.getMyCommon().getIsFirst());
                    UserInfoUtil.saveUserInfo(UIApplication.getInstance(), userBean);
                }
                // The learning age line is the label string followed directly by the raw value
                // from the response.
                txtLearsYears.setText(getString(R.string.student_age) + response.getArtAge());
                tvTitleName.setText(response.getNickName());
                tvName.setText(response.getNickName());
                response.getLeftClass();
                NumberFormat nt = NumberFormat.getNumberInstance();
                // 设置保留多少位小数
                nt.setMaximumFractionDigits(2);
                // 是否以逗号隔开, 默认true以逗号隔开,如[123,456,789.128]
                nt.setGroupingUsed(false);
                ivSetting.setVisibility(View.VISIBLE);
                ivProtect.setVisibility(View.GONE);
                for (String key : userCenter.getRedMenuList()) {
                    if (AppConfigFileImpl.getBooleanParams(getContext(), key, true)) {
                        break;
                    }
                }
                //保存指法视频url、视频封面url
                if (userCenter.getMyCommon() != null) {
                    AppConfigFileImpl.saveParams(getContext(), "fingeringVideoUrl", userCenter.getMyCommon().getVideoUrl());
                    AppConfigFileImpl.saveParams(getContext(), "fingeringVideoImgUrl", userCenter.getMyCommon().getPreviewImage());
                }
            }

            @Override
            public void onResponseFail(String errorMessage) {
                viewFail.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case maps one view id to an action; a view reaches this method only if it was
        // registered with this fragment as its listener.
        switch (v.getId()) {
            case R.id.wlCl:
                checkNetWork();
                break;
            case R.id.sbCl:
                openMic();
                break;
            case R.id.btnOneMore:
                reloadUserData();
                break;
            case R.id.jpqCl:
                // Opens the metronome route with no parameters.
                PageRouter.openPageByUrl(mContext, "metronome", null);
                break;
            case R.id.clCourseList:
                BaseActivity.launcher(getActivity(), StudentCourseListActivity.class);
                break;
            case R.id.myOrderCl:
                PageRouter.openPageByUrl(getActivity(), "myOrderListPager",null);
                break;
            // Three views share one profile action. A quick repeat tap returns early, and the H5
            // edit page opens only on the xiaobu line after the user center has loaded; otherwise
            // the tap does nothing.
            case R.id.userLayout:
            case R.id.ivHead://头像
            case R.id.tvName: {
                if (ConClickUtil.isFastClick()) {
                    return;
                }
                if (UIApplication.getInstance().businessLine.equals("xiaobu") && userCenter != null) {
                    Intent intent = new Intent(getActivity(), BaseH5Activity.class);
                    intent.putExtra("url", userCenter.getH5UserEditLink());
                    intent.putExtra("title", "");
                    startActivity(intent);
                }
            }
            break;
            case R.id.xxsbCl:
                BaseActivity.launcher(mContext, LearnDeviceActivity.class);
                break;
            case R.id.zyzxCl: {
                // The task center route gets isTeacher set to "1" as its only parameter.
                HashMap<String, String> map = new HashMap<>();
                map.put("isTeacher", "1");
                PageRouter.openPageByUrl(mContext, "TaskCenterMain", map);
            }
            break;
            case R.id.ivSetting://设置
                // A tap that comes too soon after the previous one is dropped, so the settings
                // screen is not opened twice.
                if (ConClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), CommonSetNewActivity.class);
                if (userCenter != null) {
                    // Extras are added only after user center has loaded; the URL is added only
                    // when the common section is present.
                    intent.putExtra("redMenuList", JSON.toJSONString(userCenter.getRedMenuList()));
                    if (userCenter.getMyCommon() != null) {
                        intent.putExtra("userCenterUrl", userCenter.getMyCommon().getUserCenterUrl());
                    }
                }
                // Opened for a result with request code 20001; the tap is then tracked with this
                // page's title.
                startActivityForResult(intent, 20001);
                SensorsDataUtil.track("设置", this, TITLE);
                break;
            default:
                break;
        }
    }

    /**
     * Attaches this fragment to the settings icon, head image, name, retry button and whole user
     * block. It must run after initView has found these views.
     */
    private void setViewOnClick() {
        ivSetting.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        tvName.setOnClickListener(this);
        btnOneMore.setOnClickListener(this);
        userLayout.setOnClickListener(this);

    }


    /**
     * 获取服务器最新的用户信息
     */
    public void updateUserInfo() {
        // On success with a non-null user bean the stored user info is replaced. A failed flag, a
        // null bean or a failed request leaves the stored info unchanged.
        UserModel.getInstance().updateUser(new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData(UserBean.class);
                    if (userBean != null) {
                        //更新用户信息到Application
                        UserInfoUtil.saveUserInfo(UIApplication.getInstance(), userBean);
                    }
                }
            }

            @Override
            public void onResponseFail(String errorMessage) {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only RESULT_OK is handled, so a cancelled pick, capture or crop step ends with no
            // action.
            switch (resultCode) {
                case Activity.RESULT_OK://Activity的RESULT_OK
                    switch (requestCode) {
                        //收到图片选取返回码
                        case 2010:
                            AppLogUtil.i("收到图片选取返回码");
                            timeStamp = "picture_pick";
                            // handleImage returns the file that the crop step writes to, and it is
                            // kept in cropFile for the later REQUEST_CROP result.
                            cropFile = AppIntentUtil.handleImage(data, this);
                            break;
                        //收到图片裁剪成功返回码
                        case AppIntentUtil.REQUEST_CROP:
                            AppLogUtil.i("收到图片裁剪成功返回码");
                            ((HomeActivity) getActivity()).showProgressDialog(getString(R.string.uploading));
                            //拿到七牛token
                            UserModel.getInstance().getQiniuToken(6, new DataResponseCallback<TokenBean>() {
                                @Override
                                public void onResponseSuccess(TokenBean response) {
                                    // The key is the head icon path followed by the current date
                                    // and time as formatted by AppDateUtil. It is kept in the
                                    // field so the upload callback can compare against it.
                                    userKey = "user/head_icon/" + AppDateUtil.getCurrentDate(AppDateUtil.dateFormatY_M_D_H_M_S);
                                    // The upload starts only when a crop file exists.
                                    if (cropFile != null)
                                        QiNiuModel.getInstance().upLoadQiNiuData(cropFile.getAbsolutePath(),
                                                userKey, response, new QiniuUpLoadInterface() {
                                                    // The upload counts as done only if the key it
                                                    // reports equals userKey. Any other key is treated
                                                    // as a failure: a retry toast is shown and the
                                                    // progress dialog is closed.
                                                    @Override
                                                    public void getQiniuUploadKey(String qiniukey, boolean state) {
                                                        //成功获取到七牛的返回key参数，把key传给后台
                                                        if (qiniukey.equals(userKey)) {
                                                            // Only the storage key, not the image, goes to the
                                                            // backend; success just closes the progress dialog
                                                            // opened before the token request.
                                                            UserModel.getInstance().uploadUserIcon(qiniukey, new DataResponseCallback<String>() {
                                                                @Override
                                                                public void onResponseSuccess(String response) {
                                                                    ((HomeActivity) getActivity()).cancelProgressDialog();
                                                                }

                                                                @Override
                                                                public void onResponseFail(String errorMessage) {
                                                                    ((HomeActivity) getActivity()).showDialogToast(getString(R.string.upload_failed_try_again));
                                                                    ((HomeActivity) getActivity()).cancelProgressDialog();
                                                                }
                                                            });
                                                        } else {
                                                            //失败
                                                            ((HomeActivity) getActivity()).showDialogToast(getString(R.string.upload_failed_try_again));
                                                            ((HomeActivity) getActivity()).cancelProgressDialog();
                                                        }
                                                    }
                                                });
                                }

                                // A token failure shows the server's message and closes the
                                // progress dialog, and no upload is tried.
                                @Override
                                public void onResponseFail(String errorMessage) {
                                    ((HomeActivity) getActivity()).showDialogToast(errorMessage);
                                    ((HomeActivity) getActivity()).cancelProgressDialog();
                                }
                            });
                            break;
                        //收到图片裁剪命令返回码
                        case 2008:
                            AppLogUtil.i("收到图片裁剪命令返回码");
                            // Crop output goes to the camera directory under timeStamp plus
                            // crop.png, for example picture_pickcrop.png when timeStamp holds
                            // picture_pick. The crop result then comes back as REQUEST_CROP.
                            cropFile = AppFileUtil.createFile(timeStamp + "crop.png", AppFileConstants.CAMERA_PATH);
                            AppIntentUtil.cropPhoto(AboutMyFragment.this, cropFile, imageUri);
                            break;
                    }
                    break;
            }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLogUtil.d("beginAnim onHiddenChanged" + hidden);
        // Reloads profile data each time the tab becomes visible again; hiding it does nothing.
        if (!hidden) {
            reloadUserData();
        }
    }

    /**
     * 进入登录页面
     */
    public void isGoToLogin(String title, String content, String btnName,String jumpType) {
        GoToLoginDialog.Builder builder = new GoToLoginDialog.Builder(getActivity());
        builder.show(getActivity(), title, content, btnName, new IDialogTwoView() {
            @Override
            public void cancel() {

            }

            @Override
            public void onSure() {
                // Cancel only closes the prompt. Confirm opens the register screen with tabIndex 4
                // and the given jumpType, then tracks the click with a fixed channel_type value.
                Bundle bundle = new Bundle();
                bundle.putInt("tabIndex", 4);
                bundle.putString("jumpType",jumpType);
                BaseActivity.launcher(mContext, RegisterUserActivity.class, bundle);
                HashMap map = new HashMap();
                map.put("channel_type", "无");
                SensorsDataUtil.track("$AppClick", "立即登录", AboutMyFragment.this, TITLE, map);
            }
        }).create().show();
    }

    /**
     * Network test and device test entries, found in initView and handled in onClick.
     */
    private ConstraintLayout wlCl, sbCl;
    //网络检测
    public void checkNetWork() {
        // With a connection, a login check request runs first, and the test dialog opens only when
        // it succeeds; a failure shows the server's message instead. Without a connection the
        // no-network dialog is shown.
        if (AppUtil.isNetworkAvailable(getActivity())) {
            UserModel.getInstance().checkUserIsLogin(new DataResponseCallback<IsLoginBean>() {
                @Override
                public void onResponseSuccess(IsLoginBean response) {
                    showNetWorkCheck();
                }

                @Override
                public void onResponseFail(String errorMessage) {
                    ((AppBaseActivity) getActivity()).showDialogToast(errorMessage);
                }
            });
        } else {
            showNetWorkOutageHelp();
        }
    }


    /**
     * 无网络处理
     */
    public void showNetWorkOutageHelp() {
        AppModel.getInstance().showNoNetWorkDialog("no", getActivity());
    }
    /**
     * True while the network test dialog is open. It stops repeated taps from stacking dialogs and
     * is reset only by the dialog's button.
     */
    private boolean isShowNetWork;
    private void showNetWorkCheck() {
        if (isShowNetWork) return;
        View v = View.inflate(getActivity(), R.layout.dialog_network_check, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.transparencyDialog)
                .setView(v).create();
        // Not cancelable, so back presses and outside taps don't close it. The button handler
        // below closes it and clears isShowNetWork.
        dialog.setCancelable(false);
        dialog.show();
        isShowNetWork = true;
        ImageView animIv = v.findViewById(R.id.animIv);
        TextView stepOneTv = v.findViewById(R.id.stepOneTv);
        ImageView stepOneIv = v.findViewById(R.id.stepOneIv);
        TextView stepTwoTv = v.findViewById(R.id.stepTwoTv);
        ImageView stepTwoIv = v.findViewById(R.id.stepTwoIv);
        TextView stepThreeTv = v.findViewById(R.id.stepThreeTv);
        ImageView stepThreeIv = v.findViewById(R.id.stepThreeIv);
        View progressLl = v.findViewById(R.id.progressLl);
        TextView resultTv = v.findViewById(R.id.resultTv);
        TextView resultDesTv = v.findViewById(R.id.resultDesTv);
        View iSeeLl = v.findViewById(R.id.iSeeLl);
        Button iSeeBtn = v.findViewById(R.id.iSeeBtn);
        TextView titleTv = v.findViewById(R.id.titleTv);

        iSeeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowNetWork = false;
                dialog.dismiss();
            }
        });

        //加载检测动画
        List<Integer> animDrawable = new ArrayList<>();
        animDrawable.add(R.drawable.ic_net_work_check);
        // Plays the checking animation; the cast needs the host activity to be a BaseActivity.
        GlideImageLoader.loadGifImg((BaseActivity) getActivity(), R.drawable.ic_net_work_check, animIv);

        //阶段一--路由测试
        new LinkTask().start(new LinkTask.Task() {
            @Override
            public void task(LinkTask.Next next, Object data) {
                stepOneTv.setText(getString(R.string.router_test_progress));
                // Stages one and two are timed display steps: each waits one second on a Handler,
                // marks its step done, then moves on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stepOneTv.setText(getString(R.string.router_test_complete));
                        stepOneTv.setTextColor(Color.parseColor("#75C51F"));
                        stepOneIv.setVisibility(View.VISIBLE);
                        next.next("");
                    }
                }, 1000);
            }
        }).next(new LinkTask.Task() {//阶段二-网络连接测试
            @Override
            public void task(LinkTask.Next next, Object data) {
                stepTwoTv.setText(getString(R.string.network_test_progress));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stepTwoTv.setText(getString(R.string.network_test_complete));
                        stepTwoTv.setTextColor(Color.parseColor("#75C51F"));
                        stepTwoIv.setVisibility(View.VISIBLE);
                        // Step three's in-progress label is set here so it shows while the ping
                        // below runs.
                        stepThreeTv.setText(getString(R.string.Mock_test_progress));
                        next.next("");
                    }
                }, 1000);
            }
        }).next(new LinkTask.Task() {//阶段三----模拟上课测试
            @Override
            public void task(LinkTask.Next next, Object data) {
                // Checks for an active network, so the ping is tried only when one exists.
                ConnectivityManager cm = (ConnectivityManager) UIApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
                if (netWorkInfo != null && netWorkInfo.isAvailable()) {
                    // The ping runs on a new thread, which keeps the blocking network call off the
                    // UI thread. Its time is passed to the next stage as a float.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PingNetEntity pingNetEntity = PingNet.ping(new PingNetEntity("www.baidu.com", 3, 5, new StringBuffer()));
                            Log.e("testPing", pingNetEntity.getIp());
                            Log.e("testPing", "time=" + pingNetEntity.getPingTime());
                            Log.e("testPing", pingNetEntity.isResult() + "");
                            String time = pingNetEntity.getPingTime();
                            // An empty ping time counts as 10, which later rates as perfect.
                            float value = Float.parseFloat(TextUtils.isEmpty(time) ? "10" : time);
                            next.next(value);
                        }
                    }).start();
                } else {
                    // With no active network the ping is skipped and 500 is passed, which later
                    // rates as poor.
                    next.next(500f);
                }
            }
        }).next(new LinkTask.Task() {//阶段四---检测结果
            @Override
            public void task(LinkTask.Next next, Object value) {
                // Waits one more second, marks step three done, and forwards the ping value
                // unchanged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stepThreeTv.setText(getString(R.string.Mock_test_complete));
                        stepThreeTv.setTextColor(Color.parseColor("#75C51F"));
                        stepThreeIv.setVisibility(View.VISIBLE);
                        next.next(value);
                    }
                }, 1000);
            }
        }).next(new LinkTask.Task() {

            @Override
            public void task(LinkTask.Next next, Object value) {
                                //显示结果
                animIv.setVisibility(View.GONE);
                progressLl.setVisibility(View.GONE);
                resultTv.setVisibility(View.VISIBLE);
                resultDesTv.setVisibility(View.VISIBLE);
                iSeeLl.setVisibility(View.VISIBLE);
                AppLogUtil.i("网络检测结果:" + value.toString());
                // Casts the stage value back to float; it holds a Float because stage three always
                // passes one. Ratings: up to 50 is perfect, above 50 up to 100 is good, above 100
                // up to 200 is mediocre, and above 200 is poor. For example, 75 rates good and is
                // shown in orange.
                float value1 = (float) value;
                if (value1 <= 50.0) {
                    titleTv.setText(getString(R.string.test_results));
                    resultTv.setText(getString(R.string.perfect));
                    resultTv.setTextColor(Color.parseColor("#75C51F"));
                    resultDesTv.setText(getString(R.string.network_connection_is_perfect));
                } else if (value1 > 50 && value1 <= 100) {
                    titleTv.setText(getString(R.string.test_results));
                    resultTv.setText(getString(R.string.good));
                    resultTv.setTextColor(Color.parseColor("#FEAE02"));
                    resultDesTv.setText(getString(R.string.network_connection_is_good));
                } else if (value1 > 100 && value1 <= 200) {
                    titleTv.setText(getString(R.string.test_results));
                    resultTv.setText(getString(R.string.mediocre));
                    resultTv.setTextColor(Color.parseColor("#9B9693"));
                    // The two lower ratings left-align the description text; the upper two keep
                    // the layout's alignment.
                    resultDesTv.setGravity(Gravity.LEFT);
                    resultDesTv.setText(getString(R.string.network_connection_mediocre));
                } else if (value1 > 200) {
                    titleTv.setText(getString(R.string.test_results));
                    resultTv.setText(getString(R.string.poor));
                    resultDesTv.setGravity(Gravity.LEFT);
                    resultTv.setTextColor(Color.parseColor("#FF4F4D"));
                    resultDesTv.setText(getString(R.string.network_connection_poor));
                }

                // The pass flag uses a strict bound. 199.9 reports passed, while exactly 200 is
                // rated mediocre yet reports not passed. The rating text on screen is sent as
                // network_condition.
                if (value1 < 200) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("wifitest_is_passed", true);
                        jsonObject.put("network_condition", resultTv.getText());
                        SensorsDataUtil.track("wifiTest", jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("wifitest_is_passed", false);
                        jsonObject.put("network_condition", resultTv.getText());
                        SensorsDataUtil.track("wifiTest", jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                    }
                });
            }

    /**
     * Shows passed or failed on the device test entry from the stored check_state flag. The null
     * check makes a call before initView do nothing.
     */
    public void checkState() {
        if (tvNextSb != null) {
            boolean check_state = AppConfigFile.getInstance(getActivity()).getBooleanParams("check_state");
            if (check_state) {
                tvNextSb.setText(getString(R.string.passed));
            } else {
                tvNextSb.setText(getString(R.string.test_failed));
            }
        }
    }

    /**
     * 检测设备
     */
    private void linearDevice() {
        // Asks for the record audio permission. The device test dialog opens only when every
        // requested permission is granted; a denial shows a toast instead.
        XXPermissions.with(mContext)
                .permission("android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    uiDialogView = new CheckDeviceDialogView(getActivity());
                    uiDialogView.show();
                    // Each outcome of the dialog is tracked with device_is_passed and finish_type.
                    // Only cancel also refreshes the entry label through checkState, and onSound
                    // tracks nothing.
                    uiDialogView.setDialogListener(new IDialogSoundView() {
                        @Override
                        public void cancel() {
                            checkState();
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("device_is_passed", false);
                                jsonObject.put("finish_type", "中途退出");
                                SensorsDataUtil.track("deviceTest", jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onSound() {

                        }

                        @Override
                        public void onSure() {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("device_is_passed", true);
                                jsonObject.put("finish_type", "检测通过");
                                SensorsDataUtil.track("deviceTest", jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNoSound() {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("device_is_passed", false);
                                jsonObject.put("finish_type", "麦克风检测失败");
                                SensorsDataUtil.track("deviceTest", jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtils.makeText(getActivity() , "必须开启录音权限才可以设备检测" , 0).show();
            }
        });
    }

    private CheckDeviceDialogView uiDialogView;
    private PasswordValidationDialog passwordValidationDialog;
    /**
     * If the stored mic tip flag reads false, a permission explanation dialog is shown first and
     * the permission request follows from its handle callback; otherwise the request starts at
     * once.
     */
    private void openMic() {
        if(!AppConfigFileImpl.getBooleanParams(mContext,"key_is_first_click_permission_mic")){
            PermissionTipDialog dialog = new PermissionTipDialog(mContext, PermissionTipDialog.PermissionType.MIC, new PermissionTipDialog.PermissionCallback() {
                @Override
                public void handle() {
                    linearDevice();
                }
            });
            dialog.setContent(getString(R.string.microphone_content));
            dialog.show();
        }else{
            linearDevice();
        }
    }
}
