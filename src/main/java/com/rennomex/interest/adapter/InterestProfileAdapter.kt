/*
 * Backs a RecyclerView screen that shows header rows followed by story and event rows. The headers
 * are a BiasList or CandidateItem, a FactualityList and an OwnershipList. Every row is a plain
 * object in one mutable list. A registry of delegates picks each row's view type from the object
 * and creates, binds and recycles its holders. setEvents replaces the body while keeping existing
 * headers in front, and the update methods edit single rows in place.
 */
package com.rennomex.interest.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.discovery.carousel.delegate.HomeInterestCarouselDelegate
import com.rennomex.eventlist.domain.Event
import com.rennomex.eventlist.domain.lean.LeanEvent
import com.rennomex.eventlist.listener.BiasActions
import com.rennomex.eventlist.storydelegate.CompactStoryBlindspotDelegate
import com.rennomex.eventlist.storydelegate.CompactStoryDelegate
import com.rennomex.eventlist.storydelegate.CompactStoryWithMediaDelegate
import com.rennomex.eventlist.storydelegate.StoryDelegate
import com.rennomex.eventlist.storydelegate.StoryWithBiasCarouselDelegate
import com.rennomex.eventlist.storydelegate.StoryWithBlindspotCarouselDelegate
import com.rennomex.eventlist.storydelegate.StoryWithLocationCarouselDelegate
import com.rennomex.interest.adapter.delegate.InterestBiasDelegate
import com.rennomex.interest.adapter.delegate.InterestCandidateDelegate
import com.rennomex.interest.adapter.delegate.InterestDividerDelegate
import com.rennomex.interest.adapter.delegate.InterestFactualityDelegate
import com.rennomex.interest.adapter.delegate.InterestIssuesDelegate
import com.rennomex.interest.adapter.delegate.InterestOwnershipDelegate
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.CandidateItem
import com.rennomex.multiplatform.ui.domain.FactualityList
import com.rennomex.multiplatform.ui.domain.OwnershipList
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.listener.CandidateSelector
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl

import vc.ucic.adapters.environment.Environment

class InterestProfileAdapter(
    private val environment: Environment,
    private val multiplatformEnvironment: MultiplatformEnvironment,
    private val storyActions: StoryActions,
    private val biasActions: BiasActions,
    private val interestActions: InterestActions,
    private val candidateSelector: CandidateSelector,
    private val storyLogger: StoryLogger,
    private val screen: String,
    private val section: String,
) : AbstractRecyclerAdapter<Any>() {

    /**
     * Each delegate gets a different integer as its first argument. Most of them also receive the
     * adapter's screen and section values.
     */
    private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl().apply {
        // Carousel
        registerDelegate(HomeInterestCarouselDelegate(9, multiplatformEnvironment, interestActions, screen))

        registerDelegate(InterestBiasDelegate(3, environment, biasActions))
        registerDelegate(InterestFactualityDelegate(4, environment, biasActions))
        registerDelegate(InterestOwnershipDelegate(5, environment, biasActions))
        registerDelegate(InterestCandidateDelegate(6, multiplatformEnvironment, candidateSelector, section = section, entryPoint = screen))
        registerDelegate(InterestIssuesDelegate(7, multiplatformEnvironment, interestActions, entryPoint = screen, section = section))

        registerDelegate(StoryDelegate(10, multiplatformEnvironment, storyActions, screen = screen, section = section))
        registerDelegate(StoryWithBiasCarouselDelegate(17, multiplatformEnvironment, storyActions, storyLogger, screen, section))
        registerDelegate(StoryWithLocationCarouselDelegate(16, multiplatformEnvironment, storyActions, storyLogger, screen, section))
        registerDelegate(CompactStoryDelegate(12, multiplatformEnvironment, storyActions, screen, section))
        registerDelegate(CompactStoryWithMediaDelegate(21, multiplatformEnvironment, storyActions, screen, section))
        registerDelegate(
            CompactStoryBlindspotDelegate(
                13,
                multiplatformEnvironment,
                storyActions,
                screen,
                section
            )
        )
        registerDelegate(
            StoryWithBlindspotCarouselDelegate(
                18,
                multiplatformEnvironment,
                storyLogger,
                storyActions,
                screen,
                section,
            )
        )
        registerDelegate(InterestDividerDelegate(11))
    }

    /**
     * Holds rows of mixed types. The BiasList or CandidateItem header goes at position 0, with the
     * FactualityList and OwnershipList normally behind it, as setEvents and the update methods
     * arrange.
     */
    private val items = mutableListOf<Any>()

    /**
     * Drops the header rows as well as the events, so a later setEvents starts without headers
     * until the update methods add them again.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * The view type comes from the row object rather than its position, so any row order works as
     * long as a registered delegate handles each type.
     */
    override fun getItemViewType(position: Int): Int =
        delegatesRegistry.getItemViewType(items[position])

    fun isEmpty(): Boolean = items.isEmpty()

    /**
     * Counts only event-like rows. OwnershipList is excluded here, like the other headers.
     */
    fun itemCountWithoutBias(): Int = items.filterNot { it is BiasList || it is CandidateItem || it is FactualityList || it is OwnershipList }.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passes the total row count along with the position, so a delegate can tell where the row
        // sits relative to the end of the list.
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        delegatesRegistry.onViewRecycled(holder)
    }

    /**
     * Keeps a BiasList or CandidateItem only if it sits at index 0, but keeps the first
     * FactualityList and OwnershipList wherever they are. It then rebuilds the list as those
     * headers followed by the new events. Example: [BiasList, FactualityList, story A, story B]
     * with setEvents([story C]) becomes [BiasList, FactualityList, story C].
     */
    fun setEvents(events: List<Any>) {
        val bias: Any? = items.getOrNull(0).takeIf { items.isNotEmpty() && (it is BiasList || it is CandidateItem) }
        val factuality: Any? = items.find { it is FactualityList }
        val ownership: Any? = items.find { it is OwnershipList }
        items.clear()
        bias?.let(items::add)
        factuality?.let(items::add)
        ownership?.let(items::add)
        items.addAll(events)
        return notifyDataSetChanged()
    }

    /**
     * Replaces every BiasList in place and notifies each position. Assigning by index inside
     * forEachIndexed does not change the size, so the loop keeps going. With no BiasList present,
     * or on an empty list, the new one goes to index 0.
     */
    fun updateBias(biasData: BiasList) {
        if (items.isNotEmpty()) {
            var found = false
            items.forEachIndexed { i, item ->
                if (item is BiasList) {
                    items[i] = biasData
                    notifyItemChanged(i)
                    found = true
                }
            }
            if (!found) items.add(0, biasData)
        } else {
            items.add(0, biasData)
        }
    }

    /**
     * Only index 0 is checked. A CandidateItem anywhere else is not replaced, and the new one is
     * inserted at the front.
     */
    fun updateCandidate(candidateItem: CandidateItem) {
        if (items.isNotEmpty() && items[0] is CandidateItem) {
            items[0] = candidateItem
            notifyItemChanged(0)
        } else {
            items.add(0, candidateItem)
        }
    }

    /**
     * Matches by id only between rows of the same class among Event, LeanEvent and Story. Only the
     * first match is replaced, and an event not in the list is ignored rather than added.
     */
    fun updateEvent(eventItem: Any) {
        val index = items.indexOfFirst {
            (it is Event && eventItem is Event && it.id == eventItem.id) ||
                (it is LeanEvent && eventItem is LeanEvent && it.id == eventItem.id) ||
                (it is Story && eventItem is Story && it.id == eventItem.id)
        }
        if (index != -1) {
            items[index] = eventItem
            // Any() is a non-null payload, so RecyclerView receives this as a partial change at
            // the same position.
            notifyItemChanged(index, Any())
        }
    }

    /**
     * Replaces every FactualityList in place. Otherwise it inserts at index 1, behind whatever
     * holds position 0, or at 0 on an empty list. Example: [BiasList, story A] becomes [BiasList,
     * FactualityList, story A].
     */
    fun updateFactuality(factualityData: FactualityList) {
        if (items.isEmpty()) {
            items.add(0, factualityData)
        } else {
            var found = false
            items.forEachIndexed { i, item ->
                if (item is FactualityList) {
                    items[i] = factualityData
                    notifyItemChanged(i)
                    found = true
                }
            }
            if (!found) items.add(1, factualityData)
        }
    }

    /**
     * Replaces every OwnershipList in place. Otherwise it inserts at index 2, behind the two front
     * slots, or appends when only one row exists, so [BiasList] becomes [BiasList, OwnershipList].
     */
    fun updateOwnership(ownershipList: OwnershipList) {
        if (items.isNotEmpty()) {
            var found = false
            items.forEachIndexed { i, item ->
                if (item is OwnershipList) {
                    items[i] = ownershipList
                    notifyItemChanged(i)
                    found = true
                }
            }
            if (!found) {
                if (items.size >= 2) {
                    items.add(2, ownershipList)
                } else {
                    items.add(ownershipList)
                }
            }
        } else {
            items.add(0, ownershipList)
        }
    }

    companion object
}
