package com.rennomex.event.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.event.adapter.delegate.StorySourceRecommendedItemDelegate
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl

import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.Source

/**
 * Event list adapter.
 */
class RecommendedAdapter(
    val eventId: String,
    val environment: Environment,
    val eventActions: EventActions,
    val screen: String,
    var section: String
) : AbstractRecyclerAdapter<Any>() {
    private val events = mutableListOf<Any>()
    private val registry: AdapterDelegatesRegistry

    /**
     * A single delegate is registered, so every item goes through the recommended source delegate,
     * built with view type 0 and the section value at construction time.
     */
    init {
        registry = AdapterDelegatesRegistryImpl().apply {
            val delegate = StorySourceRecommendedItemDelegate(
                viewType = 0,
                environment = environment,
                eventActions = eventActions,
                screen = screen,
                section = section
            )

            registerDelegate(delegate)
        }
    }

    /**
     * Removes all data from the list.
     */
    fun clear() {
        events.clear()
        notifyDataSetChanged()
    }

    /**
     * Retrieves event item at given position from list.
     *
     * @param position Position at which item required.
     * @return Event item.
     */
    fun getEventItem(position: Int): Source? {
        // Returns null for an out-of-range position instead of throwing; an in-range item that is
        // not a Source still fails the cast.
        return if (position in 0 until events.size) {
            events[position] as Source
        } else null
    }

    override fun getItem(position: Int): Any {
        return events[position]
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun getItemViewType(position: Int): Int {
        // The delegate registry picks the view type from the item itself, so the list order has no
        // effect on it.
        return registry.getItemViewType(events[position])
    }

    fun isEmpty() = events.isEmpty()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The total size is passed so the delegate can treat positions differently, such as the
        // last item.
        registry.onBindViewHolder(holder, getItem(position), position, events.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return registry.onCreateViewHolder(parent, viewType)
    }

    /**
     * The registry is told after the base call so the delegate can release what it bound to the
     * holder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        registry.onViewRecycled(holder)
    }

    /**
     * Set event items with this method.
     *
     * @param events List of event items.
     */
    fun setEvents(events: List<Any>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // the next call.
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }

    companion object {
    }
}
