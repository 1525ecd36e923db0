/*
 * Binds a photo row. It shows the extended media's text as the title, loads a resized 4:3 image
 * into a zoomable PhotoView, blurs restricted content until the blur is tapped, and shows an
 * optional watermark. Taps on the photo flip the holder's controlsHidden flag, show or hide the
 * bottom container, and report the new state through MediaActions as a HideControlsEvent. Taps
 * outside the photo always show the controls again. Image sizes come from companion values read
 * once from the system display width.
 */
package com.rennomex.event.media.adapter.viewholder

import androidx.core.view.ViewCompat

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.github.chrisbanes.photoview.PhotoView
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.event.media.R
import com.rennomex.event.media.actions.MediaActions
import com.rennomex.event.media.adapter.extensions.isGraphicsEnabled
import com.rennomex.event.media.event.HideControlsEvent
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import vc.ucic.adapters.environment.Environment
import vc.ucic.data.structures.EventItem
import vc.ucic.helper.ThumborHelper
import vc.ucic.util.PicassoUtils

class EventDetailMediaViewHolder(
        itemView: View,
        private val environment: Environment,
        private val mediaActions: MediaActions
) : EventDetailBaseMediaViewHolder(itemView) {

    private val photoView = ViewCompat.requireViewById<PhotoView>(itemView, R.id.event_header_media)
    private val bottomContainer = ViewCompat.requireViewById<View>(itemView, R.id.event_header_bottom_container)
    private val watermarkView = ViewCompat.requireViewById<ImageView>(itemView, R.id.watermark)
    /**
     * Per-holder state. toggleControls flips it and showControls resets it, and each then sends
     * the event and sets the container visibility, so all three stay in step.
     */
    private var controlsHidden: Boolean = false

    companion object {
        /**
         * System resources give the full display width in pixels; it is read once, when the
         * companion is first used.
         */
        private val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        // 4 to 3: if the post contains image
        private val mediaHeight = screenWidth * 3 / 4

        private fun revealBlurredMedia(
                graphicsContentHelper: GraphicsContentHelper,
                eventItem: EventItem,
                blurContainer: View,
                imageUrl: String,
                holder: EventDetailMediaViewHolder,
                v: View
        ) {
            // Recording the id first makes isGraphicsEnabled return true on later binds of this
            // item, so the blur stays off after recycling.
            graphicsContentHelper.setContentEnable(eventItem.id)
            blurContainer.invisible()
            // Reloads the full image URL, not the resized one, with restriction turned off.
            PicassoUtils.loadImageMediaTransform(eventItem.id, imageUrl, false, holder.photoView)
        }

        private fun toggleControls(
                holder: EventDetailMediaViewHolder,
                view: ImageView?,
                x: Float,
                y: Float
        ) {
            holder.controlsHidden = !holder.controlsHidden
            holder.mediaActions.hideControls(HideControlsEvent(holder.controlsHidden))
            holder.bottomContainer.setVisibility(
                    if (holder.controlsHidden) View.INVISIBLE else View.VISIBLE
            )
        }

        private fun showControls(holder: EventDetailMediaViewHolder, view: ImageView?) {
            holder.controlsHidden = false
            holder.mediaActions.hideControls(HideControlsEvent(holder.controlsHidden))
            holder.bottomContainer.setVisibility(
                    if (holder.controlsHidden) View.INVISIBLE else View.VISIBLE
            )
        }
    }

    fun setMedia(eventItem: EventItem) {
        // restore bottom container
        bottomContainer.visibility = View.VISIBLE
        val extendedMedia = eventItem.extMedia
        // Without extended media, only the tap listeners below are set; the title, blur, image and
        // watermark keep their earlier state.
        if (extendedMedia != null) {

            // title
            getTitle().text = extendedMedia.text

            // blur restricted content
            val graphicsContentHelper = environment.graphicsContentHelper
            // isGraphicsEnabled reads the restriction flag from eventItem.media, not from
            // extMedia, and then checks whether this item's id was unlocked.
            val isContentRestricted = !eventItem.isGraphicsEnabled(graphicsContentHelper)
            val blurContainer = ViewCompat.requireViewById<View>(itemView, R.id.blurContainer)
            if (isContentRestricted) {
                blurContainer.visible()
            } else {
                blurContainer.invisible()
            }

            // load image
            val imageUrl = extendedMedia.image
            val resizeUrl = extendedMedia.thumb
            // load image
            try {
                // resize thumbnail
                val thumborUrl = ThumborHelper.imageUrl(
                    URLEncoder.encode(resizeUrl, "UTF-8"),
                    URLEncoder.encode(imageUrl, "UTF-8"),
                    screenWidth, mediaHeight, true
                )

                PicassoUtils.loadImageMediaTransform(
                    eventItem.id, thumborUrl, isContentRestricted, photoView
                )
            } catch (e: UnsupportedEncodingException) {
                // If encoding fails, the original image URL is loaded without resizing.
                PicassoUtils.loadImageMediaTransform(
                    eventItem.id, imageUrl, isContentRestricted, photoView
                )
            }

            // only set click listener when content is restricted
            if (isContentRestricted) {
                // listen for touch event
                blurContainer.setOnClickListener { v ->
                    revealBlurredMedia(
                        graphicsContentHelper, eventItem, blurContainer, imageUrl, this, v
                    )
                }
            }

            // load watermark
            if (!TextUtils.isEmpty(extendedMedia.watermarkUrl)) {
                // A non-empty watermark URL is shown and loaded untransformed. A null or empty one
                // hides the view with GONE, so it takes no space.
                watermarkView.setVisibility(View.VISIBLE)
                PicassoUtils.loadImageNoTransform(extendedMedia.watermarkUrl, watermarkView)
            } else {
                watermarkView.setVisibility(View.GONE)
            }
        }

        // Set the Controls on Tap listener
        photoView.setOnPhotoTapListener { view: ImageView?, x: Float, y: Float ->
            toggleControls(
                this, view, x, y
            )
        }

        // Set the Controls on Other Tap Listener
        photoView.setOnOutsidePhotoTapListener { imageView: ImageView? ->
            showControls(
                this, imageView
            )
        }
    }
}
