/*
 * Lets a list differ compare interest lists: items match by id, and a matched item counts as
 * changed only when its follow flag differs.
 */
package com.rennomex.profile.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import vc.ucic.domain.Interest

class FollowingDiffCallback(
    private val oldItems: List<Interest>,
    private val newItems: List<Interest>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ) = oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ) = oldItems[oldItemPosition].follow == newItems[newItemPosition].follow

    /**
     * Returns a new non-null payload for every change, so each change is dispatched with a
     * payload.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = Any()

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size
}
