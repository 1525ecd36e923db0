/*
 * Binds an event header that shows a still thumbnail with a preview hint over it. The event image
 * is loaded through the environment's image loader, with blur set while graphic content is not
 * enabled for the event, and in that case a tappable overlay is shown. A tap enables the event id,
 * hides the overlay and reloads the thumbnail with blur off. If the loader throws
 * UnsupportedEncodingException, Picasso loads media.thumb instead.
 */
package com.rennomex.event.media.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.event.R
import com.rennomex.event.media.isGraphicsEnabled
import java.io.UnsupportedEncodingException
import vc.ucic.adapters.environment.Environment
import vc.ucic.data.structures.EventItem
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.util.PicassoUtils

class EventHeaderYoutubeViewHolder(
    itemView: View,
    private val screenWidth: Int,
    private val environment: Environment
) : RecyclerView.ViewHolder(itemView) {
    private val thumbnail: ImageView
    private val previewHint: ImageView
    private val blurContainer: View
    fun setVideo(eventItem: EventItem, graphicsContentHelper: GraphicsContentHelper) {
        val media = eventItem.media
        // Null media skips the image and the overlay entirely, but the preview hint below is still
        // made visible.
        if (media != null) {
            val blurContainer = this.blurContainer
            if (eventItem.isGraphicsEnabled(graphicsContentHelper)) {
                blurContainer.invisible()
            } else {
                blurContainer.visible()
            }
            val placeholder = PlaceholderGenerator.generateRandomPlaceholder(media.url)
            try {
                // blur is true exactly when graphic content is not enabled. That is the same case
                // in which the overlay was just made visible and the click listener is attached.
                val blur = !eventItem.isGraphicsEnabled(graphicsContentHelper)
                environment.imageLoader.loadEventImage(media.image, eventItem.id, blur, screenWidth, thumbnail)
                if (!eventItem.isGraphicsEnabled(graphicsContentHelper)) {
                    // Tapping the blur overlay reveals the graphic content
                    blurContainer.setOnClickListener { onMediaClicked(graphicsContentHelper, eventItem, this, media, it) }
                }
            } catch (e: UnsupportedEncodingException) {
                // The placeholder is generated from media.url, while the image itself comes from
                // media.thumb.
                PicassoUtils.loadImage(eventItem.media!!.thumb, placeholder, thumbnail)
            }

        }
        previewHint.visibility = View.VISIBLE
    }

    /**
     * This follows the same overlay-tap steps as the other header holders: record the event id
     * with the helper, hide the overlay, and reload into the same thumbnail view with blur off.
     */
    private fun onMediaClicked(graphicsContentHelper: GraphicsContentHelper, eventItem: EventItem, viewHolder: EventHeaderYoutubeViewHolder, media: EventItem.MediaInterface, v: View) {
        graphicsContentHelper.setContentEnable(eventItem.id)
        viewHolder.blurContainer.invisible()
        viewHolder.environment.imageLoader.loadEventImage(media.image, eventItem.id, false, screenWidth, viewHolder.thumbnail)
    }

    init {
        // All three views are required, so a missing id throws here when the holder is built.
        thumbnail = ViewCompat.requireViewById(itemView, R.id.event_media)
        previewHint = ViewCompat.requireViewById(itemView, R.id.video_preview_hint)
        blurContainer = ViewCompat.requireViewById(itemView, R.id.blurContainer)
    }
}
