/*
 * Looks up each child view of an event list row once, when the holder is built, so binding code
 * can set text, images and visibility without searching the layout again. Every lookup ends in !!,
 * so a layout missing any of these ids fails with an exception at construction rather than later
 * during binding.
 */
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
     * The field name and its id differ: postCount holds the view with id eventMenuCounterIcon.
     */
    val postCount: TextView = itemView.findViewById<TextView>(R.id.eventMenuCounterIcon)!!

    val title: TextView = itemView.findViewById<TextView>(R.id.eventTitle)!!
    val details: TextView = itemView.findViewById<TextView>(R.id.eventDetails)!!

    val eventMediaView: ImageView = itemView.findViewById<ImageView>(R.id.eventMediaView)!!

    val eventSourceIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventSourceIcon)!!
    val eventSourceName: TextView = itemView.findViewById<TextView>(R.id.eventSourceName)!!
    val eventSourceCount: TextView = itemView.findViewById<TextView>(R.id.eventSourceCount)!!

    val eventMenuIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventMenuIcon)!!
    val openArticleIcon: TextView = itemView.findViewById<TextView>(R.id.openArticleView)!!
    val eventCountryIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventCountryIcon)!!
    val eventCountryName: TextView = itemView.findViewById<TextView>(R.id.eventCountryName)!!

    /**
     * This field holds the view with id blindspotIndicatorText.
     */
    val indicatorBiasText: TextView = itemView.findViewById<TextView>(R.id.blindspotIndicatorText)!!
    val indicatorLocationText: TextView = itemView.findViewById<TextView>(R.id.locationIndicatorText)!!
    val eventBiasNotAvailable: TextView = itemView.findViewById<TextView>(R.id.eventBiasNotAvailable)!!

    /**
     * The numbered fields map to left, center and right coverage, in that order.
     */
    val biasLayout1: View = itemView.findViewById<View>(R.id.leftCoverage)!!
    val biasLayout2: View = itemView.findViewById<View>(R.id.centerCoverage)!!
    val biasLayout3: View = itemView.findViewById<View>(R.id.rightCoverage)!!
}
