package com.rennomex.event.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.R as R_2

/**
 * Looks up every child view once at construction so binding does no repeated searches. Each lookup
 * is typed non-null, so a layout without any of these ids fails when the holder is created rather
 * than on bind.
 */
class StorySourceBiasItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val header: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.eventHeader)
    val title: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.eventTitle)
    val text: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.eventText)
    val details: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.eventDetails)
    val eventSourceIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R_2.id.eventSourceIcon)
    val sortImageView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R_2.id.sortIcon)
    val eventSourceName: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.eventSourceName)
    val eventMediaView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R_2.id.eventMediaView)
    val eventMediaContainer: View = ViewCompat.requireViewById<View>(itemView, R_2.id.eventMediaContainer)
    val paywall: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R_2.id.sourcePaywall)
    /**
     * biasText, locationText and timeText read the sort-label ids, and noDataText reads the
     * biasNotAvailable id.
     */
    val biasText: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.biasSortText)
    val locationText: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.locationSortText)
    val timeText: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.timeSortText)
    val noDataText: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.biasNotAvailable)
    val eventMenuIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R_2.id.eventMenuIcon)
}
