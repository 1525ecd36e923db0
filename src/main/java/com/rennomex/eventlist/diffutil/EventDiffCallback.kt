package com.rennomex.eventlist.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.rennomex.eventlist.domain.Event

/**
 * This class is used for performing diffUtil between two lists
 *
 * @param oldList is the list prior to the update
 * @param newList is the list after the update
 *
 */
class EventDiffCallback<T>(private val oldList: List<T>,
                           private val newList: List<T>): DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Items that are not Event are never treated as the same item, so DiffUtil reports them as a
     * removal plus an insertion instead of a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return if (oldItem is Event && newItem is Event) {
            oldItem.id == newItem.id
        } else {
           false
        }

    }
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Content equality relies on equals of T, which for data classes compares every property.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * Returning the default payload means changed items are rebound in full.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
