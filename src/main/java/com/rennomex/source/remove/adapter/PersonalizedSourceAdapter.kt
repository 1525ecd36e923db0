/*
 * Shows personalized source rows and section message rows in a RecyclerView. View type, holder
 * creation and binding are all forwarded to one delegate registry built in init. A
 * SourcePersonalizedDelegate, which needs the Environment for bias colours and the listener for
 * edit taps, is registered with view type 0, and a TopicsLessSectionDelegate with view type 1.
 */
package com.rennomex.source.remove.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import com.rennomex.source.remove.adapter.delegate.SourcePersonalizedDelegate
import com.rennomex.source.remove.adapter.delegate.TopicsLessSectionDelegate
import com.rennomex.source.remove.listener.SourcePersonalizeActions
import vc.ucic.adapters.environment.Environment

class PersonalizedSourceAdapter(
        val environment: Environment,
        val listener: SourcePersonalizeActions
) : AbstractRecyclerAdapter<Any>() {

    private val items = mutableListOf<Any>()
    private val registry: AdapterDelegatesRegistry

    override fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
            registry.getItemViewType(items[position])

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passes the looked-up row and the total count so the delegate chosen by the registry
        // binds without touching this adapter's list.
        registry.onBindViewHolder(holder, getItem(position), position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            registry.onCreateViewHolder(parent, viewType)

    init {
        registry = AdapterDelegatesRegistryImpl().apply {
            // 0. Source
            registerDelegate(SourcePersonalizedDelegate(0, environment, listener))
            // 1. Source message
            registerDelegate(TopicsLessSectionDelegate(1))
        }
    }

    /**
     * Replaces every row at once: the old rows are cleared, the caller's elements are copied in,
     * and the whole list is redrawn, so an empty list leaves a blank view.
     */
    fun setItems(sources: List<Any>) {
        items.clear()
        items.addAll(sources)

        notifyDataSetChanged()
    }

    companion object
}
