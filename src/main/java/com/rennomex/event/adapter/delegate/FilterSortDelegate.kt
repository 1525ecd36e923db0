/*
 * Binds the sort row of the sort-and-filter list. The row shows the title of the currently
 * selected sort order, and a tap hands control back to the adapter's selectionSort callback, which
 * receives no arguments. It reports SORT_TYPE so the adapter's registry routes StorySortItem rows
 * here.
 */
package com.rennomex.event.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.adapter.SortAndFiltersAdapter
import com.rennomex.event.adapter.viewholder.FilterSortViewHolder
import com.rennomex.event.model.StorySortItem
import com.rennomex.recycler.delegate.AdapterDelegate

class FilterSortDelegate(
    private val selectionSort: () -> Unit
) : AdapterDelegate<StorySortItem> {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: StorySortItem,
        position: Int,
        count: Int
    ) {
        holder as FilterSortViewHolder

        // Picks the last available sort whose sortOder equals selectedSortOder. For example, with
        // sorts A(1) and B(2) and a selected order of 2, the row shows B's title. If no sort
        // matches, the text is set to null.
        holder.sortText.text = item.availablesSorts
            .findLast { it.sortOder == item.selectedSortOder }
            ?.title

        // The listener passes no sort value, so the callback must work out the choice itself.
        holder.sortText.setOnClickListener {
            selectionSort()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FilterSortViewHolder.from(parent)
    }

    override fun supportedItemType(): Class<StorySortItem> {
        return StorySortItem::class.java
    }

    override fun getItemViewType(item: StorySortItem): Int {
        return SortAndFiltersAdapter.SORT_TYPE
    }


    /**
     * Every StorySortItem is accepted; routing relies only on the class from supportedItemType.
     */
    override fun handlesItem(item: StorySortItem): Boolean {
        return true
    }
}
