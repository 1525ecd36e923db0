/*
 * Binds location banner items into a RecyclerView through the AdapterDelegate contract:
 * handlesItem accepts only items typed LOCATION_BANNER, onCreateViewHolder inflates the banner
 * layout and passes the shared listener, and onBindViewHolder fills the text, icon and
 * new-indicator. A click hides the indicator and clears the item's hasNew, so later rebinds keep
 * it hidden, then asks the listener to open the location dialog.
 */
package com.rennomex.location.banner.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.location.banner.LocationBannerActions
import com.rennomex.location.banner.R
import com.rennomex.location.banner.domain.LocationNewsBanner
import com.rennomex.location.banner.viewholder.LocationBannerViewHolder
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.util.PicassoUtils

class LocationBannerDelegate(
    private val viewType: Int,
    private val listener: LocationBannerActions
) : AdapterDelegate<LocationNewsBanner> {

    /**
     * Always returns the type given at construction, whatever the item.
     */
    override fun getItemViewType(item: LocationNewsBanner): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LocationBannerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.location_banner_item,
                parent,
                false
            ), listener
        )
    }

    override fun handlesItem(item: LocationNewsBanner): Boolean {
        return item.type == ItemType.LOCATION_BANNER
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: LocationNewsBanner,
        position: Int,
        count: Int
    ) {
        // Full span stretches the banner across every column when the list uses a staggered grid;
        // with other layout managers the safe cast yields null and nothing changes.
        val viewHolder = holder as LocationBannerViewHolder
        (viewHolder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            true
        viewHolder.itemView.setOnClickListener {
            onItemClick(viewHolder, item, it)
        }
        viewHolder.text.text = item.text
        // An empty icon string hides the image view, so a recycled holder shows no stale icon.
        if (item.icon.isNotEmpty()) {
            viewHolder.icon.visible()
            PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
                item.icon,
                PlaceholderGenerator.generateRandomCirclePlaceholder(""),
                viewHolder.icon
            )
        } else {
            viewHolder.icon.gone()
        }
        viewHolder.indicator.visibility = if (item.hasNew) View.VISIBLE else View.GONE

    }

    /**
     * Setting item.hasNew to false changes the shared model, so the indicator stays gone after the
     * row scrolls away and is bound again.
     */
    private fun onItemClick(
        viewHolder: LocationBannerViewHolder,
        item: LocationNewsBanner,
        view: View
    ) {
        viewHolder.indicator.visibility = View.GONE
        item.hasNew = false
        viewHolder.listener.openLocationDialog()

    }

    override fun supportedItemType(): Class<LocationNewsBanner> {
        return LocationNewsBanner::class.java
    }
}
