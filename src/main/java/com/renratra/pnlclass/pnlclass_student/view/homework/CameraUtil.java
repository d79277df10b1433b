/*
 * Static helpers for the android.hardware.Camera API with no shared state. One turns the sensor's
 * mounting angle and the current display rotation into the clockwise degrees to rotate the
 * preview. One fills a Parameters object with focus, preview size, recording hint and
 * stabilization settings. One picks the supported size nearest the screen height among those close
 * to the screen's aspect ratio. getCameraParameter never calls setParameters, so its settings take
 * effect only when the caller applies the returned object.
 */
package com.renratra.pnlclass.pnlclass_student.view.homework;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

/**
 * Camera Util
 */
public class CameraUtil {

    /**
     * 设置相机的显示方向
     *
     * @param cameraId int
     */
    public static int getCameraDisplayOrientation(Context context, int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        // Rotation arrives as a Surface constant and is mapped to degrees below; any other value
        // leaves degrees at 0.
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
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

        // Result is a clockwise rotation in 0..359 degrees for the preview display.
        int result;
        // Front example: orientation 270 with rotation 0 gives 270, then (360-270)%360 = 90. Back
        // example: orientation 90 with rotation 270 gives (90-270+360)%360 = 180; the +360 keeps
        // the sum non-negative before the modulo.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // 前置摄像头
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {
            //后置摄像头
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * 设置相机的配置项
     *
     * @param camera Camera
     */
    public static Camera.Parameters getCameraParameter(Camera camera) {
        // Changes below go only into this Parameters copy.
        Camera.Parameters parameters = camera.getParameters(); // 获取各项参数
        //设置聚焦模式
        List<String> focusModes = parameters.getSupportedFocusModes(); // 获取支持的聚焦模式
        // Preference order is continuous video, then continuous picture, then auto; if none is
        // supported, the focus mode stays at the camera's default.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            // 检查是否支持连续自动对焦模式，并设置
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        // 使用第一个支持的预览尺寸
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        // The break makes this take just the first size; an empty list leaves the preview size as
        // the camera reported it.
        for (Camera.Size s : previewSizes) {
            parameters.setPreviewSize(s.width, s.height);
            break;
        }
        // Hints that the camera will be used for video recording.
        parameters.setRecordingHint(true);
        // 是否支持视频防抖
        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }
        return parameters;
    }

    /**
     * 获取合适的预览尺寸
     *
     * @param sizes        List<Size>
     * @param screenWidth  int
     * @param screenHeight int
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int screenWidth, int screenHeight) {
        // Largest allowed gap between a size's width/height ratio and the screen's before the size
        // is skipped in the first pass.
        final double ASPECT_TOLERANCE = 0.1;

        // Division is done in double; a screen height of 0 gives an infinite or NaN ratio, so
        // every size fails the tolerance check and the fallback pass decides.
        double targetRatio = (double) screenWidth / screenHeight;
        // Null yields null; an empty list also yields null because neither loop runs.
        if (sizes == null) return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            // Example: screen 1920x1080 gives a target of 1.778; 1440x1080 (1.333) is skipped,
            // 1280x720 passes with a gap of 360, and 1920x1080 then wins with a gap of 0. The
            // strict < keeps the earlier size on ties.
            if (Math.abs(size.height - screenHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - screenHeight);
            }
        }

        // With no size near the aspect ratio, the second pass ignores the ratio and picks the size
        // whose height is closest to the screen height.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - screenHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - screenHeight);
                }
            }
        }
        return optimalSize;
    }

}
