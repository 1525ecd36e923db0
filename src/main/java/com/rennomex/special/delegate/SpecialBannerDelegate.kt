/*
 * Renders the special-news banner for a delegate-based RecyclerView adapter: it claims items of
 * type SPECIAL_BANNER, inflates the banner layout, and binds text, an optional circular icon and a
 * new-item indicator. A tap clears the item's hasNew flag, hides the indicator and asks the
 * holder's listener to open the special dialog. Every item gets the single view type passed in at
 * construction.
 */
package com.rennomex.special.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.special.R
import com.rennomex.special.SpecialBannerActions
import com.rennomex.special.domain.SpecialNewsBanner
import com.rennomex.special.viewholder.SpecialBannerViewHolder
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.util.PicassoUtils

class SpecialBannerDelegate(
    private val viewType: Int,
    private val listener: SpecialBannerActions
) : AdapterDelegate<SpecialNewsBanner> {

    /**
     * Clearing hasNew on the item keeps the indicator hidden on later rebinds, since binding reads
     * that flag; hiding the view directly updates the visible row without waiting for a rebind.
     */
    private fun onBannerClicked(item: SpecialNewsBanner, holder: SpecialBannerViewHolder, view: View) {
        item.hasNew = false
        holder.indicator.gone()
        holder.listener.openSpecialDialog()
    }


    override fun getItemViewType(item: SpecialNewsBanner): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.special_news_banner_item, parent, false)
        return SpecialBannerViewHolder(view, listener)
    }

    override fun handlesItem(item: SpecialNewsBanner): Boolean {
        return item.type == ItemType.SPECIAL_BANNER
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: SpecialNewsBanner,
        position: Int,
        count: Int
    ) {
        val viewHolder = holder as SpecialBannerViewHolder
        // In a staggered grid the banner spans all columns; under other layout managers the safe
        // cast yields null and the params are left alone.
        val params = viewHolder.itemView.layoutParams
        (params as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true

        with(viewHolder) {
            // The listener is set again on every bind so it captures the item now bound to this
            // holder, not one from an earlier position.
            itemView.setOnClickListener { view -> onBannerClicked(item, this, view) }
            text.text = item.text

            // An empty icon URL hides the icon view instead of loading a placeholder.
            if (item.icon.isNotEmpty()) {
                icon.visible()

                PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
                    item.icon,
                    PlaceholderGenerator.generateRandomCirclePlaceholder(""),
                    icon
                )
            } else {
                icon.gone()
            }

            // Visibility is set both ways because holders are recycled and may carry a previous
            // item's state.
            indicator.visibility = if (item.hasNew) View.VISIBLE else View.GONE
        }
    }

    override fun supportedItemType(): Class<SpecialNewsBanner> {
        return SpecialNewsBanner::class.java
    }

}
