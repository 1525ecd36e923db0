/*
 * Fills one post row with the sender name, avatar, post text, a location-and-time line and, when
 * the post links to an event, a story card. The card shows the event's title, its media if there
 * is any, and a pluralised source count. Tapping the card opens the event and logs an analytics
 * entry. Tapping the overflow dots passes the post to the listener's bottom dialog. bindViewHolder
 * is the only public method, and it sets new click listeners on every bind.
 */
package com.rennomex.profile.adapter.viewholder

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.gone
import com.rennomex.profile.R
import com.rennomex.profile.actions.PostsListener
import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.UserTappableView
import vc.ucic.data.structures.EventItem
import vc.ucic.data.structures.EventItem.EventInfo
import vc.ucic.domain.friendlyTimeDiff
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.StringUtils
import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.HashMap
import kotlinx.collections.immutable.toImmutableMap

class PostViewHolder(itemView: View, private val environment: Environment, private val itemActions: PostsListener) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup is forced non-null, so a layout that lacks any of these ids fails as soon as the
     * holder is built.
     */
    private val senderView: TextView = itemView.findViewById<TextView>(R.id.sender)!!
    private val messageView: TextView = itemView.findViewById<TextView>(R.id.message)!!
    private val avatarView: UserTappableView = itemView.findViewById<UserTappableView>(R.id.avatar)!!
    private val locationView: TextView = itemView.findViewById<TextView>(R.id.placeLocation)!!
    private val storyLayout: View = itemView.findViewById<View>(R.id.story_layout)!!
    private val mediaView: ImageView = itemView.findViewById<ImageView>(R.id.eventMediaView)!!
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.eventTitle)!!
    private val detailsView: TextView = itemView.findViewById<TextView>(R.id.eventDetails)!!
    private val overflowView: View = itemView.findViewById<View>(R.id.overflowDots)!!

    /**
     * The views are touched only when the media url is non-empty. Otherwise the media view is
     * cleared and hidden.
     */
    private fun loadMedia(eventId: String, event: EventInfo, thumborWidth: Int) {
        if (!event.latestMedia.url.isNullOrEmpty()) {
            val blurContainerView: View = itemView.findViewById<View>(R.id.blurContainer)!!
            environment.graphicsContentHelper
            blurContainerView.gone()
            mediaView.scaleType = ImageView.ScaleType.CENTER_CROP
            mediaView.alpha = 1.0f
            mediaView.visibility = View.VISIBLE

            try {
                // If the loader throws UnsupportedEncodingException, PicassoUtils.loadImage loads
                // the same url instead, with a placeholder generated from the event id.
                environment.imageLoader.loadEventImage(event.latestMedia.url, eventId, false,
                    thumborWidth, mediaView
                )
            } catch (e: UnsupportedEncodingException) {
                PicassoUtils.loadImage(
                    event.latestMedia.url,
                    PlaceholderGenerator.generateRandomPlaceholder(eventId),
                    mediaView
                )
            }

        } else {
            mediaView.setImageDrawable(null)
            mediaView.visibility = View.GONE
        }
    }

    private fun showSourcesCount(item: EventInfo) {
        val itemView = this.itemView
        // The quantity form is chosen from the source count, which is also the number shown; for
        // example, 1 source selects the resource's "one" form.
        detailsView.text = itemView.context.resources.getQuantityString(
            com.rennomex.eventlist.R.plurals.coverage_sources, item.sources.size,
            item.sources.size
        )
    }

    private fun showLocationAndTime(item: EventItem) {

        val content = StringBuilder()
        val location = item.readableLocation()
        // Age in milliseconds from the item's ISO date to now; a date in the future gives a
        // negative value.
        val timeDiff = Date().time - StringUtils.localDateFromIsoString(item.date).time
        val formattedTime = friendlyTimeDiff(timeDiff)
        // With a location the text is the location, " · ", then the time; a null or empty location
        // leaves only the time.
        if (!TextUtils.isEmpty(location)) {
            content.append(location)
            content.append(" · ")
            content.append(formattedTime)
        } else {
            content.append(formattedTime)
        }

        val spannableStringBuilder = SpannableStringBuilder(content.toString())
        val timeDotLocationText = spannableStringBuilder.toString()
        locationView.text = timeDotLocationText
    }

    private fun showTitle(item: EventInfo) {
        titleView.text = item.title
    }

    fun bindViewHolder(eventItem: EventItem) {

        messageView.text  = eventItem.post.text
        senderView.text = eventItem.creator.userName
        PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
            eventItem.creator.userAvatar,
            com.rennomex.profile.R.drawable.white_border_user_placeholder,
            avatarView
        )
        // Setup date and time text
        showLocationAndTime(eventItem)

        val event = eventItem.event
        // Without an event the whole card is hidden, and the title, media and count views keep
        // whatever an earlier binding put there.
        if (event != null) {
            storyLayout.visibility = View.VISIBLE
            showTitle(event)

            val eventId = eventItem.eventId
            // Media is requested at a width of 152 dp converted to pixels.
            loadMedia(eventId, event, dpToPx(152))

            showSourcesCount(event)
        } else {
            storyLayout.visibility = View.GONE
        }

        // Each bind replaces this listener so it captures the current item; it opens the event
        // screen, then logs the entry with the event's id and title.
        storyLayout.setOnClickListener {
            environment.navigation.openEventActivityForEventId(it.context, eventItem.eventId)
            val map = HashMap<String, String>()
            map["EntryPoint"] = "Profile"
            map["Section"] = "Profile"
            map["Id"] = eventItem.eventId
            map["Name"] = eventItem.event.title
            environment.logger.logAmplitudeEvent("EvRoom-Enter", map.toImmutableMap())
        }

        overflowView.setOnClickListener {
            // Overflow taps pass the whole item to the host's bottom dialog.
            itemActions.showBottomDialog(eventItem)
        }
    }

}
