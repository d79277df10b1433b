/*
 * Checks a camera by opening it and showing its live preview full screen. onCreate first asks for
 * camera permission, showing a tip dialog the first time. On a full grant, initCamera opens camera
 * id 1, records whether opening worked as a tracking event, and adds a CameraPreview into
 * cameraPreview, which cameraLayout then sizes to the screen. onDestroy stops and releases the
 * camera that the screen holds.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.Manifest;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.CameraPreview;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.PermissionTipDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * 鱼眼摄像头检查
 */


public class JingTouTestActivity extends AppBaseActivity {

    /**
     * The camera this screen opened; it stays null when opening failed or permission was refused,
     * and onDestroy releases it.
     */
    private FrameLayout cameraPreview;
    private Camera mCamera;
    private CameraPreview mPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtjc);

        // Runs after setContentView; initCamera later adds to cameraPreview, so initView must
        // already have found that view.
        opneC();
    }

    @Override
    public void initView() {
        cameraPreview = (FrameLayout) findViewById(R.id.cameraPreview);

        TitleBar titleBar = initTitle(getString(R.string.camera_detection));
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#FF4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);

    }

    private void getPermission(){
        XXPermissions.with(mContext)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Camera setup runs only when every requested permission, here just
                        // CAMERA, was granted.
                        if (all) {
                            AppLogUtil.i("mOnPermissionListener权限通过");
                            initCamera();
                            cameraLayout();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Any denial, permanent or not, only shows this toast, and the screen
                        // stays without a preview.
                        showToast("必须开启相机权限才可以进行检测");
                    }
                });
    }

    private void opneC() {
        // When the stored flag is true, the permission request goes out directly. Otherwise the
        // tip dialog appears first and its handle callback makes the same request. This class only
        // reads the flag.
        boolean tipShown = AppConfigFileImpl.getBooleanParams(mContext, "key_is_first_click_permission_camera");
        if (tipShown) {
            getPermission();
        } else {
            //首次进入,先提示授权
            PermissionTipDialog tipDialog = new PermissionTipDialog(JingTouTestActivity.this, PermissionTipDialog.PermissionType.CAMERA, new PermissionTipDialog.PermissionCallback() {
                @Override
                public void handle() {getPermission();
                }
            });
            tipDialog.setContent(getString(R.string.camera_content));
            tipDialog.show();
        }

    }

    private void cameraLayout() {
        //设置全屏
        DisplayMetrics size = AppUtil.getScreenSize(this);
        //得到屏幕的宽高
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size.widthPixels, size.heightPixels);
        // The preview frame is sized to the full screen width and height in pixels; RelativeLayout
        // params are used, so cameraPreview's parent is expected to be a RelativeLayout.
        cameraPreview.setLayoutParams(lp);
    }


    @Override
    public void initEventData() {

    }

    @Override
    public void bindEvent() {

    }


    @Override
    public void loadData() {

    }



    private void initCamera() {
        mCamera = getCameraInstance(); //获取 Camera 实例
        //生成Preview 视图
        if (mCamera != null) {
            // The preview gets the application context rather than this activity; it is added only
            // when a camera was opened, so a failure leaves the frame empty.
            mPreview = new CameraPreview(UIApplication.getInstance().getApplicationContext(), mCamera);
            // 开始动态将 Preview 添加到 FrameLayout之中。
            cameraPreview.addView(mPreview);
        }
    }

    //方法用于获取摄像头实例
    public Camera getCameraInstance() {
        Camera c = null;
        try {
            // Camera.open throws when the camera is missing or busy; that path lands in the outer
            // catch, tracks fisheyeTest_is_passed as false and returns null.
            c = Camera.open(1); //试图获取 Camera 示例
            try {
                // Tracking errors are caught on their own, so a failed event does not lose the
                // opened camera, which is still returned.
                JSONObject properties = new JSONObject();
                properties.put("fisheyeTest_is_passed", true);
                SensorsDataUtil.track("fisheyeTest", properties);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            //Camera 不可用（正被占用或不存在）。 
            try {
                JSONObject properties = new JSONObject();
                properties.put("fisheyeTest_is_passed", false);
                SensorsDataUtil.track("fisheyeTest", properties);

            } catch (Exception property) {
                property.printStackTrace();
            }

        }
        return c; //不可用则返回 null
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released on every destroy, also when the activity is only being recreated, so the new
        // instance can open the camera again.
        if (mCamera != null) {
            // The preview callback is cleared and the preview stopped before release, so no frames
            // arrive on a released camera; nulling mCamera keeps a second release from happening.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mPreview != null) {
            mPreview = null;
        }

    }

}
