/*
 * Binds one lean event list row that plays a video, keeping direct references to the row's text,
 * icon, bias and video views. At construction the stream player is set up with the hint button as
 * its play button, it keeps its content when reset, and it uses a 4:3 aspect ratio.
 * createImageLoadTarget builds a Picasso target that writes images into the player's default
 * artwork and remembers that target. recycleCleanup and recycleCleanupAndReset cancel that
 * remembered request, so they only take effect after a target has been created.
 */
package com.rennomex.eventlist.leanholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.picasso.PicassoTargetInterface
import com.rennomex.eventlist.R as AppResources
import com.rennomex.recycler.utils.RecyclerHolder
import com.rennomex.recycler.utils.RecyclerTargetHolder
import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.StreamPlayerView
import vc.ucic.helper.BitmapHelper
import vc.ucic.util.PicassoUtils

class LeanEventVideoViewHolder(
        itemView: View,
        val environment: Environment
) : RecyclerView.ViewHolder(itemView), RecyclerHolder,
        RecyclerTargetHolder {

    /**
     * Each lookup runs once per holder; if an id is missing from the inflated layout, the !!
     * throws and the holder cannot be built.
     */
    val postCount: TextView = itemView.findViewById<TextView>(AppResources.id.eventMenuCounterIcon)!!
    val title: TextView = itemView.findViewById<TextView>(AppResources.id.eventTitle)!!
    val details: TextView = itemView.findViewById<TextView>(AppResources.id.eventDetails)!!
    val eventVideoView = itemView.findViewById<StreamPlayerView>(AppResources.id.eventVideoView)!!
    val eventVideoHint: ImageButton = itemView.findViewById<ImageButton>(AppResources.id.eventVideoHint)!!
    val eventVideoContainer: FrameLayout = itemView.findViewById<FrameLayout>(AppResources.id.eventMediaContainer)!!
    val eventSourceName: TextView = itemView.findViewById<TextView>(AppResources.id.eventSourceName)!!
    val eventSourceCount: TextView = itemView.findViewById<TextView>(AppResources.id.eventSourceCount)!!
    val eventMenuIcon: ImageView = itemView.findViewById<ImageView>(AppResources.id.eventMenuIcon)!!
    val eventSourceIcon: ImageView = itemView.findViewById<ImageView>(AppResources.id.eventSourceIcon)!!
    val openArticleIcon: TextView = itemView.findViewById<TextView>(AppResources.id.openArticleView)!!
    val eventCountryIcon: ImageView = itemView.findViewById<ImageView>(AppResources.id.eventCountryIcon)!!
    val eventCountryName: TextView = itemView.findViewById<TextView>(AppResources.id.eventCountryName)!!
    val indicatorBiasText: TextView = itemView.findViewById<TextView>(AppResources.id.blindspotIndicatorText)!!
    val indicatorLocationText: TextView = itemView.findViewById<TextView>(AppResources.id.locationIndicatorText)!!
    val eventBiasNotAvailable: TextView = itemView.findViewById<TextView>(AppResources.id.eventBiasNotAvailable)!!
    /**
     * The three bias views map in order to the left, center and right coverage views.
     */
    val biasLayout1: View = itemView.findViewById<View>(AppResources.id.leftCoverage)!!
    val biasLayout2: View = itemView.findViewById<View>(AppResources.id.centerCoverage)!!
    val biasLayout3: View = itemView.findViewById<View>(AppResources.id.rightCoverage)!!

    /**
     * Holds only the most recent target; it stays null until createImageLoadTarget runs, so
     * cleanup before then does nothing.
     */
    private var imageLoadTarget: PicassoTargetInterface? = null
    override val context: Context
        get() = itemView.context

    init {
        // The hint button is handed to the player as its play button.
        eventVideoView.setPlayButton(eventVideoHint)
        eventVideoView.setKeepContentOnPlayerReset(true)
        eventVideoView.setAspectRatio(4, 3)
    }

    /**
     * Every callback reports the url to the image loader as finished, so a placeholder, a failure
     * and a success each close the load; only a failure passes the exception and event id on.
     */
    override fun createImageLoadTarget(url: String, eventId: String?): PicassoTargetInterface {
        // The object captures url and eventId, so each target reports to the image loader for its
        // own request only.
        val target: PicassoTargetInterface = object : PicassoTargetInterface {
            override fun bitmapFailed(exception: Exception, errorDrawable: Drawable?) {
                // A null eventId is reported as an empty string through orEmpty.
                environment.imageLoader.finishImageLoading(url, exception, eventId.orEmpty())
                if (errorDrawable != null)
                    // Drawables are converted with BitmapHelper into the Bitmap form that
                    // bitmapLoaded assigns directly.
                    eventVideoView.defaultArtwork = BitmapHelper.getBitmapFromDrawable(errorDrawable)
            }

            override fun bitmapLoaded(bitmap: Bitmap?) {
                environment.imageLoader.finishImageLoading(url)
                // A null bitmap leaves whatever artwork the player already shows.
                if (bitmap != null)
                    eventVideoView.defaultArtwork = bitmap
            }

            override fun prepareLoad(placeHolderDrawable: Drawable?) {
                environment.imageLoader.finishImageLoading(url)
                if (placeHolderDrawable != null)
                    eventVideoView.defaultArtwork = BitmapHelper.getBitmapFromDrawable(placeHolderDrawable)
            }
        }
        // Storing the target before returning it lets a later recycle call cancel this request;
        // any earlier target is replaced.
        imageLoadTarget = target
        return target
    }

    override fun recycleCleanup() {
        if (imageLoadTarget != null) {
            // Cancels through the target's picassoTarget; the field is not cleared, so a repeated
            // call cancels the same target again.
            PicassoUtils.cancelRequest(imageLoadTarget!!.picassoTarget)
        }
    }

    override fun recycleCleanupAndReset() {
        if (imageLoadTarget != null) {
            // Does the same cancellation as recycleCleanup, with nothing extra reset here.
            PicassoUtils.cancelRequest(imageLoadTarget!!.picassoTarget)
        }
    }

    /**
     * Left empty, so launching this holder has no effect.
     */
    override fun initAndLaunch() {

    }
}
