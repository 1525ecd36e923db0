/*
 * Shows a mixed list of stories, an interests carousel and special banners in a RecyclerView by
 * keeping the items as plain objects and handing each per-item decision to a delegate registry.
 * The registry is filled once at construction, with one delegate per view type number.
 * getItemViewType asks the registry for an item's type, onCreateViewHolder builds a holder for
 * that type, and both bind paths pass the item, its position and the list size to the registry.
 * The list is replaced as a whole by setEvents or clear, or patched one entry at a time by
 * updateEvent, and each path notifies RecyclerView after changing the list.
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
import com.rennomex.special.SpecialBannerActions
import com.rennomex.special.delegate.SpecialBannerDelegate
import vc.ucic.adapters.environment.Environment

/**
 * Adapter for stories, an interests carousel and special banners.
 *
 * @property environment [Environment] instance.
 */
@StabilityInferred(parameters = 0)
class SpecialEventsAdapter(
    private val environment: Environment,
    private val multiplatformEnvironment: MultiplatformEnvironment,
    private val saveAction: EventCollectionActions,
    private val storyActions: StoryActions,
    private val specialBannerActions: SpecialBannerActions,
    private val interestActions: InterestActions,
    private val storyLogger: StoryLogger,
    private val screen: String,
    private val section: String
) : AbstractRecyclerAdapter<Any>() {

    /**
     * Public constant for the special banner delegate's view type; the other delegates below take
     * literal numbers, and no two registrations here share a number.
     */
    companion object {
        const val VIEW_TYPE_GUIDANCE_BANNER = 5
    }

    /**
     * Backing list for every position; it is untyped, so different item classes are mixed in it,
     * and all reads and writes below go through it.
     */
    private val items = mutableListOf<Any>()
    /**
     * Each registration pairs a delegate with its view type number; the story delegates also
     * receive screen and section, and the bias and location carousel variants also get the story
     * logger.
     */
    private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl().apply {
        registerDelegate(
            SpecialBannerDelegate(
                VIEW_TYPE_GUIDANCE_BANNER,
                specialBannerActions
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
        // A full reset, so notifyDataSetChanged is used because no item ranges are tracked.
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    /**
     * The registry picks the type by inspecting the object, so the same position can change type
     * after setEvents or updateEvent replaces its object.
     */
    override fun getItemViewType(position: Int) =
        delegatesRegistry.getItemViewType(items[position])

    /**
     * Counts raw items, so it is true only after clear or after setEvents with an empty list.
     */
    val isEmpty: Boolean
        get() = items.isEmpty()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Passes items.size alongside the position, so delegates receive both the index and the
        // current total.
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, items.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Each lifecycle hook calls super first and then forwards the holder to the registry, so the
     * registry sees attach, detach and recycle events.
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
     * Replaces current items with [events].
     *
     * @param events New items to show.
     */
    fun setEvents(events: List<Any>) {
        // Clearing and then adding keeps the same list object; addAll copies the elements, so
        // later changes to the caller's events list do not reach the adapter.
        this.items.clear()
        this.items.addAll(events)
        notifyDataSetChanged()
    }

    /**
     * Replaces the item with the same id as [eventItem], if present.
     *
     * @param eventItem Updated item to put into this adapter.
     */
    fun updateEvent(eventItem: Any) {
        // A match needs the same type and an equal id, so an Event and a Story that share an id
        // never match. Example: items [Story a, Event b] with eventItem Event b gives index 1;
        // only the first match is replaced.
        val index = items.indexOfFirst {
            (it is Event && eventItem is Event && it.id == eventItem.id) ||
                (it is LeanEvent && eventItem is LeanEvent && it.id == eventItem.id) ||
                (it is Story && eventItem is Story && it.id == eventItem.id)
        }
        // When there is no match, indexOfFirst returns -1 and the update is dropped; nothing is
        // appended.
        if (index != -1) {
            items[index] = eventItem
            // The non-null payload sends the rebind through the three-argument onBindViewHolder
            // with a non-empty payload list, instead of a plain full change.
            notifyItemChanged(index, Any())
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Calls super with the payloads first, then binds the whole current item through the
        // registry whatever the payloads contain.
        super.onBindViewHolder(holder, position, payloads)
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, items.size)
    }
}
