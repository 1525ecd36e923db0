/*
 * Looks up the views of an inflated filter row once, so that an adapter binding the row reuses
 * these references instead of searching the hierarchy on each bind. The companion factory builds
 * the binding and wraps it.
 */
package com.rennomex.event.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.databinding.StorySourcesFilterItemBinding

class FilterViewHolder(binding: StorySourcesFilterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    val filterName: TextView = binding.sourceFilterTitle
    val filterDescription: TextView = binding.sourceFilterDescription
    val subscribeText: TextView = binding.subsriptionText
    val closeIcon: ImageView = binding.closeIcon
    val clearText: TextView = binding.dialogCancel
    val container: ConstraintLayout = binding.filterContainer
    /**
     * Holds the option views and sits inside the row, apart from the outer ConstraintLayout
     * container.
     */
    val optionsContainer: LinearLayout = binding.filterOptionsLayout

    companion object {
        fun from(parent: ViewGroup): FilterViewHolder {
            // Inflating against the parent without attaching leaves adding the row to
            // RecyclerView, while keeping the parent's layout params.
            val binding = StorySourcesFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterViewHolder(binding)
        }
    }
}
