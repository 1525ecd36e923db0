/*
 * Lets a delegate-based RecyclerView adapter show the breaking-news carousel. It claims only
 * TopNewsBanner items whose type is BREAKING_CAROUSEL and gives them the view type passed to its
 * constructor. It creates each row holder around a new ComposeView. On bind, it passes the
 * banner's title and events, plus the stored environment and action handlers, to that holder.
 */
package com.rennomex.topbanner.compose.legacyrecycler

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.topbanner.domain.TopNewsBanner
import com.rennomex.topbanner.listener.TopBannerActions
import vc.ucic.adapters.environment.Environment

class HomeTopNewsCarouselDelegate(
    private val viewType: Int,
    private val environment: Environment,
    private val storyActions: StoryActions,
    private val listener: TopBannerActions
) : AdapterDelegate<TopNewsBanner> {

    override fun supportedItemType(): Class<TopNewsBanner> {
        return TopNewsBanner::class.java
    }

    override fun getItemViewType(item: TopNewsBanner): Int {
        // Every claimed item gets this one value, whatever its contents.
        return viewType
    }

    override fun handlesItem(item: TopNewsBanner): Boolean {
        return item.type == ItemType.BREAKING_CAROUSEL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return HomeTopNewsCarouselViewHolder(composeView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: TopNewsBanner,
        position: Int,
        count: Int
    ) {
        // The cast relies on the holder having come from onCreateViewHolder above; a holder of any
        // other class throws ClassCastException.
        val carouselViewHolder = holder as HomeTopNewsCarouselViewHolder
        carouselViewHolder.bind(item.title, item.events, environment, storyActions, listener)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: TopNewsBanner,
        position: Int,
        count: Int,
        payloads: List<Any>?
    ) {
        // Nothing payload-specific is done here; the AdapterDelegate default decides how payload
        // binds behave.
        super.onBindViewHolder(holder, item, position, count, payloads)
    }
}
