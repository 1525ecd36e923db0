/*
 * Shows a mixed list of feed items in a RecyclerView: a location banner, an interests carousel and
 * several story layouts. Each item is handed to a delegate held in a registry. getItemViewType
 * asks the registry which view type fits an item, and onCreateViewHolder passes that number back
 * to build the holder. Binding and the attach, detach and recycle callbacks go to the same
 * registry. setEvents and clear replace the whole item list, while updateEvent changes one entry,
 * matched by type and id.
 */
package com.rennomex.home.adapter

import android.annotation.SuppressLint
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
import com.rennomex.location.banner.LocationBannerActions
import com.rennomex.location.banner.delegate.LocationBannerDelegate
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import vc.ucic.adapters.environment.Environment

@StabilityInferred(parameters = 0)
internal class LocalEventsAdapter(
    private val environment: Environment,
    private val multiplatformEnvironment: MultiplatformEnvironment,
    private val saveAction: EventCollectionActions,
    private val storyActions: StoryActions,
    private val locationBannerActions: LocationBannerActions,
    private val interestActions: InterestActions,
    private val storyLogger: StoryLogger,
    private val screen: String,
    private val section: String,
) : AbstractRecyclerAdapter<Any>() {

    companion object

    /**
     * Holds items of any class; which delegate draws an entry is left to the registry.
     */
    private val events = mutableListOf<Any>()
    /**
     * Each delegate is registered with its own view type number (5, 4, 10, 17, 16, 12, 21).
     * onCreateViewHolder receives only that number, so two delegates sharing one could not be told
     * apart when building holders.
     */
    private val delegatesRegistry: AdapterDelegatesRegistry =
        AdapterDelegatesRegistryImpl().apply {
            registerDelegate(LocationBannerDelegate(5, locationBannerActions))
            registerDelegate(HomeInterestsCarouselDelegate(4, multiplatformEnvironment, interestActions))
            registerDelegate(
                StoryDelegate(
                    viewType = 10,
                    environment = multiplatformEnvironment,
                    storyActions = storyActions,
                    screen = screen,
                    section = section
                )
            )
            registerDelegate(
                StoryWithBiasCarouselDelegate(
                    viewType = 17,
                    environment = multiplatformEnvironment,
                    storyActions = storyActions,
                    storyLogger = storyLogger,
                    screen = screen,
                    section = section
                )
            )

            registerDelegate(
                StoryWithLocationCarouselDelegate(
                    viewType = 16,
                    environment = multiplatformEnvironment,
                    storyActions = storyActions,
                    storyLogger = storyLogger,
                    screen = screen,
                    section = section
                )
            )
            registerDelegate(
                CompactStoryDelegate(
                    viewType = 12,
                    environment = multiplatformEnvironment,
                    storyActions = storyActions,
                    screen = screen,
                    section = section,
                )
            )
            registerDelegate(
                CompactStoryWithMediaDelegate(
                    viewType = 21,
                    environment = multiplatformEnvironment,
                    storyActions = storyActions,
                    screen = screen,
                    section = section,
                )
            )
        }

    fun clear() {
        events.clear()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any {
        return events[position]
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesRegistry.getItemViewType(events[position])
    }

    @JvmName("isEmpty")
    fun isEmpty(): Boolean {
        return events.isEmpty()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passes the list size as well as the position to the registry's bind.
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, events.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Each holder callback lets the base adapter handle it first, then passes the holder on to the
     * registry.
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
     * Copies the new items and rebinds everything with notifyDataSetChanged, which gives no
     * per-item animation. The lint warning about that call is suppressed here.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setEvents(events: List<Any>) {
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }

    /**
     * Finds the first entry of the same class (Event, LeanEvent or Story) with an equal id and
     * swaps in the new object. Items of other classes never match, and if nothing matches, the
     * list is left unchanged rather than extended. Example: with [banner, Story a, Story b],
     * updating Story b replaces index 2 and notifies only that row.
     */
    fun updateEvent(eventItem: Any) {
        var position = -1
        val llSize = events.size
        for (i in 0 until llSize) {
            val existingItem = events[i]
            if ((existingItem is Event && eventItem is Event && existingItem.id == eventItem.id) ||
                (existingItem is LeanEvent && eventItem is LeanEvent && existingItem.id == eventItem.id) ||
                (existingItem is Story && eventItem is Story && existingItem.id == eventItem.id)
            ) {
                position = i
                break
            }
        }
        if (position != -1) {
            events[position] = eventItem
            // A non-null payload marks this as a partial change. RecyclerView then rebinds through
            // the payload overload below, and the default item animator can keep the same holder
            // instead of cross-fading.
            notifyItemChanged(position, Any())
        }
    }

    /**
     * Payload contents are ignored: after the base call, the item is rebound in full through the
     * registry with the current list size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, events.size)
    }
}
