/*
 * Shows GuidanceNewsBanner items in a RecyclerView, but only items whose type is GUIDANCE_BANNER.
 * Creating a holder inflates the banner layout and passes it the shared listener. Binding makes
 * the banner span the full grid width and wires the click. A click opens following, saves a
 * clicked flag in preferences and hides the indicator. Each later bind reads that flag to decide
 * whether the indicator shows.
 */
package com.rennomex.guidancebanner.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennomex.core.ui.gone
import com.rennomex.guidance.banner.R
import com.rennomex.guidancebanner.GuidanceBannerActions
import com.rennomex.guidancebanner.domain.GuidanceNewsBanner
import com.rennomex.guidancebanner.viewholder.GuidanceNewsBannerViewHolder
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment

class NewsGuidanceBannerDelegate(
    private val viewType: Int,
    private val environment: Environment,
    private val listener: GuidanceBannerActions
) :
    AdapterDelegate<GuidanceNewsBanner> {

    override fun supportedItemType(): Class<GuidanceNewsBanner> {
        return GuidanceNewsBanner::class.java
    }

    /**
     * Always returns the view type given to the constructor, whatever the item.
     */
    override fun getItemViewType(item: GuidanceNewsBanner): Int {
        return viewType
    }

    /**
     * Checks the item's type as well as its class, so banner items with another type are left for
     * other delegates.
     */
    override fun handlesItem(item: GuidanceNewsBanner): Boolean {
        return item.type == ItemType.GUIDANCE_BANNER
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.guidance_news_banner_item, parent, false)
        // The same listener goes into the holder, so its own controls reach the same callbacks.
        return GuidanceNewsBannerViewHolder(inflater, listener)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: GuidanceNewsBanner,
        position: Int,
        size: Int
    ) {
        (holder as GuidanceNewsBannerViewHolder).apply {
            // In a staggered grid the banner spans all columns. With other layout managers the
            // cast fails and nothing changes.
            val lp = itemView.layoutParams
            (lp as? StaggeredGridLayoutManager.LayoutParams)?.let {
                it.isFullSpan = true
            }
            // The listener is replaced on every bind. The indicator is hidden right away because
            // the preference check below only runs on the next bind.
            itemView.setOnClickListener {
                listener.openFollowing()
                environment.preferences.setBooleanValue("guidanceBannerClicked", true)
                indicator.gone()
            }
            // The indicator stays visible until the banner has been clicked once.
            indicator.visibility =
                if (!environment.preferences.isGuidanceBannerClicked) View.VISIBLE else View.GONE
        }
    }
}
