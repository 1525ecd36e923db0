/*
 * Feeds a RecyclerView with mixed event-room items by sending every adapter callback (view type,
 * create, bind, recycle) through one registry of delegates built at construction. The
 * constructor's dependencies are handed only to those delegates, and each delegate gets a distinct
 * integer as its first argument. setEvent replaces the item list and reloads all rows only when a
 * custom content comparison finds a difference. When nothing differs, it re-notifies only the
 * interest-carousel rows, with a payload. The items list is the only state: the adapter owns it
 * and reads it by position on every callback.
 */
package com.rennomex.event.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.analysis.actions.AnalysisActions
import com.rennomex.core.ui.ItemSelector
import com.rennomex.discovery.carousel.delegate.EventInterestCarouselDelegate
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.event.actions.EventRoomActions
import com.rennomex.event.adapter.delegate.AcrossGlobeDelegate
import com.rennomex.event.adapter.delegate.AcrossSpectrumDelegate
import com.rennomex.event.adapter.delegate.BreakdownDelegate
import com.rennomex.event.adapter.delegate.EventDividerDelegate
import com.rennomex.event.adapter.delegate.EventItemMoreEventsDelegate
import com.rennomex.event.adapter.delegate.EventMediaDelegate
import com.rennomex.event.adapter.delegate.EventPremiumBiasAnalysisDelegate
import com.rennomex.event.adapter.delegate.EventPremiumSortButtonsDelegate
import com.rennomex.event.adapter.delegate.EventPremiumSourcesDelegate
import com.rennomex.event.adapter.delegate.PerspectiveDelegate
import com.rennomex.event.adapter.delegate.RecomendedCoverageDelegate
import com.rennomex.event.adapter.delegate.StorySummaryDelegate
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.listener.SortActions
import com.rennomex.event.domain.Story
import com.rennomex.event.model.EventRoomMoreEventsItem
import com.rennomex.event.model.EventRoomPremiumSortButtonsItem
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import vc.ucic.adapters.environment.Environment
import vc.ucic.storage.PaidFeatureStorage

/**
 * Constructor parameters are not stored as properties; only the delegate instances created in the
 * registry initializer below capture them.
 */
class EventContentAdapter(
        eventId: String,
        paidFeatureStorage: PaidFeatureStorage,
        environment: Environment,
        itemSelector: ItemSelector,
        eventActions: EventActions,
        eventRoomActions: EventRoomActions,
        analysisActions: AnalysisActions,
        sortActions: SortActions,
        saveActions: StoryActions,
        interestActions: InterestActions
) : AbstractRecyclerAdapter<Any>() {

    /**
     * The adapter's own backing list: setEvent copies elements into it with addAll, so later
     * changes to the caller's list do not reach the adapter.
     */
    private val items: MutableList<Any> = mutableListOf()
    /**
     * getItemViewType, onCreateViewHolder, onBindViewHolder and onViewRecycled all defer to this
     * registry, so any item type put into items needs a matching delegate registered here.
     */
    private val delegatesRegistry: AdapterDelegatesRegistry =
            AdapterDelegatesRegistryImpl().apply {
                /* Register item ui components here */
                registerDelegate(
                        EventItemMoreEventsDelegate(
                                8,
                                environment,
                                eventId,
                                saveActions,
                                eventActions
                        )
                )

                registerDelegate(
                        EventPremiumSourcesDelegate(
                                11,
                                environment,
                                itemSelector,
                                eventActions,
                                eventRoomActions
                        )
                )

                registerDelegate(
                        EventPremiumSortButtonsDelegate(
                                12,
                                environment,
                                eventActions,
                                sortActions,
                                paidFeatureStorage
                        )
                )

                // The divider delegate is the only one built without environment or any action
                // listener.
                registerDelegate(
                        EventDividerDelegate(
                            18
                        )
                )

                registerDelegate(
                        EventPremiumBiasAnalysisDelegate(
                                19,
                                environment,
                                eventActions,
                                analysisActions,
                                eventRoomActions
                        )
                )

                // Besides the shared environment and interest actions, this delegate is given the
                // fixed string "Event".
                registerDelegate(
                        EventInterestCarouselDelegate(
                                14,
                                environment,
                                interestActions,
                                "Event"
                        )
                )

                registerDelegate(
                        EventMediaDelegate(
                                21,
                                environment
                        )
                )

                registerDelegate(
                        AcrossSpectrumDelegate(
                                22,
                                environment,
                                eventId,
                                eventActions
                        )
                )
                registerDelegate(
                        AcrossGlobeDelegate(
                                23,
                                environment,
                                eventId,
                                eventActions
                        )
                )
                registerDelegate(
                        PerspectiveDelegate(
                                26,
                                environment,
                                eventId,
                                eventActions
                        )
                )
                registerDelegate(RecomendedCoverageDelegate(
                                24,
                                environment, eventId, eventActions)
                )

                registerDelegate(StorySummaryDelegate(
                        25,
                        environment, eventActions))

                registerDelegate(BreakdownDelegate(
                        27,
                        environment, eventId, eventActions, eventRoomActions, analysisActions))
            }

    override fun getItemCount(): Int = items.count()

    fun isEmpty(): Boolean = items.isEmpty()

    /**
     * Indexes the backing list directly, so a position outside 0 until items.size throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Any = items[position]

    /**
     * The registry derives the view type from the item object itself, then receives that type
     * again in onCreateViewHolder to pick the delegate that builds the holder.
     */
    override fun getItemViewType(position: Int): Int =
            delegatesRegistry.getItemViewType(items[position])

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // items.size is passed along with position so a delegate can tell where its row sits; for
        // example, position 4 with size 5 is the last row.
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            delegatesRegistry.onCreateViewHolder(parent, viewType)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // super runs first, so the base adapter's recycle handling happens before the registry
        // passes the holder to its delegate.
        super.onViewRecycled(holder)
        delegatesRegistry.onViewRecycled(holder)
    }

    /**
     * Full reload path: if areContentsEqual finds a difference, the whole list is replaced and
     * every row is rebound, and the return skips the carousel refresh below.
     */
    fun setEvent(items: List<Any>) {
        if (!areContentsEqual(this.items, items)) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
            return
        }

        // Content is unchanged: still refresh interest carousels with a payload
        this.items.forEachIndexed { index, item ->
            if (item is InterestCarousel) {
                // A fresh Any() payload makes this a partial update of that one row; for example,
                // an unchanged [header, carousel, divider] notifies only index 1.
                notifyItemChanged(index, Any())
            }
        }
    }

    /**
     * Unlike setEvent, this always notifies, even when the list was already empty.
     */
    fun clear() {
        this.items.clear()
        notifyDataSetChanged()
    }

    /**
     * Compares pair by pair by index, so reordering the same items counts as a change; zip only
     * runs after the sizes are known to match.
     */
    private fun areContentsEqual(oldItems: List<Any>, newItems: List<Any>): Boolean {
        if (oldItems.size != newItems.size) {
            return false
        }
        val result = oldItems.zip(newItems).all { (old, new) ->
            when {
                // More-events rows compare only by the ids of their stories, so a story whose
                // other fields changed still counts as equal.
                old is EventRoomMoreEventsItem && new is EventRoomMoreEventsItem ->
                    areStoriesEqual(old.events, new.events)
                // Sort-button rows never compare equal, so any list containing one always takes
                // the full-reload path in setEvent.
                old is EventRoomPremiumSortButtonsItem && new is EventRoomPremiumSortButtonsItem ->
                    false
                else -> old == new
            }
        }
        return result
    }

    /**
     * Lists of different sizes differ, and a non-Story element never matches anything. Two empty
     * lists count as equal, because all on an empty sequence returns true.
     */
    private fun areStoriesEqual(oldStories: List<Any>, newStories: List<Any>): Boolean {
        if (oldStories.size != newStories.size) {
            return false
        }
        return oldStories.zip(newStories).all { (old, new) ->
            old is Story && new is Story && old.id == new.id
        }
    }

    companion object
}
