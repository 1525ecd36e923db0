package com.rennomex.explore.marker

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.rennomex.multiplatform.ui.domain.storylist.Story

/**
 * This is a wrapper for the EventAnnotationMarker, this has all the abstract handling of the
 * EventAnnotationMarker, regardless of it's platform and map provider.
 */
interface EventAnnotationMarker {
  /**
   * Must be unique per marker instance, since image callbacks check it against a set of live ids.
   */
  val id: String
  val event: Story
  fun setPlaceHolder(drawable: Drawable?)
  fun setLoadedBitmap(bitmap: Bitmap?)
  val isMedia: Boolean
  fun setIsMedia(media: Boolean)
  /**
   * When selected, the cone bitmap is drawn under the circle and must be non-null.
   */
  fun setSelected(selected: Boolean, coneBitmap: Bitmap?)
  val selectedSize: Double
  val size: Double
}
