/*
 * Shows a collapsible section of similar stories for an event inside a RecyclerView, built on a
 * nested list held by EventItemMoreEventsViewHolder. Each bind copies the item's events, drops any
 * Story whose id equals the item's event id, and hands the rest to the nested adapter along with
 * paging state. The expanded or collapsed state lives on the view holder, in the collapse icon's
 * tag, not on the item. The icon and the header both toggle that state through expand and
 * collapse, and only those user clicks are tracked.
 */
package com.rennomex.event.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.viewholder.EventItemMoreEventsViewHolder
import com.rennomex.event.domain.Story
import com.rennomex.event.model.EventRoomMoreEventsItem
import com.rennomex.event.tracking.trackModuleAction
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment

/**
 * Every item this delegate accepts reports the same viewType, and environment supplies the logger
 * used for tracking.
 */
class EventItemMoreEventsDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventId: String,
    val storyActions: StoryActions,
    val eventActions: EventActions
) : AdapterDelegate<EventRoomMoreEventsItem> {

    // Ensure that there are no stories with the same ID as the Event ID
    private fun removeStoriesWithId(eventId: String, input: MutableList<Any>): MutableList<Any> {
        // Removes through the iterator, so deleting while walking the list cannot throw
        // ConcurrentModificationException. Items that are not Story are always kept, and an empty
        // list comes back unchanged.
        val iterator: MutableIterator<Any> = input.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is Story) {
                if (item.id == eventId) {
                    iterator.remove()
                }
            }
        }
        // The same list instance it was given is returned, now without the matching stories.
        return input
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.event_more_stories_item, parent, false)

        return EventItemMoreEventsViewHolder(view, environment, eventId, eventActions, storyActions)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: EventRoomMoreEventsItem,
        position: Int,
        count: Int
    ) {
        val moreStoriesViewHolder: EventItemMoreEventsViewHolder =
            holder as EventItemMoreEventsViewHolder
        moreStoriesViewHolder.moreStoriesHeader.text = moreStoriesViewHolder.itemView.context.getString(R.string.similar_stories)
        // The bottom-loading state is reset before hasMoreData is set from the item, so the new
        // item's paging starts fresh.
        moreStoriesViewHolder.scrollListenerWithInterface.resetLoadingBottom()
        moreStoriesViewHolder.scrollListenerWithInterface.hasMoreData = item.hasMore
        // toMutableList makes a copy, so the filtering never changes item.events. The filter uses
        // item.eventId, not the constructor's eventId.
        moreStoriesViewHolder.eventListAdapter.setEvents(removeStoriesWithId(item.eventId, item.events.toMutableList()))

        // A freshly created holder has a null tag. Its first bind expands the section without
        // tracking, which sets the tag to "visible". A tag of "gone" means collapsed.
        if (moreStoriesViewHolder.collapseIcon.tag == null) {
            expand(moreStoriesViewHolder, false)
        }
        // Rotation is recomputed from the tag on every bind: 180 degrees when collapsed and 0
        // otherwise.
        moreStoriesViewHolder.collapseIcon.rotation = if (moreStoriesViewHolder.collapseIcon.tag == "gone") 180.0F else 0F

        // Setting the listener again on each bind replaces the earlier one, so clicks never stack.
        moreStoriesViewHolder.collapseIcon.setOnClickListener {
            if (it.tag == "gone") {
                expand(moreStoriesViewHolder, true)
            } else collapse(moreStoriesViewHolder, true)
        }
        // The header reads the icon's tag, so both views toggle one shared state.
        moreStoriesViewHolder.moreStoriesHeader.setOnClickListener {
            if (moreStoriesViewHolder.collapseIcon.tag == "gone") {
                expand(moreStoriesViewHolder, true)
            } else collapse(moreStoriesViewHolder, true)
        }
        // -1 means there is no saved scroll position. Otherwise the nested list is scrolled to
        // that item, offset 16 pixels from the start.
        if(item.position != -1) moreStoriesViewHolder.linearLayoutManager.scrollToPositionWithOffset(item.position, 16)
    }

    // event details : Expand story
    private fun expand(moreStoriesViewHolder: EventItemMoreEventsViewHolder, track: Boolean) {
        // The tag is written first, so later clicks read the section as expanded.
        moreStoriesViewHolder.collapseIcon.tag = "visible"
        moreStoriesViewHolder.moreStoriesHeader.textSize = 18F
        moreStoriesViewHolder.moreStoriesHeader.typeface = ResourcesCompat.getFont(
            moreStoriesViewHolder.itemView.context,
            R.font.universal_sans_680
        )
        moreStoriesViewHolder.moreStoriesAutoPlayLayout.visible()
        moreStoriesViewHolder.collapseText.gone()
        moreStoriesViewHolder.collapseIcon.rotation = 0F
        // The background is cleared because collapse paints interfaceBackground on it.
        moreStoriesViewHolder.itemView.background = null
        // track is false for the automatic expand on first bind, so only user actions are logged.
        if (track) environment.logger.trackModuleAction("Open", "Similar")
    }

    //  event details : Collapse story
    private fun collapse(moreStoriesViewHolder: EventItemMoreEventsViewHolder, track: Boolean) {
        moreStoriesViewHolder.collapseIcon.tag = "gone"
        moreStoriesViewHolder.collapseIcon.rotation = 180F
        // When collapsed, the header is larger (20 instead of 18) and uses the heavier 800 font
        // instead of 680.
        moreStoriesViewHolder.moreStoriesHeader.textSize = 20F
        moreStoriesViewHolder.moreStoriesHeader.typeface = ResourcesCompat.getFont(
            moreStoriesViewHolder.itemView.context,
            R.font.universal_sans_800
        )
        moreStoriesViewHolder.moreStoriesAutoPlayLayout.gone()
        moreStoriesViewHolder.collapseText.visible()
        moreStoriesViewHolder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                moreStoriesViewHolder.itemView.context,
                R.color.interfaceBackground
            )
        )
        if (track) environment.logger.trackModuleAction("Close", "Similar")
    }

    override fun handlesItem(item: EventRoomMoreEventsItem): Boolean {
        // Only MORE_STORIES items are bound by this delegate.
        return item.type == ItemType.MORE_STORIES
    }

    override fun getItemViewType(item: EventRoomMoreEventsItem): Int {
        return viewType
    }

    override fun supportedItemType(): Class<EventRoomMoreEventsItem> {
        return EventRoomMoreEventsItem::class.java
    }
}
