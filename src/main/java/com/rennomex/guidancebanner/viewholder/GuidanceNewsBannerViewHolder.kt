/*
 * Holds a RecyclerView row view for the guidance banner, caching its indicator image once and
 * keeping the caller's GuidanceBannerActions listener for binding code.
 */
package com.rennomex.guidancebanner.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.guidance.banner.R
import com.rennomex.guidancebanner.GuidanceBannerActions

/**
 * Guidance banner viewHolder
 */
class GuidanceNewsBannerViewHolder(
    view: View,
    val listener: GuidanceBannerActions
) : RecyclerView.ViewHolder(view) {
    val indicator: ImageView = itemView.findViewById<ImageView>(R.id.indicator)!!
}
