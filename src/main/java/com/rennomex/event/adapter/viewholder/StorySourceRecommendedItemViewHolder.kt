package com.rennomex.event.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.event.R

/**
 * Looks up every child view once, when the holder is created, so binding a row does no view
 * lookups. Each id must exist in the inflated row layout, or the non-null property fails at
 * construction.
 */
class StorySourceRecommendedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val header: TextView = itemView.findViewById(R.id.eventHeader)
    val title: TextView = itemView.findViewById(R.id.eventTitle)
    val text: TextView = itemView.findViewById(R.id.eventText)
    val details: TextView = itemView.findViewById(R.id.eventDetails)

    val eventSourceIcon: ImageView = itemView.findViewById(R.id.eventSourceIcon)
    private val sortIcon: ImageView = itemView.findViewById(R.id.sortIcon)
    val eventSourceName: TextView = itemView.findViewById(R.id.eventSourceName)
    private val subscriptionText: TextView = itemView.findViewById(R.id.subscriptionText)
    val eventMediaView: ImageView = itemView.findViewById(R.id.eventMediaView)
    val eventMediaContainer: View = itemView.findViewById(R.id.eventMediaContainer)

    val paywall: ImageView = itemView.findViewById(R.id.sourcePaywall)

    //bias sort information
    val biasText: TextView = itemView.findViewById(R.id.biasSortText)
    val locationText: TextView = itemView.findViewById(R.id.locationSortText)
    val timeText: TextView = itemView.findViewById(R.id.timeSortText)

    //There was a problem in retrieving bias/location/time for this event
    val noDataText: TextView = itemView.findViewById(R.id.biasNotAvailable)

    val eventMenuIcon: ImageView = itemView.findViewById(R.id.eventMenuIcon)

    /**
     * The sort icon stays private; callers reach it only through this getter.
     */
    fun getSortImageView(): ImageView {
        return sortIcon
    }

    /**
     * The subscription text is exposed under a second name and returns the same view on every
     * read.
     */
    val indicatorText: TextView
        get() = subscriptionText
}
