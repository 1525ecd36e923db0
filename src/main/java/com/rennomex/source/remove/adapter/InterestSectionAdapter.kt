/*
 * Shows interest rows and section message rows in a RecyclerView. Each row's view type, holder
 * creation and binding are forwarded to one delegate registry built in init. An
 * InterestLessDelegate is registered with view type 0 and reports taps to the listener, and a
 * TopicsLessSectionDelegate is registered with view type 1.
 */
package com.rennomex.source.remove.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import com.rennomex.source.remove.adapter.delegate.InterestLessDelegate
import com.rennomex.source.remove.adapter.delegate.TopicsLessSectionDelegate
import com.rennomex.source.remove.listener.InterestActionListener

class InterestSectionAdapter(
    val listener: InterestActionListener
) : AbstractRecyclerAdapter<Any>() {

    private val items = mutableListOf<Any>()
    private val registry: AdapterDelegatesRegistry

    override fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        registry.getItemViewType(items[position])

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The registry receives the row's object and the total row count, not just the position,
        // so it never needs to read this adapter's list.
        registry.onBindViewHolder(holder, getItem(position), position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        registry.onCreateViewHolder(parent, viewType)

    init {
        registry = AdapterDelegatesRegistryImpl().apply {
            // 0. Interest
            registerDelegate(InterestLessDelegate(0, listener))
            // 1. Interest message
            registerDelegate(TopicsLessSectionDelegate(1))
        }
    }

    /**
     * Clears before adding so earlier rows never pile up; the rows are copied out of the caller's
     * list, and an empty list leaves zero rows after the full redraw.
     */
    fun setItems(sources: List<Any>) {
        items.clear()
        items.addAll(sources)

        notifyDataSetChanged()
    }

    companion object
}
