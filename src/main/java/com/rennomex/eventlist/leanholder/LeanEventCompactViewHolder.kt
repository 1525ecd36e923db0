/*
 * Keeps direct references to the sub-views of one compact event row, so binding code can fill the
 * title, details, source, country, coverage and indicator views without searching the view tree
 * again. Each reference is found once, when the holder is built from an inflated item view. Every
 * lookup is forced non-null, so a layout missing any of these ids throws a NullPointerException at
 * construction instead of at bind time.
 */
package com.rennomex.eventlist.leanholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.R

class LeanEventCompactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val postCount: TextView = itemView.findViewById<TextView>(R.id.eventMenuCounterIcon)!!
    val title: TextView = itemView.findViewById<TextView>(R.id.eventTitle)!!
    val details: TextView = itemView.findViewById<TextView>(R.id.eventDetails)!!
    val eventSourceIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventSourceIcon)!!
    val eventSourceName: TextView = itemView.findViewById<TextView>(R.id.eventSourceName)!!
    val eventSourceCount: TextView = itemView.findViewById<TextView>(R.id.eventSourceCount)!!
    val eventMenuIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventMenuIcon)!!
    val openArticleIcon: TextView = itemView.findViewById<TextView>(R.id.openArticleView)!!
    /**
     * The three coverage views are kept in left, center, right order as biasLayout1 to
     * biasLayout3.
     */
    val biasLayout1: View = itemView.findViewById<View>(R.id.leftCoverage)!!
    val biasLayout2: View = itemView.findViewById<View>(R.id.centerCoverage)!!
    val biasLayout3: View = itemView.findViewById<View>(R.id.rightCoverage)!!
    val indicatorBiasText: TextView = itemView.findViewById<TextView>(R.id.blindspotIndicatorText)!!
    val indicatorLocationText: TextView = itemView.findViewById<TextView>(R.id.locationIndicatorText)!!
    val eventCountryIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventCountryIcon)!!
    val eventCountryName: TextView = itemView.findViewById<TextView>(R.id.eventCountryName)!!
    val eventBiasNotAvailable: TextView = itemView.findViewById<TextView>(R.id.eventBiasNotAvailable)!!
}
