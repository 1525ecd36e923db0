/*
 * Renders the interest carousel as Compose content: each holder wraps a new ComposeView on the
 * parent's context and receives the listener and environment, and binding passes the whole
 * InterestCarousel to the holder's bind. Like the event delegate, it accepts only items typed
 * INTERESTS_CAROUSEL.
 */
package com.rennomex.discovery.carousel.delegate

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennomex.discovery.carousel.viewholder.HomeInterestCarouselViewHolder
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import java.util.Objects

class HomeInterestCarouselDelegate(
    val viewType: Int,
    val environment: MultiplatformEnvironment,
    val listener: InterestActions,
    val screen: String,
) : AdapterDelegate<InterestCarousel> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomeInterestCarouselViewHolder(
            ComposeView(Objects.requireNonNull(parent.context)),
            listener,
            environment
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: InterestCarousel, position: Int, count: Int) {
        (holder as HomeInterestCarouselViewHolder).apply {
            // Under a StaggeredGridLayoutManager the row is then made full span so it covers every
            // column; under any other layout manager the as? cast yields null and nothing is set.
            bind(item)

            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: InterestCarousel, position: Int, count: Int, payload: List<Any>) {
        // Payload binds go to AdapterDelegate's default implementation.
        super.onBindViewHolder(holder, item, position, count, payload)
    }

    override fun supportedItemType(): Class<InterestCarousel> {
        return InterestCarousel::class.java
    }

    override fun getItemViewType(item: InterestCarousel): Int {
        return viewType
    }

    override fun handlesItem(item: InterestCarousel): Boolean {
        return item.type == ItemType.INTERESTS_CAROUSEL
    }
}
