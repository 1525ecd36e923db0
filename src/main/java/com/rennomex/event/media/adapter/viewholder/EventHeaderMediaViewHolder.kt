/*
 * Binds an event's header image into a recycled row. It shows a blur overlay when graphic content
 * is not enabled for the event and hides it otherwise, then loads the image through the
 * environment's image loader and shows a watermark when one exists. While content is not enabled,
 * a tap on the overlay enables it for the event id, hides the overlay and reloads the image with
 * false as the third argument. The three views are looked up once in init and reused on every
 * bind.
 */
package com.rennomex.event.media.adapter.viewholder

import androidx.core.view.ViewCompat

import android.text.TextUtils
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

class EventHeaderMediaViewHolder(
    itemView: View,
    private val screenWidth: Int,
    private val environment: Environment
) : RecyclerView.ViewHolder(itemView) {
    private val mediaImage: ImageView
    private val watermark: ImageView
    private val blurContainer: View
    fun setMedia(eventItem: EventItem, graphicsContentHelper: GraphicsContentHelper) {
        val media = eventItem.media
        // With no media the method returns without touching any view, so the overlay, its listener
        // and the watermark keep whatever an earlier bind left on them.
        if (media != null) {
            val blurContainer = this.blurContainer
            if (eventItem.isGraphicsEnabled(graphicsContentHelper)) {
                blurContainer.invisible()
            } else {
                blurContainer.visible()
            }
            val waterMark = media.waterMark
            val placeholder = PlaceholderGenerator.generateRandomPlaceholder(media.url)
            try {
                // Despite its name, applyBlur holds the enabled flag. The loader gets its
                // negation, so the third argument is true only in the case where the overlay was
                // just made visible.
                val applyBlur = eventItem.isGraphicsEnabled(graphicsContentHelper)
                environment.imageLoader.loadEventImage(media.image, eventItem.id, !applyBlur, screenWidth, mediaImage)
                if (!eventItem.isGraphicsEnabled(graphicsContentHelper)) {
                    // Tapping the blur overlay reveals the graphic content
                    blurContainer.setOnClickListener { onMediaClicked(graphicsContentHelper, eventItem, this, media, it) }
                }
            } catch (e: UnsupportedEncodingException) {
                // This fallback runs only when the loader throws. It loads media.thumb with
                // Picasso, using the placeholder generated from media.url above.
                PicassoUtils.loadImage(eventItem.media!!.thumb, placeholder, mediaImage)
            }

            // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
            // watermark with GONE.
            if (!TextUtils.isEmpty(waterMark)) {
                watermark.visibility = View.VISIBLE
                PicassoUtils.loadImageNoTransform(waterMark, watermark)
            } else {
                watermark.visibility = View.GONE
            }
        }
    }

    /**
     * This runs from the overlay's click listener. It records the event id with the helper, hides
     * the overlay, and reloads the same image into the same ImageView with false as the third
     * argument.
     */
    private fun onMediaClicked(graphicsContentHelper: GraphicsContentHelper, eventItem: EventItem, eventHeaderMediaViewHolder: EventHeaderMediaViewHolder, media: EventItem.MediaInterface, it: View) {
        graphicsContentHelper.setContentEnable(eventItem.id)
        eventHeaderMediaViewHolder.blurContainer.invisible()
        eventHeaderMediaViewHolder.environment.imageLoader.loadEventImage(media.image, eventItem.id, false, screenWidth, eventHeaderMediaViewHolder.mediaImage)
    }

    init {
        // requireViewById throws if the layout lacks any of these ids, so a mismatched layout
        // fails when the holder is built rather than on bind.
        mediaImage = ViewCompat.requireViewById(itemView, R.id.event_header_media)
        watermark = ViewCompat.requireViewById(itemView, R.id.watermark)
        blurContainer = ViewCompat.requireViewById(itemView, R.id.blurContainer)
    }
}
