/*
 * Drives the back camera for a scan screen: it opens the device once camera and storage
 * permissions are granted, fits a preview size and the SurfaceView to the screen, and captures
 * photos that are rotated, cropped to a rectangle set through setPosition, saved as JPEG and shown
 * in an ImageView. An accelerometer listener re-runs autofocus after the phone has moved and then
 * stayed still, and a tap on the preview does the same. The flags isRelease, isPreview,
 * isStartPreview and isAutoFocus track camera state across the surface callbacks, startPreview and
 * stopPreview. stopPreview releases the device, so each capture ends the preview until
 * startPreview opens the camera again. Results reach the caller through onCameraListener from a
 * worker thread.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.view.home.IntelligentSpectrumActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CameraManager implements SensorEventListener {
    private static final String TAG = "camera";
    /**
     * States of STATUE in onSensorChanged: NONE until the first reading is stored, then STATIC or
     * MOVE depending on how far a reading moved from the previous one.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_STATIC = 1;
    public static final int STATUS_MOVE = 2;
    /**
     * Milliseconds the device must stay still after moving before onSensorChanged refocuses.
     */
    public static final int DELEY_DURATION = 300;
    private SurfaceView surfaceView;
    private Activity context;
    private SurfaceHolder surfaceHolder;

    private Camera camera;
    private SensorManager mSensorManager;

    public Camera getCamera() {
        return camera;
    }

    private Sensor mSensor;
    private ImageView picture;
    /**
     * Crop rectangle in SurfaceView pixels, filled by setPosition and passed to
     * BitmapUtil.cutBitmap; all four stay 0 until setPosition runs.
     */
    private int left, top, right, bottom;
    /**
     * 0 means no sensor event has been handled yet; the first event sets it to 1, and after that
     * it holds the wall-clock milliseconds when the device last came to rest.
     */
    private long lastStaticStamp = 0;
    private int STATUE = STATUS_NONE;
    /**
     * Last accelerometer reading, truncated to ints, kept for comparison with the next one.
     */
    private int mX, mY, mZ;
    private onCameraListener onCameraListener;

    /**
     * True once the camera is released or failed to open; AutoFocus and the orientation listener
     * do nothing while it is set.
     */
    private boolean isRelease;

    /**
     * canFocusIn is armed when motion stops and cleared when the delayed refocus fires, so each
     * stop triggers at most one refocus.
     */
    boolean canFocusIn = false;
    boolean canFocus = false;
    boolean isFocusing = false;
    /**
     * Set only after camera.startPreview succeeds and cleared by stopPreview; AutoFocus returns
     * early while it is false.
     */
    boolean isAutoFocus = false;

    /**
     * Set by startPreview once a camera exists and cleared by stopPreview; the capture callback
     * checks it before stopping the preview.
     */
    private boolean isStartPreview;

    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Log.i(TAG, "从新聚焦成功");
        }
    };

    /**
     * Together with a non-empty lastImageFile, this makes startPreview show the saved photo
     * instead of restarting the preview.
     */
    private boolean isActivityStop = false;
    /**
     * Set when openCamera begins and cleared if it fails; surfaceDestroyed stops the camera only
     * while it is set.
     */
    private boolean isPreview;
    /**
     * Path of the photo being captured or last captured; empty means there is nothing to show.
     */
    private String lastImageFile = "";

    public CameraManager(Activity context, SurfaceView surfaceView, ImageView
            picture) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.picture = picture;
        surfaceHolder = this.surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        // The sensor lookup is posted to the view's queue, so it runs on the UI thread after the
        // constructor returns; until then mSensorManager is null, which both surface callbacks
        // check.
        surfaceView.post(new Runnable() {
            @Override
            public void run() {
                // 摄像头传感器
                                mSensorManager = (SensorManager)
                                        CameraManager.this.context.getSystemService(Context.SENSOR_SERVICE);
                                mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                                mSensorManager.registerListener(CameraManager.this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        });
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

                                      @Override
                                      public void surfaceCreated(SurfaceHolder holder) {
                                          // Re-registers the accelerometer listener that
                                          // surfaceDestroyed removed, so refocusing resumes when
                                          // the surface comes back.
                                          if (mSensorManager != null) {
                                              mSensorManager.registerListener(CameraManager.this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
                                          }
                                          // All three permissions are requested each time the
                                          // surface is created; the camera opens only when every
                                          // one is granted, so a partial grant leaves it closed.
                                          XXPermissions.with(context)
                                                  .permission(Manifest.permission.CAMERA)
                                                  .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                                  .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                  .request(new OnPermissionCallback() {

                                                      @Override
                                                      public void onGranted(List<String> permissions, boolean
                                                              all) {
                                                          if (all) {
                                                              openCamera();
                                                          }
                                                      }
                                                      // The host must be an IntelligentSpectrumActivity
                                                      // here, or the cast throws ClassCastException; the
                                                      // dialog either finishes the activity or opens this
                                                      // app's system settings page.
                                                      @Override
                                                      public void onDenied(List<String> permissions, boolean
                                                              never) {
                                                          ((IntelligentSpectrumActivity)
                                                                  context).showDialog("智能识谱功能需要开启摄像头," +
                                                                  "存储权限才能正常使用\n建议您启用权限", "",
                                                                  UIApplication.getInstance().getBaseContext().getResources().getString(R.string.later1),
                                                                  UIApplication.getInstance().getBaseContext().getResources().getString(R.string.go_to_settings), new
                                                                          IDialogTwoView() {
                                                                              @Override
                                                                              public void cancel() {
                                                                                  context.finish();
                                                                              }

                                                                              @Override
                                                                              public void onSure() {
                                                                                  Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                                                  Uri uri = Uri.parse("package:" + context.getPackageName());
                                                                                  intent.setData(uri);
                                                                                  context.startActivity(intent);
                                                                              }
                                                                          });
                                                      }
                                                  });
                                      }

                                      @Override
                                      public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                                                 int height) {

                                      }

                                      @Override
                                      public void surfaceDestroyed(SurfaceHolder holder) {
                                          if (mSensorManager != null) {  // 取消注册传感器
                                              mSensorManager.unregisterListener(CameraManager.this, mSensor);
                                          }
                                          // stopPreview releases the camera, and setting isRelease
                                          // then blocks AutoFocus and the orientation listener
                                          // until openCamera runs again.
                                          if (null != camera && isPreview) {
                                              stopPreview();
                                              isRelease = true;
                                          }
                                      }
                                  }

        );

        // A tap refocuses, but AutoFocus ignores it while no preview is running.
        this.surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                                           AutoFocus();
            }
        });

    }

    // 打开摄像头
    private void openCamera() {
        try {
            // Set before opening so surfaceDestroyed knows a camera was started; the outer catch
            // clears it on any failure, including Camera.open throwing when the camera is in use.
            isPreview = true;
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            // 屏幕宽
            int screenWidth = outMetrics.widthPixels;
            // 屏幕高
            int screenHeight = outMetrics.heightPixels;
            isRelease = false;
            Camera.Parameters parameters = camera.getParameters();

            // The same size is used for the picture, so the captured frame has the preview's
            // dimensions.
            Size size = getBestPreviewSize(screenWidth, screenHeight);
            parameters.setPreviewSize(size.width, size.height);
            // 设置图片格式
            parameters.setPictureFormat(ImageFormat.JPEG);
            // 设置jpeg照片质量
            parameters.set("jpeg-quality", 100);
            parameters.setPictureSize(size.width, size.height);
            // This rotates the on-screen preview; the picture rotation it returns is replaced
            // further down by camera 0's mounting angle. For example, a back camera mounted at 90
            // gives (90+0)%360 = 90 whatever the display rotation.
            int rotate = setDisplayOrientation(0);
            parameters.setRotation(rotate); // 设置横竖屏旋转图片
            Camera.CameraInfo info =
                    new Camera.CameraInfo();
            // Camera.open received CAMERA_FACING_BACK, whose value 0 serves as a camera id, so id
            // 0 here describes the same device.
            Camera.getCameraInfo(0, info);
            int rotation = 0;
            rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (info.orientation - 0 +
                    360) % 360 :
                    (info.orientation + 0) % 360;
            parameters.setRotation(rotation);

            try {
                camera.setParameters(parameters);
                ViewGroup.LayoutParams vl =
                        surfaceView.getLayoutParams();
                // When the parameters are accepted, the view fills the whole screen even if the
                // preview ratio differs slightly.
                vl.width = outMetrics.widthPixels;
                vl.height = outMetrics.heightPixels;
                surfaceView.setLayoutParams(vl);
            } catch (Exception e) {
                // 旧版适配
                Camera.Parameters parma = camera.getParameters();
                parma.setPictureFormat(ImageFormat.JPEG);
                parma.set("jpeg-quality", 100);
                parma.setRotation(rotation);
                Size size_old = parma.getPreviewSize();
                setSurfaceViewSize(size_old.width, size_old.height);
                parma.setPictureSize(size_old.width, size_old.height);
                camera.setParameters(parma);
            }
            // The camera is non-null by now, so startPreview goes straight to starting the preview
            // instead of reopening.
            camera.setPreviewDisplay(surfaceHolder);
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the manager is marked released and not previewing, so AutoFocus and
            // surfaceDestroyed skip the camera.
            isPreview = false;
            isRelease = true;
        }

    }

    /**
     * Scales a preview size to fit inside the screen while keeping its aspect ratio, then lets the
     * host reposition its overlays. Example: preview 1280x720 on a 1080x2340 screen swaps to
     * w=720, h=1280; scale_w=1.5 and scale_h≈1.83, and the smaller 1.5 gives a 1080x1920 view.
     */
    private void setSurfaceViewSize(float w, float h) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        float screenWidth = outMetrics.widthPixels;
        float screenHeight = outMetrics.heightPixels;

        float width = screenWidth;
        float height = screenHeight;
        float abs_h;
        float abs_w;

        // The swap makes w the shorter side, so the size is compared in portrait against the
        // screen's width and height.
        if (w > h) {
            float l = w;
            w = h;
            h = l;
        }
        float scale_w = width / w;
        float scale_h = height / h;
        if (scale_w < scale_h) {
            abs_h = h * scale_w;
            abs_w = w * scale_w;
        } else {
            // Otherwise the height ratio is the smaller one and the size is scaled by scale_h.
            abs_w = w * scale_h;
            abs_h = h * scale_h;
        }
        ViewGroup.LayoutParams vl =
                surfaceView.getLayoutParams();
        vl.width = (int) abs_w;
        vl.height = (int) abs_h;
        surfaceView.setLayoutParams(vl);
        // Only an IntelligentSpectrumActivity host gets setMargins; other hosts keep their layout.
        if (context instanceof IntelligentSpectrumActivity) {
            ((IntelligentSpectrumActivity) context).setMargins();
        }
    }

    // 摄像头从上往下看，沿顺时针旋转角度
    private int setDisplayOrientation(int cameraId) {
        // Combines the camera's mounting angle with the current display rotation, applies the
        // result to the open camera (so camera must be non-null) and returns it. Example: a back
        // camera at 90 with the display at ROTATION_90 gives (90-90+360)%360 = 0. A front camera
        // at 270 with ROTATION_0 gives (270+0)%360 = 270, then (360-270)%360 = 90.
        Camera.CameraInfo info =
                new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int rotation = context.getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        // compensate the mirror
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
        return result;
    }

    // 选取宽高比最接近屏幕的预览尺寸，按从大到小的顺序遍历
    private Size getBestPreviewSize(int screenWidth, int screenHeight) {
        // Compares long-side/short-side ratios, so the result does not depend on orientation.
        // Sizes are walked largest first: an ascending list (last wider than first) is reversed,
        // and only a strictly smaller difference replaces the pick, so the largest size wins among
        // equal ratios. Example: a 1080x1920 screen has ratio ≈1.778; 1920x1080 and 1280x720 both
        // differ by 0, and 1920x1080, met first, is kept.
        Camera.Parameters params = camera.getParameters();
        Size best_size = null;
        float rate;
        float rate_preview = -1.0f;
        rate = (float) Math.max(screenHeight,
                screenWidth) / (float) Math.min(screenHeight, screenWidth);
        List<Size> preview_sizes = params.getSupportedPreviewSizes();
        // An empty list makes get(-1) throw IndexOutOfBoundsException, which openCamera's outer
        // catch handles.
        if (preview_sizes.get(preview_sizes.size() - 1).width > preview_sizes.get(0).width) {

            preview_sizes = afterToFront(preview_sizes);
            for (Size size : preview_sizes) {
                float cur_rate = (float) Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
                float cur_diff_rate = Math.abs(cur_rate - rate);
                // The first size always becomes the starting pick because rate_preview begins at
                // -1.
                if (rate_preview < 0) {
                    rate_preview = cur_diff_rate;
                    best_size = size;

                }
                if (cur_diff_rate < rate_preview) {
                    rate_preview = cur_diff_rate;
                    best_size = size;
                }
            }
        } else {
            for (Size size : preview_sizes) {
                float cur_rate = (float) Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
                float cur_diff_rate = Math.abs(cur_rate - rate);
                if (rate_preview < 0) {
                    rate_preview = cur_diff_rate;
                    best_size = size;

                }
                if (cur_diff_rate < rate_preview) {
                    rate_preview = cur_diff_rate;
                    best_size = size;
                }
            }
        }

        return best_size;
    }

    public List<Size> afterToFront(List<Size> sizes) {
        // Builds a new list in reverse order and leaves the input unchanged.
        List<Size> list = new ArrayList<>();
        for (int i = sizes.size() - 1; i >= 0; i--) {
            list.add(sizes.get(i));
        }
        return list;
    }

    public boolean isLamp() {// 判断是否含闪光灯
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);

    }

    /**
     * 打开关闭闪光灯
     */
    public void switchFlashLamp() {
        // Checks the system-wide flash feature, not the camera currently open.
        if (!isLamp()) {
            ToastUtils.makeText(context, "您的设备没有闪光灯!", Toast.LENGTH_SHORT).show();
            return;
        }

        Camera.Parameters params;
        // Toggles only between OFF and TORCH; any other flash mode, or a null mode, leaves the
        // setting as it is, and nothing happens while no camera is open.
        if (camera != null) {
            params = camera.getParameters();
            if (Camera.Parameters.FLASH_MODE_OFF.equals(params.getFlashMode())) {// 关闭状态
                turnOn(params);// 打开闪光灯
            } else if (Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode())) {// 打开状态
                turnOff(params);// 关闭闪光灯
            }
        }
    }

    /**
     * 打开闪光灯
     */
    private void turnOn(Camera.Parameters params) {
        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(params);
    }

    /**
     * 关闭闪光灯
     */
    private void turnOff(Camera.Parameters params) {
        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
    }

    public void AutoFocus() {
        if (camera == null || isRelease) {
            return;
        }
        // Autofocus runs only while a preview is active; cancelAutoFocus first drops any run still
        // in progress, and a RuntimeException from the driver is ignored.
        if (!isAutoFocus) {
            return;
        }
        try {
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException ignored) {
            //Fail to lock auto-focus
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (null == sensorEvent.sensor) {
            return;
        }
        // The first event only tries a focus and marks the stamp as 1; no reading is stored, so
        // the next event still sees STATUS_NONE.
        if (lastStaticStamp == 0) {
            AutoFocus();
            lastStaticStamp = 1;
            return;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The int casts truncate toward zero, so changes smaller than one unit on an axis are
            // often lost.
            int x = (int) sensorEvent.values[0];
            int y = (int) sensorEvent.values[1];
            int z = (int) sensorEvent.values[2];
            long stamp = Calendar.getInstance().getTimeInMillis();
            if (STATUE != STATUS_NONE) {
                int px = Math.abs(mX - x);
                int py = Math.abs(mY - y);
                int pz = Math.abs(mZ - z);
                // Example: previous (0, 9, 1) and current (1, 8, 1) give sqrt(1+1+0) ≈ 1.414 >
                // 1.4, which counts as moving; a change of 1 on a single axis gives 1.0 and counts
                // as still.
                double value = Math.sqrt(px * px + py * py + pz * pz);
                if (value > 1.4) {
                    STATUE = STATUS_MOVE;
                } else {
                    // The first still sample after motion records the stop time and arms
                    // canFocusIn.
                    if (STATUE == STATUS_MOVE) {
                        lastStaticStamp = stamp;
                        canFocusIn = true;
                    }
                    if (canFocusIn) {
                        // Refocuses once stillness lasts over 300 ms; if the device stopped at
                        // 1000 ms, a sample at 1350 triggers it and one at 1200 does not.
                        if (stamp - lastStaticStamp > DELEY_DURATION) {
                            // 保持静止一段时间后再次聚焦
                            if (!isFocusing) {
                                canFocusIn = false;
                                AutoFocus();
                            }
                        }
                    }
                    STATUE = STATUS_STATIC;
                }
            } else {
                // On the second event the stamp and state are only recorded; comparisons begin
                // with the next reading.
                lastStaticStamp = stamp;
                STATUE = STATUS_STATIC;
            }
            mX = x;
            mY = y;
            mZ = z;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Reapplies the picture rotation from camera 0's mounting angle on orientation changes. The
     * reported angle is only checked against -1 (ORIENTATION_UNKNOWN), so the value written does
     * not vary with it.
     */
    public class IOrientationEventListener extends OrientationEventListener {
        public IOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            Log.i("Orientation", "=== " + orientation);
            if (-1 == orientation) {
                return;
            }
            int rotation = 0;

            Camera.CameraInfo info =
                    new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (info.orientation - 0 +
                    360) % 360 :
                    (info.orientation + 0) % 360;
            // Camera info is read before this check, but parameters are written only to an open,
            // unreleased camera.
            if (null == camera || isRelease) {
                return;
            }
            Camera.Parameters Params = camera.getParameters();
            Params.setRotation(rotation); // 设置横竖屏旋转图片
            camera.setParameters(Params);

        }
    }

    public String aiTakePhoto() {
        // Returns the name at once, before the image is written; the full path and the outcome
        // arrive later through onCameraListener.
        String fileName = "ai_" + System.currentTimeMillis() + ".jpg";
        return takePhoto(AppFileConstants.AI_MUSIC_IMG, fileName);
    }

    /**
     * Derives the crop rectangle in the SurfaceView's coordinates from two marker views' margins,
     * so it must run after layout, and both views need MarginLayoutParams or the casts throw.
     * Example: a view at left 0 that is 1080 wide and 1920 high, with a right margin of 40 and a
     * bottom margin of 100, gives right 1040 and bottom 1820.
     */
    public void setPosition(ImageView startImageView, ImageView bottomImageView) {
        left = ((ViewGroup.MarginLayoutParams)
                startImageView.getLayoutParams()).leftMargin;
        top = ((ViewGroup.MarginLayoutParams)
                startImageView.getLayoutParams()).topMargin;
        right = surfaceView.getRight() - ((ViewGroup.MarginLayoutParams)
                bottomImageView.getLayoutParams()).rightMargin;
        bottom = surfaceView.getBottom() - surfaceView.getTop() -
                ((ViewGroup.MarginLayoutParams)
                        bottomImageView.getLayoutParams()).bottomMargin;
    }

    public String takePhoto(final String path, final String fileName) {
        try {
            // Set before the capture so it names the pending file; cleared if takePicture throws,
            // as it does with a null camera.
            lastImageFile = path + "/" + fileName;
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera camera) {
                    // stopPreview also releases the camera, so startPreview must run before the
                    // next capture.
                    if (isStartPreview) {
                        stopPreview();
                    }

                    // Decoding, rotating, cropping and writing run on a new thread, so the
                    // listener is called off the UI thread and showImage posts its view work back.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
                            Bitmap bitmap = b;
                            // A bitmap wider than tall is rotated by 90 before the crop, which
                            // uses the rectangle from setPosition.
                            if (b.getWidth() > b.getHeight()) {
                                bitmap = BitmapUtil.rotateImage(b, 90);
                            }
                            bitmap = BitmapUtil.cutBitmap(context, surfaceView, bitmap, left,
                                    top, right, bottom);
                            // If the folder cannot be made, opening the stream below throws
                            // FileNotFoundException, and the listener receives empty strings.
                            File foldFile = new File(path);
                            if (!foldFile.exists()) {
                                foldFile.mkdirs();
                            }

                            String imgFilePath = foldFile.getPath() + "/" + fileName;
                            try {
                                FileOutputStream fos = new FileOutputStream(imgFilePath);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                lastImageFile = path + "/" + fileName;
                                showImage();
                                if (onCameraListener != null) {
                                    onCameraListener.takePicture(imgFilePath, fileName);
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Log.e("", e.getMessage());
                                if (onCameraListener != null) {
                                    onCameraListener.takePicture("", "");
                                }
                            }
                        }
                    }.start();

                }
            });
        } catch (Exception e) {
            lastImageFile = "";
            Log.e(TAG, e.getMessage());

        }
        // The name is returned even when the capture failed at once; callers learn the real
        // outcome only from the listener.
        return fileName;
    }

    public boolean deleteImage(String file) {
        // A null or empty path returns false without touching the file system; otherwise the
        // result of File.delete is returned.
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        return new File(file).delete();
    }

    public void setActivityStop(boolean isStop) {
        // startPreview reads this flag to decide whether to show the last photo instead of
        // resuming the preview.
        isActivityStop = isStop;
    }

    public boolean isStartPreview() {
        return isStartPreview;
    }

    public void startPreview() {
        // With no camera held it opens one first; openCamera itself ends by calling this method.
        if (camera == null) {
            openCamera();
        }
        if (camera != null) {
            isStartPreview = true;
            // When a photo was captured and the activity has since stopped, the photo is shown
            // again and the preview stays off.
            if (!TextUtils.isEmpty(lastImageFile) && isActivityStop) {
                showImage();
                return;
            }
            // Otherwise any photo on show is hidden and forgotten, and the stop flag is reset.
            picture.setVisibility(View.INVISIBLE);
            lastImageFile = "";
            isActivityStop = false;
            try {
                camera.setPreviewCallback(null);
                camera.startPreview();
                isAutoFocus = true;
            } catch (Exception e1) {
                openCamera();
                isAutoFocus = false;
            }

        }

    }

    public void setLastImageFile(String lastImageFile) {
        // An empty path shows nothing and leaves the ImageView as it was.
        this.lastImageFile = lastImageFile;
        showImage();
    }

    private void showImage() {
        // This can be called from any thread, because the view change and the Glide load are
        // posted to the UI thread.
        if (!TextUtils.isEmpty(lastImageFile)) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    picture.setVisibility(View.VISIBLE);
                    Glide.with(context).load(lastImageFile).asBitmap().into(picture);
                }
            });

        }
    }

    public void stopPreview() {
        if (null != camera) {
            // The flags are cleared before the release, so AutoFocus and the capture callback see
            // the stopped state.
            isStartPreview = false;
            isAutoFocus = false;
            camera.setPreviewCallback(null);
            camera.stopPreview();
            // Releases the device and clears the field so startPreview reopens it.
            camera.release();
            camera = null;

        }
    }

    public void setOnCameraListener(CameraManager.onCameraListener onCameraListener) {
        this.onCameraListener = onCameraListener;
    }

    /**
     * file is the full saved path and fileName the bare name; both are empty when writing fails,
     * and the call comes from a worker thread.
     */
    public interface onCameraListener {
        void takePicture(String file, String fileName);
    }

}
