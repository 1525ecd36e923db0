/*
 * Shows hidden source rows and their section message in a RecyclerView, forwarding view type,
 * holder creation and binding to one delegate registry. Here TopicsLessSectionDelegate has view
 * type 0 and SourceHiddenDelegate has view type 1, the reverse of the numbering used by the
 * sibling adapters. SourceHiddenDelegate reports taps to the given SourceActions.
 */
package com.rennomex.source.remove.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import com.rennomex.source.remove.adapter.delegate.SourceHiddenDelegate
import com.rennomex.source.remove.adapter.delegate.TopicsLessSectionDelegate
import com.rennomex.source.remove.listener.SourceActions

class SourceSectionAdapter(
        val listener: SourceActions
) : AbstractRecyclerAdapter<Any>() {

    private val items = mutableListOf<Any>()
    private val registry: AdapterDelegatesRegistry

    override fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
            registry.getItemViewType(items[position])

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Forwards the object at this position plus the row count, so the delegate binds from the
        // row itself.
        registry.onBindViewHolder(holder, getItem(position), position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            registry.onCreateViewHolder(parent, viewType)

    init {
        registry = AdapterDelegatesRegistryImpl().apply {
            // 0. Hidden message
            registerDelegate(TopicsLessSectionDelegate(0))
            // 1. Hidden
            registerDelegate(SourceHiddenDelegate(1, listener))
        }
    }

    /**
     * Swaps in a copy of the given rows and redraws everything; later edits to the caller's list
     * do not show until this is called again.
     */
    fun setItems(sources: List<Any>) {
        items.clear()
        items.addAll(sources)

        notifyDataSetChanged()
    }

    companion object
}
