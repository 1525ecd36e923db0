/*
 * Shows a MissingSource row. It inflates the missing-source layout, sets the title directly and
 * formats the item's text into the missing_source_text string resource.
 */
package com.rennomex.event.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.event.R
import com.rennomex.event.adapter.viewholder.StorySourceMissingItemViewHolder
import com.rennomex.event.domain.MissingSource
import com.rennomex.recycler.delegate.AdapterDelegate

/**
 * Item delegate that displays a [MissingSource].
 */
class StorySourceMissingItemDelegate(val viewType: Int) :
    AdapterDelegate<MissingSource> {

    /**
     * Accepts every MissingSource handed to this delegate.
     */
    override fun handlesItem(item: MissingSource): Boolean = true

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        source: MissingSource,
        position: Int,
        count: Int,
        payloads: List<Any>?
    ) {
        // Passes payload binds straight to the interface's default implementation.
        super.onBindViewHolder(holder, source, position, count, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.source_story_missing_item, parent, false)
        return StorySourceMissingItemViewHolder(view)
    }

    override fun getItemViewType(item: MissingSource): Int = this.viewType

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: MissingSource,
        position: Int,
        count: Int
    ) {
        // Smart cast: a holder from another delegate throws ClassCastException here.
        holder as StorySourceMissingItemViewHolder
        holder.title.text = item.title
        holder.text.text = holder.itemView.context.getString(R.string.missing_source_text,item.text)
    }

    override fun supportedItemType(): Class<MissingSource> {
        return MissingSource::class.java
    }

}
