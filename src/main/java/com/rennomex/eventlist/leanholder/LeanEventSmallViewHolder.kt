package com.rennomex.eventlist.leanholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.R

/**
 * Holds view references for a small event row. Each ID must exist in the inflated layout, or
 * assigning null to these non-null fields throws during construction.
 */
class LeanEventSmallViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val postCount: TextView = itemView.findViewById(R.id.eventMenuCounterIcon)
    val title : TextView = itemView.findViewById(R.id.eventTitle)
    val details : TextView = itemView.findViewById(R.id.eventDetails)
    val eventMediaView: ImageView = itemView.findViewById(R.id.eventMediaView)
    val eventSourceIcon: ImageView = itemView.findViewById(R.id.eventSourceIcon)
    val eventSourceName: TextView = itemView.findViewById(R.id.eventSourceName)
    val eventSourceCount: TextView = itemView.findViewById(R.id.eventSourceCount)
    val eventMenuIcon : ImageView = itemView.findViewById(R.id.eventMenuIcon)

}
