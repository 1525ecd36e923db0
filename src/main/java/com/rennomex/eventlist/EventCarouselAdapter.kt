/*
 * Backs a RecyclerView carousel of stories kept in one list. View types, creation, binding and
 * recycling are all handed to a registry that holds a single story delegate. Callers replace the
 * contents with setEvents or empty them with clear, and both redraw every row. updateEvent swaps
 * one matching item and redraws only that row.
 */
package com.rennomex.eventlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.domain.lean.LeanEvent
import com.rennomex.eventlist.storydelegate.StorySimilarDelegate
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import vc.ucic.adapters.environment.Environment

class EventCarouselAdapter(val eventId: String,
                           val environment: Environment,
                           val storyActions: StoryActions,
                           val screen: String,
                           var section: String) : AbstractRecyclerAdapter<Any>() {


    private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl()
    private val events: ArrayList<Any> = arrayListOf()

    init {
        // section is passed by value at construction, so reassigning the var section later does
        // not reach this delegate.
        delegatesRegistry.registerDelegate(StorySimilarDelegate(HERO_EVENT_VIEW_TYPE,
                environment, storyActions, screen, section))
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
     * An out-of-range position gives null, but an in-range item that is not a Story makes the cast
     * throw.
     */
    fun getStoryItem(position: Int): Story? {
        return if (position in 0 until events.size) {
            events[position] as Story
        } else {
            null
        }
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesRegistry.getItemViewType(events[position])
    }

    fun isEmpty(): Boolean {
        return events.isEmpty()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, events.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        delegatesRegistry.onViewRecycled(holder)
    }


    fun setEvents(events: List<Any>) {
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }

    fun updateEvent(eventItem: Any) {
        var index = -1
        for (i in 0 until events.size) {
            // A match needs both the same type and the same id, so a LeanEvent never matches a
            // Story that has an equal id.
            if ((events[i] is LeanEvent && eventItem is LeanEvent
                            && (events[i] as LeanEvent).id == eventItem.id)
                    || (events[i] is Story && eventItem is Story
                            && (events[i] as Story).id == eventItem.id)) {
                index = i
                break
            }
        }
        // Only the first match is replaced. With no match the list stays unchanged and nothing is
        // notified.
        if (index != -1) {
            events[index] = eventItem
            // The non-null payload lets RecyclerView's default item animator rebind the same
            // holder instead of cross-fading a copy.
            notifyItemChanged(index, Any())
        }
    }

    companion object {
        /**
         * This is the only view type the registry knows, so every item must suit
         * StorySimilarDelegate.
         */
        private const val HERO_EVENT_VIEW_TYPE = 0
    }

}
