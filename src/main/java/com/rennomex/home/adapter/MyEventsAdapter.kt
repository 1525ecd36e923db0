/*
 * Renders a mixed feed list in a RecyclerView: a guidance banner, an interests carousel and five
 * story layouts. Each item is delegated to a handler in an adapter-delegate registry. The registry
 * picks a view type from the item itself, builds the holder for that number, and binds it. The
 * holder attach, detach and recycle callbacks are forwarded to the registry too. The list is
 * replaced wholesale by setEvents or clear, while updateEvent swaps in a single entry found by
 * class and id.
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
import com.rennomex.guidancebanner.GuidanceBannerActions
import com.rennomex.guidancebanner.delegate.NewsGuidanceBannerDelegate
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import vc.ucic.adapters.environment.Environment

@StabilityInferred(parameters = 0)
internal class MyEventsAdapter(
    private val environment: Environment,
    private val multiplatformEnvironment: MultiplatformEnvironment,
    private val saveAction: EventCollectionActions,
    private val storyActions: StoryActions,
    private val guidanceActions: GuidanceBannerActions,
    private val interestActions: InterestActions,
    private val storyLogger: StoryLogger,
    private val screen: String,
    private val section: String
) : AbstractRecyclerAdapter<Any>() {

    /**
     * Public so other code can refer to the banner's view type; the guidance banner delegate is
     * registered under this number.
     */
    companion object {
        const val VIEW_TYPE_GUIDANCE_BANNER = 5
    }

    /**
     * Mixed-class item list; a position in this list is the adapter position used by every
     * callback below.
     */
    private val events = mutableListOf<Any>()
    /**
     * Registry lookups go by view type number, one per delegate: 5 for the guidance banner, 4 for
     * the interests carousel, and 10, 17, 16, 12 and 21 for the story layouts. The banner delegate
     * is given the Environment, while the others use the MultiplatformEnvironment.
     */
    private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl().apply {
        registerDelegate(NewsGuidanceBannerDelegate(VIEW_TYPE_GUIDANCE_BANNER, environment, guidanceActions))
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

    /**
     * The registry decides the view type from the item itself, not from its position.
     */
    override fun getItemViewType(position: Int): Int {
        return delegatesRegistry.getItemViewType(events[position])
    }

    @JvmName("isEmpty")
    fun isEmpty(): Boolean {
        return events.isEmpty()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The delegate receives the item, its position and the total item count.
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, events.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Each holder callback first lets the base adapter react, then hands the holder to the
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

    @SuppressLint("NotifyDataSetChanged")
    fun setEvents(events: List<Any>) {
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }

    /**
     * Scans from the top and stops at the first entry whose class and id both match the new item,
     * so an Event and a Story with the same id do not match each other. When no entry matches, the
     * item is dropped rather than appended. Example: with [banner, Event x, Story y], passing a
     * new Event x replaces index 1.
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
            // The throwaway payload object turns this into a partial update, routed through the
            // payload overload of onBindViewHolder.
            notifyItemChanged(position, Any())
        }
    }

    /**
     * Whatever payloads arrive, the registry binds the whole item again after the base adapter's
     * handling.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, events.size)
    }
}
