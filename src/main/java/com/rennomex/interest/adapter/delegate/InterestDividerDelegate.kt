/*
 * Supplies a static divider row: it inflates interest_divider_item, claims every InterestDivider
 * and reports the fixed view type it was constructed with.
 */
package com.rennomex.interest.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.interest.R
import com.rennomex.interest.adapter.viewholder.InterestDividerViewHolder
import com.rennomex.interest.domain.InterestDivider
import com.rennomex.recycler.delegate.AdapterDelegate

class InterestDividerDelegate(
    private val viewType: Int
) : AdapterDelegate<InterestDivider> {

    /**
     * Nothing is bound, so every divider looks exactly like the inflated layout.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: InterestDivider,
        position: Int,
        count: Int
    ) {
    }

    /**
     * Passing false for attach leaves attaching the view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InterestDividerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.interest_divider_item, parent, false)
        )
    }

    override fun supportedItemType() = InterestDivider::class.java

    override fun getItemViewType(item: InterestDivider) = viewType

    override fun handlesItem(item: InterestDivider) = true
}
