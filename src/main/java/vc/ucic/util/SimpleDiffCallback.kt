/*
 * Lets DiffUtil compare two item lists using equals alone.
 */
package vc.ucic.util

import androidx.recyclerview.widget.DiffUtil

/**
 * Identity and content checks are the same equality test. An item whose equals result changes is
 * therefore reported as removed and reinserted, not as changed in place.
 */
class SimpleDiffCallback(private val oldItems: List<Any>, private val newItems: List<Any>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
