/*
 * Renders a RemovalSection as a titled block whose nested list of sources goes to the section view
 * holder's own adapter, with the source actions passed down to it. The view type is fixed at
 * construction and returned for every item, and handlesItem accepts every RemovalSection, so one
 * instance covers all items of that type.
 */
package com.rennomex.source.remove.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.viewholder.SourceRemovalSectionViewHolder
import com.rennomex.source.remove.domain.RemovalSection
import com.rennomex.source.remove.listener.SourceActions

internal class SourceRemovalSectionDelegate(
    private val viewType: Int,
    private val sourceActions: SourceActions
) : AdapterDelegate<RemovalSection> {

    override fun getItemViewType(item: RemovalSection): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SourceRemovalSectionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.source_section_layout, parent, false),
            sourceActions
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: RemovalSection,
        position: Int,
        count: Int
    ) {
        // The cast throws ClassCastException unless the holder came from this delegate's
        // onCreateViewHolder.
        val viewHolder = holder as SourceRemovalSectionViewHolder
        // The title is always the same string resource; only item.sources is taken from the item,
        // replacing the nested list on each bind.
        viewHolder.text.text = viewHolder.itemView.context.getString(R.string.source_match_search)
        viewHolder.sectionAdapter.setItems(item.sources)
    }

    override fun handlesItem(item: RemovalSection): Boolean {
        return true
    }

    override fun supportedItemType(): Class<RemovalSection> {
        return RemovalSection::class.java
    }
}
