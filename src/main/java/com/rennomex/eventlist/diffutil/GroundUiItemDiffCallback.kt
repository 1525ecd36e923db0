package com.rennomex.eventlist.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.rennomex.multiplatform.ui.views.GroundUiItem

class GroundUiItemDiffCallback : DiffUtil.ItemCallback<GroundUiItem>() {
    /**
     * Items of the same type are treated as identical, so a change that keeps the type is not
     * redrawn.
     */
    override fun areContentsTheSame(oldItem: GroundUiItem, newItem: GroundUiItem): Boolean {
        return oldItem.type == newItem.type
    }

    override fun areItemsTheSame(oldItem: GroundUiItem, newItem: GroundUiItem): Boolean {
        return oldItem.type == newItem.type
    }
}
