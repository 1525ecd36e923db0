/*
 * Shows a CandidatesCarousel through a Compose-backed view holder. onCreateViewHolder gives each
 * holder a new ComposeView together with the environment and selector. onBindViewHolder makes the
 * row full-span in a staggered grid, then passes the item, its position and the fixed section and
 * entry point to the holder's bind.
 */
package com.rennomex.interest.adapter.delegate

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennomex.interest.adapter.viewholder.InterestCandidateViewHolder
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.listener.CandidateSelector
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate

class InterestCandidateDelegate(
    private val viewType: Int,
    private val environment: MultiplatformEnvironment,
    private val selector: CandidateSelector,
    private val section: String,
    private val entryPoint: String
) : AdapterDelegate<CandidatesCarousel> {

    /**
     * Only items whose type is CANDIDATES_CAROUSEL are claimed; other CandidatesCarousel items are
     * not handled here.
     */
    override fun handlesItem(item: CandidatesCarousel) = item.type == ItemType.CANDIDATES_CAROUSEL

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: CandidatesCarousel,
        position: Int,
        count: Int
    ) {
        // The cast depends on onCreateViewHolder, which always builds an
        // InterestCandidateViewHolder.
        val layoutParams = (holder as InterestCandidateViewHolder).itemView.layoutParams
        (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.run {
            isFullSpan = true
        }

        holder.bind(item, position, section, entryPoint)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InterestCandidateViewHolder(ComposeView(parent.context), environment, selector)
    }

    override fun supportedItemType() = CandidatesCarousel::class.java

    override fun getItemViewType(item: CandidatesCarousel) = viewType
}
