/*
 * Looks up every child view of an event-source info row once, when the holder is created, so a
 * RecyclerView adapter can bind text, icons, media and labels on each recycle without searching
 * the view tree again.
 */
package com.rennomex.event.source.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.event.R

class EventSourceInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  /**
   * requireViewById throws when the id is absent, so a layout lacking any of these ids fails here
   * at construction rather than later at bind time.
   */
  val eventSourceIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.eventSourceIcon)
  val eventSource: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventSource)
  val eventTitle: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventTitle)
  val eventText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventText)
  val eventMediaContainer: View = ViewCompat.requireViewById<View>(itemView, R.id.eventMediaContainer)
  val eventMediaView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.eventMediaView)
  val eventMenuIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.eventMenuIcon)
  val eventLocationAndTime: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventLocationAndTime)
  val sortImageView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.sortIcon)
  /**
   * EventSourcePremiumViewHolder reads sourcePaywall as an ImageView, so each holder needs a
   * layout whose widget under that id fits its cast.
   */
  val paywall: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.sourcePaywall)
  val noDataText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.biasNotAvailable)
  val labelsLayout: LinearLayout = ViewCompat.requireViewById<LinearLayout>(itemView, R.id.labelsLayout)
}
