/*
 * Binds an inline video row to a StreamPlayerView fixed at a 4:3 aspect ratio. Optional play,
 * sound and full-screen buttons are wired to the shared autoplay manager and navigation. The
 * preview image is requested from environment.imageLoader with this holder passed along as a
 * RecyclerTargetHolder. The targets built by createImageLoadTarget mark the URL's load as finished
 * and set the player's default artwork. Restricted content shows a blur layer and leaves the
 * view's tag empty. Tapping the blur unlocks the item, restores the tag to the video URL and
 * reloads the preview unrestricted.
 */
package com.rennomex.event.media.adapter.viewholder

import androidx.core.view.ViewCompat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.picasso.PicassoTargetInterface
import com.rennomex.core.ui.visible
import com.rennomex.event.media.R
import com.rennomex.event.media.adapter.extensions.isGraphicsEnabled
import com.rennomex.recycler.utils.RecyclerTargetHolder
import vc.ucic.adapters.environment.Environment
import vc.ucic.adapters.listeners.ManualPlaybackListener
import vc.ucic.adapters.listeners.PostMediaFullScreenClickListener
import vc.ucic.adapters.listeners.SoundClickListener
import vc.ucic.custom.StreamPlayerView
import vc.ucic.data.structures.EventItem
import vc.ucic.helper.BitmapHelper
import vc.ucic.helper.ScreenHelper

class EventDetailVideoViewHolder(
    itemView: View,
    private val environment: Environment
) :
    EventDetailBaseMediaViewHolder(itemView), RecyclerTargetHolder {

    private val videoView: StreamPlayerView =
        ViewCompat.requireViewById<StreamPlayerView>(itemView, R.id.event_video)
    /**
     * These three buttons are optional in the layout; each is configured only when it is present.
     */
    private val hintButton: ImageButton? = itemView.findViewById<ImageButton>(R.id.event_video_hint)
    private val soundButton: ImageButton? = itemView.findViewById<ImageButton>(R.id.event_video_sound)
    private val fullScreenButton: ImageButton? =
        itemView.findViewById<ImageButton>(R.id.event_video_full_screen)

    /**
     * Holds the most recent target built by createImageLoadTarget; each call replaces it.
     */
    private var imageLoadTarget: PicassoTargetInterface? = null
    private val screenWidth: Int = ScreenHelper.getScreenWidthNoContext()


    override val context: Context
        get() = itemView.context

    init {
        // Runs once per holder rather than per bind, so the aspect ratio and the play and sound
        // buttons stay attached to the player across recycles.
        videoView.setKeepContentOnPlayerReset(true)
        videoView.setAspectRatio(4, 3)
        videoView.setPlayButton(hintButton)
        videoView.setSoundButton(soundButton)
    }

    override fun createImageLoadTarget(url: String, eventId: String?): PicassoTargetInterface {
        val target = object : PicassoTargetInterface {
            // Each callback first tells the image loader that loading of url has finished. Only a
            // non-null image then becomes the artwork, and drawables are converted to bitmaps
            // first.
            override fun bitmapFailed(exception: Exception, errorDrawable: Drawable?) {
                environment.imageLoader.finishImageLoading(url)
                if (errorDrawable != null) {
                    videoView.setDefaultArtwork(BitmapHelper.getBitmapFromDrawable(errorDrawable))
                }
            }

            override fun bitmapLoaded(bitmap: Bitmap?) {
                environment.imageLoader.finishImageLoading(url)
                if (bitmap != null) {
                    videoView.setDefaultArtwork(bitmap)
                }
            }

            override fun prepareLoad(placeHolderDrawable: Drawable?) {
                environment.imageLoader.finishImageLoading(url)
                if (placeHolderDrawable != null) {
                    videoView.setDefaultArtwork(
                        BitmapHelper.getBitmapFromDrawable(
                            placeHolderDrawable
                        )
                    )
                }
            }
        }
        imageLoadTarget = target
        return target
    }

    fun setVideo(eventItem: EventItem) {
        val video = eventItem.media
        val videoUrl = video!!.url

        // blurred video
        val graphicsContentHelper = environment.graphicsContentHelper
        val isContentRestricted = !eventItem.isGraphicsEnabled(graphicsContentHelper)

        // reset the player
        videoView.setPlayer(null)
        videoView.setUseArtwork(true)
        // Restricted items get an empty tag instead of the URL; revealBlurredVideo puts the URL
        // back once the item is unlocked.
        videoView.tag = if (isContentRestricted) "" else videoUrl

        if (fullScreenButton != null) {
            fullScreenButton.setOnClickListener(
                PostMediaFullScreenClickListener(
                    itemView.context, eventItem, environment.navigation
                )
            )
        }
        // load video sound button
        if (soundButton != null) {
            // The icons reflect the manager's current state for this URL, so a recycled row shows
            // the right sound and play state.
            soundButton.setImageResource(
                if (environment.autoPlayManager.isSoundEnabled(videoUrl)) vc.ucic.uciccore.R.drawable.ic_sound_on_36dp else vc.ucic.uciccore.R.drawable.ic_sound_off_36dp
            )
            soundButton.setOnClickListener(
                SoundClickListener(
                    videoUrl, soundButton, environment.autoPlayManager
                )
            )
        }
        if (hintButton != null) {
            hintButton.setImageResource(
                if (environment.autoPlayManager.isPlaying(videoUrl)) vc.ucic.uciccore.R.drawable.ic_action_video_pause else vc.ucic.uciccore.R.drawable.ic_action_video_play
            )
            hintButton.setOnClickListener(
                ManualPlaybackListener(
                    videoView, videoUrl, hintButton, environment.autoPlayManager
                )
            )
        }


        // load preview image
        val previewImage = eventItem.media
        if (previewImage != null) {
            // Passes the restriction flag and the screen width, and hands over this holder, which
            // provides createImageLoadTarget.
            environment.imageLoader
                .loadEventImage(previewImage.image, eventItem.id, isContentRestricted, screenWidth, this)
        }

        // only set click listener when content is restricted
        val blurContainer = ViewCompat.requireViewById<View>(itemView, R.id.blurContainer)
        if (isContentRestricted) {
            // The click listener is attached only on this restricted path.
            blurContainer.visible()

            // listen for touch event
            blurContainer.setOnClickListener( { v ->
                revealBlurredVideo(
                    graphicsContentHelper, eventItem, this, videoUrl, blurContainer, isContentRestricted, v
                )
            })
        } else {
            blurContainer.invisible()
        }
    }

    companion object {
        private fun revealBlurredVideo(
            graphicsContentHelper: GraphicsContentHelper,
            eventItem: EventItem,
            holder: EventDetailVideoViewHolder,
            videoUrl: String,
            blurContainer: View,
            isContentRestricted: Boolean,
            v: View
        ) {
            // Recording the id makes later isGraphicsEnabled calls for this item return true, so
            // the next bind takes the unrestricted path.
            graphicsContentHelper.setContentEnable(eventItem.id)

            // restore the video tag
            holder.videoView.tag = videoUrl
            // Hiding the blur after restoring the tag leaves the video view tagged with its URL,
            // as on an unrestricted bind.
            blurContainer.invisible()

            // reload the preview image
            val previewImage = eventItem.media
            if (previewImage != null) {
                // The preview is reloaded as unrestricted now that the content is unlocked.
                holder.environment.imageLoader
                    .loadEventImage(
                        previewImage.image,
                        eventItem.id,
                        false,
                        holder.screenWidth,
                        holder
                    )
            }
        }
    }
}
