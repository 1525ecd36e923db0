/*
 * Backs a RecyclerView list that mixes a sort row and filter rows, and hands each row's view-type
 * lookup, view-holder creation and binding to a delegate registry. The registry holds one
 * FilterSortDelegate and one FilterDelegate, and the seven constructor callbacks are passed
 * straight into them, so taps in either kind of row reach the caller. The list is replaced as a
 * whole through setItems, and every row is rebound after each replacement.
 */
package com.rennomex.event.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.adapter.delegate.FilterDelegate
import com.rennomex.event.adapter.delegate.FilterSortDelegate
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl

class SortAndFiltersAdapter(
    private val selectionSort: () -> Unit,
    private val selectionFilter: (FilteringOptions) -> Unit,
    private val removalFilter: (FilteringOptions) -> Unit,
    private val notification: (FilteringOptions) -> Unit,
    private val subscribeFilterFunction: (String) -> Unit,
    private val closeFunction: () -> Unit,
    private val clearFunction: () -> Unit
) : AbstractRecyclerAdapter<Any>() {

    /**
     * The adapter's own copy of the rows; getItem, getItemCount and binding all read from it, so
     * it must only change through setItems.
     */
    private val items: MutableList<Any> = mutableListOf()
    /**
     * Built once per adapter; the sort delegate reports SORT_TYPE and the filter delegate reports
     * FILTER_TYPE, and those view types route creation and binding back to the matching delegate.
     */
    private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl().apply {
        registerDelegate(
            FilterSortDelegate(
                selectionSort = selectionSort
            )
        )
        registerDelegate(
            FilterDelegate(
                selectionFilter = selectionFilter,
                removalFilter = removalFilter,
                notification = notification,
                subscribeFunction = subscribeFilterFunction,
                closeFunction = closeFunction,
                clearFunction = clearFunction
            )
        )
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Clears and then refills the owned list, so later edits to the caller's list are not seen.
     * notifyDataSetChanged then rebinds every row instead of animating single changes.
     */
    @Suppress("DEPRECATION")
    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type comes from whichever registered delegate takes the item at this position.
     */
    override fun getItemViewType(position: Int): Int {
        val selectedItem = items[position]
        return delegatesRegistry.getItemViewType(selectedItem)
    }

    /**
     * The total row count is passed along with the item, although neither delegate shown here
     * reads position or count.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesRegistry.onBindViewHolder(holder, items[position], position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    /**
     * View-type ids returned by the delegates' getItemViewType: FilterSortDelegate returns
     * SORT_TYPE and FilterDelegate returns FILTER_TYPE.
     */
    companion object {
        const val SORT_TYPE = 0
        const val BIAS_TYPE = 1
        const val LOCALITY_TYPE = 2
        const val FACTUALITY_TYPE = 3
        const val PAYWALL_TYPE = 4
        const val FILTER_TYPE = 5
    }
}
