package com.rennomex.event.source.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.event.R

/**
 * Every view is resolved once when the holder is created. Note that sortImageView reads
 * R.id.sortIcon, paywall reads R.id.sourcePaywall and noDataText reads R.id.biasNotAvailable, so
 * field names and layout IDs differ. A layout used with this holder must contain all twelve IDs.
 */
class EventSourceInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val eventSourceIcon: ImageView = itemView.findViewById(R.id.eventSourceIcon)
  val eventSource: TextView = itemView.findViewById(R.id.eventSource)
  val eventTitle: TextView = itemView.findViewById(R.id.eventTitle)
  val eventText: TextView = itemView.findViewById(R.id.eventText)
  val eventMediaContainer: View = itemView.findViewById(R.id.eventMediaContainer)
  val eventMediaView: ImageView = itemView.findViewById(R.id.eventMediaView)
  val eventMenuIcon: ImageView = itemView.findViewById(R.id.eventMenuIcon)
  val eventLocationAndTime: TextView = itemView.findViewById(R.id.eventLocationAndTime)
  val sortImageView: ImageView = itemView.findViewById(R.id.sortIcon)
  val paywall: TextView = itemView.findViewById(R.id.sourcePaywall)
  val noDataText: TextView = itemView.findViewById(R.id.biasNotAvailable)
  val labelsLayout: LinearLayout = itemView.findViewById(R.id.labelsLayout)
}
