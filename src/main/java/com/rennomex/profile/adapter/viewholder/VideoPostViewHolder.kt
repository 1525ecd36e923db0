/*
 * Binds a profile post that carries an event video into one RecyclerView row: post text, sender,
 * avatar, and a location and age line, plus a story block with title, source count and cover art,
 * but only when the post links an event. bindViewHolder drives all binding. loadMedia passes this
 * holder to the environment's image loader as a RecyclerTargetHolder. Its createImageLoadTarget
 * builds a target that sends the placeholder, the loaded bitmap or the error image into the stream
 * player as default artwork. A story click opens the event screen and logs analytics, and the
 * overflow dots ask PostsListener for a bottom dialog.
 */
package com.rennomex.profile.adapter.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.picasso.PicassoTargetInterface
import com.rennomex.profile.R
import com.rennomex.profile.actions.PostsListener
import com.rennomex.recycler.utils.RecyclerTargetHolder

import java.util.Date
import java.util.HashMap
import kotlinx.collections.immutable.toImmutableMap

import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.StreamPlayerView
import vc.ucic.custom.UserTappableView
import vc.ucic.data.structures.EventItem
import vc.ucic.domain.friendlyTimeDiff
import vc.ucic.helper.BitmapHelper
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.StringUtils

class VideoPostViewHolder constructor(
        itemView: View,
        private val environment: Environment,
        private val itemActions: PostsListener) : RecyclerView.ViewHolder(itemView),
        RecyclerTargetHolder {
    /**
     * Views are looked up once per holder, and each `!!` makes construction throw if the layout
     * lacks that id.
     */
    private val streamPlayerView: StreamPlayerView = itemView.findViewById<StreamPlayerView>(R.id.eventVideoView)!!
    private val hintButton: ImageButton = itemView.findViewById<ImageButton>(R.id.eventVideoHint)!!
    private val senderView: TextView = itemView.findViewById<TextView>(R.id.sender)!!
    private val messageView: TextView = itemView.findViewById<TextView>(R.id.message)!!
    private val avatarView: UserTappableView = itemView.findViewById<UserTappableView>(R.id.avatar)!!
    private val locationView: TextView = itemView.findViewById<TextView>(R.id.placeLocation)!!
    private val mediaContainer: View = itemView.findViewById<View>(R.id.eventMediaContainer)!!
    private val storyLayout: View = itemView.findViewById<View>(R.id.story_layout)!!
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.eventTitle)!!
    private val detailsView: TextView = itemView.findViewById<TextView>(R.id.eventDetails)!!
    private val overflowView: View = itemView.findViewById<View>(R.id.overflowDots)!!
    /**
     * Keeps the most recent target referenced after createImageLoadTarget returns; each call
     * replaces it.
     */
    private var imageLoadTarget: PicassoTargetInterface? = null

    /**
     * Runs once per holder: keeps player content across resets and registers the hint button as
     * the player's play button.
     */
    init {
        streamPlayerView.setKeepContentOnPlayerReset(true)
        streamPlayerView.setPlayButton(hintButton)
    }

    /**
     * Opens the event screen first, then logs "EvRoom-Enter" with entry point and section both set
     * to "Profile", plus the event id and the event title.
     */
    private  fun navigateToEvent(item: EventItem, v: View) {
        val navigation = environment.navigation
        navigation.openEventActivityForEventId(v.context, item.eventId)
        val params = HashMap<String, String>()
        params.put("EntryPoint", "Profile")
        params.put("Section", "Profile")
        params.put("Id", item.eventId)
        params.put("Name", item.event.title)
        environment.logger.logAmplitudeEvent("EvRoom-Enter", params.toImmutableMap())
    }

    /**
     * Forwards to the listener only when a clicked view is present.
     */
    private  fun showOptionsDialog(item: EventItem, view: View?) {
        view?.let {
            itemActions.showBottomDialog(item)
        }
    }

    /**
     * The blur container is hidden only if loadEventImage returns without throwing. Any exception
     * is swallowed, leaving the container as it was. The cover is requested at 152dp from the
     * latest media URL, with this holder as the target source.
     */
    private  fun loadMedia(eventId: String, item: EventItem.EventInfo) {
        val fromContainer = itemView.findViewById<View>(com.rennomex.eventlist.R.id.blurContainer)
        val graphicsContentHelper = environment.graphicsContentHelper
        try {
            environment.imageLoader.loadEventImage(item.latestMedia.url, eventId,
                    false, dpToPx(152), this)
            fromContainer?.invisible()
        } catch (e: Exception) {
            // Ignore
        }


    }

    /**
     * The count is both the plural selector and the format argument, so 1 source and 3 sources
     * pick different plural strings.
     */
    private  fun bindCoverage(item: EventItem.EventInfo) {
        detailsView.text = itemView.context.resources.getQuantityString(com.rennomex.eventlist.R.plurals.coverage_sources, item.sources.size, item.sources.size)
    }

    /**
     * The age is the current time minus the parsed ISO date, in milliseconds, formatted by
     * friendlyTimeDiff. With a location such as "Paris", the result is "Paris · " followed by the
     * age. With an empty or null location, only the age is shown.
     */
    private  fun bindLocationAndTime(item: EventItem) {
        val builder = StringBuilder()
        val location = item.readableLocation()
        val dateDiff = friendlyTimeDiff(Date().time - StringUtils.localDateFromIsoString(item.date).time)
        if (!TextUtils.isEmpty(location)) {
            builder.append(location)
            builder.append(" · ")
            builder.append(dateDiff)
        } else {
            builder.append(dateDiff)
        }
        // The spannable is turned straight back into a String, so the view gets plain text.
        val text = SpannableStringBuilder(builder.toString())
        locationView.text = text.toString()
    }

    private  fun bindTitle(item: EventItem.EventInfo) {
        titleView.text = item.title
    }

    /**
     * eventItem must be non-null, or the `!!` throws. Every field is rebound on each call because
     * rows are reused. The story block is shown and filled only when event is non-null, and is
     * otherwise GONE. Click listeners are reset each time so they capture the current item.
     */
    fun bindViewHolder(eventItem: EventItem?) {
        messageView.text = eventItem!!.post.text
        senderView.text = eventItem.creator.userName
        PicassoUtils.loadAvatarWithCirclePrimaryTransformation(eventItem.creator.userAvatar,R.drawable.white_border_user_placeholder, avatarView)
        bindLocationAndTime(eventItem)
        val item = eventItem.event
        if (item != null) {
            storyLayout.visibility = View.VISIBLE
            bindTitle(item)
            bindCoverage(item)
            val eventId = eventItem.eventId
            loadMedia(eventId, item)
        } else {
            storyLayout.visibility = View.GONE
        }
        storyLayout.setOnClickListener { v -> navigateToEvent(eventItem, v) }
        overflowView.setOnClickListener({ v -> showOptionsDialog(eventItem, v) })
    }


    /**
     * Builds a new target on each call, and all three load states go to setDefaultArtwork.
     * Drawables are first converted to bitmaps by BitmapHelper.
     */
    override fun createImageLoadTarget(url: String, eventId: String?): PicassoTargetInterface {
        imageLoadTarget = object : PicassoTargetInterface{
            override fun bitmapFailed(exception: Exception, errorDrawable: Drawable?) {
                streamPlayerView.setDefaultArtwork(BitmapHelper.getBitmapFromDrawable(errorDrawable))
            }

            override fun bitmapLoaded(bitmap: Bitmap?) {
                streamPlayerView.setDefaultArtwork(bitmap)
            }

            override fun prepareLoad(placeHolderDrawable: Drawable?) {
                streamPlayerView.setDefaultArtwork(BitmapHelper.getBitmapFromDrawable(placeHolderDrawable))
            }


        }
        return imageLoadTarget!!
    }

    /**
     * Supplies the row view's context to RecyclerTargetHolder.
     */
    override val context: Context
        get() = itemView.context

}
