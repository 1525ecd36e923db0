/*
 * Compares an old and a new pill list for DiffUtil. Two items count as the same when their ids
 * match. Their contents count as unchanged only when the pills are equal. So a pill whose enabled
 * flag flipped keeps its position but is rebound.
 */
package com.rennomex.explore.pils.adapter.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.rennomex.multiplatform.ui.domain.map.Pill

class PillsDiffUtils(private val oldPills: List<Pill>,
                     private val newPills: List<Pill>
) : DiffUtil.Callback() {

    /**
     * This is called only for pairs that areItemsTheSame has already matched by id.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldPills[oldItemPosition] == newPills[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldPills[oldItemPosition].id == newPills[newItemPosition].id
    }

    override fun getNewListSize(): Int {
        return newPills.size
    }

    override fun getOldListSize(): Int {
        return oldPills.size
    }
}
