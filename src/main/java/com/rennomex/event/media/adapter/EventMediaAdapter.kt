/*
 * Feeds an endlessly scrolling strip of event media headers. setMedia keeps the items with media
 * and, when there are at least two, pads the list with a copy of the last item in front and a copy
 * of the first at the end. Callers map adapter positions back to real items with getPosition and
 * read the real item count from count. Each bound row opens the item's media detail screen and
 * logs an analytics event when tapped.
 */
package com.rennomex.event.media.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.event.R
import com.rennomex.event.media.adapter.viewholder.EventHeaderMediaViewHolder
import com.rennomex.event.media.adapter.viewholder.EventHeaderVideoViewHolder
import com.rennomex.event.media.adapter.viewholder.EventHeaderYoutubeViewHolder
import com.rennomex.event.media.adapter.viewholder.EventLoadingMediaViewHolder
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.adapters.BaseRecyclerAdapter
import vc.ucic.adapters.environment.Environment
import vc.ucic.data.structures.EventItem
import vc.ucic.helper.ScreenHelper
import vc.ucic.navigation.Navigation

class EventMediaAdapter(private val environment: Environment, private val graphicsContentHelper: GraphicsContentHelper) : BaseRecyclerAdapter() {

    private val logger: MultiplatformLogger = environment.logger
    private val navigation: Navigation = environment.navigation
    private val items: MutableList<EventItem> = ArrayList()
    /**
     * Read once at construction and handed to every header holder, so it is not refreshed if the
     * screen width later changes.
     */
    private val screenWidth: Int

    companion object {
        private const val MEDIA = 1
        private const val VIDEO = 2
        private const val YOUTUBE_VIDEO = 3
        private const val LOADING = 4
    }

    init {
        screenWidth = ScreenHelper.getScreenWidthNoContext()
    }

    /**
     * Maps a position to the real item's index in the padded list. Example with A,B,C padded to
     * C,A,B,C,A: position 0 gives 3 (the real C), 4 gives 1 (the real A) and 2 gives 2. With one
     * item or none, 1 is returned whatever the position.
     */
    fun getPosition(position: Int): Int {
        return if (items.size > 1) wrapIndex(position) else 1
    }

    /**
     * Only reached when the list has at least four entries, because padding adds two to a list of
     * two or more, so the divisor is never zero. A remainder of zero maps to the last real item.
     */
    private fun wrapIndex(position: Int): Int {
        val m = position % (items.size - 2)
        return if (m == 0) items.size - 2 else m
    }

    /**
     * Number of real items: once padding is applied the two copies are subtracted, so C,A,B,C,A
     * gives 3.
     */
    val count: Int
        get() = if (items.size > 1) items.size - 2 else items.size

    /**
     * Counts the padding copies too, so the RecyclerView shows both ends of the wrap.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Positions at or past the list end are loading rows. Because of the order of the checks, a
     * video counts as VIDEO even if it is an external youtube item.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position >= items.size -> {
                LOADING
            }
            items[position % items.size].media!!.isVideo -> {
                VIDEO
            }
            items[position % items.size].isExternal
                    && "youtube" == items[position % items.size].media!!.source -> {
                YOUTUBE_VIDEO
            }
            else -> {
                MEDIA
            }
        }
    }

    val isEmpty: Boolean
        get() {
            return items.isEmpty()
        }

    // creation
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the parent's context. The loading row gets no screen width or environment,
        // and an unknown view type throws.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIDEO -> {
                val view: View = inflater.inflate(R.layout.event_header_video_item, parent, false)
                EventHeaderVideoViewHolder(view, screenWidth, environment)
            }
            YOUTUBE_VIDEO -> {
                val view: View = inflater.inflate(R.layout.event_header_youtube_item, parent, false)
                EventHeaderYoutubeViewHolder(view, screenWidth, environment)
            }
            MEDIA -> {
                val view = inflater.inflate(R.layout.event_header_media_item, parent, false)
                EventHeaderMediaViewHolder(view, screenWidth, environment)
            }
            LOADING -> {
                val view: View = inflater.inflate(R.layout.event_header_loading_item, parent, false)
                EventLoadingMediaViewHolder(view)
            }
            else -> {
                throw RuntimeException("Unsupported viewtype")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions are skipped. Each tap handler captures the bound position and
        // item, opens the media detail screen with the item's event id, type string and media id,
        // and logs EvRoom-Media. Position is the index in the padded list, so the two copies of a
        // wrapped item log different values.
        if (position >= 0 && position < items.size) {
            val itemViewType = getItemViewType(
                position % items.size
            )
            when (itemViewType) {
                VIDEO -> {
                    val videoHolder = holder as EventHeaderVideoViewHolder
                    val item = items[position % items.size]
                    videoHolder.setVideo(item, graphicsContentHelper)
                    videoHolder.itemView.setOnClickListener { v ->
                        navigation.openEventItemMediaDetailActivity(
                            v.context, item.eventId, item.type.type, item.mediaId)
                        val params = HashMap<String, Any>()
                        params["Position"] = position % items.size
                        logger.logAmplitudeEvent("EvRoom-Media", params.toImmutableMap())
                    }
                }
                YOUTUBE_VIDEO -> {
                    val youtubeHolder = holder as EventHeaderYoutubeViewHolder
                    val youtubeItem = items[position % items.size]
                    youtubeHolder.setVideo(youtubeItem, graphicsContentHelper)
                    youtubeHolder.itemView.setOnClickListener { v ->
                        navigation.openEventItemMediaDetailActivity(
                            v.context, youtubeItem.eventId, youtubeItem.type.type, youtubeItem.mediaId)
                        val params = HashMap<String, Any>()
                        params["Position"] = position % items.size
                        logger.logAmplitudeEvent("EvRoom-Media", params.toImmutableMap())
                    }
                }
                MEDIA -> {
                    val mediaHolder = holder as EventHeaderMediaViewHolder
                    val mediaItem = items[position % items.size]
                    mediaHolder.setMedia(mediaItem, graphicsContentHelper)
                    mediaHolder.itemView.setOnClickListener { v ->
                        navigation.openEventItemMediaDetailActivity(
                            v.context, mediaItem.eventId, mediaItem.type.type, mediaItem.mediaId)
                        val params = HashMap<String, Any>()
                        params["Position"] = position % items.size
                        logger.logAmplitudeEvent("EvRoom-Media", params.toImmutableMap())
                    }
                }
                // Loading rows need no data.
                LOADING -> {
                }
                else -> {
                }
            }
        }
    }

    /**
     * Out-of-range positions return a new empty EventItem instead of throwing.
     */
    override fun getItem(position: Int): EventItem {
        return if (position >= 0 && position < items.size) items[position % items.size] else EventItem()
    }


    /**
     * Replaces the list contents in place; a null argument leaves it empty.
     */
    fun setMedia(messages: List<EventItem>?) {
        items.clear()
        messages?.forEach { em ->
            if (em.hasMedia()) items.add(em)
        }
        // Wrap the media list with its last and first item for endless scrolling
        if (items.size > 1) {
            // The first item is saved before the insert at index 0 shifts it to index 1.
            val first = items[0]
            items.add(0, items[items.size - 1])
            items.add(first)
        }
        // Every row is rebound, since padding shifts all indexes and no per-item diff is
        // calculated.
        notifyDataSetChanged()
    }
}
