// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves: an image
// view that tells its OnPhotoTapListener where on the photo a tap landed (0..1 of the photo's width
// and height); taps beside the photo are not reported. It does not zoom.
package com.github.chrisbanes.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

fun interface OnPhotoTapListener {
    fun onPhotoTap(view: ImageView, x: Float, y: Float)
}

class PhotoView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var photoTapListener: OnPhotoTapListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val listener = photoTapListener ?: return false
            val drawable = drawable ?: return false
            // Where the photo is drawn: its bounds through the image matrix, inside the padding.
            val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            imageMatrix.mapRect(rect)
            rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            if (!rect.contains(e.x, e.y) || rect.isEmpty) return false
            listener.onPhotoTap(this@PhotoView, (e.x - rect.left) / rect.width(), (e.y - rect.top) / rect.height())
            return true
        }
    })

    fun setOnPhotoTapListener(listener: OnPhotoTapListener) {
        photoTapListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
