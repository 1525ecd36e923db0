/*
 * Puts a Compose-rendered interests carousel into a delegate-based RecyclerView. It takes
 * InterestCarousel items of type INTERESTS_CAROUSEL, creates a holder around a new ComposeView,
 * and on bind passes the item's title and interests, the stored listener and the environment to
 * that holder.
 */
package com.rennomex.discovery.carousel.compose.legacyrecycler

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate

class HomeInterestsCarouselDelegate(
    val viewType: Int,
    val environment: MultiplatformEnvironment,
    val listener: InterestActions
) : AdapterDelegate<InterestCarousel> {

    /**
     * Items of this class with another ItemType are left for other delegates in the registry.
     */
    override fun handlesItem(item: InterestCarousel) = item.type == ItemType.INTERESTS_CAROUSEL

    /**
     * The cast assumes the holder came from this delegate's onCreateViewHolder. Any other holder
     * type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: InterestCarousel, position: Int, count: Int) {
        (holder as HomeInterestsCarouselViewHolder).bind(item.title, item.interests, listener, environment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return HomeInterestsCarouselViewHolder(composeView)
    }

    override fun supportedItemType(): Class<InterestCarousel> {
        return InterestCarousel::class.java
    }

    /**
     * Every item gets the viewType given at construction, so it must differ from the types of
     * other delegates registered alongside.
     */
    override fun getItemViewType(item: InterestCarousel): Int {
        return viewType
    }
}
