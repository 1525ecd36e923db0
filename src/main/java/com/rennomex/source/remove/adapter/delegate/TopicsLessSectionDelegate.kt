/*
 * Renders a TitleSection as a single title row, showing the item's section text in an inflated
 * section layout. As with the source section delegate, the view type is fixed at construction and
 * every TitleSection is accepted.
 */
package com.rennomex.source.remove.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.viewholder.InterestLessSectionViewHolder
import com.rennomex.source.remove.domain.TitleSection

internal class TopicsLessSectionDelegate(
    private val viewType: Int
) : AdapterDelegate<TitleSection> {

    override fun getItemViewType(item: TitleSection): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InterestLessSectionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.interest_section_layout, parent, false)
        )
    }

    /**
     * Relies on the holder having been created by onCreateViewHolder here; any other holder type
     * makes the cast throw.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: TitleSection,
        position: Int,
        count: Int
    ) {
        (holder as InterestLessSectionViewHolder).text.text = item.section
    }

    /**
     * No filtering by content: every TitleSection is claimed, so a second delegate for the same
     * type would overlap.
     */
    override fun handlesItem(item: TitleSection): Boolean {
        return true
    }

    override fun supportedItemType(): Class<TitleSection> {
        return TitleSection::class.java
    }
}
