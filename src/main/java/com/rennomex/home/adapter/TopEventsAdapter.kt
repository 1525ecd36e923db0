/*
 * Shows top stories and an interests carousel in a RecyclerView, with an optional top news banner
 * that only ever sits at index 0 of the item list. A delegate registry built at construction
 * decides each item's view type, creates holders and binds them, while this adapter owns the list
 * and notifies RecyclerView of changes. setEvents replaces the body of the list but carries over a
 * banner that is already first. updateBreaking inserts, replaces or removes that banner on its
 * own, using position-0 notifications. updateEvent patches a single story or event by id, and
 * clear drops everything, including the banner.
 */
package com.rennomex.home.adapter

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.discovery.carousel.compose.legacyrecycler.HomeInterestsCarouselDelegate
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.eventlist.domain.Event
import com.rennomex.eventlist.domain.lean.LeanEvent
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.storydelegate.CompactStoryDelegate
import com.rennomex.eventlist.storydelegate.CompactStoryWithMediaDelegate
import com.rennomex.eventlist.storydelegate.StoryDelegate
import com.rennomex.eventlist.storydelegate.StoryWithBiasCarouselDelegate
import com.rennomex.eventlist.storydelegate.StoryWithLocationCarouselDelegate
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import com.rennomex.topbanner.compose.legacyrecycler.HomeTopNewsCarouselDelegate
import com.rennomex.topbanner.domain.TopNewsBanner
import com.rennomex.topbanner.listener.TopBannerActions
import vc.ucic.adapters.environment.Environment

/**
 * Adapter for top events, with an optional top news banner kept at the first position.
 *
 * @property environment [Environment] instance.
 */
@StabilityInferred(parameters = 0)
class TopEventsAdapter(
    private val environment: Environment,
    private val multiplatformEnvironment: MultiplatformEnvironment,
    private val saveAction: EventCollectionActions,
    private val storyActions: StoryActions,
    private val breakingActions: TopBannerActions,
    private val interestActions: InterestActions,
    private val storyLogger: StoryLogger,
    private val screen: String,
    private val section: String
) : AbstractRecyclerAdapter<Any>() {

    /**
     * View type number for the top news carousel delegate, public so it can be referenced outside
     * this class.
     */
    companion object {
        const val VIEW_TYPE_BREAKING = 5
    }

    /**
     * Holds an optional TopNewsBanner at index 0, followed by the items from the last setEvents;
     * every banner check below looks only at index 0.
     */
    private val items = mutableListOf<Any>()
    /**
     * The first registration is the top news carousel, which takes the plain Environment plus the
     * story and top banner actions; the remaining delegates carry the numbers 4, 10, 17, 16, 12
     * and 21.
     */
    private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl().apply {
        registerDelegate(
            HomeTopNewsCarouselDelegate(
                VIEW_TYPE_BREAKING,
                environment,
                storyActions,
                breakingActions
            )
        )
        registerDelegate(
            HomeInterestsCarouselDelegate(
                4,
                multiplatformEnvironment,
                listener = interestActions,
            )
        )
        registerDelegate(
            StoryDelegate(
                10,
                multiplatformEnvironment,
                storyActions,
                screen,
                section
            )
        )
        registerDelegate(
            StoryWithBiasCarouselDelegate(
                17,
                multiplatformEnvironment,
                storyActions,
                storyLogger,
                screen,
                section
            )
        )
        registerDelegate(
            StoryWithLocationCarouselDelegate(
                16,
                multiplatformEnvironment,
                storyActions,
                storyLogger,
                screen,
                section
            )
        )
        registerDelegate(
            CompactStoryDelegate(
                12,
                multiplatformEnvironment,
                storyActions,
                screen,
                section
            )
        )
        registerDelegate(
            CompactStoryWithMediaDelegate(
                21,
                multiplatformEnvironment,
                storyActions,
                screen,
                section
            )
        )
    }

    /**
     * Clears current items.
     */
    fun clear() {
        // Also removes the banner; a later setEvents will not restore it, and only updateBreaking
        // can add it back.
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    /**
     * The registry picks the type from the item itself; position 0 gets no special handling here.
     */
    override fun getItemViewType(position: Int) =
        delegatesRegistry.getItemViewType(items[position])

    /**
     * The banner is counted too, so a list holding only the banner is not empty.
     */
    val isEmpty: Boolean
        get() = items.isEmpty()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // items.size includes the banner, so both the position and the total count it.
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, items.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    /**
     * Calls super first and then forwards the holder to the registry; the detach and recycle hooks
     * below follow the same order.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        delegatesRegistry.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        delegatesRegistry.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        delegatesRegistry.onViewRecycled(holder)
    }

    /**
     * Replaces current items with [events], keeping the top news banner if present.
     *
     * @param events New items to show.
     */
    fun setEvents(events: List<Any>) {
        // Keeps the banner only if it is already first; no other position is searched. Example:
        // items [banner, s1, s2] with events [s3] become [banner, s3], while items [s1] with
        // events [s3] become [s3].
        val breakingEvents = if (this.items.isNotEmpty() && this.items[0] is TopNewsBanner) {
            this.items[0]
        } else {
            null
        }
        // The kept banner is added before the events, so it stays at index 0.
        val newItems = mutableListOf<Any>().apply {
            breakingEvents?.let { add(it) }
            addAll(events)
        }
        this.items.clear()
        this.items.addAll(newItems)
        // A full refresh, so the kept banner row is rebound as well.
        notifyDataSetChanged()
    }

    /**
     * Inserts, replaces or removes the top news banner at the first position.
     *
     * @param breakingEvents New banner; removed when it has no events.
     */
    fun updateBreaking(breakingEvents: TopNewsBanner) {
        // There are four cases. A banner is present and the new one is empty: it is removed. A
        // banner is present and the new one is non-empty: it is replaced in place. No banner and
        // non-empty: it is inserted at 0. No banner and empty: nothing changes. Only the new
        // banner's events list decides, so this path never stores an empty banner.
        if (items.isNotEmpty() && items[0] is TopNewsBanner) {
            if (breakingEvents.events.isEmpty()) {
                items.removeAt(0)
                // Removing index 0 shifts every other item down by one, and notifyItemRemoved(0)
                // reports that shift without a full refresh.
                notifyItemRemoved(0)
            } else {
                items[0] = breakingEvents
                // The non-null payload sends the rebind through the payload bind path instead of a
                // plain full change.
                notifyItemChanged(0, Any())
            }
        } else {
            if (breakingEvents.events.isNotEmpty()) {
                // Inserting at 0 moves every existing item up one position, and
                // notifyItemInserted(0) reports exactly that.
                items.add(0, breakingEvents)
                notifyItemInserted(0)
            }
        }
    }

    /**
     * Replaces the item with the same id as [eventItem], if present.
     *
     * @param eventItem Updated item to put into this adapter.
     */
    fun updateEvent(eventItem: Any) {
        // Only an item of the same type with an equal id matches, and only the first one; the
        // banner is never a match. Example: items [banner, Story x, Story y] with a new Story y
        // gives index 2.
        val index = items.indexOfFirst {
            (it is Event && eventItem is Event && it.id == eventItem.id) ||
                (it is LeanEvent && eventItem is LeanEvent && it.id == eventItem.id) ||
                (it is Story && eventItem is Story && it.id == eventItem.id)
        }
        // When there is no match the index is -1, and the update is dropped rather than appended.
        if (index != -1) {
            items[index] = eventItem
            notifyItemChanged(index, Any())
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // super runs first with the payloads, then the registry binds the whole current item
        // whatever the payloads hold.
        super.onBindViewHolder(holder, position, payloads)
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, items.size)
    }
}
