/*
 * Picks out the interest carousel titled "Following" from a mixed recycler list and shows it as
 * one carousel row. handlesItem claims the item, onCreateViewHolder inflates the row and hands the
 * holder the listener, environment and screen name, and the four-argument onBindViewHolder fills
 * in the title, the interests and the see-all controls. The binder with payloads only passes its
 * arguments on to the interface's own version.
 */
package com.rennomex.discovery.carousel.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.discovery.carousel.R
import com.rennomex.discovery.carousel.listener.DiscoveryInterestActions
import com.rennomex.discovery.carousel.viewholder.DiscoveryInterestCarouselViewHolder
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment

class DiscoveryFollowingInterestCarouselDelegate(
    val viewType: Int,
    val environment: Environment,
    val listener: DiscoveryInterestActions,
    val screen: String
) : AdapterDelegate<InterestCarousel> {

    /**
     * Always returns true; the holder receives it wrapped in a lambda, so it reads the value when
     * it needs it.
     */
    private fun isSeeAllEnabled(): Boolean = true

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: InterestCarousel,
        position: Int,
        count: Int,
        payloads: List<Any>?
    ) {
        // Passes the call on unchanged; payloads get no handling of their own here.
        super.onBindViewHolder(holder, item, position, count, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DiscoveryInterestCarouselViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.carousel_discovery_item, parent, false),
            { isSeeAllEnabled() },
            listener,
            environment,
            screen,
        )

    override fun supportedItemType(): Class<InterestCarousel> = InterestCarousel::class.java

    /**
     * Every handled item gets the one view type given to the constructor.
     */
    override fun getItemViewType(item: InterestCarousel): Int = viewType

    override fun handlesItem(item: InterestCarousel): Boolean {
        // Both checks must hold, and the title must match exactly, case included: a carousel
        // titled "following" is not handled.
        return item.type == ItemType.INTERESTS_CAROUSEL && item.title == FOLLOWING
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: InterestCarousel,
        position: Int,
        count: Int
    ) {
        // Assumes the holder came from onCreateViewHolder; any other holder type throws
        // ClassCastException.
        val viewHolder = holder as DiscoveryInterestCarouselViewHolder
        viewHolder.text.text = item.title
        viewHolder.text.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.textColorBrandYellow))
        viewHolder.discoveryInterestCarouselAdapter.setInterests(item.interests)
        // Both see-all views are made visible on every bind, whatever isSeeAllEnabled returns.
        viewHolder.seeAll.visibility = View.VISIBLE
        viewHolder.seeAllArrow.visibility = View.VISIBLE
        holder.apply {
            // setOnClickListener replaces any earlier listener, so binding a row again does not
            // stack handlers; both views call showAll.
            listOf(seeAllArrow, seeAll).forEach {
                it.setOnClickListener {
                    listener.showAll()
                }
            }
        }
    }

    companion object {
        const val FOLLOWING = "Following"
    }
}
