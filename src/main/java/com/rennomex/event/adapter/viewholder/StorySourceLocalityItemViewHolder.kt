package com.rennomex.event.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.R as R_2

/**
 * Same lookups as the bias item holder, so the layout must contain every id below. A missing id
 * fails at construction because each property is non-null.
 */
class StorySourceLocalityItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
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
     * noDataText reads the biasNotAvailable id even in this locality holder.
     */
    val biasText: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.biasSortText)
    val locationText: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.locationSortText)
    val timeText: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.timeSortText)
    val noDataText: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.biasNotAvailable)
    val eventMenuIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R_2.id.eventMenuIcon)
}
