/*
 * Feeds a RecyclerView with removable interests. It hands type lookup, view creation and binding
 * to a delegate registry that holds one InterestDelegate with view type 0. setItems and clean
 * replace the backing list and then redraw everything with notifyDataSetChanged. This keeps the
 * list read by getItemCount, getItemViewType and onBindViewHolder the same as the one last
 * notified.
 */
package com.rennomex.source.remove.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.multiplatform.repository.removal.RemovableInterest
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import com.rennomex.source.remove.adapter.delegate.InterestDelegate
import com.rennomex.source.remove.listener.InterestActionListener

class InterestRemovalAdapter(private val eventsListener: InterestActionListener) :
    AbstractRecyclerAdapter<Any>() {

    private val items: MutableList<Any> = mutableListOf()
    private val delegatesRegistry: AdapterDelegatesRegistry

    init {
        // The listener given to this adapter is passed to the delegate, so row clicks reach it.
        val delegatesRegistry = AdapterDelegatesRegistryImpl().apply {
            registerDelegate(InterestDelegate(viewType = 0, listener = eventsListener))
        }

        this.delegatesRegistry = delegatesRegistry
    }

    fun setItems(result: List<RemovableInterest>) {
        items.clear()
        // An empty result leaves the list cleared, with the same effect as clean.
        if (result.isNotEmpty()) {
            items.addAll(result)
        }
        notifyDataSetChanged()
    }

    fun clean() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * Every item is a RemovableInterest, so this resolves to InterestDelegate's type, 0.
     */
    override fun getItemViewType(position: Int): Int =
        delegatesRegistry.getItemViewType(items[position])

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    companion object
}
