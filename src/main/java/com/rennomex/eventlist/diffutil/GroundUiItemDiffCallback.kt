package com.rennomex.eventlist.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.rennomex.multiplatform.ui.views.GroundUiItem

class GroundUiItemDiffCallback : DiffUtil.ItemCallback<GroundUiItem>() {
    /**
     * Items are treated as identical only when they are equal, so a change that keeps the type is
     * still redrawn.
     */
    override fun areContentsTheSame(oldItem: GroundUiItem, newItem: GroundUiItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: GroundUiItem, newItem: GroundUiItem): Boolean {
        return oldItem.type == newItem.type
    }
}
