package com.rennomex.eventlist.leanholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.R

/**
 * ViewHolder that caches the views of a lean event item.
 */
open class LeanEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * All lookups run once per holder when it is created, so binding reuses these references
     * instead of searching the tree each time; the layout must contain every id or construction
     * fails on a null view.
     */
    val postCount: TextView = itemView.findViewById(R.id.eventMenuCounterIcon)

    val title: TextView = itemView.findViewById(R.id.eventTitle)
    val details: TextView = itemView.findViewById(R.id.eventDetails)

    val eventMediaView: ImageView = itemView.findViewById(R.id.eventMediaView)

    val eventSourceIcon: ImageView = itemView.findViewById(R.id.eventSourceIcon)
    val eventSourceName: TextView = itemView.findViewById(R.id.eventSourceName)
    val eventSourceCount: TextView = itemView.findViewById(R.id.eventSourceCount)

    val eventMenuIcon: ImageView = itemView.findViewById(R.id.eventMenuIcon)
    /**
     * Declared as a TextView although the name says icon; the layout view with this id must be a
     * TextView.
     */
    val openArticleIcon: TextView = itemView.findViewById(R.id.openArticleView)
    val eventCountryIcon: ImageView = itemView.findViewById(R.id.eventCountryIcon)
    val eventCountryName: TextView = itemView.findViewById(R.id.eventCountryName)

    val indicatorBiasText: TextView = itemView.findViewById(R.id.blindspotIndicatorText)
    val indicatorLocationText: TextView = itemView.findViewById(R.id.locationIndicatorText)
    val eventBiasNotAvailable: TextView = itemView.findViewById(R.id.eventBiasNotAvailable)

    /**
     * The three coverage views are ordered left, center, right to match their ids.
     */
    val biasLayout1: View = itemView.findViewById(R.id.leftCoverage)
    val biasLayout2: View = itemView.findViewById(R.id.centerCoverage)
    val biasLayout3: View = itemView.findViewById(R.id.rightCoverage)
}
