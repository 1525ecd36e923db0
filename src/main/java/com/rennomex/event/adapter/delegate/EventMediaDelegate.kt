/*
 * Binds an event's media to a horizontal list inside a RecyclerView row and auto-scrolls through
 * it when there is more than one item. Each bind sets the media, resets the card position to the
 * first item, and removes any auto-scroll listener left on the reused holder. It then attaches a
 * new AutoScrollListener. That listener's callback stops auto-scrolling on a user drag and updates
 * the card position when scrolling settles.
 */
package com.rennomex.event.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.autoscroll.AutoScrollEndCallback
import com.rennomex.core.ui.autoscroll.AutoScrollListener
import com.rennomex.event.R
import com.rennomex.event.adapter.viewholder.EventItemMediaViewHolder
import com.rennomex.event.model.EventRoomMediaItem
import com.rennomex.eventlist.extensions.getCurrentItem
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment

class EventMediaDelegate(
    val viewType: Int,
    val environment: Environment
) : AdapterDelegate<EventRoomMediaItem> {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.event_media_graphics_item, parent, false)
        // The holder also receives the environment's graphicsContentHelper.
        return EventItemMediaViewHolder(view, environment, environment.graphicsContentHelper)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: EventRoomMediaItem,
        position: Int,
        count: Int
    ) {
        val eventRoomMediaViewHolder: EventItemMediaViewHolder = holder as EventItemMediaViewHolder
        eventRoomMediaViewHolder.eventRoomMediaAdapter.setMedia(item.mediaItems)
        eventRoomMediaViewHolder.setMediaCardPosition(0)
        // Holders are reused across binds, so the previous listener is removed first. Without
        // this, a second bind would leave two listeners scrolling the same list.
        eventRoomMediaViewHolder.autoScrollListener?.let {
            eventRoomMediaViewHolder.mediaList.removeOnScrollListener(it)
        }
        eventRoomMediaViewHolder.autoScrollListener = null
        // If the adapter is empty, nothing further happens and the list's visibility is left as it
        // was.
        if (eventRoomMediaViewHolder.eventRoomMediaAdapter.isEmpty.not()) {
            eventRoomMediaViewHolder.mediaList.visibility = View.VISIBLE
            // Auto-scroll is attached only for two or more items. With one item there is nothing
            // to scroll to.
            if (item.mediaItems.size > 1) {
                // The visibility calculator is switched off during auto-scroll and turned back on
                // when the user drags.
                eventRoomMediaViewHolder.autoPlayLayout.disableVisibilityCalculator()
                val autoScrollListener = AutoScrollListener(eventRoomMediaViewHolder.eventRoomMediaAdapter.itemCount, eventRoomMediaViewHolder.horizontalLayoutManager, object : AutoScrollEndCallback {
                        override fun stateChanged(newState: Int) {
                            // A drag stops auto-scrolling for this bind and re-initialises the
                            // calculator with the media list and video view ids.
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                eventRoomMediaViewHolder.stopAutoScroll()
                                eventRoomMediaViewHolder.autoPlayLayout.initVisibilityCalculator(
                                    R.id.mediaRecyclerView,
                                    R.id.event_video,
                                    environment
                                )
                            }
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // getCurrentItem returning -1 means no current item, so the card
                                // position is left unchanged.
                                val listPosition = eventRoomMediaViewHolder.mediaList.getCurrentItem()
                                if (listPosition != -1) {
                                    eventRoomMediaViewHolder.setMediaCardPosition(
                                        listPosition
                                    )
                                }
                            }
                        }
                    })

                eventRoomMediaViewHolder.mediaList.addOnScrollListener(autoScrollListener)
                // The listener is kept on the holder so the next bind can remove it.
                eventRoomMediaViewHolder.autoScrollListener = autoScrollListener
            }
        }
    }

    override fun handlesItem(item: EventRoomMediaItem): Boolean {
        return item.type == ItemType.MEDIA
    }

    override fun getItemViewType(item: EventRoomMediaItem): Int {
        return viewType
    }

    override fun supportedItemType(): Class<EventRoomMediaItem> {
        return EventRoomMediaItem::class.java
    }
}
