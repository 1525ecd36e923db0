/*
 * Shows the media of an event's items as a RecyclerView list with three row kinds: plain video,
 * external YouTube video and other media. setMedia keeps only the items with media, diffs them
 * against the current list and dispatches only the changes. getItemViewType then picks the row
 * kind, onCreateViewHolder inflates the matching layout and onBindViewHolder fills in the media,
 * location, age and author. Only media rows receive the MediaActions callbacks.
 */
package com.rennomex.event.media.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.media.R
import com.rennomex.event.media.actions.MediaActions
import com.rennomex.event.media.adapter.viewholder.EventDetailMediaViewHolder
import com.rennomex.event.media.adapter.viewholder.EventDetailVideoViewHolder
import com.rennomex.event.media.adapter.viewholder.EventDetailYoutubeViewHolder
import vc.ucic.adapters.BaseRecyclerAdapter
import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.UserTappableView
import vc.ucic.data.structures.EventItem
import vc.ucic.profile.adapters.utils.EventItemsDiffCallback
import vc.ucic.utils.StringUtils

class EventDetailsMediaAdapter(
    val context: Context,
    private val environment: Environment,
    private val userClickListener: UserTappableView.UserClickListener,
    private val mediaActions: MediaActions
) :
    BaseRecyclerAdapter() {

    /**
     * View type codes returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder, so all three must agree.
     */
    companion object {
        private const val MEDIA = 1
        private const val VIDEO = 2
        private const val YOUTUBE_VIDEO = 3
    }

    /**
     * Holds only items that passed the hasMedia filter in setMedia. The adapter replaces the
     * contents of this list but never the list itself.
     */
    private val mediaItems: MutableList<EventItem> = ArrayList()

    override fun getItemCount(): Int {
        return mediaItems.size
    }


    /**
     * The checks run in order, so an item whose media is a video is a VIDEO row even when it is
     * external with a youtube source. An external item with any other source falls through to
     * MEDIA.
     */
    override fun getItemViewType(position: Int): Int {
        val media = mediaItems[position]
        return if (media.media!!.isVideo) {
            VIDEO
        } else if (media.isExternal && "youtube" == media.media!!.source) {
            YOUTUBE_VIDEO
        } else {
            MEDIA
        }
    }


    // BIND
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions are ignored rather than throwing. Every branch formats the age
        // from the item's ISO date string and passes the same user click listener.
        if (position >= 0 && position < mediaItems.size) {
            when (getItemViewType(position)) {
                VIDEO -> {
                    val item = mediaItems[position]
                    val viewHolder = holder as EventDetailVideoViewHolder
                    viewHolder.setVideo(item)
                    viewHolder.setLocation(item.readableLocation())
                    val creationInstant = StringUtils.localDateFromIsoString(item.date)
                    viewHolder.setAge(creationInstant)
                    viewHolder.setUserData(item, userClickListener)
                }

                YOUTUBE_VIDEO -> {
                    val item = mediaItems[position]
                    val viewHolder = holder as EventDetailYoutubeViewHolder
                    viewHolder.setVideo(item)
                    viewHolder.setLocation(item.readableLocation())
                    val creationInstant = StringUtils.localDateFromIsoString(item.date)
                    viewHolder.setAge(creationInstant)
                    viewHolder.setUserData(item, userClickListener)
                }

                MEDIA -> {
                    val item = mediaItems[position]
                    val viewHolder = holder as EventDetailMediaViewHolder
                    viewHolder.setMedia(item)
                    viewHolder.setLocation(item.readableLocation())
                    val creationInstant = StringUtils.localDateFromIsoString(item.date)
                    viewHolder.setAge(creationInstant)
                    viewHolder.setUserData(item, userClickListener)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Inflates with the adapter's own context. Only the media holder is handed mediaActions, and
     * an unknown view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIDEO -> {
                val inflater = LayoutInflater.from(context)
                val view: View = inflater.inflate(R.layout.event_detail_video_item, parent, false)
                EventDetailVideoViewHolder(view, environment)
            }

            YOUTUBE_VIDEO -> {
                val inflater = LayoutInflater.from(context)
                val view: View = inflater.inflate(R.layout.event_detail_web_item, parent, false)
                EventDetailYoutubeViewHolder(view, environment)
            }

            MEDIA -> {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.event_detail_media_item, parent, false)
                EventDetailMediaViewHolder(view, environment, mediaActions)
            }

            else -> throw RuntimeException("Unsupported viewtype")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }


    /**
     * The index is not range-checked, so an out-of-range position throws from the list.
     */
    override fun getItem(position: Int): EventItem {
        return mediaItems[position]
    }

    /**
     * A null argument is treated as an empty list and removes every row.
     */
    fun setMedia(messages: List<EventItem>?) {
        val newList: MutableList<EventItem> = ArrayList()
        messages?.forEach { em ->
            if (em.hasMedia()) newList.add(em)
        }
        // The diff is calculated while mediaItems still holds the old rows. The callback is given
        // that same list, so clearing it first would make it compare the new rows against an empty
        // list.
        val diffResult =
            DiffUtil.calculateDiff(EventItemsDiffCallback(mediaItems, newList))
        mediaItems.clear()
        if (newList.isNotEmpty()) {
            mediaItems.addAll(newList)
        }
        // Dispatched after the list is replaced, so the RecyclerView reads the new rows when it
        // applies the inserts, removals and moves.
        diffResult.dispatchUpdatesTo(this)
    }
}
