/*
 * The same adapter shape as AcrossGlobeAdapter, but sources are drawn by the bias delegate, with
 * the missing-item delegate as the second type. Items live in a private list that only setEvents
 * and clear change. Each change triggers a full redraw. View types, holder creation, binding and
 * recycling are all delegated to the registry.
 */
package com.rennomex.event.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.adapter.delegate.StorySourceBiasItemDelegate
import com.rennomex.event.adapter.delegate.StorySourceMissingItemDelegate
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.Source

class BiasSpectrAdapter(
    val eventId: String,
    val environment: Environment,
    val eventActions: EventActions,
    val screen: String,
    var section: String)
    : AbstractRecyclerAdapter<Any>() {

    companion object

    private val events: MutableList<Any> = mutableListOf()
    /**
     * section is passed by value here, so changing the var afterwards does not reach the bias
     * delegate.
     */
    private val delegates: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl().apply {
        registerDelegate(
                StorySourceBiasItemDelegate(
                        0,
                        environment,
                        eventActions,
                        screen,
                        section
                )
        )
        registerDelegate(StorySourceMissingItemDelegate(1))
    }

    fun clear() {
        events.clear()
        notifyDataSetChanged()
    }

    /**
     * For example, with 3 items position 3 returns null, while position 2 is cast to Source.
     */
    fun getEventItem(position: Int): Source? {
        return if (position in 0..(events.size - 1))
            events[position] as Source
        else null
    }

    override fun getItem(position: Int): Any {
        return events[position]
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun getItemViewType(position: Int): Int {
        return delegates.getItemViewType(events[position])
    }

    fun isEmpty(): Boolean = events.isEmpty()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each bind also passes the total size so the delegate can know its row's place in the
        // list.
        delegates.onBindViewHolder(holder, getItem(position), position, events.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates.onCreateViewHolder(parent, viewType)
    }

    /**
     * The base class cleanup runs before the delegate recycling hook.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        delegates.onViewRecycled(holder)
    }

    /**
     * Replaces the whole list at once. The caller's list is copied, not kept, and
     * notifyDataSetChanged rebinds every visible row.
     */
    fun setEvents(events: List<Any>) {
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }
}
