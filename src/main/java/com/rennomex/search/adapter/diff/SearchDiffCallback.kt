/*
 * Compares two snapshots of search results for DiffUtil. Rows match by id. A matched row counts as
 * unchanged only when its followers value is non-null and equal in both lists.
 */
package com.rennomex.search.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.rennomex.multiplatform.repository.dao.objects.SearchObject

class SearchDiffCallback(
    private val oldItems: List<SearchObject>,
    private val newItems: List<SearchObject>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A null old followers value always reports a change, so such rows are rebound.
        return oldItems[oldItemPosition].followers != null && oldItems[oldItemPosition].followers == newItems[newItemPosition].followers
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // Returns a new empty object, so every change carries a non-null payload.
        return Any()
    }
}
