/*
 * Binds a HiddenSection to a row that holds its own nested list of sources. Each bind sets the
 * header from the source_hidden string and hands the section's sources to the holder's inner
 * adapter. The SourceActions listener is given to the holder when it is created, not on each bind.
 */
package com.rennomex.source.remove.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.viewholder.SourceRemovalSectionViewHolder
import com.rennomex.source.remove.domain.HiddenSection
import com.rennomex.source.remove.listener.SourceActions
import java.util.Objects

class SourceHiddenSectionDelegate(
        private val viewType: Int,
        private val listener: SourceActions
) : AdapterDelegate<HiddenSection> {

    override fun supportedItemType(): Class<HiddenSection> = HiddenSection::class.java

    override fun getItemViewType(item: HiddenSection): Int = viewType

    override fun handlesItem(item: HiddenSection): Boolean = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HiddenSection, position: Int, itemsCount: Int) {
        holder as SourceRemovalSectionViewHolder

        holder.text.text = holder.itemView.context.getString(R.string.source_hidden)
        // Called on every bind, so a recycled holder drops the previous section's sources and
        // shows only this item's list.
        holder.sectionAdapter.setItems(item.sources)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The listener goes into the constructor, so the holder keeps it for its whole life,
        // including reuse by other sections.
        return SourceRemovalSectionViewHolder(
            Objects.requireNonNull(
                inflater.inflate(R.layout.source_section_layout, parent, false)
            ), listener
        )
    }
}
