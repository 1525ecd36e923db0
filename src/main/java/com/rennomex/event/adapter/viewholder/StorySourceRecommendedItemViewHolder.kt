/*
 * Caches the child views of one recommended story-source row so an adapter can fill them without
 * looking them up again. Each view is resolved once, when the holder is built, through
 * ViewCompat.requireViewById. That call throws IllegalArgumentException if the inflated layout
 * lacks the id, so every id listed here must exist in the row layout. Most views are public
 * fields. The sort icon and the subscription text are private and are reached only through
 * getSortImageView and indicatorText.
 */
package com.rennomex.event.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.event.R

class StorySourceRecommendedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val header: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventHeader)
    val title: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventTitle)
    val text: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventText)
    val details: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventDetails)

    val eventSourceIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.eventSourceIcon)
    /**
     * Kept private, so getSortImageView is its only accessor.
     */
    private val sortIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.sortIcon)
    val eventSourceName: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventSourceName)
    /**
     * Kept private and read through the indicatorText property instead.
     */
    private val subscriptionText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.subscriptionText)
    val eventMediaView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.eventMediaView)
    val eventMediaContainer: View = ViewCompat.requireViewById<View>(itemView, R.id.eventMediaContainer)

    val paywall: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.sourcePaywall)

    //bias sort information
    val biasText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.biasSortText)
    val locationText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.locationSortText)
    val timeText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.timeSortText)

    //There was a problem in retrieving bias/location/time for this event
    val noDataText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.biasNotAvailable)

    val eventMenuIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.eventMenuIcon)

    fun getSortImageView(): ImageView {
        return sortIcon
    }

    /**
     * This property has no backing field. Every read returns the same subscriptionText view that
     * was resolved at construction.
     */
    val indicatorText: TextView
        get() = subscriptionText
}
