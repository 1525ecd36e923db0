/*
 * Renders an interest carousel row by inflating carousel_interest_event_item into an
 * EventInterestCarouselViewHolder and filling it with the item's title and interest list. Each
 * holder gets a lambda over the delegate's expanded field, so every call reads the field's current
 * value, and that value is shared by all holders from this delegate. A full bind sets the grid
 * span, loads the interests, runs the one-time styling in initViewHolder for a holder not yet set
 * up, and then hides the collapse icon. A payload bind refreshes only the title and interests.
 */
package com.rennomex.discovery.carousel.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.discovery.carousel.R
import com.rennomex.discovery.carousel.viewholder.EventInterestCarouselViewHolder
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import java.util.Objects
import vc.ucic.adapters.environment.Environment

class EventInterestCarouselDelegate(
    val viewType: Int,
    val environment: Environment,
    val listener: InterestActions,
    val screen: String,
) : AdapterDelegate<InterestCarousel> {
    /**
     * Starts true and is read by holders only through the lambda passed in createViewHolder.
     */
    private var expanded: Boolean = true

    /**
     * Puts a holder into its expanded look: an 18sp title in the bundled font, the carousel shown,
     * the collapse text hidden, the icon unrotated and the background removed.
     */
    fun initViewHolder(holder: EventInterestCarouselViewHolder) {
        holder.text.textSize = 18f
        holder.text.typeface = ResourcesCompat.getFont(
            holder.itemView.context,
            R.font.sohne_kraftig
        )
        // A non-null tag marks the holder as already set up.
        holder.collapseIcon.tag = "visible"
        holder.carouselContainer.visible()
        holder.collapseText.gone()
        holder.collapseIcon.rotation = 0f
        holder.itemView.background = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return createViewHolder(inflater, parent)
    }

    /**
     * attachToRoot is false so that RecyclerView adds the view itself; requireNonNull throws
     * NullPointerException if inflation returned null.
     */
    fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): EventInterestCarouselViewHolder {
        return EventInterestCarouselViewHolder(
            Objects.requireNonNull(
                layoutInflater.inflate(R.layout.carousel_interest_event_item, parent, false)
            ),
            { expanded },
            listener,
            environment,
            screen
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: InterestCarousel, position: Int, count: Int) {
        (holder as EventInterestCarouselViewHolder).apply {
            text.text = item.title
            // With fewer than three interests the span count is set to the interest count, e.g. 2
            // interests gives 2 spans. At three or more it goes back to 3, so a recycled holder
            // does not keep a smaller span from its last item.
            if (item.interests.size < 3) {
                changeSpan(item.interests.size)
            } else {
                changeSpan(3)
            }
            carouselAdapter.setInterests(item.interests)

            // Runs initViewHolder once per holder, because a recycled holder already carries the
            // tag that call set.
            if (collapseIcon.tag == null) {
                initViewHolder(this)
            }

            // Hidden on every full bind, after setup, so the tag still marks setup while the icon
            // stays out of sight.
            collapseIcon.gone()

        }
    }

    /**
     * Leaves the span count and setup untouched, so both stay as the last full bind left them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: InterestCarousel, position: Int, count: Int, payload: List<Any>) {
        (holder as EventInterestCarouselViewHolder).apply {
            text.text = item.title
            carouselAdapter.setInterests(item.interests)
        }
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

    companion object {
        const val FOLLOWING = "Following"
    }
}
