/*
 * Inflates and binds one special-feed row from a SpecialFeedOptions item and routes taps to
 * SpecialFeedActions. Every item of that class is accepted and gets the view type set at
 * construction. Binding uses the item's flags to set the title, font weight, selector icon,
 * not-available label and indicator dot. A tap is passed on as the item's id, text and icon.
 */
package com.rennomex.special.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.special.R
import com.rennomex.special.adapter.action.SpecialFeedActions
import com.rennomex.special.adapter.viewholder.SpecialFeedViewHolder
import com.rennomex.special.domain.SpecialFeedOptions

class SpecialFeedDelegate(
    private val viewType: Int,
    private val actions: SpecialFeedActions
) : AdapterDelegate<SpecialFeedOptions> {

    override fun getItemViewType(item: SpecialFeedOptions): Int =
        viewType

    /**
     * Returning true claims every SpecialFeedOptions item, so no further check tells items apart.
     */
    override fun handlesItem(item: SpecialFeedOptions) = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SpecialFeedViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.special_feed_options_item, parent, false)
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: SpecialFeedOptions,
        position: Int,
        count: Int
    ) {
        (holder as SpecialFeedViewHolder).apply {
            name.text = item.text
            notAvailable.visibility = if (item.isNotAvailable) View.VISIBLE else View.GONE
            // Selected rows use the heavier 800 font and all other rows use 480; the font is
            // looked up again on each bind.
            name.typeface = ResourcesCompat.getFont(
                itemView.context,
                if (item.isSelected) R.font.universal_sans_800 else R.font.universal_sans_480
            )
            // The listener is replaced on every bind, so a recycled holder reports the item it now
            // shows and not an earlier one.
            itemView.setOnClickListener { onFeedClick(item, it) }
            // The dot shows when the item is new to the user or unavailable; for example, an
            // unavailable item shows both the not-available label and the dot.
            indicator.visibility = if (item.isNewToUser || item.isNotAvailable) View.VISIBLE else View.GONE
            selector.setImageResource(
                if (item.isSelected) R.drawable.ic_stroke_selected else R.drawable.ic_stroke
            )
        }
    }

    override fun supportedItemType(): Class<SpecialFeedOptions> =
        SpecialFeedOptions::class.java

    private fun onFeedClick(item: SpecialFeedOptions, view: View) {
        actions.selectSpecialFeed(item.id, item.text, item.icon)
    }
}
