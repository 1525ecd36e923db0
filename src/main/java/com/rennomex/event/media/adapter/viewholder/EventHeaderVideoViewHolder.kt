/*
 * Binds an event's video header. Each bind first resets the StreamPlayerView: no attached player,
 * artwork on, a visible but non-clickable play hint, and hidden sound and full-screen buttons. It
 * then loads the event image as the player's artwork. The holder itself is passed to the image
 * loader as a RecyclerTargetHolder, and createImageLoadTarget builds a callback object that turns
 * loaded, placeholder or error images into the player's default artwork. While graphic content is
 * not enabled, a blur overlay is shown; tapping it enables the event id, hides the overlay and
 * reloads the image with blur set to false.
 */
package com.rennomex.event.media.adapter.viewholder

import androidx.core.view.ViewCompat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.picasso.PicassoTargetInterface
import com.rennomex.core.ui.visible
import com.rennomex.event.R
import com.rennomex.event.media.isGraphicsEnabled
import com.rennomex.recycler.utils.RecyclerTargetHolder
import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.StreamPlayerView
import vc.ucic.data.structures.EventItem
import vc.ucic.helper.BitmapHelper

class EventHeaderVideoViewHolder(
    itemView: View,
    private val screenWidth: Int,
    private val environment: Environment
) : RecyclerView.ViewHolder(itemView), RecyclerTargetHolder {
    private val player: StreamPlayerView
    private val playButton: ImageButton?
    private val soundButton: ImageButton?
    private val fullScreenButton: ImageButton?
    private var imageTarget: PicassoTargetInterface? = null
    private val blurContainer: View

    fun setVideo(eventItem: EventItem?, graphicsContentHelper: GraphicsContentHelper) {
        // Holders are recycled, so this reset runs before anything else. It keeps a previous row's
        // attached player and button states from carrying over into this bind.
        player.setPlayer(null)
        player.useArtwork = true
        playButton?.run {
            visibility = View.VISIBLE
            isClickable = false
        }
        soundButton?.visibility = View.GONE
        fullScreenButton?.visibility = View.GONE
        val media = eventItem?.media
        // The extra eventItem check lets the compiler smart-cast the nullable parameter. A null
        // item or null media leaves the player reset but the overlay untouched.
        if (media != null && eventItem != null) {
            val blurContainer = this.blurContainer
            if (eventItem.isGraphicsEnabled(graphicsContentHelper)) {
                blurContainer.invisible()
            } else {
                blurContainer.visible()
            }
            val blur = !eventItem.isGraphicsEnabled(graphicsContentHelper)
            // The holder itself is the target here, not an ImageView, so the loader works through
            // the RecyclerTargetHolder members below.
            environment.imageLoader.loadEventImage(media.image, eventItem.id, blur, screenWidth, this)
            if (blur) {
                // Tapping the blur overlay reveals the graphic content
                blurContainer.setOnClickListener {
                    graphicsContentHelper.setContentEnable(eventItem.id)
                    blurContainer.invisible()
                    environment.imageLoader.loadEventImage(media.image, eventItem.id, false, screenWidth, this)
                }
            }
        }
    }

    override val context: Context
        get() = itemView.context

    /**
     * Each call builds a new target and stores it in imageTarget, replacing the previous one, so
     * the holder keeps the latest target reachable. Every callback reports the url to
     * finishImageLoading before it changes the player.
     */
    override fun createImageLoadTarget(url: String, eventId: String?) = object : PicassoTargetInterface {
        override fun bitmapFailed(e: Exception, errorDrawable: Drawable?) {
            // A null eventId is reported as an empty string. A null errorDrawable leaves the
            // current artwork in place.
            environment.imageLoader.finishImageLoading(url, e, eventId.orEmpty())
            errorDrawable?.let {
                player.defaultArtwork = BitmapHelper.getBitmapFromDrawable(it)
            }
        }

        // The placeholder drawable is converted to a Bitmap because defaultArtwork is assigned
        // Bitmaps, as in bitmapLoaded below.
        override fun prepareLoad(placeHolderDrawable: Drawable?) {
            environment.imageLoader.finishImageLoading(url)
            placeHolderDrawable?.let {
                player.defaultArtwork = (BitmapHelper.getBitmapFromDrawable(it))
            }
        }

        override fun bitmapLoaded(bitmap: Bitmap?) {
            environment.imageLoader.finishImageLoading(url)
            bitmap?.let {
                player.defaultArtwork = (it)
            }
        }
    }.also { imageTarget = it }

    init {
        player = ViewCompat.requireViewById(itemView, R.id.event_video)
        // These player settings are applied once per holder. On each bind, setVideo only detaches
        // the player and turns artwork back on.
        player.keepContentOnPlayerReset = true
        player.setAspectRatio(4, 3)
        // These buttons come from findViewById and may be null if the layout lacks them, which is
        // why setVideo uses safe calls. The play and sound buttons are handed to the player; the
        // full-screen button is not.
        playButton = itemView.findViewById(R.id.event_video_hint)
        player.playButton = playButton
        soundButton = itemView.findViewById(R.id.event_video_sound)
        player.soundButton = soundButton
        fullScreenButton = itemView.findViewById(R.id.event_video_full_screen)
        blurContainer = ViewCompat.requireViewById(itemView, R.id.blurContainer)
    }
}
