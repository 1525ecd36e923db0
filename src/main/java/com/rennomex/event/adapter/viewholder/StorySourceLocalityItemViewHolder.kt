/*
 * Holds the views of one source-story row in the locality-sorted list; it looks up the same
 * fifteen ids as the bias holder, each once at construction, so its layout must contain every one
 * of them, including the bias, location and time sort texts and the not-available text.
 */
package com.rennomex.event.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.R

class StorySourceLocalityItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup uses requireViewById, which throws when the id is missing, so a mismatched
     * layout breaks as soon as the holder is created; a view whose class differs from the declared
     * type fails with a cast exception at that same moment.
     */
    val header: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventHeader)
    val title: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventTitle)
    val text: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventText)
    val details: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventDetails)
    val eventSourceIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.eventSourceIcon)
    val sortImageView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.sortIcon)
    val eventSourceName: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventSourceName)
    val eventMediaView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.eventMediaView)
    val eventMediaContainer: View = ViewCompat.requireViewById<View>(itemView, R.id.eventMediaContainer)
    val paywall: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.sourcePaywall)
    val biasText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.biasSortText)
    val locationText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.locationSortText)
    val timeText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.timeSortText)
    val noDataText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.biasNotAvailable)
    val eventMenuIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.eventMenuIcon)
}
