/*
 * Draws and updates one story's Google Maps marker icon, implementing EventAnnotationMarker. Image
 * callers supply a placeholder drawable or a loaded bitmap. Each bitmap load or selection change
 * reruns updateIcon, which builds a new ARGB bitmap from the stored image, the media flag, the
 * selection flag and the cone bitmap, then sets the marker's icon and anchor. setIsMedia only
 * stores the flag, so the change shows at the next bitmap or selection call.
 */
package com.rennomex.explore.marker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.rennomex.multiplatform.ui.domain.storylist.Story

import vc.ucic.helper.BitmapHelper
import vc.ucic.helper.ScreenHelper

class EventAnnotationMarkerGMS(
    var marker: Marker,
    var eventRoom: Story,
    private val darkCharcoal: Int,
    private val backgroundColor: Int,
    var addedOrder: Int,
    private val zIndex: Float,
    var mUnselectedSize: Double
) : EventAnnotationMarker {
    private var media = false
    private var selected = false
    /**
     * This is the last image from setLoadedBitmap or setPlaceHolder; updateIcon draws nothing
     * while it is null.
     */
    private var loadedBitmap: Bitmap? = null
    private var coneBitmap: Bitmap? = null
    /**
     * Only setLoadedBitmap sets this, so a placeholder alone leaves it false; selected media
     * markers draw their image only once it is true.
     */
    private var hasLoadedBitmap = false
    override val id: String

    init {
        // Appending the current time in milliseconds gives markers made for the same story at
        // different moments different ids; PicassoMarkerTargetInterface checks this id against its
        // safeIds set.
        id = eventRoom.id + System.currentTimeMillis()
    }

    override val event: Story
        get() = eventRoom

    override val isMedia: Boolean
        get() = media

    override fun setIsMedia(media: Boolean) {
        this.media = media
    }

    override fun setLoadedBitmap(bitmap: Bitmap?) {
        loadedBitmap = bitmap
        // The flag is set even when the bitmap is null, in which case updateIcon returns without
        // changing the icon.
        hasLoadedBitmap = true
        updateIcon()
    }

    override fun setPlaceHolder(drawable: Drawable?) {
        try {
            // The placeholder is shown as-is with a centred anchor, without the circles updateIcon
            // draws; it also replaces loadedBitmap, so a later selection redraws using it.
            loadedBitmap = BitmapHelper.getBitmapFromDrawable(drawable)
            if (loadedBitmap != null) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(loadedBitmap!!))
            }
            marker.setAnchor(0.5f, 0.5f)
        } catch (e: Throwable) {
            // failures while updating the icon are ignored
        }
    }

    override fun setSelected(selected: Boolean, coneBitmap: Bitmap?) {
        this.coneBitmap = coneBitmap
        this.selected = selected
        if (selected) {
            // A selected marker goes to z-index 100, above any marker whose constructor zIndex is
            // lower; deselecting restores that value.
            marker.setZIndex(100f)
        } else {
            marker.setZIndex(zIndex)
        }
        updateIcon()
    }

    override val selectedSize: Double
        get() = ScreenHelper.dpToPx(72).toDouble()
    override val size: Double
        get() = mUnselectedSize

    private fun updateIcon() {
        try {
            if (loadedBitmap == null) {
                return
            }
            val bitmapHeight = loadedBitmap!!.height

            // The size is truncated to whole pixels, so 40.7 becomes 40.
            val sizeLoaded = mUnselectedSize.toInt()
            val onBitmap: Bitmap
            if (selected) {
                // create a bitmap that is a square on top, and a little piece of the bottom for the
                // selection marker
                val sizeSelected =
                    ScreenHelper.dpToPx(72)
                val sizeCone =
                    ScreenHelper.dpToPx(20)
                val sizeBottomPx =
                    ScreenHelper.dpToPx(15)
                // The bitmap is 72dp wide and 87dp tall; the 15dp strip under the circle holds the
                // cone.
                onBitmap = Bitmap.createBitmap(
                    sizeSelected,
                    sizeSelected + sizeBottomPx,
                    Bitmap.Config.ARGB_8888
                )
                val canvasSelected = Canvas(onBitmap)

                // background colour
                val paint = Paint()
                paint.color = backgroundColor
                // The background circle is drawn first, then the cone. The cone is 20dp wide,
                // centred, and runs from 3dp above the circle's bottom to the bitmap's bottom, so
                // it overlaps the circle edge. A null coneBitmap throws here, and the catch leaves
                // the old icon in place.
                canvasSelected.drawCircle(
                    sizeSelected.toFloat() / 2,
                    sizeSelected.toFloat() / 2,
                    sizeSelected.toFloat() / 2,
                    paint
                )

                // draw the cone
                canvasSelected.drawBitmap(
                    coneBitmap!!, null, Rect(
                        (sizeSelected - sizeCone) / 2, sizeSelected - ScreenHelper.dpToPx(3),
                        (sizeSelected + sizeCone) / 2, onBitmap.height
                    ), null
                )

                // circled
                paint.color = darkCharcoal
                // At 95% radius the dark circle leaves a background-coloured ring 5% of the radius
                // wide.
                canvasSelected.drawCircle(
                    sizeSelected.toFloat() / 2,
                    sizeSelected.toFloat() / 2,
                    (sizeSelected.toFloat() / 2) * 0.95f,
                    paint
                )
                val matrix = Matrix()

                // media is a 5% smaller
                if (media) {
                    // inside the circle just drawn
                    // make it 5% smaller
                    if (hasLoadedBitmap) {
                        // The image keeps its own pixel size, scaled by 0.95 around the origin;
                        // the margin is 5% of the 36dp radius before scaling. Without a loaded
                        // bitmap, a selected media marker shows only the circles.
                        matrix.preScale(0.95f, 0.95f)
                        canvasSelected.setMatrix(matrix)

                        // draw it on 90% of image
                        val marginX = sizeSelected.toFloat() / 2 * 0.05f
                        val marginY = sizeSelected.toFloat() / 2 * 0.05f
                        canvasSelected.drawBitmap(loadedBitmap!!, marginX, marginY, null)
                    }
                } else {
                    // The 90% scale pivots on (bitmapHeight/2, bitmapHeight/2), the centre of a
                    // square image; a 144px image pivots at (72, 72).
                    matrix.preScale(
                        0.90f, 0.90f,
                        bitmapHeight / 2f,
                        bitmapHeight / 2f
                    )
                    canvasSelected.setMatrix(matrix)

                    // draw sub image
                    canvasSelected.drawBitmap(loadedBitmap!!, 0f, 0f, null)
                }
            } else {
                // unselected
                onBitmap = Bitmap.createBitmap(sizeLoaded, sizeLoaded, Bitmap.Config.ARGB_8888)
                // An unselected icon is a square of sizeLoaded pixels with no cone.
                val canvasSelected = Canvas(onBitmap)

                // background for media
                if (media) {
                    val paint = Paint()
                    paint.color = backgroundColor
                    canvasSelected.drawCircle(
                        sizeLoaded.toFloat() / 2,
                        sizeLoaded.toFloat() / 2,
                        sizeLoaded.toFloat() / 2,
                        paint
                    )
                }

                // stroke
                val paint = Paint()
                paint.color = darkCharcoal
                // The stroke circle is drawn at 95% radius; for media it sits over the full
                // background circle.
                canvasSelected.drawCircle(
                    sizeLoaded.toFloat() / 2,
                    sizeLoaded.toFloat() / 2,
                    (sizeLoaded.toFloat() / 2) * 0.95.toFloat(),
                    paint
                )
                // Unselected media is scaled to 95% of the icon and centred before the image is
                // drawn over the background and stroke circles.
                if (media) {
                    // make da image full
                    val matrix = Matrix()
                    // This scales the image's height to 95% of the icon. With sizeLoaded 40 and a
                    // 80px image, the factor is 0.475, giving 38px, and the 1px translate (2.5% of
                    // 40) centres it.
                    matrix.preScale(
                        (sizeLoaded * 0.95.toFloat() / bitmapHeight),
                        (sizeLoaded * 0.95.toFloat() / bitmapHeight)
                    )
                    matrix.postTranslate(sizeLoaded * 0.025f, sizeLoaded * 0.025f)
                    canvasSelected.setMatrix(matrix)
                }
                // A non-media image is drawn at its own size from the top-left, clipped to the
                // square.
                canvasSelected.drawBitmap(loadedBitmap!!, 0f, 0f, null)
            }
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(onBitmap))
            if (selected) {
                // A bottom-centre anchor puts the cone tip on the marker position; unselected
                // icons are centred on it.
                marker.setAnchor(0.5f, 1.0f)
            } else {
                marker.setAnchor(0.5f, 0.5f)
            }
        } catch (ignored: Throwable) {
            // failures while updating the icon are ignored
        }
    }

    companion object
}
