/*
 * Runs the about screen. It shows the app version, opens a share popup, copies the official chat
 * account name to the clipboard and offers to open the chat app, and opens two policy pages in
 * BaseH5Activity. One ShareBean gets a fixed title, text and link in initEventData. loadData then
 * overwrites the title, text and link from the server's about-us response when that request
 * succeeds. The share popup is built on every tap, so it gets whatever the bean holds at that
 * moment. The account name comes from the local AppConfigFile, not from the server response.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.GetAboutUsBean;
import com.renratra.pnlclass.pnlclass_student.bean.ShareBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.UserSharePopupWindow;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class AboutUsActivity extends AppBaseActivity {

    private TextView textVersion;
    private TextView build_id;
    private RelativeLayout yhxy;
    private RelativeLayout yszc;
    private ImageView ivLeft;
    //获取关于我们信息
    private GetAboutUsBean getAboutUsBean = new GetAboutUsBean();

    private RelativeLayout share, wxGZH;
    //分享
    private UserSharePopupWindow mPopwindow;

    /**
     * One instance lives for the whole activity. The defaults, the server update and the share
     * popup all read or write this same object.
     */
    private ShareBean shareBean = new ShareBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void initView() {

        share = findViewById(R.id.share);
        wxGZH = findViewById(R.id.wxGZH);
        textVersion = findViewById(R.id.txt_version);
        build_id = findViewById(R.id.build_id);
        ivLeft = findViewById(R.id.ivLeft);
        yszc = findViewById(R.id.yszc);
        yhxy = findViewById(R.id.yhxy);
        // build_id and textVersion show the same formatted version name. This one is set during
        // view setup and the other in loadData.
        build_id.setText(String.format("版本 v%s", AppUtil.getVersionName(this)));

    }

    @Override
    public void initEventData() {
        shareBean.setShareTile("【小布音乐学生端】开创“一对一在线乐器陪练”，专注于解决5-16岁琴童的练琴问题");
        shareBean.setUserShareUrl(true);
        shareBean.setShareContent("注册用户已经超过70万，遍布超过70个国家啦！");
        shareBean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.renratra.pnlclass.pnlclass_student");
        // The title comes from a string resource. The server response in loadData never overwrites
        // it, so it keeps this value.
        shareBean.setTitle(getString(R.string.about_lingoace_music));

    }

    @Override
    public void bindEvent() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.this.finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is rebuilt on each tap rather than cached. That way, share text that
                // arrived from the server after the screen opened is still used.
                mPopwindow = new UserSharePopupWindow(AboutUsActivity.this, shareBean, null, true, true);
                mPopwindow.showPopWindow(share);
            }
        });
        wxGZH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty config value turns the tap into a no-op: nothing is copied
                // and no dialog appears.
                String publicAccount = AppConfigFile.getInstance(AboutUsActivity.this).getStrParams("public_account","");
                if (TextUtils.isEmpty(publicAccount)) {
                    return;
                }
                // The name is copied before the dialog is shown, so it stays on the clipboard even
                // if the user then taps cancel.
                CopyToClipboard(AboutUsActivity.this, publicAccount);
                AboutUsActivity.this.showDialog("微信号「" + publicAccount + "」已复制到剪切板，你可以到微信中关注我们，了解更多最新动态，是否打开微信", "", AboutUsActivity.this.getString(R.string.cancel), "打开", new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        try {
                            // The intent targets the chat app's launcher activity by explicit
                            // component name. NEW_TASK starts it in its own task. If that
                            // component is not installed, startActivity throws
                            // ActivityNotFoundException, which the catch turns into a toast.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            AboutUsActivity.this.showToast("检查到您手机没有安装微信，请安装后使用该功能");
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });

        yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://cloudclass.example/studentPolicy.html");
                bundle.putString("title", getString(R.string.privacy_policy));
                // The flags are passed as the strings "0" and "1", not booleans. The receiving
                // activity reads them under these keys.
                bundle.putString("isShare", "0");
                bundle.putString("isShowShare", "1");
                AboutUsActivity.this.launcher(BaseH5Activity.class, bundle);
            }
        });
        yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://cloudclass.example/student-privacy");
                bundle.putString("title", getString(R.string.lingoace_terms_of_use));
                bundle.putString("isShare", "0");
                bundle.putString("isShowShare", "1");
                AboutUsActivity.this.launcher(BaseH5Activity.class, bundle);
            }
        });

    }


    @Override
    public void loadData() {
        textVersion.setText(String.format("版本 v%s", AppUtil.getVersionName(this)));
        // Only a successful response changes shareBean. On failure the defaults from initEventData
        // stay in place, and the callback does nothing.
        StudentModel.getInstance().geAboutUs(new DataResponseCallback<GetAboutUsBean>() {
            @Override
            public void onResponseSuccess(GetAboutUsBean data) {
                // This replaces the title, share flag, content and link with the server's values.
                // Any null the server returns is stored as-is.
                shareBean.setShareTile(data.getMainTitle());
                shareBean.setUserShareUrl(true);
                shareBean.setShareContent(data.getViceTitle());
                shareBean.setShareUrl(data.getAboutUsUrl());
            }

            @Override
            public void onResponseFail(String errorMsg) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    //复制方法
    public void CopyToClipboard(Context mContext, String s) {
        // This uses the plain-text setText form of ClipboardManager. It replaces whatever the
        // clipboard held before.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(s);
    }


}
