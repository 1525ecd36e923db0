/*
 * Holds the one text view of an inflated sort row so that a RecyclerView adapter can set its
 * label. Rows are created only through the companion factory.
 */
package com.rennomex.event.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.databinding.StorySourcesSortItemBinding

class FilterSortViewHolder(binding: StorySourcesSortItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val sortText: TextView = binding.sourceSort

    companion object {
        fun from(parent: ViewGroup): FilterSortViewHolder {
            // Passing attachToRoot false lets RecyclerView add the row itself, while the parent
            // still supplies the layout params.
            val binding = StorySourcesSortItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FilterSortViewHolder(binding)
        }
    }
}
