/*
 * Feeds a RecyclerView from a private list of untyped items, handing view-type lookup, view holder
 * creation and binding to a registry that holds a single FilterDelegate wired to the six
 * constructor callbacks. Callers replace the whole list at once through setItems, which then
 * redraws every row.
 */
package com.rennomex.event

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.adapter.delegate.FilterDelegate
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl

class FiltersAdapter(
    val onSelectionFilter: (FilteringOptions) -> Unit,
    val onRemovalFilter: (FilteringOptions) -> Unit,
    val onNotification: (FilteringOptions) -> Unit,
    val onSubscribeFilter: (String) -> Unit,
    val onClose: () -> Unit,
    val onClear: () -> Unit,
    ) : AbstractRecyclerAdapter<Any>()
{
    private val items = mutableListOf<Any>()

    override fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegatesRegistry.getItemViewType(items[position])

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Besides the item, the delegate receives the row position and the current list size.
        delegatesRegistry.onBindViewHolder(holder, items[position], position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Any>) {
        // Clearing then adding copies the caller's list, so later changes to that list do not
        // reach the adapter until setItems runs again.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Declared after the methods but built during construction from the constructor callbacks, so
     * it exists before the RecyclerView can call into the adapter.
     */
    private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl().apply {
        registerDelegate(FilterDelegate(
            selectionFilter = onSelectionFilter,
            removalFilter = onRemovalFilter,
            notification = onNotification,
            subscribeFunction = onSubscribeFilter,
            closeFunction = onClose,
            clearFunction = onClear))
    }
}
