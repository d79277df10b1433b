/*
 * Downloads an image with Glide into a local file and hands that file to a
 * SubsamplingScaleImageView, choosing its scale type and start state from how the image compares
 * with the screen. Zoom settings are applied right away, and the image itself is only set later,
 * in the download callback.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.glide

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File

class LongGraph {
    fun loadLargeImage(context: Context, res:String, imageView: SubsamplingScaleImageView) {

        imageView.isQuickScaleEnabled = true
        imageView.maxScale = 15f
        imageView.isZoomEnabled = true
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)

        // downloadOnly delivers the cached file, not a decoded bitmap, so the view can tile it
        // from disk.
        Glide.with(context).load(res).downloadOnly(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File?>?) {
                // Each call decodes the whole file just to read a dimension.
                val width = BitmapFactory.decodeFile(resource?.absolutePath).width
                val height = BitmapFactory.decodeFile(resource?.absolutePath).height
                val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java)
                // Without a WindowManager both sizes become 0, so the screen-height test always
                // passes.
                val screenWidth = windowManager?.defaultDisplay?.width ?: 0
                val screenHeight = windowManager?.defaultDisplay?.height ?: 0
                // Long images (at least screen-high and 3:1 tall) are shown from the top
                if (height >= screenHeight && height / width >= 3) {
                    // height / width is integer division: 3000/1000 gives 3 and passes, while
                    // 2999/1000 gives 2 and fails.
                    imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                    // Starts at scale 0.5 with the centre at point (0, 0) and orientation 0.
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource)),
                        ImageViewState(0.5f, PointF(0f, 0f), 0))
                } else {
                    imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource)))
                    imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE)
                }
            }
        })
    }

}
