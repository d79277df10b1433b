package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;

/**
 * 相机预览: shows the given camera's picture while the surface exists. The owner opens and
 * releases the camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The surface exists only from here on, so the display can't be set earlier. On
            // failure the error is only logged and the preview stays blank.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            AppLogUtil.i("相机预览失败: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // There is no surface yet to attach the preview to.
        if (holder.getSurface() == null) {
            return;
        }
        // The preview is restarted so it picks up the new surface size.
        try {
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            AppLogUtil.i("相机预览失败: " + e.getMessage());
        }
    }

    /**
     * Nothing happens here; the owner releases the camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
