/*
 * Compares two InterestCarousel lists for DiffUtil and matches items by title. Contents are never
 * reported equal, and each call returns a new non-null payload, so every matched item is reported
 * as changed with a payload.
 */
package com.rennomex.profile.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.rennomex.multiplatform.ui.domain.InterestCarousel

class CarouselDiffCallback(
    oldItems: List<InterestCarousel>,
    newItems: List<InterestCarousel>
) : DiffUtil.Callback() {

    private val oldList = oldItems
    private val newList = newItems

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].title == newList[newItemPosition].title
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return Object()
    }

}
