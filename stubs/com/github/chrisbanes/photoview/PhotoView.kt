// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry serves: an
// ImageView whose attacher reports taps on and outside the photo and zooms it with a pinch
// (1x to 3x around the fingers). Only the members the app calls.
package com.github.chrisbanes.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

fun interface OnPhotoTapListener {
    /** [x] and [y] are the tap's place in the photo, as fractions of its width and height. */
    fun onPhotoTap(view: ImageView?, x: Float, y: Float)
}

fun interface OnOutsidePhotoTapListener {
    fun onOutsidePhotoTap(imageView: ImageView?)
}

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {
    private val attacher = PhotoViewAttacher(this)

    fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        attacher.onPhotoTapListener = listener
    }

    fun setOnOutsidePhotoTapListener(listener: OnOutsidePhotoTapListener?) {
        attacher.onOutsidePhotoTapListener = listener
    }
}

/** Adds tap reporting and pinch zoom to an ImageView. */
@SuppressLint("ClickableViewAccessibility")
class PhotoViewAttacher(private val imageView: ImageView) {
    var onPhotoTapListener: OnPhotoTapListener? = null
    var onOutsidePhotoTapListener: OnOutsidePhotoTapListener? = null
    private val zoom = Matrix()
    private var scale = 1f

    private val taps = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val rect = displayRect() ?: return false
            if (rect.contains(e.x, e.y)) {
                onPhotoTapListener?.onPhotoTap(imageView, (e.x - rect.left) / rect.width(), (e.y - rect.top) / rect.height())
            } else {
                onOutsidePhotoTapListener?.onOutsidePhotoTap(imageView)
            }
            return true
        }
    })

    private val pinch = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE) / scale
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            if (scale == MIN_SCALE) zoom.reset()
            applyZoom()
            return true
        }
    })

    init {
        imageView.setOnTouchListener { _, event ->
            pinch.onTouchEvent(event)
            taps.onTouchEvent(event)
            true
        }
    }

    private fun applyZoom() {
        val base = Matrix()
        imageView.drawable?.let { d ->
            base.setRectToRect(
                RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, imageView.width.toFloat(), imageView.height.toFloat()),
                Matrix.ScaleToFit.CENTER,
            )
        }
        base.postConcat(zoom)
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.imageMatrix = base
    }

    /** Where the drawable is shown inside the view, or null when there is none. */
    private fun displayRect(): RectF? {
        val d = imageView.drawable ?: return null
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        imageView.imageMatrix.mapRect(rect)
        rect.offset(imageView.paddingLeft.toFloat(), imageView.paddingTop.toFloat())
        return rect.takeIf { it.width() > 0 && it.height() > 0 }
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 3f
    }
}
