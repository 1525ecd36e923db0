/*
 * Adapter delegate that shows interest-carousel items in a RecyclerView row, except the one titled
 * FOLLOWING. handlesItem picks the items. onCreateViewHolder inflates the row and hands the follow
 * flag, listener, environment and screen to the holder. onBindViewHolder then fills in the title
 * and the interests on each bind. Every handled item gets the same viewType from the constructor.
 */
package com.rennomex.discovery.carousel.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.discovery.carousel.R
import com.rennomex.discovery.carousel.listener.DiscoveryInterestActions
import com.rennomex.discovery.carousel.viewholder.DiscoveryInterestCarouselViewHolder
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import java.util.Objects
import vc.ucic.adapters.environment.Environment

class DiscoveryInterestCarouselDelegate(
    val viewType: Int,
    val environment: Environment,
    val listener: DiscoveryInterestActions,
    val followEnabled: () -> Boolean,
    val screen: String,
) : AdapterDelegate<InterestCarousel> {

    /**
     * Both conditions must hold. A title is compared exactly and case-sensitively, so only the
     * title "Following" itself is rejected when the type matches.
     */
    override fun handlesItem(item: InterestCarousel): Boolean =
        item.type == ItemType.INTERESTS_CAROUSEL && FOLLOWING != item.title

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: InterestCarousel,
        position: Int,
        count: Int
    ) {
        // The cast assumes onCreateViewHolder below made this holder. A holder of any other class
        // throws ClassCastException.
        val viewHolder = holder as DiscoveryInterestCarouselViewHolder
        viewHolder.text.text = item.title
        // Backgrounds, text colour and the see-all views are set on every bind. A reused row
        // therefore keeps no styling from an earlier item.
        viewHolder.text.background = null
        viewHolder.text.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.carouselTitleColor
            )
        )
        viewHolder.discoveryInterestCarouselAdapter.setInterests(item.interests)
        viewHolder.container.background = null
        viewHolder.seeAll.gone()
        viewHolder.seeAllArrow.gone()
    }

    /**
     * The viewType argument is not used, so the layout is always carousel_discovery_item. It is
     * inflated without attaching to parent, which RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DiscoveryInterestCarouselViewHolder(
            Objects.requireNonNull(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.carousel_discovery_item,
                    parent,
                    false
                )
            ),
            followEnabled,
            listener,
            environment,
            screen
        )

    override fun supportedItemType(): Class<InterestCarousel> = InterestCarousel::class.java
    override fun getItemViewType(item: InterestCarousel): Int = viewType

    companion object {
        const val FOLLOWING = "Following"
    }
}
