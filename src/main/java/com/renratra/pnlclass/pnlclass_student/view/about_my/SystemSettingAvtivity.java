/*
 * Hosts two system-setting actions: uploading the live log and clearing the video cache. Tapping
 * upload first asks for external storage write permission through XXPermissions, and only hands
 * off to CommonSetPresenter once every requested permission is granted. Tapping clear opens a
 * confirmation dialog; confirming runs the presenter's cache deletion, then wipes downloaded video
 * files, their database rows and the download queue.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lzy.okserver.OkDownload;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.CommonSetPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.List;

/**
 * @Description: 系统设置
 */
public class SystemSettingAvtivity extends AppBaseActivity {

    private View tvUpLog;
    private View tvClearLog;
    private CommonSetPresenter commonSetPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set_layout);
        AppViewUtil.changeStatusbarColor(this);
    }

    @Override
    public void initView() {
        TitleBar tb = initTitle(getString(R.string.system_settings));
        tb.setbgcolorColor(Color.parseColor("#FFFFFF"));
        tb.setTitleTextColor("#FF4A4A4A");
        tb.setLeftBackground(R.mipmap.ic_nav_back_b);
        tvUpLog = findViewById(R.id.tvUpLog);
        tvClearLog = findViewById(R.id.tvClearLog);
    }

    @Override
    public void initEventData() {
        // Both click handlers in bindEvent dereference this presenter, so it must exist before
        // either view is tapped.
        commonSetPresenter = new CommonSetPresenter();
    }

    @Override
    public void bindEvent() {

        tvUpLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only WRITE_EXTERNAL_STORAGE is requested, so the upload depends on that single
                // grant.
                XXPermissions.with(mContext)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // If all is false the callback does nothing, with no upload and no
                                // message; a refusal is reported only through onDenied.
                                if (all) {
                                    Toast.makeText(UIApplication.getInstance(), getString(R.string.uploading), Toast.LENGTH_SHORT).show();
                                    // The presenter receives this activity as context, together
                                    // with the fixed arguments false and 0.
                                    commonSetPresenter.upLoadTxLiveLog(SystemSettingAvtivity.this, false, 0);
                                }

                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                showDialogToast("必须开启文件存储权限才可以上传日志");
                            }
                        });
            }
        });
        tvClearLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(getString(R.string.sure_clear_cookies), "", getString(R.string.later), getString(R.string.clear_now),
                        new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                // The button is made unclickable while delVideoCache runs, which
                                // blocks a second tap from starting a parallel clear.
                                showProgressDialog(getString(R.string.Clearing_cache));
                                tvClearLog.setClickable(false);
                                commonSetPresenter.delVideoCache(getApplicationContext());
                                // The progress dialog and click lock cover only delVideoCache; the
                                // file, database and download steps below run after both are
                                // released.
                                cancelProgressDialog();
                                tvClearLog.setClickable(true);
                                // Removes the downloaded video files, then the records that
                                // describe them, then the pending download tasks.
                                AppFileUtil.removeAllFile(AppFileConstants.VIDEO_DOWN_ADDRESS);
                                DaoUtils.getVideoInfoManager().deleteAll();
                                OkDownload.getInstance().removeAll();
                                showDialogToast(getString(R.string.Cache_cleared));
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            }
        });
    }

    @Override
    public void loadData() {

    }
}
