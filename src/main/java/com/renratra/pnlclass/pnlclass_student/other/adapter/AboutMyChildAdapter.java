/*
 * Binds four kinds of menu entries from user-center and settings data into list rows, and turns a
 * tap on a row into navigation. getViewType maps each bean class to a view type from 0 to 3, and
 * OnCreateViewHolder builds the matching holder. Each holder's setData fills the row and installs
 * a click listener. That listener either starts a native screen chosen by the referUrl string
 * (referType 0) or opens the URL in BaseH5Activity. The menu, find and tools rows act through the
 * fragment field, and the settings rows act through the activity field, so which rows an adapter
 * can serve depends on its constructor. The settings "clearCache" entry starts a chain of two
 * server requests and an upload of the day's log file, and the steps share the file and
 * net_nim_key fields.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.BucketBean;
import com.renratra.pnlclass.pnlclass_student.bean.IsLoginBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserCenter;
import com.renratra.pnlclass.pnlclass_student.bean.UserSetting;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.model.pre_classroom.AppModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.CheckDeviceDialogView;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PasswordValidationDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PermissionTipDialog;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.AboutUsActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.AccountBindSetActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.JingTouTestActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.CommonSetActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.FocusTeacherActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.JiGouInfoActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.MessageSetActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.SystemSettingAvtivity;
import com.renratra.pnlclass.pnlclass_student.view.grading.GradingActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicBeanActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicBeanDetailedActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogSoundView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.mission_center.MissionCenterActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a mixed list of Object items; the view type of each row is chosen from the item's class,
 * not stored with it.
 */
public class AboutMyChildAdapter extends RecyclerArrayAdapter<Object> {
    /**
     * Set only by the Fragment constructor and null otherwise; the more-menu, find and tools
     * holders use it to start screens, load resources and reach the hosting activity.
     */
    private Fragment fragment;
    /**
     * Set only by the Activity constructor and null otherwise; settings rows and the log-upload
     * chain cast it to CommonSetActivity or BaseActivity, so it must be an instance of those
     * classes.
     */
    private Activity activity;
    /**
     * Fixed prefix that getQiniuToken puts at the start of every upload key.
     */
    private String base_key = "app/android_student/";
    /**
     * Path of the log file to upload; rewritten at the start of each getQiniuToken call and read
     * again when the token reply arrives.
     */
    private String file;
    /**
     * Upload key built as prefix + current timestamp + "_" + uid; rewritten on each getQiniuToken
     * call.
     */
    private String net_nim_key;
    /**
     * Organization info sent as extras by the "settingOrganInfo" row; it may stay null, and then
     * that screen opens with no extras.
     */
    private UserSetting.OrganInfoBean organBean;
    /**
     * Takes the base adapter's context from the fragment; activity stays null, so rows bound by
     * MySettingViewHolder need the Activity constructor instead.
     */
    public AboutMyChildAdapter(Fragment context) {
        super(context.getContext());
        this.fragment = context;
    }

    /**
     * Leaves fragment null, so more-menu, find and tools rows need the Fragment constructor
     * instead.
     */
    public AboutMyChildAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The reference is read only when the organ-info row is tapped, so it must be set before that
     * tap for the extras to be sent.
     */
    public void setOrganInfo(UserSetting.OrganInfoBean organBean) {
        this.organBean = organBean;
    }

    /**
     * Checks the item's class in a fixed order: user-center more-menu items give 0, find items 1,
     * tools items 2 and settings menu items 3. Any other object falls through to the base
     * adapter's type, which OnCreateViewHolder doesn't map.
     */
    @Override
    public int getViewType(int position) {
        if (getItem(position) instanceof UserCenter.MyMoreMenusBean.MenuListBeanXX) {
            return 0;
        } else if (getItem(position) instanceof UserCenter.MyFindBean.MenuListBean) {
            return 1;
        } else if (getItem(position) instanceof UserCenter.MyToolsBean.MenuListBeanX) {
            return 2;
        } else if(getItem(position) instanceof UserSetting.MyMoreMenusBean.MenuListBean){
            return 3;
        }
        return super.getViewType(position);
    }

    /**
     * Each case number must match what getViewType returns; any other type yields a null holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MoreMenusViewHolder(parent);
            case 1:
                return new MyFindViewHolder(parent);
            case 2:
                return new MyToolsViewHolder(parent);
            case 3:
                return new MySettingViewHolder(parent);
            default:
                return null;
        }
    }


    //我的更多菜单
    public class MoreMenusViewHolder extends BaseViewHolder<Object> {
        /**
         * Row for a more-menu entry: an icon, a name and an optional tip label.
         */
        private ImageView ivIcon;
        private TextView tvTips, tvName;

        public MoreMenusViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.layout_currency_and_interchange);
            ivIcon = $(R.id.ivIcon);
            tvTips = $(R.id.tvTips);
            tvName = $(R.id.tvName);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            if (data instanceof UserCenter.MyMoreMenusBean.MenuListBeanXX) {
                UserCenter.MyMoreMenusBean.MenuListBeanXX beanXX = (UserCenter.MyMoreMenusBean.MenuListBeanXX) data;
                tvName.setText(beanXX.getMenuName());
                GlideImageLoader.display(getContext(), ivIcon, beanXX.getMenuImg(), R.mipmap.ic_user_default, R.mipmap.ic_user_default);
                // An isShowTips of 0 makes the tip INVISIBLE, which keeps its space so every row
                // keeps the same layout; any other value shows the text from getTips().
                if(beanXX.getIsShowTips()==0){
                    tvTips.setVisibility(View.INVISIBLE);
                }else{
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText(beanXX.getTips());
                }
                // The listener is replaced on every bind, so a recycled row always acts on the
                // bean it currently shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A true result from ConClickUtil.isFastClick drops the tap, which keeps a
                        // quick double tap from starting a screen twice.
                        if (ConClickUtil.isFastClick()) {
                            return;
                        }
                        // referType 0 means referUrl is a key for a native screen; any other value
                        // treats referUrl as a web page URL. A string switch needs a non-null
                        // referUrl, and a key not listed does nothing.
                        if (beanXX.getReferType() == 0) {
                            switch (beanXX.getReferUrl()) {
                                case "myTask":
                                    fragment.startActivity(new Intent(fragment.getContext(), MissionCenterActivity.class));
                                    break;
                                case "myScore":
                                    fragment.startActivity(new Intent(fragment.getContext(), MusicBeanActivity.class));
                                    break;
                                case "myScoreLogs":
                                    fragment.startActivity(new Intent(fragment.getContext(), MusicBeanDetailedActivity.class));
                                    break;
                                case "myLevel":
                                    Intent intent = new Intent(fragment.getActivity(), GradingActivity.class);
                                    fragment.startActivity(intent);
                                    // After GradingActivity is started, the boolean "kaoji" is
                                    // stored as true through AppConfigFileImpl.
                                    AppConfigFileImpl.saveParams(getContext(), "kaoji", true);
                                    break;
                                case "myAttention":
                                    ((AppBaseActivity) fragment.getActivity()).launcher(FocusTeacherActivity.class);
                                    break;
                            }
                        } else {
                            String url = beanXX.getReferUrl();
                            // Opens the web container with the bean's URL and uses the menu name
                            // as the page title.
                            Intent intent = new Intent(fragment.getContext(), BaseH5Activity.class);
                            intent.putExtra("url", beanXX.getReferUrl());
                            intent.putExtra("title", beanXX.getMenuName());
                            fragment.startActivity(intent);
                        }
                    }
                });
            }
        }
    }


    //我的发现
    public class MyFindViewHolder extends BaseViewHolder<Object> {
        private ImageView ivCon;

        /**
         * Row for a find entry that shows only an image; its click routing uses the same keys and
         * branches as MoreMenusViewHolder.
         */
        public MyFindViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.layout_discover_surprises);
            ivCon = $(R.id.ivCon);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            if (data instanceof UserCenter.MyFindBean.MenuListBean) {
                UserCenter.MyFindBean.MenuListBean beanXX = (UserCenter.MyFindBean.MenuListBean) data;
                // The same default image serves as both the placeholder and the error image.
                GlideImageLoader.display(getContext(), ivCon, beanXX.getMenuImg(), R.mipmap.ic_user_default_find, R.mipmap.ic_user_default_find);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ConClickUtil.isFastClick()) {
                            return;
                        }
                        // referType 0 selects a native screen by key (a null referUrl can't go
                        // through the switch); other values open referUrl as a web page.
                        if (beanXX.getReferType() == 0) {
                            switch (beanXX.getReferUrl()) {
                                case "myTask":
                                    fragment.startActivity(new Intent(fragment.getContext(), MissionCenterActivity.class));
                                    break;
                                case "myScore":
                                    fragment.startActivity(new Intent(fragment.getContext(), MusicBeanActivity.class));
                                    break;
                                case "myScoreLogs":
                                    fragment.startActivity(new Intent(fragment.getContext(), MusicBeanDetailedActivity.class));
                                    break;
                                case "myLevel":
                                    Intent intent = new Intent(fragment.getActivity(), GradingActivity.class);
                                    fragment.startActivity(intent);
                                    AppConfigFileImpl.saveParams(getContext(), "kaoji", true);
                                    break;
                                case "myAttention":
                                    ((AppBaseActivity) fragment.getActivity()).launcher(FocusTeacherActivity.class);
                                    break;
                            }
                        } else {
                            String url = beanXX.getReferUrl();
                            Intent intent = new Intent(fragment.getContext(), BaseH5Activity.class);
                            intent.putExtra("url", beanXX.getReferUrl());
                            intent.putExtra("title", beanXX.getMenuName());
                            fragment.startActivity(intent);
                        }
                    }
                });
            }
        }
    }


    //设置
    public class MySettingViewHolder extends BaseViewHolder<Object> {
        private ImageView ivProtect;
        private TextView tvTitle;

        /**
         * Row for a settings entry: a title, plus a red dot (ivProtect) placed just past the end
         * of the title text.
         */
        public MySettingViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_common_set);
            ivProtect = $(R.id.ivProtect);
            tvTitle = $(R.id.tvTitle);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            if (data instanceof UserSetting.MyMoreMenusBean.MenuListBean) {
                final UserSetting.MyMoreMenusBean.MenuListBean menuListBean = (UserSetting.MyMoreMenusBean.MenuListBean) data;
                ivProtect.setVisibility(View.VISIBLE);
                tvTitle.setText(menuListBean.getMenuName());

                // An empty redTag hides the dot. Otherwise the dot's left margin is set to the
                // measured text width plus twice the left padding; for example, 80px of text with
                // 10px of padding gives a 100px margin.
                if (TextUtils.isEmpty(menuListBean.getRedTag())) {
                    ivProtect.setVisibility(View.GONE);
                } else {
                    ivProtect.setVisibility(View.VISIBLE);
                    int width = (int) tvTitle.getPaint().measureText(menuListBean.getMenuName()) + 2 * tvTitle.getPaddingLeft();
                    ((ViewGroup.MarginLayoutParams) ivProtect.getLayoutParams()).setMargins(width, 0, 0, 0);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ConClickUtil.isFastClick()) {
                            return;
                        }

                        // Tapping a row whose dot is visible hides the dot and stores false under
                        // the redTag string, which serves as the config key. setData itself
                        // doesn't read that key back.
                        if (ivProtect.getVisibility() == View.VISIBLE) {
                            ivProtect.setVisibility(View.GONE);
                            AppConfigFileImpl.saveParams(activity, menuListBean.getRedTag(), false);
                        }

                        if (menuListBean.getReferType() == 0) {  //原生页面
                            // Keys not listed below are ignored.
                            switch (menuListBean.getReferUrl()) {
                                case "settingEye":
                                    // Stores "protect_eye_set_dot" as "1" before the two-button
                                    // dialog is shown; confirming opens the system display
                                    // settings, and cancelling does nothing.
                                    AppConfigFileImpl.saveParams(UIApplication.getInstance(), "protect_eye_set_dot", "1");
                                    ((CommonSetActivity) activity).showDialog(activity.getResources().getString(R.string.reminder),
                                            "请在设备的设置页面开启护眼保护，调节护眼屏幕效果可有效保护眼睛哦！",
                                            "知道了", activity.getString(R.string.go_to_settings), new IDialogTwoView() {
                                                @Override
                                                public void onSure() {
                                                    activity.startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
                                                }

                                                @Override
                                                public void cancel() {

                                                }
                                            });
                                    break;
                                case "settingMsg":
                                    Intent intent = new Intent(activity, MessageSetActivity.class);
                                    // The disturb setting is passed as a JSON string.
                                    intent.putExtra("isturb", JSON.toJSONString(((CommonSetActivity) activity).getUserSetting().getDisturb()));
                                    // The activity gets the result under
                                    // CommonSetActivity.MESSAGE_REQ.
                                    activity.startActivityForResult(intent, CommonSetActivity.MESSAGE_REQ);
                                    break;
                                case "settingSys":
                                    activity.startActivity(new Intent(activity, SystemSettingAvtivity.class));
                                    break;
                                case "settingAbout":
                                    activity.startActivity(new Intent(activity, AboutUsActivity.class));
                                    break;
                                case "clearCache":

                                    // Requests write access to storage, then uploads the day's log
                                    // file. Only when every requested permission is granted does
                                    // it show the progress dialog and call getQiniuToken, whose
                                    // failure paths and upload callback each close that dialog.
                                    XXPermissions.with(activity)
                                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    if (all){
                                                        ((BaseActivity)activity).showProgressDialog(activity.getString(R.string.uploading));
                                                        getQiniuToken();
                                                    }
                                                }
                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                   ((BaseActivity)activity).showDialogToast("必须开启文件存储权限才可以上传日志");
                                                }
                                            });
                                    break;
                                case "settingAccount":
                                    Intent bindIntent = new Intent(activity, AccountBindSetActivity.class);
                                    // Passes the bind state and WeChat name from the activity's
                                    // current UserSetting; the result comes back under
                                    // SET_ACCOUNT.
                                    bindIntent.putExtra("isBind", ((CommonSetActivity) activity).getUserSetting().getIsBind());
                                    bindIntent.putExtra("wechatName", ((CommonSetActivity) activity).getUserSetting().getWechatName());
                                    activity.startActivityForResult(bindIntent, CommonSetActivity.SET_ACCOUNT);
                                    break;
                                case "settingOrganInfo":
                                    Intent organInfoIntent = new Intent(activity, JiGouInfoActivity.class);
                                    // Extras are added only when setOrganInfo was given a non-null
                                    // bean.
                                    if (organBean != null) {
                                        organInfoIntent.putExtra("organName", organBean.getOrganName());
                                        organInfoIntent.putExtra("organLogo", organBean.getOrganLogo());
                                        organInfoIntent.putExtra("organDesc", organBean.getOrganDesc());
                                    }
                                    activity.startActivity(organInfoIntent);
                                    break;
                            }
                        } else { //h5页面
                            //身份信息设置特殊处理
                            if (menuListBean.getReferUrl().equals(((CommonSetActivity) activity).getUserCenterUrl()) ||
                                    (menuListBean.getReferUrl().contains("user-center"))) {
                                // The builder's show registers the success listener before create;
                                // the page opens only from onSuccess, and the dialog is made
                                // cancelable before it is shown.
                                PasswordValidationDialog dialog = new PasswordValidationDialog.Builder(activity)
                                        .show(new PasswordValidationDialog.onSuccessListener() {
                                            @Override
                                            public void onSuccess() {
                                                Intent intent = new Intent(activity, BaseH5Activity.class);
                                                intent.putExtra("url", menuListBean.getReferUrl());
                                                intent.putExtra("title", menuListBean.getMenuName());
                                                AppLogUtil.e("=title==" + menuListBean.getMenuName());
                                                activity.startActivity(intent);
                                            }
                                        }).create();
                                dialog.setCancelable(true);
                                dialog.show();
                            } else {
                                Intent intent = new Intent(activity, BaseH5Activity.class);
                                intent.putExtra("url", menuListBean.getReferUrl());
                                intent.putExtra("title", menuListBean.getMenuName());
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }
    }

    //系统工具
    public class MyToolsViewHolder extends BaseViewHolder<Object> {
        /**
         * Row for a tools entry: a title with a 26dp icon as a compound drawable, and a divider
         * line. uiDialogView holds the device-check dialog created most recently by mic.
         */
        private CheckDeviceDialogView uiDialogView;
        private TextView tvTitle, tvNext;
        private View line;

        public MyToolsViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.layout_system_tools);
            tvTitle = $(R.id.tvTitle);
            tvNext = $(R.id.tvNext);
            line = $(R.id.line);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            if (data instanceof UserCenter.MyToolsBean.MenuListBeanX) {
                final UserCenter.MyToolsBean.MenuListBeanX menuListBeanX = (UserCenter.MyToolsBean.MenuListBeanX) data;
                tvTitle.setText(menuListBeanX.getMenuName());
                // Sets a default drawable first, so the title has an icon while the image loads.
                AppViewUtil.setTextViewDrawable(getContext(), tvTitle, R.mipmap.ic_user_default, 0);
                // Loads the menu image as a bitmap and redraws it into a new 26dp square ARGB_8888
                // bitmap. drawBitmap maps the whole source rect onto the destination rect, so the
                // image fills the square without keeping its aspect ratio; a 120x60 image, for
                // example, is stretched to 26dp by 26dp. The drawable takes its resources from the
                // fragment.
                Glide.with(getContext()).load(menuListBeanX.getMenuImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> arg1) {

                        int bmpWidth = bitmap.getWidth();
                        int bmpHeight = bitmap.getHeight();
                        Bitmap roundConcerImage = Bitmap.createBitmap(AppUtil.dip2px(getContext(), 26), AppUtil.dip2px(getContext(), 26),
                                Bitmap.Config.ARGB_8888);

                        Canvas canvas = new Canvas(roundConcerImage);
                        Rect src = new Rect(0, 0, bmpWidth, bmpHeight);
                        RectF rectDst = new RectF(0, 0, roundConcerImage.getWidth(), roundConcerImage.getHeight());
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        // 将图标缩放绘制到26dp大小
                        canvas.drawBitmap(bitmap, src, rectDst, paint);
                        BitmapDrawable bmpDraw = new BitmapDrawable(fragment.getResources(), roundConcerImage);
                        AppViewUtil.setTextViewDrawable(tvTitle, bmpDraw, 0);
                    }
                });
                // Hides the divider only on the last data item; with 5 items, position 4 gets
                // INVISIBLE and the rest show it. It is set on every bind because holders are
                // recycled.
                if (getDataPosition() == getAllData().size() - 1) {
                    line.setVisibility(View.INVISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ConClickUtil.isFastClick()) {
                            return;
                        }

                        // Native keys are myPhoto, myNetwork and myDevice; any other key does
                        // nothing in the switch.
                        if (menuListBeanX.getReferType() == 0) {
                            switch (menuListBeanX.getReferUrl()) {
                                case "myPhoto":
                                    AppBaseActivity activity = ((AppBaseActivity) fragment.getActivity());
                                    // Starts JingTouTestActivity through the static
                                    // AppBaseActivity.launcher, using the fragment's activity.
                                    AppBaseActivity.launcher(fragment.getActivity(), JingTouTestActivity.class);
                                    break;
                                case "myNetwork":
                                    checkNetWork();
                                    break;
                                case "myDevice":
                                    linearDevice(menuListBeanX);
                                    break;
                            }
                        } else {
                            String url = menuListBeanX.getReferUrl();
                            Intent intent = new Intent(fragment.getContext(), BaseH5Activity.class);
                            intent.putExtra("url", menuListBeanX.getReferUrl());
                            intent.putExtra("title", menuListBeanX.getMenuName());
                            fragment.startActivity(intent);
                        }
                        // Runs after either branch, including unknown keys. It passes the menu
                        // name, the fragment and the label "我的" to SensorsDataUtil.track.
                        SensorsDataUtil.track(menuListBeanX.getMenuName(), fragment, "我的");
                    }
                });
            }
        }

        //网络检测
        public void checkNetWork() {
            // When a network is available, asks UserModel whether the user is logged in. A failed
            // request shows its message. A non-null reply with status 3 shows a dialog, with only
            // a close button, saying the account is logged in on another device. Other statuses
            // and a null reply do nothing. With no network, the no-network dialog is shown.
            if (AppUtil.isNetworkAvailable(fragment.getActivity())) {
                UserModel.getInstance().checkUserIsLogin(new DataResponseCallback<IsLoginBean>() {
                    @Override
                    public void onResponseFail(String msg) {
                        ((AppBaseActivity) fragment.getActivity()).showDialogToast(msg);
                    }

                    @Override
                    public void onResponseSuccess(IsLoginBean bean) {

                        if (bean != null) {
                            if (bean.getStatus() == 3) {
                                ((AppBaseActivity) fragment.getActivity()).showDialog("此账号已在其他设备登录,请从其他\n设备登出账号后重试", "", "", "关闭", new IDialogTwoView() {
                                    @Override
                                    public void cancel() {
                                        AppLogUtil.d("");
                                    }

                                    @Override
                                    public void onSure() {
                                        AppLogUtil.d("");
                                    }
                                });

                            }
                        }
                    }
                });
            } else {
                showNetWorkOutageHelp();
            }
        }


        //无网络提示
        public void showNetWorkOutageHelp() {
            // Hands off to AppModel's no-network dialog with the argument "no" and the fragment's
            // activity.
            AppModel.getInstance().showNoNetWorkDialog("no", fragment.getActivity());
        }


        //设备检测
        public void checkState(UserCenter.MyToolsBean.MenuListBeanX menuListBeanX) {
            // Runs when the device-check dialog is cancelled. It reads the boolean config value
            // "check_state" and replaces the row title with the passed or test-failed string; it
            // returns early if the title view is null.
            if (tvTitle == null) {
                return;
            }
            if (AppConfigFile.getInstance(fragment.getActivity()).getBooleanParams("check_state")) {
                tvTitle.setText(fragment.getString(R.string.passed));
            } else {
                tvTitle.setText(fragment.getString(R.string.test_failed));
            }
        }

        /**
         * Shows a microphone PermissionTipDialog first when the flag
         * "key_is_first_click_permission_mic" is not true, and calls mic only from that dialog's
         * handle callback. When the flag is true it goes straight to mic. This method reads the
         * flag but never sets it.
         */
        private void linearDevice(UserCenter.MyToolsBean.MenuListBeanX data) {
            if (!AppConfigFileImpl.getBooleanParams(fragment.getActivity(), "key_is_first_click_permission_mic")) {
                PermissionTipDialog dialog = new PermissionTipDialog(fragment.getActivity(), PermissionTipDialog.PermissionType.MIC, new PermissionTipDialog.PermissionCallback() {
                    @Override
                    public void handle() {
                        mic(data);
                    }
                });
                dialog.setContent(fragment.getActivity().getString(R.string.camera_content));
                dialog.show();
            } else {
                mic(data);
            }
        }


        private boolean isShowNetWork;

        /**
         * Requests RECORD_AUDIO. Only when every requested permission is granted does it create
         * and show a new CheckDeviceDialogView, replacing uiDialogView. The dialog's cancel
         * callback reports the result through checkState, and its sure, sound and no-sound
         * callbacks do nothing. A denial shows a short toast.
         */
        private void mic(UserCenter.MyToolsBean.MenuListBeanX data) {
            XXPermissions.with(fragment.getActivity())
                    .permission(Permission.RECORD_AUDIO)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                uiDialogView = new CheckDeviceDialogView(fragment.getActivity());
                                uiDialogView.show();
                                uiDialogView.setDialogListener(new IDialogSoundView() {
                                    @Override
                                    public void onSure() {
                                    }

                                    @Override
                                    public void onSound() {
                                    }

                                    @Override
                                    public void onNoSound() {
                                    }

                                    @Override
                                    public void cancel() {
                                        checkState(data);
                                    }
                                });
                            }
                        }
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.makeText(fragment.getActivity(),"必须开启录音权限才可以设备检测",Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }


    //获取七牛云token
    public void getQiniuToken() {
        // Builds the log path under the app's external files directory, naming the .clog file with
        // today's date in yyyyMMdd form, so only today's file is uploaded.
        file = UIApplication.getInstance().getExternalFilesDir(null).getAbsolutePath()+"/log/liteav/" + "LiteAV_C_" + AppDateUtil.getCurrentDate("yyyyMMdd") + ".clog";
        // The key is the fixed prefix, the current timestamp, "_" and the uid of the user info
        // read through the activity.
        net_nim_key = base_key + AppDateUtil.getCurrentDate(AppDateUtil.dateFormatY_M_D_H_M_S) + "_" + UserInfoUtil.getUserInfo(activity).getUid();
        Map<String, String> mapNum = new HashMap<>();
        mapNum.put("type", "5");
        // First request: asks for a bucket with type "5". If this request fails, the progress
        // dialog only closes, with no message shown.
        OkGoUtil.postJava("tripartite/get-qiniu-bucket", mapNum, new DataResponseCallback<BucketBean>() {
            @Override
            public void onResponseSuccess(BucketBean data) {
                // An empty bucket closes the progress dialog and shows the upload failure message.
                if (TextUtils.isEmpty(data.getBucket())) {
                    ((BaseActivity)activity).cancelProgressDialog();
                    ((BaseActivity)activity).showDialogToast(activity.getString(R.string.upload_failed_try_again));
                    return;
                }
                // Second request: asks for a token for that bucket with invoker "3" and the userId
                // from user info held by the application.
                Map<String, String> mapCOv = new HashMap<>();
                mapCOv.put("bucket", data.getBucket());
                mapCOv.put("invoker", "3");
                mapCOv.put("userId", UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());
                OkGoUtil.postJava("comm/getCosToken", mapCOv, new DataResponseCallback<TokenBean>() {
                    @Override
                    public void onResponseSuccess(TokenBean tokenBean) {
                        // Uses the file and key as they stand in the fields when the token
                        // arrives, and passes false for the flag.
                        sendNimLog(tokenBean, net_nim_key, file, false);
                    }
                    // A token failure closes the progress dialog and shows the upload failure
                    // message.
                    @Override
                    public void onResponseFail(String msg) {
                        ((BaseActivity)activity).cancelProgressDialog();
                        ((BaseActivity)activity).showDialogToast(activity.getString(R.string.upload_failed_try_again));
                    }
                });
            }

            @Override
            public void onResponseFail(String msg) {
                ((BaseActivity)activity).cancelProgressDialog();
            }
        });
    }

    /**
     * Uploads the file under the given key with the token through QiNiuModel. The callback closes
     * the progress dialog in every case, then shows "上传成功" when success is true, or the retry
     * message when it is false.
     */
    public void sendNimLog(TokenBean tokenBean, String net_nim_key, String file, boolean flag) {
        QiNiuModel.getInstance().upLoadQiNiuData(file, net_nim_key, tokenBean, new QiniuUpLoadInterface() {
            @Override
            public void getQiniuUploadKey(String getKey, boolean success) {
                ((BaseActivity)activity).cancelProgressDialog();
                if (success) {
                    ((BaseActivity)activity).showDialogToast("上传成功");
                } else {
                    ((BaseActivity)activity).showDialogToast(activity.getString(R.string.upload_failed_try_again));
                }
            }
        });
    }
}
