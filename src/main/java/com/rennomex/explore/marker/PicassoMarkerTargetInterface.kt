/*
 * Receives image-load callbacks for one annotation marker and passes the results to it. Load and
 * placeholder results are applied only while the marker's id is in safeIds, and a finished load
 * removes this target from the shared targets set. On a failed media load it switches the marker
 * to non-media and starts a new load through PicassoUtils with this same object as the target, so
 * the callbacks can run a second time.
 */
package com.rennomex.explore.marker

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.rennomex.core.ui.picasso.PicassoTargetInterface
import com.rennomex.explore.core.R

import vc.ucic.helper.BitmapHelper
import vc.ucic.storage.EventCategoryStorage
import vc.ucic.util.PicassoUtils

class PicassoMarkerTargetInterface (private val targets: MutableSet<PicassoTargetInterface>,
                                    private val safeIds: Set<String>,
                                    val annotationMarker: EventAnnotationMarker,
                                    private val eventCategoryStorage: EventCategoryStorage) : PicassoTargetInterface {
    override fun bitmapLoaded(bitmap: Bitmap?) {
        if(safeIds.contains(annotationMarker.id)) {
            annotationMarker.setLoadedBitmap(bitmap)
            // remove itself from targets
            targets.remove(this)
        }
    }

    override fun bitmapFailed(exception: Exception, errorDrawable: Drawable?) {
        if (annotationMarker.isMedia) {
            // a media marker failed, lets load a regular one
            annotationMarker.setIsMedia(false)

            // load in place holder
            PicassoUtils.loadImageToAnnotationMarker(
                eventCategoryStorage.decideMarkerForEventRoom(),
                R.drawable.ground_map_unknown_marker,
                R.drawable.ground_map_default_marker,
                annotationMarker.selectedSize,
                this
            )
        } else {
            // A non-media failure shows the error drawable as the loaded image, which also marks
            // the bitmap as loaded.
            annotationMarker.setLoadedBitmap(BitmapHelper.getBitmapFromDrawable(errorDrawable))
            // remove itself from targets
            targets.remove(this)
        }
    }

    override fun prepareLoad(placeHolderDrawable: Drawable?) {
        if(safeIds.contains(annotationMarker.id)) {
            annotationMarker.setPlaceHolder(placeHolderDrawable)
        }
    }

}
