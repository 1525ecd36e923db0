/*
 * Holds the views of one video event row in a RecyclerView and sets up its stream player once, at
 * construction. The player gets the hint and sound buttons as its play and sound controls and is
 * fixed to a 4:3 aspect ratio. createImageLoadTarget builds a loading target whose callbacks
 * report to the environment's image loader and then set the player's default artwork. Source icons
 * are looked up by index only when asked for.
 */
package com.rennomex.eventlist.leanholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.core.ui.picasso.PicassoTargetInterface
import com.rennomex.eventlist.R
import com.rennomex.recycler.utils.RecyclerTargetHolder

import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.StreamPlayerView
import vc.ucic.helper.BitmapHelper

@StabilityInferred(parameters = 0)
class LeanEventHorizontalVideoViewHolder(
    itemView: View,
    val environment: Environment
) : RecyclerView.ViewHolder(itemView), RecyclerTargetHolder {

    /**
     * Only the most recent target is kept here; each call to createImageLoadTarget replaces it.
     */
    private var imageLoadTarget: PicassoTargetInterface? = null

    /**
     * Every lookup uses !!, so a layout that lacks any of these ids throws when the holder is
     * created.
     */
    val postCount: TextView = itemView.findViewById<TextView>(R.id.eventMenuCounterIcon)!!
    val title: TextView = itemView.findViewById<TextView>(R.id.eventTitle)!!
    val details: TextView = itemView.findViewById<TextView>(R.id.eventDetails)!!

    val eventVideoView: StreamPlayerView = itemView.findViewById<StreamPlayerView>(R.id.eventVideoView)!!
    val eventFullScreen: ImageButton = itemView.findViewById<ImageButton>(R.id.eventFullScreen)!!
    val eventVideoSound: ImageButton = itemView.findViewById<ImageButton>(R.id.eventVideoSound)!!
    val eventVideoHint: ImageButton = itemView.findViewById<ImageButton>(R.id.eventVideoHint)!!
    val eventSourceContainer: View = itemView.findViewById<View>(R.id.eventSourceContainer)!!
    val eventSourceName: TextView = itemView.findViewById<TextView>(R.id.eventSourceName)!!
    val eventSourceCount: TextView = itemView.findViewById<TextView>(R.id.eventSourceCount)!!
    val eventMenuIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventMenuIcon)!!

    init {
        eventVideoView.setPlayButton(eventVideoHint)
        eventVideoView.setSoundButton(eventVideoSound)
        // The order inside this block does not matter, since each call sets a separate player
        // option.
        eventVideoView.setKeepContentOnPlayerReset(true)
        eventVideoView.setAspectRatio(4, 3)
    }

    override fun createImageLoadTarget(url: String, eventId: String?): PicassoTargetInterface {
        imageLoadTarget = object : PicassoTargetInterface  {
            override fun bitmapFailed(exception: Exception, errorDrawable: Drawable?) {
                // Only the failure path passes the exception and event id on, with a null eventId
                // sent as an empty string.
                environment.imageLoader.finishImageLoading(url, exception, eventId.orEmpty())
                // A null drawable leaves the current artwork in place, and the same holds for the
                // other two callbacks.
                if (errorDrawable != null) {
                    eventVideoView.setDefaultArtwork(BitmapHelper.getBitmapFromDrawable(errorDrawable))
                }
            }

            override fun bitmapLoaded(bitmap: Bitmap?) {
                environment.imageLoader.finishImageLoading(url)
                if (bitmap != null) {
                    eventVideoView.setDefaultArtwork(bitmap)
                }
            }

            // This reports the url to finishImageLoading just as the success path does, and before
            // any final bitmap arrives.
            override fun prepareLoad(placeHolderDrawable: Drawable?) {
                environment.imageLoader.finishImageLoading(url)
                if (placeHolderDrawable != null) {
                    eventVideoView.setDefaultArtwork(BitmapHelper.getBitmapFromDrawable(placeHolderDrawable))
                }
            }
        }
        return imageLoadTarget!!
    }

    override val context: Context
        get() = itemView.context

    /**
     * Indices 0 to 4 map to sourceIcon1 to sourceIcon5, so index 2 gives sourceIcon3. Any other
     * index, negatives included, returns null.
     */
    fun getSourceIcon(index: Int): ImageView? {
        return when (index) {
            0 -> itemView.findViewById(R.id.sourceIcon1)
            1 -> itemView.findViewById(R.id.sourceIcon2)
            2 -> itemView.findViewById(R.id.sourceIcon3)
            3 -> itemView.findViewById(R.id.sourceIcon4)
            4 -> itemView.findViewById(R.id.sourceIcon5)
            else -> null
        }
    }

}
